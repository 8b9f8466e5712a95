package com.mivaro.mmds;

/**
 * Feature switches. Each is a single bit: 1, 2, 4, 8, 16, 32 and 64.
 */
public class Options {

    /**
     * all
     */
    public static final int OPT_ALL = 0x1;

    /**
     * recyclerview
     */
    public static final int OPT_RECYCLER_VIEW = 0x2 << 1;

    /**
     * opt window manager
     */
    public static final int OPT_WINDOW_MANAGER_GLOBAL = 0x2;
    /**
     * 0x2 << 2 is 8, distinct from OPT_RECYCLER_VIEW (4) and OPT_WINDOW_MANAGER_GLOBAL (2).
     */
    public static final int OPT_HIERARCHY_CHANGE = 0x2 << 2;

    public static final int OPT_HOOK_ACTIVITY = 0x2 << 3;

    public static final int OPT_FIND_VIEWID = 0x2 << 4;


    /**
     * 无痕埋点
     */
    public static final int OPT_MMDS_VIEWID = 0x2 << 5;



}
