/*
 * Adds no fields or methods to TourCharterOperators; it only fixes its own serialVersionUID.
 */
package com.bribevel.toh.bean;

/**
 * 危险货物运输经营业户：与旅游包车经营者同样的字段。
 */
public class DangerousQoodsTransportOperators extends TourCharterOperators {
    private static final long serialVersionUID = 1L;
}
