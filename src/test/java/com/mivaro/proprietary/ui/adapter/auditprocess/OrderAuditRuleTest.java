package com.mivaro.proprietary.ui.adapter.auditprocess;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.auditprocess.ProcessRuleBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

/** Steps of an approval rule (AuditProcessRuleActivity): title with mode and threshold, who approves. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderAuditRuleTest {

    private static ProcessRuleBean.DataBean.AuditUserListBean user(String name, String account) {
        ProcessRuleBean.DataBean.AuditUserListBean u = new ProcessRuleBean.DataBean.AuditUserListBean();
        u.setAuditUsername(name);
        u.setAuditUserAccount(account);
        return u;
    }

    private static RecyclerView.ViewHolder bind(ProcessRuleBean.DataBean step) {
        Application app = RuntimeEnvironment.getApplication();
        ProcessRuleAdapter adapter = new ProcessRuleAdapter(app);
        adapter.addList(Collections.singletonList(step));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        adapter.onBindViewHolder(holder, 0);
        return holder;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void namedUsersStepShowsMonthlyThresholdCountAndAccounts() {
        ProcessRuleBean.DataBean step = new ProcessRuleBean.DataBean();
        step.setAuditStepName("一级审批");
        step.setAuditModeName("会签");
        step.setAuditMinThreshold("5000");
        step.setThresholdType("1");
        step.setAuditRole("99");
        step.setAuditMode("1");
        step.setAuditUserList(Arrays.asList(user("张三", "zs01"), user("李四", "ls02")));
        View row = bind(step).itemView;
        assertEquals("一级审批(会签，月累计满5000元)", text(row, R.id.process_title_tv));
        assertEquals("2人审核", text(row, R.id.process_tip_tv));
        LinearLayout accounts = row.findViewById(R.id.process_account_layout);
        assertEquals(4, accounts.getChildCount());
        assertEquals("审核人：李四", ((TextView) accounts.getChildAt(2)).getText().toString());
        assertEquals("账号：ls02", ((TextView) accounts.getChildAt(3)).getText().toString());
    }

    @Test
    public void roleStepNamesTheRoleAndHidesTheAccountList() {
        ProcessRuleBean.DataBean step = new ProcessRuleBean.DataBean();
        step.setAuditStepName("财务审批");
        step.setAuditMinThreshold("100");
        step.setAuditRole("3");
        step.setAuditRoleName("财务");
        View row = bind(step).itemView;
        assertEquals("财务审批(金额满100元)", text(row, R.id.process_title_tv));
        assertEquals("审核角色：财务", text(row, R.id.process_tip_tv));
        assertEquals(View.GONE, row.findViewById(R.id.process_account_layout).getVisibility());
    }

    @Test
    public void reboundRowListsOnlyItsOwnUsers() {
        ProcessRuleBean.DataBean step = new ProcessRuleBean.DataBean();
        step.setAuditStepName("一级审批");
        step.setAuditRole("99");
        step.setAuditUserList(Collections.singletonList(user("张三", "zs01")));
        Application app = RuntimeEnvironment.getApplication();
        ProcessRuleAdapter adapter = new ProcessRuleAdapter(app);
        adapter.addList(Arrays.asList(step, step));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        assertEquals(2, ((LinearLayout) holder.itemView.findViewById(R.id.process_account_layout)).getChildCount());
    }
}
