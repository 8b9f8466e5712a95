// Stand-in for Huawei CaaS (MeeTime calling and sharing kit) (com.huawei.caas.messageservice): the handle of a started share service.
package com.huawei.caas.messageservice;

import android.graphics.Point;

public interface HwCaasShareHandler {
    boolean sendShareMsgInfo(int shareType, ProductShareMsg msg);

    Point getThumbSize(HwShareUtils.ShareTypeEnum type);
}
