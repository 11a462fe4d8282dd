package com.bribevel.toh.bean;

import java.io.Serializable;

/**
 * Common root of the employee query replies.
 */
public class BaseEmployee implements Serializable {
    private static final long serialVersionUID = 1L;
}
