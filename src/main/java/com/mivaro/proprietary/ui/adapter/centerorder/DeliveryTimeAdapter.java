/*
 * Binds a list of logistic operation records to ListView rows, one row per record, each showing
 * its state text and time. getView inflates a row once, caches its child views in a
 * DeliveryDetailHolder stored as the view's tag, and rebinds that holder each time the ListView
 * recycles the row. The list is held by reference and can be swapped through the setter. How a row
 * looks depends on the record's dash-line flag, its package count and whether it is at the last
 * position.
 */
package com.mivaro.proprietary.ui.adapter.centerorder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.centerorder.LogisticOperateBean;
import com.mivaro.proprietary.common.utils.ZSThem;

import java.util.List;

/**
 * Description：配送时间Adapter
 */
public class DeliveryTimeAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied; may be null, and then getCount reports zero rows.
     */
    private List<LogisticOperateBean> mOrderLogisticStatusList;
    private Context mContext;
    public DeliveryTimeAdapter(List<LogisticOperateBean> operates, Context context) {
        this.mOrderLogisticStatusList = operates;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mOrderLogisticStatusList == null ? 0 : mOrderLogisticStatusList.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this has no null guard; the ListView only asks for positions below
        // getCount.
        return mOrderLogisticStatusList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeliveryDetailHolder holder = null;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // views are looked up once; otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            holder = new DeliveryDetailHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_delivery_detail, null);
            holder.deliveryUnselectedRy = convertView.findViewById(R.id.delivery_adapter_unselected);
            holder.deliverySelectedRy = convertView.findViewById(R.id.delivery_adapter_selected);
            holder.infoTv = convertView.findViewById(R.id.delivery_adapter_detailinfo);
            holder.timeTv = convertView.findViewById(R.id.delivery_adapter_time_tv);
            holder.deliveryPackageTv = convertView.findViewById(R.id.delivery_package_tv);
            // The theme colour is set only at creation because a recycled row keeps it.
            holder.deliveryPackageTv.setTextColor(ZSThem.getThemColor());
            holder.dashLine = convertView.findViewById(R.id.dash_line);
            holder.deliveryAdapterLine = convertView.findViewById(R.id.delivery_adapter_line);
            convertView.setTag(holder);
        }else{
            holder = (DeliveryDetailHolder) convertView.getTag();
        }

        LogisticOperateBean operate = mOrderLogisticStatusList.get(position);
        String info = operate.getOperateState();
        String time = operate.getOperateTime();
        // The last record has no row after it, so its connector line is hidden. Both branches set
        // visibility because a recycled row may carry the other state.
        if(position == mOrderLogisticStatusList.size() - 1) {
            holder.deliveryAdapterLine.setVisibility(View.GONE);
        } else {
            holder.deliveryAdapterLine.setVisibility(View.VISIBLE);
        }

        if(operate.isShowDashLine()) {
            holder.dashLine.setVisibility(View.VISIBLE);
        } else {
            holder.dashLine.setVisibility(View.GONE);
        }
        // A count of 0 hides the package label and clears infoTv's selected state. Any other
        // count, for example 3, is formatted into the package_count string and marks infoTv as
        // selected.
        if (operate.getShowPackageCount() == 0) {
            holder.deliveryPackageTv.setVisibility(View.GONE);
            holder.infoTv.setSelected(false);
        } else {
            holder.infoTv.setSelected(true);
            holder.deliveryPackageTv.setVisibility(View.VISIBLE);
            holder.deliveryPackageTv.setText(String.format(mContext.getString(R.string.package_count),operate.getShowPackageCount()));
        }
        // TextUtils.isEmpty treats null and "" alike, so a missing state or time clears any text
        // left over from a recycled row.
        holder.infoTv.setText(TextUtils.isEmpty(info) ? "" : info);
        holder.timeTv.setText(TextUtils.isEmpty(time) ? "" : time);
        return convertView;
    }

    /**
     * Replaces the backing list without notifying the ListView; the caller must call
     * notifyDataSetChanged for the rows to refresh.
     */
    public void setmOrderLogisticStatusList(List<LogisticOperateBean> mOrderLogisticStatusList) {
        this.mOrderLogisticStatusList = mOrderLogisticStatusList;
    }

    public List<LogisticOperateBean> getmOrderLogisticStatusList() {
        return mOrderLogisticStatusList;
    }

    static class DeliveryDetailHolder {
        RelativeLayout deliveryUnselectedRy;
        RelativeLayout deliverySelectedRy;
        TextView infoTv;
        TextView timeTv;
        TextView deliveryPackageTv;
        View deliveryAdapterLine;
        View dashLine;
    }
}
