package com.mivaro.proprietary.ui.adapter.accountaudit;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.accountaudit.AccountAuditDetailListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

/** A sub-account of an audit batch (AccountAuditDetailActivity): new account with pay terms, or a plain change. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderAccountAuditDetailTest {

    private static View row(String approveType, String payType) {
        Application app = RuntimeEnvironment.getApplication();
        AccountAuditDetailListBean.ZsUserOrgDTOListBean bean = new AccountAuditDetailListBean.ZsUserOrgDTOListBean();
        bean.setUserAccount("sub01");
        bean.setUserName("王五");
        bean.setApproveType(approveType);
        bean.setPayType(payType);
        bean.setCustomerCode("C100");
        bean.setUpdateTime("2026-12-01");
        AccountAuditDetailAdapter adapter = new AccountAuditDetailAdapter(app);
        adapter.addList(Collections.singletonList(bean));
        FrameLayout parent = new FrameLayout(app);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        parent.addView(holder.itemView);
        holder.itemView.measure(0, 0);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void newAccountShowsPayTermsAndAddLabel() {
        View row = row("2", "3");
        assertEquals("sub01", text(row, R.id.add_account_tv));
        assertEquals("是", text(row, R.id.account_period_tv));
        assertEquals("是", text(row, R.id.advance_deposit_tv));
        assertEquals("新增", text(row, R.id.change_type_tv));
        assertEquals(View.VISIBLE, row.findViewById(R.id.customer_code_tv).getVisibility());
    }

    @Test
    public void plainChangeHidesTheCustomerBlock() {
        View row = row("1", "1");
        assertEquals(View.GONE, row.findViewById(R.id.customer_code_tv).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.change_type_tv).getVisibility());
    }
}
