package com.bribevel.toh.util;

/**
 * The bus screens' name for the shared globals: GlobalData.myLocation is
 * BicycleGlobalData.myLocation, so a fix taken on one screen serves the other.
 */
public class GlobalData extends BicycleGlobalData {
}
