package com.mivaro.mobile.paysdk.pay.common;

/**
 * Static state of one cashier flow; SNPay clears it when the flow ends.
 */
public class NewStrs {
    /** Index of the channel the cashier chose by default. */
    public static int SDKDEFAULTMODULE = 0;

    public static void clearnStatic() {
        SDKDEFAULTMODULE = 0;
    }
}
