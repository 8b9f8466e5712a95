/*
 * Callbacks for a screen showing an audit schedule, as data or an error message.
 */
package com.mivaro.proprietary.ui.centerorder.view;

import com.mivaro.proprietary.common.model.centerorder.AuditScheduleInfoBean;

public interface IAduitView {
    void updateAduitData(AuditScheduleInfoBean scheduleInfoBean);

    void showErrorView(String message);
}
