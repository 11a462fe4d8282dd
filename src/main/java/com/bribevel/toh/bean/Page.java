package com.bribevel.toh.bean;

import java.io.Serializable;

/**
 * Paged part of a query reply.
 */
public class Page implements Serializable {
    private static final long serialVersionUID = 1L;
}
