package com.mivaro.mobile.base.statistics;

/**
 * One visited page of the statistics' page trail: its name and its place in the visit order.
 */
public class Page {
    public String name;
    public int num;
}
