package com.mivaro.proprietary.ui.adapter.centerorder;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.centerorder.AuditScheduleActivityBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** A step of an order's audit progress (AduitScheduleActivity): status, mode, end time, reject reason. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderAuditScheduleTest {

    private static View step(String status, String mode, String remark) {
        Application app = RuntimeEnvironment.getApplication();
        View row = LayoutInflater.from(app).inflate(R.layout.adapter_aduit_schedule_item, new FrameLayout(app), false);
        new AduitSheduleHolder(row).setAduitData(bean(status, mode, remark), 1, 0);
        return row;
    }

    private static AuditScheduleActivityBean bean(String status, String mode, String remark) {
        AuditScheduleActivityBean bean = new AuditScheduleActivityBean();
        bean.setAuditOrder("1");
        bean.setActivityAuditStatus(status);
        bean.setAuditMode(mode);
        bean.setAuditEndTime("2026/12/01 10:00");
        bean.setAuditRemark(remark);
        return bean;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rejectedStepShowsTimeAndReason() {
        View row = step("2", "会签", "超出预算");
        assertEquals("驳回", text(row, R.id.adapter_aduit_status_tv));
        assertEquals("审核方式：会签（需全部审核人通过）", text(row, R.id.aduit_mode_tv));
        assertEquals("2026-12-01 10:00", text(row, R.id.aduit_time_tv));
        assertEquals("超出预算", text(row, R.id.aduit_reason_tv));
        assertEquals(View.VISIBLE, row.findViewById(R.id.aduit_reason_llyt).getVisibility());
    }

    @Test
    public void pendingStepOnARowThatShowedARejectionShowsNoTimeOrReason() {
        View row = step("2", "会签", "超出预算");
        new AduitSheduleHolder(row).setAduitData(bean("0", "会签", ""), 1, 0);
        assertEquals(View.GONE, row.findViewById(R.id.aduit_time_tv).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.aduit_reason_llyt).getVisibility());
    }

    @Test
    public void pendingStepWithoutModeReadsAsEitherApprover() {
        View row = step("0", "", "");
        assertEquals("待审核", text(row, R.id.adapter_aduit_status_tv));
        assertEquals("审核方式：或签（一人通过即可）", text(row, R.id.aduit_mode_tv));
    }
}
