/*
 * Shows a remark that the user fills by choosing. The label depends on whether the remark must be
 * filled, and the choose button shows the current state. For type "2" (multi-select) a tap opens
 * RemarksMulSelectActivity for a result with request code 9, and that path needs the context to be
 * an Activity. For type "3" a tap opens a single-pick dialog whose options come from the
 * comma-separated content. The dialog's pick goes both into the button text and into the bean.
 */
package com.mivaro.proprietary.ui.adapter.oftenbuy.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.oftenbuy.GeneralRemarkBean;
import com.mivaro.proprietary.ui.adapter.order.viewholder.AbstractRecycleViewHolder;
import com.mivaro.proprietary.ui.order.RemarksMulSelectActivity;

import java.util.Arrays;
import java.util.List;

/**
 * 选项备注holder
 */
public class RemarksChooseViewHolder extends AbstractRecycleViewHolder<GeneralRemarkBean.RemarksBean> {
    private TextView remarkNameTv;
    private TextView chooseTv;
    /**
     * The click listener reads this field when tapped, so it always acts on the latest item bound
     * to this holder.
     */
    private GeneralRemarkBean.RemarksBean remarksItemBean;
    /**
     * Holds the count of a bound multi-select remark with a non-zero count, otherwise 0. It is
     * sent to the selection screen as "selectedItem".
     */
    private int selectedCount;

    public RemarksChooseViewHolder(View itemView) {
        super(itemView);
        remarkNameTv = itemView.findViewById(R.id.remark_name_tv);
        chooseTv = itemView.findViewById(R.id.choose_tv);
    }

    @Override
    public void setData(final Context context, final int position, final List<GeneralRemarkBean.RemarksBean> cartList) {
        remarksItemBean = cartList.get(position);
        // A mustFill of "1" selects the remark_choose_update label; any other value, including
        // null, uses remark_name_update.
        if ("1".equals(remarksItemBean.getMustFill())) {
            remarkNameTv.setText(String.format(context.getString(R.string.remark_choose_update), remarksItemBean.getRemarkName()));
        } else {
            remarkNameTv.setText(String.format(context.getString(R.string.remark_name_update), remarksItemBean.getRemarkName()));
        }
        // Reset on every binding so a recycled holder never carries over a count from the item it
        // showed before.
        selectedCount = 0;
        //type为2代表多选
        if ("2".equals(remarksItemBean.getType()) && remarksItemBean.getSelectedCount() != 0) {
            selectedCount = remarksItemBean.getSelectedCount();
            chooseTv.setText(String.format(context.getString(R.string.remark_choosed), String.valueOf(selectedCount)));
        } else if ("3".equals(remarksItemBean.getType()) && !TextUtils.isEmpty(cartList.get(position).getChoosedContent())) {
            chooseTv.setText(cartList.get(position).getChoosedContent());
        } else {
            chooseTv.setText(context.getText(R.string.choose));
        }

        chooseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A type "2" remark with a null or empty option list does nothing on tap, because
                // there is nothing to open the selection screen with.
                if ("2".equals(remarksItemBean.getType()) && remarksItemBean.getRemarkMulItemBeans() != null && !remarksItemBean.getRemarkMulItemBeans().isEmpty()) {
                    Intent intent = new Intent(context, RemarksMulSelectActivity.class);
                    // The position, the current count, the title and the parcelable option list
                    // are passed as extras under these keys.
                    intent.putExtra("position", position);
                    intent.putExtra("selectedItem", selectedCount);
                    intent.putExtra("title", remarksItemBean.getRemarkName());
                    intent.putParcelableArrayListExtra("content", remarksItemBean.getRemarkMulItemBeans());
                    ((Activity) context).startActivityForResult(intent, 9);
                } else if ("3".equals(remarksItemBean.getType())) {
                    // split drops trailing empty strings, so content made only of commas, such as
                    // ",", gives a zero-length array and no dialog opens; "a,b" gives two options.
                    String[] strings = remarksItemBean.getContent().split(",");
                    if (strings.length != 0) {
                        showDialog(context, remarksItemBean.getRemarkName(), Arrays.asList(strings), remarksItemBean);
                    }
                }
            }
        });
    }

    private void showDialog(Context context, String title, List<String> message, final GeneralRemarkBean.RemarksBean remarksItemBean) {
        DialogManager.SelectOverListener selectOverListener = new DialogManager.SelectOverListener() {
            @Override
            public void selectOver(Bundle bundle) {
                // A null bundle leaves both the button text and the bean unchanged.
                if (bundle != null) {
                    String picked = bundle.getString("picked");
                    chooseTv.setText(picked);
                    // Storing the pick in the bean makes a later rebinding show it through the
                    // type "3" branch of setData.
                    remarksItemBean.setChoosedContent(picked);
                }
            }
        };
        new DialogManager<>(context).createRemarkDialog(context, title, selectOverListener, message);
    }
}
