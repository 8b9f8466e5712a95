/*
 * Binds a list of receivers (delivery addresses) into the rows of an address picker, either as a
 * normal selectable list or, when the select type is 1, as a list where no row is marked selected.
 * Callers push data through notify, which copies the list and finds the row that matches the
 * chosen receiver, and through notifyShowAll, which lifts the row cap; both then refresh the view.
 * getView reuses a ViewHolder per row and fills the address text, name, phone, label images and
 * perfect-address button, whose clicks go to the listener given to setOnPerfectAddressListener.
 */
package com.mivaro.mobile.ebuy.snaddress.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.poiaddress.R;
import com.mivaro.mobile.ebuy.snaddress.util.AreaUtil;
import com.mivaro.mobile.ebuy.snaddress.util.SNAddressUtil;
import com.mivaro.mobile.ebuy.snaddress.view.AddressLabelTextView;
import com.mivaro.service.ebuy.service.location.model.ReceiverLabelModel;
import com.mivaro.service.ebuy.service.user.model.SNReceiver;

import java.util.ArrayList;
import java.util.List;

/***
 * 选择地址adapter
 *
 */
public class SNSelectAddressAdapter extends BaseAdapter {

    /**
     * Rows shown while the list is collapsed; it is static and not final, so a change here affects
     * every adapter instance. Example: 6 receivers with show-all off give getCount 4.
     */
    public static int ADDRESS_COUNT = 4; //地址个数

    /**
     * Index in mReceiverList of the receiver that matched the selected one in the last notify, or
     * -1 when none did.
     */
    private int mSelectPosition = -1;
    private LayoutInflater mInflater;
    private OnPerfectAddressListener mPerfectAddressListener;

    /**
     * Own copy filled by notify; the caller's list object is not kept, so later edits to it only
     * appear after another notify.
     */
    List<SNReceiver> mReceiverList;

    private boolean mShowAllAddress = false; //是否显示全部地址

    /**
     * Passed to SNAddressUtil.getNeedShowReceiverLabels in getView to pick which receiver labels
     * appear.
     */
    private String mAddressTag; //收货人标签
    private int mBizType = 0;//业务类型
    /**
     * A value of 1 switches getView to the mode checked by isO2O; any other value gives normal
     * selectable rows.
     */
    private int mSelectType = 0;

    public SNSelectAddressAdapter(Context context, int bizType, int selectType) {
        mInflater = LayoutInflater.from(context);
        mReceiverList = new ArrayList<SNReceiver>();
        mBizType = bizType;
        mSelectType = selectType;
    }

    //正常的地址选择
    public SNSelectAddressAdapter(Context context, int bizType) {
        // Uses select type 0, so the selected row is highlighted.
        this(context, bizType, 0);
    }

    public void notify(List<SNReceiver> list, SNReceiver selectReceiver) {
        // Delegates with an empty address tag.
        notify(list, selectReceiver, "");
    }

