// Stand-in for Huawei CaaS (MeeTime calling and sharing kit) (com.huawei.caas.caasservice): its enums.
package com.huawei.caas.caasservice;

public class HwCaasUtils {
    public enum CallState {
        CALL_IDLE,
        CALL_RINGING,
        CALL_ACTIVE
    }

    public enum ContactsViewStyle {
        FULL_SCREEN,
        HALF_SCREEN
    }

    public enum ContactsType {
        ALL_CONTACTS,
        SCREEN_SHARING_CONTACTS
    }
}
