/*
 * Binds a free-text remark row: it shows the required marker and title, loads the bean's stored
 * text into the edit field and uses the bean's content as the hint. A TextWatcher writes each edit
 * back to the bean's choosedContent. Because holders are reused, the previous watcher is removed
 * before the text is set, so loading the new row's text does not write into the old row's bean.
 * The new watcher, bound to the current position, is attached only after the text is set.
 */
package com.mivaro.proprietary.ui.adapter.order.viewholder;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.order.RemarksItemBean;
import com.mivaro.proprietary.common.view.FixedCursorEditText;
import com.mivaro.proprietary.ui.order.invoice.LimitSpecialClass;

import java.util.List;

/**
 * 备注类型输入 自定义类型输入
 */
public class RemarksEditViewHolder extends AbstractRecycleViewHolder<RemarksItemBean> {
    private TextView mustFillTv, remarkNameTv;
    private FixedCursorEditText remarkEditv;
    // 当前绑定的监听，复用时先移除
    private TextWatcher textWatcher;

    public RemarksEditViewHolder(View view) {
        super(view);

        mustFillTv = (TextView) view.findViewById(R.id.must_fill_tv);
        remarkNameTv = (TextView) view.findViewById(R.id.remark_name_tv);
        remarkEditv = (FixedCursorEditText) view.findViewById(R.id.remark_edit);
        // Input passes an emoji filter and is capped at 80 characters, so stored content never
        // exceeds 80 characters.
        remarkEditv.setFilters(new InputFilter[]{new LimitSpecialClass().getEmojiFilter(), new InputFilter.LengthFilter(80)});
    }

    @Override
    public void setData(Context context, final int position, final List<RemarksItemBean> cartList) {

        if (cartList.get(position).getMustFill() == 1) {
            mustFillTv.setVisibility(View.VISIBLE);
        } else {
            mustFillTv.setVisibility(View.GONE);
        }

        remarkNameTv.setText(String.format(context.getString(R.string.remark_name_update), cartList.get(position).getRemarkName()));

        if (textWatcher != null) {
            remarkEditv.removeTextChangedListener(textWatcher);
        }

        // Setting an empty string for null or empty content clears text left by the row this
        // holder showed before.
        if (TextUtils.isEmpty(cartList.get(position).getChoosedContent())) {
            remarkEditv.setText("");
        } else {
            remarkEditv.setText(cartList.get(position).getChoosedContent());
        }

        remarkEditv.setCustomHint(cartList.get(position).getContent()); // 添加提示语

        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every keystroke and writes to the list entry captured at bind time,
                // so the bean always holds the current field text.
                cartList.get(position).setChoosedContent(s.toString());
            }
        };
        // Attached last so that the setText calls above do not fire it.
        remarkEditv.addTextChangedListener(textWatcher);
    }
}
