/*
 * Lists saved delivery and pickup addresses, each row showing the receiver, a formatted phone, the
 * joined address and status tags. A row tap either hands the address back to an order screen or
 * opens an editor, depending on fromCreateNeeds, while the edit area always opens the editor.
 * Handing back posts the AddressBean on the default EventBus and finishes the host activity.
 * Editing starts EditAddressActivity or EditPickupActivity for a result on the host, which must be
 * an AddressActivity. Long presses pass the address id to an OnLongClickListener, except when the
 * only address is a delivery one.
 */
package com.mivaro.proprietary.ui.adapter.address;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.order.AddressBean;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.address.EditAddressActivity;
import com.mivaro.proprietary.ui.address.EditPickupActivity;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.more.AddressActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Desc:配送地址列表适配器
 */
public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.AddressListHolder> {

    /**
     * Shared with the caller; getItemCount treats null as empty.
     */
    private List<AddressBean> addressBeanList;
    private Context mContext;
    private boolean fromCreateNeeds; //是否来自订单页面
    private String defaultAddressNo;
    /**
     * Read once in the constructor; when true, the edit area is hidden on every row.
     */
    private final boolean permanentFlag;//常备地址
    private OnLongClickListener mOnLongClickListener;

    public AddressListAdapter(List<AddressBean> addressBeanList, Context context) {
        this.addressBeanList = addressBeanList;
        this.mContext = context;
        this.permanentFlag = ZSGlobleData.getInstance().getmSharePref().getBoolean("sp_permanent_address_flag", false);
    }

    public void setFromCreateNeeds(boolean fromCreateNeeds) {
        this.fromCreateNeeds = fromCreateNeeds;
    }

    /**
     * Replaces the reference only; the caller must call a notify method for the rows to change.
     */
    public void setAddressBeanList(List<AddressBean> addressBeanList) {
        this.addressBeanList = addressBeanList;
    }

    /**
     * Used only as the defaultAddressNo extra passed to EditAddressActivity.
     */
    public void setDefaultAddressNo(String defaultAddressNo) {
        this.defaultAddressNo = defaultAddressNo;
    }

    public void setmOnLongClickListener(OnLongClickListener listener){
        mOnLongClickListener = listener;
    }

    @Override
    public AddressListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_address_item, parent, false);
        return new AddressListHolder(view);
    }

    @Override
    public void onBindViewHolder(AddressListHolder holder, int position) {
        final AddressBean addressBean = addressBeanList.get(position);
        // Null or empty fields become "", and the phone is formatted only when it is present.
        holder.addressNameTv.setText(TextUtils.isEmpty(addressBean.getReceiverName()) ? "" : addressBean.getReceiverName());
        holder.addressPhoneTv.setText(TextUtils.isEmpty(addressBean.getReceiverMobile()) ? "" : StringUtils.phoneFormat(addressBean.getReceiverMobile()));
        String provinceName = TextUtils.isEmpty(addressBean.getProvinceName()) ? "" : addressBean.getProvinceName();
        String cityName = TextUtils.isEmpty(addressBean.getCityName()) ? "" : addressBean.getCityName();
        String districtName = TextUtils.isEmpty(addressBean.getDistrictName()) ? "" : addressBean.getDistrictName();
        String townName = TextUtils.isEmpty(addressBean.getTownName()) ? "" : addressBean.getTownName();
        String detailAddress = TextUtils.isEmpty(addressBean.getReciverDetailAddress()) ? "" : addressBean.getReciverDetailAddress();

        boolean needChangeAddrMargin = false;
        // Both branches set visibility because holders are recycled and would otherwise keep the
        // previous row's state.
        if (permanentFlag){
            holder.editLayout.setVisibility(View.GONE);
        }else{
            holder.editLayout.setVisibility(View.VISIBLE);
        }
        //增加地址失效标签
        if ("0".equals(addressBean.getFailAddrFlag())) {
            holder.unavalidTv.setVisibility(View.VISIBLE);
            holder.defaultTv.setVisibility(View.GONE);
            holder.commonTv.setVisibility(View.GONE);
            holder.addressNameTv.setTextColor(ContextCompat.getColor(mContext,R.color.zsapp_color_999999));
            holder.addressPhoneTv.setTextColor(ContextCompat.getColor(mContext,R.color.zsapp_color_999999));
            holder.addressTv.setTextColor(ContextCompat.getColor(mContext,R.color.zsapp_color_999999));
            needChangeAddrMargin = true;
        }else {
            // Colours are reset here so that a recycled holder that last showed an invalid address
            // does not stay grey.
            holder.addressNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_333333));
            holder.addressPhoneTv.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_333333));
            holder.addressTv.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_333333));
            holder.unavalidTv.setVisibility(View.GONE);
            if ("1".equals(addressBean.getPreferFlag())) {
                holder.defaultTv.setVisibility(View.VISIBLE);
                needChangeAddrMargin = true;
            } else {
                holder.defaultTv.setVisibility(View.GONE);
            }

            if ("1".equals(addressBean.getAddrTag())) {//增加常用地址标签
                holder.commonTv.setVisibility(View.VISIBLE);
                needChangeAddrMargin = true;
            } else {
                holder.commonTv.setVisibility(View.GONE);
            }
        }
        // The name is indented only when a tag sits before it. Example: with screenDensity 3.0 the
        // margin is 5 × 3.0 = 15 px; with no tag it is 0. The cast requires the name's parent to
        // be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.addressNameTv.getLayoutParams();
        if (needChangeAddrMargin){
            layoutParams.leftMargin = (int)(5 * Constants.screenDensity);
        }else{
            layoutParams.leftMargin = 0;
        }
        holder.addressNameTv.setLayoutParams(layoutParams);
        StringBuilder wholeAddress = new StringBuilder();
        // Province, city and district are joined with no separator, and town and detail each
        // follow a space; an empty town gives "…District  Detail" with two spaces.
        wholeAddress.append(provinceName).append(cityName).append(districtName)
                .append(" ").append(townName).append(" ").append(detailAddress);
        holder.addressTv.setText(TextUtils.isEmpty(wholeAddress.toString()) ? "" : wholeAddress.toString());

        holder.addressListLlyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In pick mode an invalid address is refused with a toast; a valid one is posted
                // as the EventBus event, and if the context is a BaseAppcompatActivity that
                // activity is finished to return to the caller.
                if (fromCreateNeeds) {
                    if ("0".equals(addressBean.getFailAddrFlag())) {
                        ToastUtils.show(mContext, R.string.select_address_invalid);
                    }else {
                        EventBus.getDefault().post(addressBean);
                        if (mContext instanceof BaseAppcompatActivity){
                            ((BaseAppcompatActivity) mContext).finish();
                        }
                    }
                } else {
                    // fromCreateNeeds is always false on this branch.
                    jumpToEditAddress(addressBean, fromCreateNeeds);
                }
            }
        });

        holder.editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToEditAddress(addressBean, fromCreateNeeds);
            }
        });


        holder.addressListLlyt.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // A list that holds exactly one address with ship mode "01" swallows the long
                // press without calling the listener.
                if (!addressBeanList.isEmpty() && (addressBeanList.size() == 1 && "01".equals(addressBeanList.get(0).getShipMode()))) {
                    return true;
                }
                if (mOnLongClickListener !=null){
                    // The listener receives the pressed view and the address id, not a position.
                    mOnLongClickListener.onLongClickListener(view,addressBean.getAddressID());
                }
                // Returning true consumes the long press, so the row's click handler does not
                // run when the finger lifts.
                return true;
            }
        });




    }

    @Override
    public int getItemCount() {
        // Null and empty both give 0.
        return addressBeanList == null || addressBeanList.isEmpty() ? 0 : addressBeanList.size();
    }

    /**
     * Does nothing for a null bean or for a ship mode other than "01" or "02". Both branches cast
     * mContext to AddressActivity and use request code 1, so results come back to that activity's
     * onActivityResult.
     */
    private void jumpToEditAddress(AddressBean addressBean, boolean fromCreateNeeds) {
        if (addressBean != null) {
            if ("01".equals(addressBean.getShipMode())) {// 寄送
                Intent intent = new Intent(mContext, EditAddressActivity.class);
                intent.putExtra("userAddress", addressBean);
                intent.putExtra("pageFrom", 1);
                intent.putExtra("fromCreateNeeds", fromCreateNeeds);
                intent.putExtra("defaultAddressNo", defaultAddressNo);
                // True only when the list holds exactly one address.
                intent.putExtra("isLastAddress", !addressBeanList.isEmpty() && addressBeanList.size() <= 1);
                ((AddressActivity) mContext).startActivityForResult(intent, 1);

            } else if ("02".equals(addressBean.getShipMode())) {//自提
                // Unlike the delivery editor, the pickup editor gets no defaultAddressNo,
                // fromCreateNeeds or isLastAddress extras.
                Intent intent = new Intent(mContext, EditPickupActivity.class);
                intent.putExtra("isAdded", false);
                intent.putExtra("pageFrom", 1);
                intent.putExtra("userAddress", addressBean);
                ((AddressActivity) mContext).startActivityForResult(intent, 1);
            }
        }
    }

    /**
     * 长按事件处理
     */
    public interface OnLongClickListener {
        /**
         * Called on a long press with the row's address id.
         */
        void onLongClickListener(View view,String addressId);
    }

    /**
     * Caches the row views found in adapter_address_item; the casts assume those ids are the
     * TextViews and LinearLayouts declared here.
     */
    class AddressListHolder extends RecyclerView.ViewHolder {
        private TextView addressNameTv;
        private TextView addressPhoneTv;
        private TextView addressTv;
        private LinearLayout addressListLlyt;
        private TextView defaultTv;
        private TextView commonTv;
        private TextView unavalidTv;//地址列表增加地址失效标签
        /**
         * Hidden when permanentFlag is set; otherwise tapping it opens the editor.
         */
        private LinearLayout editLayout;

        private AddressListHolder(View itemView) {
            super(itemView);
            addressNameTv = (TextView) itemView.findViewById(R.id.address_name_tv);
            addressPhoneTv = (TextView) itemView.findViewById(R.id.address_phone_tv);
            addressTv = (TextView) itemView.findViewById(R.id.address_tv);
            addressListLlyt = (LinearLayout) itemView.findViewById(R.id.address_list_llyt);
            defaultTv = (TextView) itemView.findViewById(R.id.address_defaultTag);
            commonTv = (TextView) itemView.findViewById(R.id.address_commonTag);
            unavalidTv = (TextView) itemView.findViewById(R.id.address_unavalidTag);
            editLayout = (LinearLayout) itemView.findViewById(R.id.addressAdapter_editLayout);
        }
    }
}
