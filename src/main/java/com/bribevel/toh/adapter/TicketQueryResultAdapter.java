package com.bribevel.toh.adapter;

/** Adapter of the ticket service's runs; TicketQueryResultActivity only declares a field of it. */
public class TicketQueryResultAdapter {
}
