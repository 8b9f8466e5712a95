package com.mivaro.mobile.ebuy.pickuppoint.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.pickuppoint.model.PickupModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags of a pickup point row: its set attributes (value "1"), at most two, shown in the two tag
 * views (with the attribute's Chinese name where the tag is a text view); the tag row is hidden
 * when the point has none.
 */
public class PickUpViewUtil {

    public static void setupWithFlag(List<PickupModel.Attribute> attributes, View flagLayout, View flag0, View flag1) {
        List<PickupModel.Attribute> set = new ArrayList<>();
        if (attributes != null) {
            for (PickupModel.Attribute attribute : attributes) {
                if (attribute != null && "1".equals(attribute.getValue())) {
                    set.add(attribute);
                }
            }
        }
        showFlag(flag0, set.size() > 0 ? set.get(0) : null);
        showFlag(flag1, set.size() > 1 ? set.get(1) : null);
        if (flagLayout != null) {
            flagLayout.setVisibility(set.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    private static void showFlag(View flag, PickupModel.Attribute attribute) {
        if (flag == null) {
            return;
        }
        if (attribute == null) {
            flag.setVisibility(View.GONE);
            return;
        }
        if (flag instanceof TextView && !TextUtils.isEmpty(attribute.getAttributeNameCN())) {
            ((TextView) flag).setText(attribute.getAttributeNameCN());
        }
        flag.setVisibility(View.VISIBLE);
    }
}
