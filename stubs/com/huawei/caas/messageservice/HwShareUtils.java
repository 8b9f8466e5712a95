// Stand-in for Huawei CaaS (MeeTime calling and sharing kit) (com.huawei.caas.messageservice): its enums.
package com.huawei.caas.messageservice;

public class HwShareUtils {
    public enum ShareTypeEnum {
        SHARE_PRODUCT_MSG,
        SHARE_IMAGE_MSG
    }

    public enum SendResultEnum {
        SEND_SUCCESS,
        SEND_FAIL,
        SEND_CANCEL
    }
}
