package com.mivaro.proprietary.ui.adapter.auditprocess;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.auditprocess.AuditProcessListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** A member's approval-process request waiting for review (AuditProcessWaitFragment's rows). */
@RunWith(RobolectricTestRunner.class)
public class OrderAuditProcessWaitTest {

    @Test
    public void waitingRequestShowsTheMemberAndTheProcessName() {
        com.mivaro.proprietary.AppTestSupport.startProviders();
        Application app = RuntimeEnvironment.getApplication();
        AuditProcessWaitAdapter adapter = new AuditProcessWaitAdapter(app);
        AuditProcessListBean.DataBean.ResultObjectBean request = new AuditProcessListBean.DataBean.ResultObjectBean();
        request.setUserName("Zhao Lei");
        request.setAuditName("Office supplies");
        adapter.addList(Collections.singletonList(request));
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(app), adapter.getItemViewType(1));
        adapter.onBindViewHolder(row, 1);
        assertEquals("Zhao Lei", ((TextView) row.itemView.findViewById(R.id.company_name_tv)).getText().toString());
        assertEquals("审批流程：Office supplies", ((TextView) row.itemView.findViewById(R.id.process_name_tv)).getText().toString());
    }
}