    public void notify(List<SNReceiver> list, SNReceiver selectReceiver, String addressTag) {

        // Selection and list are reset on every call, so a null list leaves the adapter empty and
        // a receiver that no longer matches leaves no row selected.
        mSelectPosition = -1;
        mAddressTag = addressTag;
        mReceiverList.clear();
        if (null != list) {
            if (selectReceiver == null) {
                mReceiverList.addAll(list);
            } else {
                int count = list.size();
                for (int i = 0; i < count; i++) {
                    SNReceiver temp = list.get(i);
                    // Every item is compared, so if several match, the last matching index wins;
                    // items are copied in the same order, so the index stays valid for
                    // mReceiverList.
                    if (SNAddressUtil.receiverEquals(temp, selectReceiver)) {
                        mSelectPosition = i;
                    }
                    mReceiverList.add(temp);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void notifyShowAll(boolean showAll) {
        mShowAllAddress = showAll;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Zero for an empty list; otherwise the size, capped at ADDRESS_COUNT unless show-all is
        // on. With 3 receivers the cap has no effect.
        int count = 0;
        if (mReceiverList != null && !mReceiverList.isEmpty()) {
            count = mReceiverList.size();

            if (!mShowAllAddress) {
                if (count > ADDRESS_COUNT) {
                    count = ADDRESS_COUNT;
                }
            }
        }
        return count;
    }

    @Override
    public SNReceiver getItem(int position) {
        SNReceiver receiver = null;
        // Returns null for a position past the end instead of throwing; getView then returns the
        // row without binding it.
        if (null != mReceiverList && !mReceiverList.isEmpty() && position < mReceiverList.size()) {
            receiver = mReceiverList.get(position);
        }
        return receiver;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Lookups run once per inflated row and are kept in the tag; recycled rows reuse them, so
        // every view below must be set on each bind or it keeps the state of the receiver shown
        // before.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.layout_poiaddress_select_address_item, parent, false);
            holder.tvAddressContent = (TextView) convertView.findViewById(R.id.tv_address_content);
            holder.ivSelected = (ImageView) convertView.findViewById(R.id.iv_address_selected_flag);
            holder.mImgHalfDayTag = (ImageView) convertView.findViewById(R.id.iv_carrefour_half_day_tag);
            holder.mImgOneHourTag = (ImageView) convertView.findViewById(R.id.iv_carrefour_one_hour_tag);
            holder.mImgAnyTimeTag = (ImageView) convertView.findViewById(R.id.iv_at_any_time_tag);
            holder.mLayoutAddressTag = (LinearLayout) convertView.findViewById(R.id.layout_address_carrefour_tag);
            holder.tvReceiverName = (TextView) convertView.findViewById(R.id.tv_receiver_name);
            holder.tvReceiverPhone = (TextView) convertView.findViewById(R.id.tv_receiver_phone);
            holder.mAddressLabelView = (AddressLabelTextView) convertView.findViewById(R.id.view_address_tag);
            holder.dividerLine = convertView.findViewById(R.id.view_divider_line);
            holder.mTvAddressPerfect = (TextView) convertView.findViewById(R.id.tv_perfect_address);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        final SNReceiver receiver = getItem(position);
        if (null != receiver) {
            showAddressContent(receiver, holder);

            //设置收货人名字
            holder.tvReceiverName.setText(TextUtils.isEmpty(receiver.getReceiverName()) ? "" : receiver.getReceiverName());

            //设置收货人电话
            holder.tvReceiverPhone.setText(TextUtils.isEmpty(receiver.getReceiverPhone()) ? "" : receiver.getReceiverPhone());

            // In this mode no row is marked selected: text stays normal, the check mark is hidden
            // and the perfect-address button depends only on SNAddressUtil.ifShowPerfectAddres.
            if (isO2O()) {
                holder.tvAddressContent.setSelected(false);
                holder.tvAddressContent.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                holder.ivSelected.setVisibility(View.GONE);

                if (SNAddressUtil.ifShowPerfectAddres(mBizType, receiver.getAddressFusionFlag(), receiver.getFusionFlagIsValid())) {

                    holder.mTvAddressPerfect.setVisibility(View.VISIBLE);
                } else {
                    holder.mTvAddressPerfect.setVisibility(View.GONE);
                }

            } else {

                // Normal mode: the selected row gets selected state, bold text and the check mark,
                // and its perfect-address button is always hidden; other rows show it when
                // SNAddressUtil.ifShowPerfectAddres says so.
                holder.tvAddressContent.setSelected(position == mSelectPosition);
                holder.tvAddressContent.setTypeface(position == mSelectPosition ?
                        Typeface.defaultFromStyle(Typeface.BOLD)
                        : Typeface.defaultFromStyle(Typeface.NORMAL));

                if (position == mSelectPosition) {
                    holder.ivSelected.setVisibility(View.VISIBLE);
                    holder.mTvAddressPerfect.setVisibility(View.GONE);
                } else {
                    holder.ivSelected.setVisibility(View.GONE);

                    if (SNAddressUtil.ifShowPerfectAddres(mBizType, receiver.getAddressFusionFlag(), receiver.getFusionFlagIsValid())) {
                        holder.mTvAddressPerfect.setVisibility(View.VISIBLE);
                    } else {
                        holder.mTvAddressPerfect.setVisibility(View.GONE);
                    }
                }
            }

            //判断是否需要展示收货人标签
            if (AreaUtil.isQueryReceiverLabels()) {
                SNReceiver currentReceiver = getItem(position);
                if (currentReceiver != null) {
                    List<ReceiverLabelModel> labelsList = currentReceiver.getReceiverLabelList();
                    List<ReceiverLabelModel> needShowLabels = SNAddressUtil.getNeedShowReceiverLabels(labelsList,
                            mAddressTag);


                    // A null or empty result hides the whole label layout; otherwise
                    // showAddressTags sets each image before the layout is shown.
                    if (needShowLabels != null && !needShowLabels.isEmpty()) {
                        showAddressTags(holder, needShowLabels);
                        holder.mLayoutAddressTag.setVisibility(View.VISIBLE);
                    } else {
                        holder.mLayoutAddressTag.setVisibility(View.GONE);
                    }
                }
            } else {
                holder.mLayoutAddressTag.setVisibility(View.GONE);
            }

            // Compares with getCount, not the list size, so when the list is capped at 4 the
            // divider is dropped under the fourth row even though more receivers exist.
            if (position == (getCount() - 1)) {
                holder.dividerLine.setVisibility(View.GONE);
            } else {
                holder.dividerLine.setVisibility(View.VISIBLE);
            }

            // Set anew on each bind so a recycled row reports the receiver it now shows; the
            // listener field is read at click time, so it may be set after binding.
            holder.mTvAddressPerfect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPerfectAddressListener != null) {
                        mPerfectAddressListener.onPerfectAddressListener(receiver);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Three cases: an empty address hides the label and clears the text; a non-default receiver
     * without a tag shows plain text; otherwise the label view shows the default flag and tag, and
     * the text is replaced by a spannable built from the label's leading margin so it is indented
     * past the label.
     */
    private void showAddressContent(SNReceiver receiver, ViewHolder holder) {
        String totalAddress = getTotalAddress(receiver);
        if (TextUtils.isEmpty(totalAddress)) {
            //地址为空,不显示标签
            holder.mAddressLabelView.setVisibility(View.GONE);
            //显示空字符串
            holder.tvAddressContent.setText("");
        } else {


            //非默认地址且无标签，不显示标签
            if (!receiver.isDefaultReceiver() && TextUtils.isEmpty(receiver.getAddrTag())) {
                holder.mAddressLabelView.setVisibility(View.GONE);
                holder.tvAddressContent.setText(totalAddress);
            } else {
                holder.mAddressLabelView.setVisibility(View.VISIBLE);
                if (receiver.isDefaultReceiver()) {
                    holder.mAddressLabelView.showAddressTag(true, receiver.getAddrTag());
                } else {
                    holder.mAddressLabelView.showAddressTag(false, receiver.getAddrTag());
                }
                holder.tvAddressContent.setText(totalAddress);
                //获取到的标签左缩进
                int tagMargin = holder.mAddressLabelView.getLeadingMargin();
                //设置缩进
                holder.tvAddressContent.setText(SNAddressUtil.getSpannableString(tagMargin, totalAddress));
            }
        }

    }

    /**
     * When the receiver has no address content but has a POI name, joins province, city, district
     * and POI name with no separator; otherwise uses the receiver's own total address. A null
     * receiver or null address yields an empty string.
     */
    private String getTotalAddress(SNReceiver receiver) {
        if (receiver != null && receiver.getAddress() != null) {
            String totalAddress;
            if (TextUtils.isEmpty(receiver.getAddressContent()) && !TextUtils.isEmpty(receiver.getPoiName())) {

                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(receiver.getAddress().getProvinceName()).append(receiver.getAddress().getCityName()).append(
                        receiver.getAddress().getDistrictName()).append(receiver.getPoiName());
                totalAddress = stringBuilder.toString();
            } else {
                totalAddress = receiver.getTotalAddress();
            }


            return totalAddress;
        }


        return "";
    }


    private void showAddressTags(ViewHolder viewHolder, List<ReceiverLabelModel> labelsList) {
        // All three images are hidden first so a recycled row drops the images of the previous
        // receiver.
        viewHolder.mImgHalfDayTag.setVisibility(View.GONE);
        viewHolder.mImgOneHourTag.setVisibility(View.GONE);
        viewHolder.mImgAnyTimeTag.setVisibility(View.GONE);

        if (labelsList == null || labelsList.isEmpty()) {
            return;
        }
        int count = labelsList.size();
        for (int i = 0; i < count; i++) {
            ReceiverLabelModel labelModel = labelsList.get(i);
            String storeFormat = labelModel.storeFormat;
            String deliveryQos = labelModel.deliveryQos;

            // Each label can switch on one image: store format "1" the any-time image, "Z" with
            // delivery QoS "2" the half-day image and "Z" with "1" the one-hour image; other
            // combinations add nothing, and several labels can show several images.
            if ("1".equals(storeFormat)) {
                viewHolder.mImgAnyTimeTag.setVisibility(View.VISIBLE);
            } else if ("Z".equals(storeFormat)) {
                if ("2".equals(deliveryQos)) {
                    viewHolder.mImgHalfDayTag.setVisibility(View.VISIBLE);
                } else if ("1".equals(deliveryQos)) {
                    viewHolder.mImgOneHourTag.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private boolean isO2O() {
        return mSelectType == 1;
    }

    /**
     * 完善地址监听器
     *
     * @param listener
     */
    public void setOnPerfectAddressListener(OnPerfectAddressListener listener) {

        mPerfectAddressListener = listener;

    }

    /**
     * 完善地址监听器
     */
    public interface OnPerfectAddressListener {

        public void onPerfectAddressListener(SNReceiver receiver);
    }

    /**
     * Holds the looked-up child views of one row, stored as that row's tag.
     */
    static class ViewHolder {

        TextView tvAddressContent;
        ImageView ivSelected;
        ImageView mImgHalfDayTag;
        ImageView mImgOneHourTag;
        ImageView mImgAnyTimeTag;
        LinearLayout mLayoutAddressTag;

        TextView tvReceiverName;
        TextView tvReceiverPhone;

        AddressLabelTextView mAddressLabelView;

        View dividerLine;
        TextView mTvAddressPerfect;//完善地址
    }
}
