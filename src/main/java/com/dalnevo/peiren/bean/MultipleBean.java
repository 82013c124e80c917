package com.dalnevo.peiren.bean;

/**
 * An item of ListMultipleAdapter; the adapter reads nothing from it.
 */
public class MultipleBean {
}
