/*
 * Feeds a list of saved receivers where one row can be marked as the current one. notify copies
 * the given list into the adapter's own list, finds the row equal to the passed sender and
 * refreshes the view. getView then binds each row from that list and the stored index. A row shows
 * a combined address, a selected flag and, when label querying is switched on, labels filtered by
 * the tag given to notify. Rows are reused through a ViewHolder kept in the view's tag, and each
 * bind reports a statistics event for its one-based position.
 */
package com.mivaro.service.ebuy.service.location.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.poiaddress.R;
import com.mivaro.mobile.ebuy.snaddress.util.AreaUtil;
import com.mivaro.mobile.ebuy.snaddress.util.SNAddressUtil;
import com.mivaro.service.ebuy.service.location.model.ReceiverLabelModel;
import com.mivaro.mobile.ebuy.poiaddress.util.PoiAddressStatisticsUtil;
import com.mivaro.service.ebuy.service.user.model.SNReceiver;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends BaseAdapter {

    /**
     * Row matching the sender passed to notify, or -1 for none; reset on every notify.
     */
    private int mSelectPosition = -1;

    List<SNReceiver> mReceiverList;
    private LayoutInflater mInflater;
    private String mAddressTag;

    public AddressAdapter(Context context) {
        super();
        this.mInflater = LayoutInflater.from(context);
        mReceiverList = new ArrayList<>();
    }

    public void notify(List<SNReceiver> receivers, SNReceiver sender) {
        notify(receivers, sender, "");
    }

    /**
     * Refills the same list object, so a null list leaves the adapter empty. If several receivers
     * match, the last one wins; receivers [A, B, C] with a sender equal to B give mSelectPosition
     * 1.
     */
    public void notify(List<SNReceiver> receivers, SNReceiver sender, String addressTag) {
        mSelectPosition = -1;
        mAddressTag = addressTag;
        mReceiverList.clear();
        if (receivers != null) {
                if (sender == null) {
                    mReceiverList.addAll(receivers);
                } else {
                    int size = receivers.size();
                    for (int i = 0; i < size; i++) {

                        SNReceiver receiver = receivers.get(i);
                        if (receiver.equals(sender))
                            mSelectPosition = i;
                        mReceiverList.add(receiver);
                    }
                }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mReceiverList.size();
    }

    @Override
    public SNReceiver getItem(int position) {
        return mReceiverList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder, so findViewById runs only for newly
        // inflated rows.
        View view = convertView;
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.cpt_list_item_select_address, parent, false);
            holder.tvName = view.findViewById(R.id.tv_address_content);
            holder.ivSelected = view.findViewById(R.id.iv_address_selected_flag);
            holder.labeItem = view.findViewById(R.id.layout_receiver_lable_item);
            holder.holderView=view.findViewById(R.id.view_place_holder);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.tvName.setText(showTotalAddress(getItem(position)));

        // The selected flag is cleared when no selection exists.
        if (mSelectPosition != -1) {
            holder.ivSelected.setSelected(position == mSelectPosition);
        } else {
            holder.ivSelected.setSelected(false);
        }
        // With the switch off the strip is hidden even for receivers that have labels, so a
        // recycled row does not keep labels from its previous item.
        if (AreaUtil.isQueryReceiverLabels()) {

            SNReceiver item = getItem(position);
            if (item != null) {
                List<ReceiverLabelModel> receiverLabelModelList =
                        SNAddressUtil.getNeedShowReceiverLabels(item.getReceiverLabelList(), mAddressTag);
                if (receiverLabelModelList != null && !receiverLabelModelList.isEmpty()) {

                    holder.labeItem.showReceiverLabels(receiverLabelModelList);
                    holder.labeItem.setVisibility(View.VISIBLE);
                } else {

                    holder.labeItem.setVisibility(View.GONE);
                }
            }
        } else {

            holder.labeItem.setVisibility(View.GONE);
        }
        // Runs on every bind, including rebinds of the same row while scrolling; the first row
        // sends "1".
        PoiAddressStatisticsUtil.setSNPMNormal("ANlb4laAaA", "15fve4z", (position+1)+"",true);
        return view;
    }

    static class ViewHolder {
        TextView tvName;
        ImageView ivSelected;
        LayoutLabelReceiverLabeItem labeItem;
        View holderView;
    }

    /**
     * Builds the row text. With no free-text address content but a POI name, it is province, city,
     * district and POI name joined without separators; otherwise it is the receiver's own total
     * address. A null receiver or address gives an empty string.
     */
    private String showTotalAddress(SNReceiver receiver) {

        String totalAddress = "";
        if (receiver != null && receiver.getAddress() != null) {

            if (TextUtils.isEmpty(receiver.getAddressContent()) && !TextUtils.isEmpty(receiver.getPoiName())) {
                totalAddress = receiver.getAddress().getProvinceName()
                        + receiver.getAddress().getCityName()
                        + receiver.getAddress().getDistrictName()
                        + receiver.getPoiName();
            } else {
                totalAddress = receiver.getTotalAddress();
            }
        }
        return totalAddress;
    }


}
