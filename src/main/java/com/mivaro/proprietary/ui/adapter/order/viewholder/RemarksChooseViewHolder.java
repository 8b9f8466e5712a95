/*
 * Binds one remark row that is either multi-select (type 2) or single-select (type 3). setData
 * sets the required marker, the title and the choice label from the bean at the position, then
 * wires chooseTv. For type 2, a click starts RemarksMulSelectActivity for result code 9, passing
 * the position and the current count. For type 3, it splits the bean's content on commas and shows
 * a DialogManager dialog, whose callback writes the picked value to both the label and the bean.
 * The bean and count fields are overwritten on each bind, so a click acts on the row this holder
 * last bound.
 */
package com.mivaro.proprietary.ui.adapter.order.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.order.RemarksItemBean;
import com.mivaro.proprietary.ui.order.RemarksMulSelectActivity;

import java.util.Arrays;
import java.util.List;

/**
 * 单选类型需要用dialog展示
 * 多选跳转RemarksMulSelectActivity
 */
public class RemarksChooseViewHolder extends AbstractRecycleViewHolder<RemarksItemBean> {

    private TextView mustFillTv, remarkNameTv, chooseTv;
    /**
     * Reset on every bind and sent as the "selectedItem" extra, so it is non-zero only for a type
     * 2 row that already has selections.
     */
    private int selectedCount;
    private RemarksItemBean remarksItemBean;

    public RemarksChooseViewHolder(View view) {
        super(view);
        mustFillTv = (TextView) view.findViewById(R.id.must_fill_tv);
        remarkNameTv = (TextView) view.findViewById(R.id.remark_name_tv);
        chooseTv = (TextView) view.findViewById(R.id.choose_tv);
    }

    @Override
    public void setData(final Context context, final int position, final List<RemarksItemBean> cartList) {

        remarksItemBean = cartList.get(position);
        if (remarksItemBean.getMustFill() == 1) {
            mustFillTv.setVisibility(View.VISIBLE);
        } else {
            mustFillTv.setVisibility(View.GONE);
        }

        remarkNameTv.setText(String.format(context.getString(R.string.remark_name_update), remarksItemBean.getRemarkName()));

        // Needed because holders are reused: without it a type 3 row would keep the count of a
        // type 2 row bound earlier.
        selectedCount = 0;
        // 类型2：多选，类型3：单选
        if (remarksItemBean.getType() == 2 &&
                remarksItemBean.getSelectedCount() != 0) {
            // For example, a type 2 bean with selected count 3 shows the remark_choosed text
            // formatted with "3".
            selectedCount = remarksItemBean.getSelectedCount();
            chooseTv.setText(String.format(context.getString(R.string.remark_choosed), String.valueOf(selectedCount)));
        } else if (remarksItemBean.getType() == 3 && !TextUtils.isEmpty(cartList.get(position).getChoosedContent())) {
            chooseTv.setText(cartList.get(position).getChoosedContent());
        } else {
            // Reached for a type 2 row with no selections, a type 3 row with empty content, or any
            // other type.
            chooseTv.setText(context.getText(R.string.choose));
        }
        // Replaced on every bind, so only the listener for the current row stays attached.
        chooseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A type 2 row with a null or empty option list does nothing on click, because the
                // type 3 branch below does not match it.
                if (remarksItemBean.getType() == 2 &&
                        (remarksItemBean.getRemarkMulItemBeans() != null && !remarksItemBean.getRemarkMulItemBeans().isEmpty())) {
                    Intent selectIntent = new Intent(context, RemarksMulSelectActivity.class);
                    selectIntent.putExtra("position", position);
                    selectIntent.putExtra("selectedItem", selectedCount);
                    selectIntent.putExtra("title", remarksItemBean.getRemarkName());
                    selectIntent.putParcelableArrayListExtra("content", remarksItemBean.getRemarkMulItemBeans());
                    ((Activity) context).startActivityForResult(selectIntent, 9);

                } else if (remarksItemBean.getType() == 3) {
                    // Content "A,B,C" gives three dialog options. Java split drops trailing empty
                    // strings, so content made only of commas gives an empty array and no dialog,
                    // while empty content gives one empty option.
                    String[] strArr = remarksItemBean.getContent().split(",");
                    if (strArr.length != 0) {
                        showDialog(context, remarksItemBean.getRemarkName(), Arrays.asList(strArr), remarksItemBean);
                    }
                }
            }
        });
    }

    private void showDialog(Context context, String remarkName, List<String> content, RemarksItemBean remarksItemBean) {

        DialogManager.SelectOverListener selectOverListener = new DialogManager.SelectOverListener() {
            @Override
            public void selectOver(Bundle bundle) {
                // A null bundle leaves both the label and the bean unchanged.
                if (bundle != null) {
                    String pickedValue = bundle.getString("picked");
                    chooseTv.setText(pickedValue);
                    // Saving to the bean lets a later bind restore the pick through the type 3
                    // branch of setData.
                    remarksItemBean.setChoosedContent(pickedValue);
                }
            }
        };

        DialogManager dialogManager1 = new DialogManager(context);
        dialogManager1.createRemarkDialog(context, remarkName, selectOverListener, content);
    }

}
