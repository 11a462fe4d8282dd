package com.bribevel.toh.database;

/**
 * The store of the bicycle stations (table bicyclepoi of BicyclePoi). BicycleMainActivity only
 * declares a field of this type and never sets it.
 */
public class BicycleDatabaseHelper {
}
