// Stand-in for Huawei CaaS (MeeTime calling and sharing kit) (com.huawei.caas.caasservice): the handle of a started calling service.
package com.huawei.caas.caasservice;

public interface HwCaasHandler {
    void setCallerAppName(String name);

    void setContactViewStyle(HwCaasUtils.ContactsViewStyle style);

    void setCallStateCallBack(HwCallStateCallBack callBack);

    boolean hasCaaSContacts(HwCaasUtils.ContactsType type);

    boolean sendEventToCaasService(int event);
}
