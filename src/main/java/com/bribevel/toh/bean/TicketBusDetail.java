package com.bribevel.toh.bean;

/** A coach run of the ticket service; TicketQueryResultActivity only declares a list of them. */
public class TicketBusDetail {
}
