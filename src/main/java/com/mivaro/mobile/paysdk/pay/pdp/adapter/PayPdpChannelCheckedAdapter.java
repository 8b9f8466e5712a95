package com.mivaro.mobile.paysdk.pay.pdp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.adapter.SdkAdapter;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi.PayModesPayLabelDetail;

import java.util.ArrayList;

/**
 * 推荐付款方式列表：每行显示付款方式名称，defaultChecked 为 "1" 的一行显示选中标记
 */
public class PayPdpChannelCheckedAdapter extends SdkAdapter<PayModesPayLabelDetail> {

    private LayoutInflater inflater;

    public PayPdpChannelCheckedAdapter(Context context) {
        datas = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.sheet_pay_pdp_channel_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.name = (TextView) convertView.findViewById(R.id.sheet_pay_pdp_channel_item_name);
            viewHolder.checked = (ImageView) convertView.findViewById(R.id.sheet_pay_pdp_channel_item_checked);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PayModesPayLabelDetail item = getItem(position);
        String name = item.getMainPayLabelInfo() != null ? item.getMainPayLabelInfo().getPayLabelName() : null;
        viewHolder.name.setText(name != null ? name : item.getPayLabelCode());
        viewHolder.checked.setVisibility("1".equals(item.getDefaultChecked()) ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    private static class ViewHolder {
        TextView name;
        ImageView checked;
    }
}
