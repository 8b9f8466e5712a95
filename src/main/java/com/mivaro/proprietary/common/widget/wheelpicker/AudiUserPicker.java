package com.mivaro.proprietary.common.widget.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.proprietary.common.model.order.AudiUserDtosBean;

/**
 * 功能：选择审核人，显示其账号
 */
public class AudiUserPicker extends WheelPicker<AudiUserDtosBean> {

    public AudiUserPicker(Context context) {
        super(context);
    }

    public AudiUserPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getItemText(AudiUserDtosBean item) {
        return item.getUserAccount();
    }
}
