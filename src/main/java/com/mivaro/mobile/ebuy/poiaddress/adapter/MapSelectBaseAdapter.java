/*
 * Backs a ListView of POI results (OutPoiBean), binding name, address and distance in whole metres
 * into recycled rows. setDataSource either replaces or appends to the adapter's own list and then
 * refreshes. getView gives row 0 an accent name colour, a location icon and a top background. It
 * also sends one exposure statistic per bean, guarded by that bean's isSnpmExposed flag, plus one
 * footer exposure the first time the last row is drawn. The footer flag is held by the adapter and
 * nothing clears it, so rows appended later that become the last row send no further footer
 * exposure.
 */
package com.mivaro.mobile.ebuy.poiaddress.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mivaro.mobile.ebuy.poiaddress.R;
import com.mivaro.mobile.ebuy.poiaddress.model.OutPoiBean;
import com.mivaro.mobile.ebuy.poiaddress.util.PoiAddressStatisticsUtil;

import java.util.ArrayList;
import java.util.List;

public class MapSelectBaseAdapter extends BaseAdapter {

    /**
     * Context used for inflating rows and for reading colours and drawables.
     */
    private Context mContext;
    /**
     * Owned list: incoming elements are copied in with addAll, so later changes to a caller's list
     * do not show until setDataSource is called again.
     */
    private List<OutPoiBean> dataSource = new ArrayList<OutPoiBean>();
    private boolean isFooterExposed ;//列表footer是否曝光

    public MapSelectBaseAdapter(Context act) {
        super();
        mContext = act;
    }

    @Override
    public int getCount() {
        return dataSource.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    public void setDataSource(List<OutPoiBean> data) {
        setDataSource(data, true);
    }

    /**
     * isNew true replaces the rows; false appends them. Null data with isNew true simply empties
     * the list. It always notifies, so the ListView redraws.
     */
    public void setDataSource(List<OutPoiBean> data, boolean isNew) {
        if (isNew) {
            dataSource.clear();
        }
        if (data != null) {
            dataSource.addAll(data);
        }

        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so layout params declared on the row root in XML are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.address_map_list_item_poi, null);

            holder.poiName = (TextView) convertView
                    .findViewById(R.id.tv_member_poi_name);
            holder.poiAddr = (TextView) convertView
                    .findViewById(R.id.tv_member_poi_address);
            holder.poiIcon = (ImageView) convertView
                    .findViewById(R.id.iv_member_address_poi_location);
            holder.poiDistance = (TextView) convertView.findViewById(R.id.tv_poi_distance);
            holder.poiListItemRl = (RelativeLayout) convertView
                    .findViewById(R.id.poi_list_item);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Row 0 is styled apart from the rest. Every other row resets both the icon and the
        // colour, which is needed because a recycled view keeps whatever styling it was last
        // given.
        if (position == 0) {
            holder.poiIcon.setVisibility(View.VISIBLE);
            holder.poiName.setTextColor(mContext.getResources().getColor(R.color.poiaddress_pub_color_FF5500));
        } else {
            holder.poiName.setTextColor(mContext.getResources().getColor(R.color.poiaddress_color_222222));
            holder.poiIcon.setVisibility(View.GONE);
        }
        OutPoiBean bean = dataSource.get(position);
        holder.poiName.setText(bean.getOutPoiName());
        holder.poiAddr.setText(bean.getAddress());

        // The distance string is parsed as a double and truncated, e.g. "152.7" shows "152m". An
        // empty or unparsable value hides the field with INVISIBLE, so it still keeps its space in
        // the layout.
        if (!TextUtils.isEmpty(bean.getDistance())) {
            try {
                int distance = Double.valueOf(bean.getDistance()).intValue();
                holder.poiDistance.setText(distance + "m");
                holder.poiDistance.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                holder.poiDistance.setVisibility(View.INVISIBLE);
            }
        }else {
            holder.poiDistance.setVisibility(View.INVISIBLE);
        }


        setItemBackground(holder,position);
        //poi列表item的曝光
        if(!bean.isSnpmExposed){
            bean.isSnpmExposed = true;
            PoiAddressStatisticsUtil.setSNPMNormal("aNlL4FaAAA",
                    "1ojh1qm",String.valueOf(position + 1),true);
        }

        //列表footer的曝光
        if(position == getCount() - 1 && !isFooterExposed){
            isFooterExposed = true ;
            PoiAddressStatisticsUtil.setSNPMNormal("aNlL4FaAAA",
                    "2icxs5t","1",true);
        }

        return convertView;
    }

    class ViewHolder {
        public TextView poiName;
        public TextView poiAddr;
        public TextView poiDistance;
        public ImageView poiIcon;
        public RelativeLayout poiListItemRl;
    }

    /**
     * Both branches pick the same drawable. Only the setter differs: setBackground is available
     * from API 16 (JELLY_BEAN), and setBackgroundDrawable is used on older devices.
     */
    private void setItemBackground(ViewHolder holder,int position){
        final int sdk=android.os.Build.VERSION.SDK_INT;
        if(sdk >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            Drawable drawable = null ;
            if(position == 0){
                drawable = ContextCompat.getDrawable(mContext,R.drawable.addr_map_poi_list_item_top_bg);
            }else {
                drawable = ContextCompat.getDrawable(mContext,R.drawable.addr_map_poi_list_item_bg);
            }
            holder.poiListItemRl.setBackground(drawable);
        } else {
            Drawable drawable = null ;
            if(position == 0){
                drawable = ContextCompat.getDrawable(mContext,R.drawable.addr_map_poi_list_item_top_bg);
            }else {
                drawable = ContextCompat.getDrawable(mContext,R.drawable.addr_map_poi_list_item_bg);
            }
            holder.poiListItemRl.setBackgroundDrawable(drawable);
        }
    }
}
