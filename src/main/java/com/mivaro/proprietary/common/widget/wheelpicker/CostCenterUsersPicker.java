package com.mivaro.proprietary.common.widget.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.proprietary.common.model.order.CostCenterUsersBean;

/**
 * 功能：选择成本中心的使用人，显示其账号
 */
public class CostCenterUsersPicker extends WheelPicker<CostCenterUsersBean> {

    public CostCenterUsersPicker(Context context) {
        super(context);
    }

    public CostCenterUsersPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getItemText(CostCenterUsersBean item) {
        return item.getUserAccount();
    }
}
