/*
 * Shows a remark that the user types. The label depends on mustFill, the field is prefilled from
 * the bean's chosen content, and the bean's content serves as a custom hint. A TextWatcher writes
 * every edit back into the bean at this binding's position. On each binding the old watcher is
 * removed before setText and the new one is added after it. Because of that order, prefilling
 * never writes into any item.
 */
package com.mivaro.proprietary.ui.adapter.oftenbuy.viewholder;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.oftenbuy.GeneralRemarkBean;
import com.mivaro.proprietary.common.view.FixedCursorEditText;
import com.mivaro.proprietary.ui.adapter.order.viewholder.AbstractRecycleViewHolder;
import com.mivaro.proprietary.ui.order.invoice.LimitSpecialClass;

import java.util.List;

/**
 * 填写备注holder
 */
public class RemarksEditViewHolder extends AbstractRecycleViewHolder<GeneralRemarkBean.RemarksBean> {
    private TextView remarkNameTv;
    private FixedCursorEditText remarkEditv;
    /**
     * The watcher currently attached, kept so the next binding can detach it.
     */
    private TextWatcher remarkWatcher;
    public RemarksEditViewHolder(View itemView) {
        super(itemView);
        remarkNameTv = itemView.findViewById(R.id.remark_name_tv);
        remarkEditv = itemView.findViewById(R.id.remark_edit);
        // The filters are set once per holder: an emoji filter from LimitSpecialClass and a length
        // cap of 80 characters.
        remarkEditv.setFilters(new InputFilter[]{new LimitSpecialClass().getEmojiFilter(),
                new InputFilter.LengthFilter(80)});

    }

    @Override
    public void setData(Context context, int position, final List<GeneralRemarkBean.RemarksBean> cartList) {
        // drop the watcher of a previous binding so it no longer writes into another item
        if (remarkWatcher != null) {
            remarkEditv.removeTextChangedListener(remarkWatcher);
        }
        if ("1".equals(cartList.get(position).getMustFill())) {
            remarkNameTv.setText(String.format(context.getString(R.string.remark_content_update), cartList.get(position).getRemarkName()));
        } else {
            remarkNameTv.setText(String.format(context.getString(R.string.remark_name_update), cartList.get(position).getRemarkName()));
        }
        if (TextUtils.isEmpty(cartList.get(position).getChoosedContent())) {
            // An empty or null chosen content clears the field so a recycled holder doesn't show
            // the text of its previous item.
            remarkEditv.setText("");
        } else {
            remarkEditv.setText(cartList.get(position).getChoosedContent());
        }
        remarkEditv.setCustomHint(cartList.get(position).getContent());
        // The new watcher captures this binding's list and position, so edits go to the item now
        // shown.
        remarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //no operation
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change is stored in full, including clearing the field, which stores an
                // empty string.
                cartList.get(position).setChoosedContent(s.toString());
            }
        };
        remarkEditv.addTextChangedListener(remarkWatcher);
    }
}
