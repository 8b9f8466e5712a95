/*
 * Renders the order flow's address picker as a RecyclerView whose rows are delivery addresses,
 * pickup points and the title rows above each group, taking each row's kind from its AddressBean.
 * setData fixes the pickup rules, default address and saved region before binding, and setSelectNo
 * and setCompanyNo feed the highlight and the request parameters. Tapping a valid row locks
 * further taps and sends a query through AddressManageModel. The shared Handler gets the result,
 * either reporting the chosen address to SelectAddressListener or showing an error dialog, and
 * then releases the lock. Edit and add actions start EditAddressActivity or EditPickupActivity for
 * result with request code 1, so the host context must be an AddressListActivity.
 */
package com.mivaro.proprietary.ui.adapter.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.listener.SelectAddressListener;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.order.AddressBean;
import com.mivaro.proprietary.common.model.order.OrderCommodityBean;
import com.mivaro.proprietary.common.model.order.OrderDeliveryBean;
import com.mivaro.proprietary.common.model.order.OrderErrorDto;
import com.mivaro.proprietary.common.model.order.ShowOrderBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.ExceptionUtils;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.ui.address.AddressListActivity;
import com.mivaro.proprietary.ui.address.EditAddressActivity;
import com.mivaro.proprietary.ui.address.EditPickupActivity;
import com.mivaro.proprietary.ui.address.model.AddressManageModel;
import com.mivaro.proprietary.ui.address.model.IAddressManageModel;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.main.MainActivity;

import java.util.HashMap;
import java.util.List;

/**
 * Row kinds come from each AddressBean's content type: 1 is the delivery title, 2 a delivery
 * address, 3 the pickup title and 4 a pickup address; any other value, including the 0 that the
 * superclass returns, renders an empty placeholder row.
 */
public class ReceiptRecAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Only decides whether the edit control on delivery rows gets a 20dp right margin.
     */
    private boolean isShowAnchor = false;
    /** 是否支持自提 */
    private boolean supportPickup;
    /** 是否是代客下单 */
    private boolean isHelpBuy;
    /** 自提提示弹窗 */
    private TextView popupTxt;
    /**
     * Created on first use by showPopup and then reused for later calls, together with the
     * inflated content view below.
     */
    private PopupWindow popupWindow;
    private View popupParentView;
    /** 不支持自提时的提示信息 */
    private String selfMsg;
    /**
     * Set true when a row tap starts an address query and cleared by the Handler on success or
     * failure; while true, taps on any row are ignored, so at most one query from this adapter is
     * in flight.
     */
    private boolean isNowRequest;
    /**
     * Held by reference from the constructor; the adapter reads rows and writes a display string
     * back into each bean, but never adds or removes entries.
     */
    private List<AddressBean> userAddressList;
    /**
     * Built with mHandler, so its query results come back to this adapter as Handler messages.
     */
    IAddressManageModel mAddressManageModel;
    private OrderCommodityBean commodityVO;
    /** 默认地址单号 */
    private String defaultAddressNo;
    /** 为true时隐藏添加配送地址入口并展示提示,同时隐藏编辑按钮 */
    private boolean permanentAddressFlag;
    /** 新增自提地址时传递的省市区 */
    private String provinceCode,provinceName,cityCode,cityName,districtName,districtCode;
    /** 已保存地址的省市区编码 */
    private String receiverProvince,receiverCity,receiverDistrict;
    /** 选中的地址单号 */
    private String selectNo;
    /** 子公司编号 */
    private String sonCompanyNo;

    private static final String EXTRA_IS_HELPBUY = "isHelpBuy";
    private static final String EXTRA_COMPANY_NO = "companyNo";
    private static final String EXTRA_IS_ADDED = "isAdded";
    private static final String EXTRA_HAS_SELECT_ADDRESS = "hasSelectAddress";
    private static final String EXTRA_USER_ADDRESS = "userAddress";
    private static final String EXTRA_COMMODITY_VO = "commodityVO";
    private static final String EXTRA_DEFAULT_ADDRESS = "defaultAddressNo";
    /** 省市区相关 */
    private static final String EXTRA_PROVINCE_CODE = "provinceCode";
    private static final String EXTRA_CITY_CODE = "cityCode";
    private static final String EXTRA_DISTRICT_CODE = "districtCode";
    private static final String EXTRA_PROVINCE_NAME = "provinceName";
    private static final String EXTRA_CITY_NAME = "cityName";
    private static final String EXTRA_DISTRICT_NAME = "districtName";
    private static final String EXTRA_RECEIVER_PROVINCE = "receiverProvince";
    private static final String EXTRA_RECEIVER_CITY = "receiverCity";
    private static final String EXTRA_RECEIVER_DISTRICT = "receiverDistrict";
    /**
     * The literal text "null" is treated like an empty value, compared ignoring case, so "NULL" or
     * "Null" are also dropped.
     */
    private static final String NULL_STRING = "null";
    /**
     * Position of the row last tapped, stored before the query starts and read when the result
     * message arrives to pick the address whose id goes to the listener.
     */
    int selectPosition;

    /**
     * Read only inside the DeliveryTitleHolder and ReceiptHolder constructors, so it must be set
     * before the first layout; holders already created keep the visibility they were built with.
     */
    public void setPermanentAddressFlag(boolean permanentAddressFlag){
        this.permanentAddressFlag = permanentAddressFlag;
    }

    /**
     * Passed as an extra to every edit or add screen this adapter opens; it stays null if this
     * setter is never called.
     */
    public void setOrderCommodityBean(OrderCommodityBean commodityVO) {
        this.commodityVO = commodityVO;
    }

    SelectAddressListener mListener;
    /**
     * Created with the looper of the thread that builds the adapter, so result messages from the
     * model are handled on that thread.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // A successful query reports the invoice support flag from the response, together
                // with the id of the tapped address, only when selectPosition still points inside
                // the list.
                case ZsHandleMessage.QUERY_ADDRESS_SUCCESS:
                    if (msg.obj instanceof ShowOrderBean) {
                        if (null != userAddressList && !userAddressList.isEmpty() && selectPosition < userAddressList.size()) {
                            ShowOrderBean bean = (ShowOrderBean) msg.obj;
                            mListener.addressData(bean.getSupportElectronicInvoiceFlag(), userAddressList.get(selectPosition).getAddressID());
                        }
                    }
                    isNowRequest = false;
                    break;
                // The failure payload can be an OrderCommodityBean carrying an error object, a
                // plain message string, or anything else, which falls back to the generic network
                // error text.
                case ZsHandleMessage.QUERY_ADDRESS_FAILURE:
                    String networkException = mContext.getString(R.string.network_exception);
                    if (msg.obj instanceof OrderCommodityBean) {
                        OrderCommodityBean bean = (OrderCommodityBean) msg.obj;
                        OrderErrorDto orderErrorDto = bean.getOrderErrorDto();
                        //地址业务异常上报
                        if (!userAddressList.isEmpty() && selectPosition < userAddressList.size()) {
                            ExceptionUtils.setAddressBusiExceptionData(mContext, mContext.getString(R.string.address_list_module), mContext.getString(R.string.address_list_page), SuningUrl.getInstance().mEditAddressUrl,
                                    bean.getProductInfoList(),orderErrorDto, userAddressList.get(selectPosition),"AddressListActivity", 1);
                        }
                        String errorMessage = orderErrorDto.getErrorMessage();
                        // When the stored switch is on and the error code is exactly "csmaself01",
                        // the server message is replaced by the local address error text followed
                        // by that code; otherwise the server message is shown as is.
                        boolean factorySendSwitch = ZSGlobleData.getInstance().getmSharePref().getBoolean("factorySendSwitchV2", false);
                        if (factorySendSwitch){
                            if (TextUtils.equals(orderErrorDto.getErrorCode(), "csmaself01")){
                                String addressErrorMsg = mContext.getString(R.string.address_error_msg);
                                errorMessage = addressErrorMsg + orderErrorDto.getErrorCode();
                            }
                        }
                        //显示错误信息对话框
                        DialogManager.showListDialog(mContext, errorMessage,
                                mContext.getString(R.string.return_shop_cart), mContext.getString(R.string.close),
                                orderErrorDto.getProductInfoErrorList(), new DialogManager.YesOrNoDialogListener() {
                                    @Override
                                    public void selectYes() {
                                        Intent cart = new Intent(mContext, MainActivity.class);
                                        cart.putExtra("tabPosition", 3);
                                        mContext.startActivity(cart);
                                        ((AddressListActivity) mContext).finishPage();
                                    }
                                    @Override
                                    public void selectNo() {
                                    }
                                });
                    } else if(msg.obj instanceof String){
                        String errorMsg = (String) msg.obj;
                        DialogManager.showOneButtonAlertMessageDialog(mContext, errorMsg, R.string.pub_confirm, null);
                    }else {
                        //提示信息
                        DialogManager.showOneButtonAlertMessageDialog(mContext, networkException, R.string.pub_confirm, null);
                    }
                    // Clearing the lock here, as in the success branch, lets the user tap another
                    // row after the error dialog.
                    isNowRequest = false;
                    break;
                default:
                    break;
            }
            // Returning true tells the Handler the message was consumed, for handled and unhandled
            // codes alike.
            return true;
        }
    });

    /**
     * The model is created last so it receives the Handler already built in the field initializer.
     */
    public ReceiptRecAdapter(Context context, SelectAddressListener listener, boolean isShowAnchor, boolean isHelpBuy, List<AddressBean> userAddressList) {
        mContext = context;
        this.isShowAnchor = isShowAnchor;
        this.mListener = listener;
        this.userAddressList = userAddressList;
        this.isHelpBuy = isHelpBuy;
        mAddressManageModel = new AddressManageModel(context, mHandler);
    }
    /**
     * Set by setData and forwarded to the pickup edit screens; it also decides whether the saved
     * region is sent when adding a pickup address.
     */
    private boolean hasSelectAddress;
    /**
     * Must run before binding, because the title and pickup rows read supportPickup and selfMsg.
     * The bean's address list is assumed non-null whenever the default flag or a saved address
     * number is present.
     */
    public void setData(String shipMode, String selfMsg, OrderDeliveryBean bean) {
        hasSelectAddress = bean.isHasSavedInfo();
        //默认地址单号
        defaultAddressNo = "";
        if (bean.isHasDefaultAddress()){
            for (int i = 0; i < bean.getAddressList().size(); i++) {
                // The loop does not stop at the first match, so when several entries have prefer
                // flag "1" the last one wins; for flags "0","1","1" the id of the third entry is
                // kept.
                if ("1".equals(bean.getAddressList().get(i).getPreferFlag())){
                    defaultAddressNo = bean.getAddressList().get(i).getAddressID();
                }
            }
        }
        //已保存收货信息时记录省市区
        if (hasSelectAddress){
            provinceCode = bean.getProvinceCode();
            cityCode = bean.getCityCode();
            districtCode = bean.getDistrictCode();
            provinceName = bean.getProvinceName();
            cityName = bean.getCityName();
            districtName = bean.getDistrictName();

            if (!TextUtils.isEmpty(bean.getAddressNo())){
                for (int i = 0; i < bean.getAddressList().size(); i++) {
                    if (bean.getAddressNo().equals(bean.getAddressList().get(i).getAddressID())){
                        receiverProvince = bean.getAddressList().get(i).getReciverProvince();
                        receiverCity = bean.getAddressList().get(i).getReciverCity();
                        receiverDistrict = bean.getAddressList().get(i).getReciverDistrict();
                        break;
                    }
                }
            }
        }else {
            // Without saved info every region field becomes an empty string rather than null, so
            // later extras never carry a stale region.
            provinceCode = "";
            cityCode = "";
            districtCode = "";
            provinceName = "";
            cityName = "";
            districtName = "";
            receiverProvince = "";
            receiverCity = "";
            receiverDistrict = "";
        }

        this.selfMsg = selfMsg;
        //是否已保存收货信息
        if (hasSelectAddress) {
            if ("00".equals(shipMode)) {
                supportPickup = true;
            } else {
                supportPickup = false;
            }
        } else {
            supportPickup = true;
        }
        // An empty or "null" message is normalised to "", so the pickup title tip never shows the
        // literal word null.
        if (TextUtils.isEmpty(this.selfMsg) || NULL_STRING.equalsIgnoreCase(this.selfMsg)){
            this.selfMsg = "";
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so no rows are laid out until a list is supplied.
        if (null == userAddressList) {
            return 0;
        } else {
            return userAddressList.size();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Delivery and pickup address rows share one layout and holder class; they differ only in
        // how onBindViewHolder fills them.
        switch (viewType) {
            case 1:
                holder = new DeliveryTitleHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_sub_title_delivery, parent, false));
                break;
            case 2:
                holder = new ReceiptHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_receipt_list, parent, false));
                break;
            case 3:
                holder = new PickupTitleHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_sub_title_pickup, parent, false));
                break;
            case 4:
                holder = new ReceiptHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_receipt_list, parent, false));
                break;
            default:
                holder = new EmptyHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_address_empty_view, parent, false));
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range or empty cases fall back to the superclass type, which maps to the empty
        // placeholder holder.
        if (null == userAddressList || userAddressList.isEmpty() || position >= userAddressList.size()) {
            return super.getItemViewType(position);
        }
        return userAddressList.get(position).getContentType();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int pos) {
        // The type is read again from the bean, so the holder cast in each branch matches the
        // holder created for that type.
        int viewType = getItemViewType(pos);
        // 配送地址
        if (2 == viewType) {
            ReceiptHolder receiptHolder = (ReceiptHolder) holder;
            final AddressBean userAddress = userAddressList.get(pos);
            String addressId = userAddress.getAddressID();
            String name = userAddress.getReceiverName();
            String phone = userAddress.getReceiverMobile();
            String province = "";
            if (!TextUtils.isEmpty(userAddress.getProvinceName())) {
                province = userAddress.getProvinceName();
            }
            String city = "";
            if (!TextUtils.isEmpty(userAddress.getCityName())) {
                city = userAddress.getCityName();
            }
            String district = "";
            if (!TextUtils.isEmpty(userAddress.getDistrictName())) {
                district = userAddress.getDistrictName();
            }
            String township = "";
            if (!TextUtils.isEmpty(userAddress.getTownName())) {
                township = userAddress.getTownName();
            }
            String address = "";
            if (!TextUtils.isEmpty(userAddress.getReciverDetailAddress())) {
                address = userAddress.getReciverDetailAddress();
            }
            // Parts are joined with no separator except single spaces around the township; for
            // province "P", city "C", district "D", an empty township and detail "X" the result is
            // "PCD  X".
            StringBuilder addressStr = new StringBuilder();
            addressStr.append(province).append(city).append(district)
                    .append(" ").append(township).append(" ").append(address);
            // The display string is also stored on the bean, so code holding the same list can
            // read the formatted address later.
            userAddress.setSelectAddress(addressStr.toString());
            //显示数据
            receiptHolder.name.setText(TextUtils.isEmpty(name) ? "" : name);
            receiptHolder.phone.setText(TextUtils.isEmpty(phone) ? "" : StringUtils.phoneFormat(phone));
            receiptHolder.address.setText(TextUtils.isEmpty(addressStr.toString()) ? "" : addressStr.toString());
            //选中地址
            if (!TextUtils.isEmpty(selectNo) && addressId.equals(selectNo)){
                receiptHolder.name.setTextColor(ContextCompat.getColor(mContext,R.color.zsapp_color_2E8EFE));
                receiptHolder.phone.setTextColor(ContextCompat.getColor(mContext,R.color.zsapp_color_2E8EFE));
                receiptHolder.address.setTextColor(ContextCompat.getColor(mContext,R.color.zsapp_color_2E8EFE));
            }else {
                receiptHolder.name.setTextColor(ContextCompat.getColor(mContext,R.color.zsapp_color_333333));
                receiptHolder.phone.setTextColor(ContextCompat.getColor(mContext,R.color.zsapp_color_333333));
                receiptHolder.address.setTextColor(ContextCompat.getColor(mContext,R.color.zsapp_color_333333));
            }

            //失效地址显示失效标签,否则按需显示默认、常用标签
            boolean isMarginLeft = false;
            // This check runs after the selection colouring, so an invalid address is grey even
            // when it is the selected one; invalid rows show only the invalid tag and never the
            // default or common tags.
            if ("0".equals(userAddress.getFailAddrFlag())) {
                receiptHolder.unavalidTv.setVisibility(View.VISIBLE);
                receiptHolder.defaultTv.setVisibility(View.GONE);
                receiptHolder.commonTv.setVisibility(View.GONE);
                receiptHolder.name.setTextColor(ContextCompat.getColor(mContext,R.color.zsapp_color_999999));
                receiptHolder.phone.setTextColor(ContextCompat.getColor(mContext,R.color.zsapp_color_999999));
                receiptHolder.address.setTextColor(ContextCompat.getColor(mContext,R.color.zsapp_color_999999));
                isMarginLeft = true;
            } else {
                receiptHolder.unavalidTv.setVisibility(View.GONE);
                //是否显示默认标签
                if (!isHelpBuy && "1".equals(userAddress.getPreferFlag())) {
                    receiptHolder.defaultTv.setVisibility(View.VISIBLE);
                    isMarginLeft = true;
                } else {
                    receiptHolder.defaultTv.setVisibility(View.GONE);
                }
                //是否显示常用标签
                if(!"1".equals(userAddress.getAddrTag())){
                    receiptHolder.commonTv.setVisibility(View.GONE);
                }else {
                    receiptHolder.commonTv.setVisibility(View.VISIBLE);
                    isMarginLeft = true;
                }
            }
            // 姓名是否显示左边距
            LinearLayout.LayoutParams nameParams = (LinearLayout.LayoutParams) receiptHolder.name.getLayoutParams();
            if (isMarginLeft){
                // 左边距的dp
                nameParams.leftMargin = (int) (5 * Constants.screenDensity);
            }else {
                nameParams.leftMargin = 0;
            }
            receiptHolder.name.setLayoutParams(nameParams);

            // 编辑图标右边距是否显示
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) receiptHolder.edit.getLayoutParams();
            // Same density conversion as above: 20dp becomes 60 pixels at density 3.0.
            if (isShowAnchor) {
                // 右边的dp单位
                layoutParams.rightMargin = (int) (20 * Constants.screenDensity);
            } else {
                layoutParams.rightMargin = 0;
            }
            receiptHolder.edit.setLayoutParams(layoutParams);
            // 编辑按钮点击事件
            receiptHolder.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.setComClick(mContext.getString(R.string.ssa_cart2_pageid), mContext.getString(R.string.ssa_cart2_address_modid),
                            mContext.getString(R.string.ssa_cart2_address_eleid_edit));
                    jumpToEditAddress(userAddress);
                }
            });
            //整个地址的点击事件
            receiptHolder.addressLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap is ignored while a query is running or when CommonUtils.isFastClick
                    // returns true; invalid addresses, flag "0", also return early without
                    // locking.
                    if (!isNowRequest && !CommonUtils.isFastClick()) {
                        //无效收货地址不可点击
                        if ("0".equals(userAddress.getFailAddrFlag())){
                            return;
                        }
                        isNowRequest = true;
                        // The row position is stored before the asynchronous query so the Handler
                        // can find the address when the result arrives.
                        selectPosition = pos;
                        mAddressManageModel.queryAddress(getAddressParams(userAddress));
                    }
                }
            });

        } else if (4 == viewType) {// 自提终端
            ReceiptHolder receiptHolder = (ReceiptHolder) holder;
            // Pickup rows never show the default or common tags, only the invalid tag.
            receiptHolder.commonTv.setVisibility(View.GONE);
            receiptHolder.defaultTv.setVisibility(View.GONE);
            //是否显示失效地址标签
            final AddressBean userAddress = userAddressList.get(pos);
            boolean isMarginLeft = false;
            if ("0".equals(userAddress.getFailAddrFlag())) {
                receiptHolder.unavalidTv.setVisibility(View.VISIBLE);
                isMarginLeft = true;
            } else {
                receiptHolder.unavalidTv.setVisibility(View.GONE);
            }
            // 姓名是否显示左边距
            LinearLayout.LayoutParams nameParams = (LinearLayout.LayoutParams) receiptHolder.name.getLayoutParams();
            if (isMarginLeft){
                // 左边距的dp
                nameParams.leftMargin = (int) (5 * Constants.screenDensity);
            }else {
                nameParams.leftMargin = 0;
            }
            receiptHolder.name.setLayoutParams(nameParams);

            String name = userAddress.getReceiverName();
            //自提地址信息显示
            receiptHolder.name.setText(TextUtils.isEmpty(name) ? "" : name);
            String phone = userAddress.getReceiverMobile();
            receiptHolder.phone.setText(TextUtils.isEmpty(phone) ? "" : StringUtils.phoneFormat(phone));

            String province = "";
            if (!TextUtils.isEmpty(userAddress.getProvinceName())) {
                province = userAddress.getProvinceName();
            }
            String city = "";
            if (!TextUtils.isEmpty(userAddress.getCityName())) {
                city = userAddress.getCityName();
            }
            String district = "";
            if (!TextUtils.isEmpty(userAddress.getDistrictName())) {
                district = userAddress.getDistrictName();
            }
            String township = "";
            if (!TextUtils.isEmpty(userAddress.getTownName())) {
                township = userAddress.getTownName();
            }

            String address = "";
            if (!TextUtils.isEmpty(userAddress.getReciverDetailAddress())) {
                address = userAddress.getReciverDetailAddress();
            }
            // Unlike delivery rows, pickup parts are joined with no spaces and a township or
            // detail equal to "null" is skipped; province "P", city "C", district "D", township
            // "null" and detail "X" give "PCDX".
            StringBuilder addressStr = new StringBuilder();
            addressStr.append(province).append(city).append(district);

            if (!TextUtils.isEmpty(township)  && !NULL_STRING.equalsIgnoreCase(township)) {
                addressStr.append(township);
            }
            if (!TextUtils.isEmpty(address) && !NULL_STRING.equalsIgnoreCase(address)) {
                addressStr.append(address);
            }

            String addressId = userAddress.getAddressID();
            // Applies colours, edit visibility and enabled state from the pickup support flag, the
            // selected id and the invalid flag; for these rows it overrides the edit visibility
            // set in the holder constructor.
            setPickupItem(receiptHolder.name, receiptHolder.phone, receiptHolder.address, receiptHolder.edit,
                    receiptHolder.line, receiptHolder.addressLayout, supportPickup, addressId,"0".equals(userAddress.getFailAddrFlag()));

            //整个地址的点击事件
            receiptHolder.addressLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isNowRequest && !CommonUtils.isFastClick()) {
                        //无效收货地址不可点击
                        if ("0".equals(userAddress.getFailAddrFlag())){
                            return;
                        }
                        isNowRequest = true;
                        selectPosition = pos;
                        mAddressManageModel.queryAddress(getAddressParams(userAddress));
                    }
                }
            });
            receiptHolder.address.setText(TextUtils.isEmpty(addressStr.toString()) ? "" : addressStr.toString());
            // Opens the pickup editor in edit mode, isAdded false, with this row's bean, through
            // an AddressListActivity cast.
            receiptHolder.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.setComClick(mContext.getString(R.string.ssa_cart2_pageid), mContext.getString(R.string.ssa_cart2_address_modid),
                            mContext.getString(R.string.ssa_cart2_address_eleid_edit));
                    Intent intent = new Intent(mContext, EditPickupActivity.class);
                    intent.putExtra(EXTRA_IS_ADDED, false);
                    intent.putExtra(EXTRA_HAS_SELECT_ADDRESS, hasSelectAddress);
                    intent.putExtra(EXTRA_USER_ADDRESS, userAddress);
                    intent.putExtra(EXTRA_COMMODITY_VO, commodityVO);
                    ((AddressListActivity) mContext).startActivityForResult(intent, 1);
                }
            });
        } else if (1 == viewType) {// 配送地址标题
            // The add control opens the delivery editor with the help-buy flag, subsidiary number,
            // commodity bean and default address id; its visibility was fixed in the holder
            // constructor from permanentAddressFlag.
            final DeliveryTitleHolder subHolder = (DeliveryTitleHolder) holder;
            subHolder.operateTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.setComClick(mContext.getString(R.string.ssa_cart2_pageid), mContext.getString(R.string.ssa_cart2_address_modid),
                            mContext.getString(R.string.ssa_cart2_address_eleid_add));
                    Intent intent = new Intent(mContext, EditAddressActivity.class);
                    intent.putExtra(EXTRA_IS_HELPBUY, isHelpBuy);
                    intent.putExtra(EXTRA_COMPANY_NO, sonCompanyNo);
                    intent.putExtra(EXTRA_COMMODITY_VO, commodityVO);
                    intent.putExtra(EXTRA_DEFAULT_ADDRESS, defaultAddressNo);
                    ((AddressListActivity) mContext).startActivityForResult(intent, 1);
                }
            });
        } else if (3 == viewType) {// 自提地址标题
            final PickupTitleHolder pickupTitleHolder = (PickupTitleHolder) holder;
            // When pickup is not supported the add control becomes INVISIBLE rather than GONE, so
            // the title keeps its layout space, and the tip shows selfMsg unless the stored switch
            // is on.
            if (supportPickup) {// 可以自提
                pickupTitleHolder.operateTv.setVisibility(View.VISIBLE);
                pickupTitleHolder.operateTv.setText(R.string.address_list_add_pickup);
                pickupTitleHolder.tipTv.setVisibility(View.GONE);
            } else {// 不支持自提
                boolean factorySendSwitch = ZSGlobleData.getInstance().getmSharePref().getBoolean("factorySendSwitchV2", false);
                if (factorySendSwitch){
                    pickupTitleHolder.tipTv.setVisibility(View.GONE);
                }else {
                    pickupTitleHolder.tipTv.setVisibility(View.VISIBLE);
                    pickupTitleHolder.tipTv.setText(selfMsg);
                }
                pickupTitleHolder.operateTv.setVisibility(View.INVISIBLE);
            }
            pickupTitleHolder.operateTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rechecked at tap time because the listener reads the field, which a later
                    // setData may have changed.
                    if (supportPickup) {
                        CommonUtils.setComClick(mContext.getString(R.string.ssa_cart2_pageid), mContext.getString(R.string.ssa_cart2_address_modid),
                                mContext.getString(R.string.ssa_cart2_address_eleid_add));
                        Intent intent = new Intent(mContext, EditPickupActivity.class);
                        intent.putExtra(EXTRA_IS_ADDED, true);
                        intent.putExtra(EXTRA_HAS_SELECT_ADDRESS, hasSelectAddress);
                        intent.putExtra(EXTRA_COMMODITY_VO, commodityVO);
                        //地址信息
                        if (hasSelectAddress){
                            intent.putExtra(EXTRA_PROVINCE_CODE, provinceCode);
                            intent.putExtra(EXTRA_CITY_CODE, cityCode);
                            intent.putExtra(EXTRA_DISTRICT_CODE, districtCode);
                            intent.putExtra(EXTRA_PROVINCE_NAME, provinceName);
                            intent.putExtra(EXTRA_CITY_NAME, cityName);
                            intent.putExtra(EXTRA_DISTRICT_NAME, districtName);
                            intent.putExtra(EXTRA_RECEIVER_PROVINCE, receiverProvince);
                            intent.putExtra(EXTRA_RECEIVER_CITY, receiverCity);
                            intent.putExtra(EXTRA_RECEIVER_DISTRICT, receiverDistrict);
                        }
                        ((AddressListActivity) mContext).startActivityForResult(intent, 1);
                    }
                }
            });
        }
    }

    /**
     * Three exclusive cases, checked in this order: an invalid row is grey but stays enabled with
     * its edit control shown, a supported row is enabled and coloured by selection, and anything
     * else is grey, disabled, with the edit control and divider hidden.
     */
    private void setPickupItem(TextView nameTv, TextView phoneTv, TextView addressTv, TextView editTv,
                               View lineView, LinearLayout addressLayout, boolean supportPickup, String addressId, boolean isInvalid) {
        if (isInvalid) {
            int textColor = ContextCompat.getColor(mContext,R.color.zsapp_color_999999);
            nameTv.setTextColor(textColor);
            phoneTv.setTextColor(textColor);
            addressTv.setTextColor(textColor);
            editTv.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
            addressLayout.setEnabled(true);
        } else if (supportPickup) {
            int nameColor = ContextCompat.getColor(mContext,R.color.zsapp_color_000000);
            int addressColor = ContextCompat.getColor(mContext,R.color.zsapp_color_666666);
            nameTv.setTextColor(nameColor);
            phoneTv.setTextColor(nameColor);
            addressTv.setTextColor(addressColor);
            editTv.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
            addressLayout.setEnabled(true);
            //选中地址
            if (!TextUtils.isEmpty(addressId) && addressId.equals(selectNo)){
                nameTv.setTextColor(ContextCompat.getColor(mContext,R.color.zsapp_color_2E8EFE));
                phoneTv.setTextColor(ContextCompat.getColor(mContext,R.color.zsapp_color_2E8EFE));
                addressTv.setTextColor(ContextCompat.getColor(mContext,R.color.zsapp_color_2E8EFE));
            }else {
                nameTv.setTextColor(ContextCompat.getColor(mContext,R.color.zsapp_color_333333));
                phoneTv.setTextColor(ContextCompat.getColor(mContext,R.color.zsapp_color_333333));
                addressTv.setTextColor(ContextCompat.getColor(mContext,R.color.zsapp_color_333333));
            }
        } else {
            // INVISIBLE keeps the edit control's space so disabled rows line up with enabled ones.
            int greyColor = ContextCompat.getColor(mContext, R.color.zsapp_color_999999);
            nameTv.setTextColor(greyColor);
            phoneTv.setTextColor(greyColor);
            addressTv.setTextColor(greyColor);
            editTv.setVisibility(View.INVISIBLE);
            addressLayout.setEnabled(false);
            lineView.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 自提条目标题
     */
    class PickupTitleHolder extends RecyclerView.ViewHolder {
        /**
         * The empty view is looked up but not changed by this adapter.
         */
        TextView operateTv, tipTv;
        View emptyView;

        public PickupTitleHolder(View view) {
            super(view);
            operateTv = (TextView) view.findViewById(R.id.addressAdapter_subTitle_pickupAddTxt);
            emptyView = view.findViewById(R.id.addressAdapter_subTitle_emptyView);
            tipTv = (TextView) view.findViewById(R.id.addressAdapter_subTitle_tipTv);
        }
    }


    /**
     * 配送终端标题
     */
    class DeliveryTitleHolder extends RecyclerView.ViewHolder {
        TextView operateTv, addressTipTv;

        public DeliveryTitleHolder(View view) {
            super(view);
            operateTv = (TextView) view.findViewById(R.id.addressAdapter_subTitle_deliveryAddTxt);
            addressTipTv = (TextView) view.findViewById(R.id.address_tip_tv);
            //隐藏添加入口时展示提示
            if(permanentAddressFlag){
                operateTv.setVisibility(View.GONE);
                addressTipTv.setVisibility(View.VISIBLE);
            }else {
                operateTv.setVisibility(View.VISIBLE);
                addressTipTv.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 配送终端
     */
    class ReceiptHolder extends RecyclerView.ViewHolder {
        /**
         * Shared by delivery and pickup address rows; receiptLayout is looked up but not used by
         * the binding code.
         */
        TextView edit, name, phone, address, commonTv, defaultTv, unavalidTv;
        LinearLayout receiptLayout, addressLayout;

        View line;

        public ReceiptHolder(View view) {
            super(view);
            edit = (TextView) view.findViewById(R.id.receiptAdapter_edit);
            name = (TextView) view.findViewById(R.id.receiptAdapter_name);
            phone = (TextView) view.findViewById(R.id.receiptAdapter_phone);
            address = (TextView) view.findViewById(R.id.receiptAdapter_address);
            receiptLayout = (LinearLayout) view.findViewById(R.id.receiptAdapter_selectLinear);
            line = view.findViewById(R.id.receiptAdapter_editView);
            addressLayout = (LinearLayout) view.findViewById(R.id.receipt_Linear);
            defaultTv = (TextView) view.findViewById(R.id.receiptAdapter_defaultTag);
            commonTv = (TextView) view.findViewById(R.id.receiptAdapter_commonTag);
            unavalidTv = (TextView) view.findViewById(R.id.receiptAdapter_unavalidTag);

            // Hides the edit control and its divider when permanentAddressFlag is set at
            // construction; for pickup rows setPickupItem sets both again on each bind.
            if (permanentAddressFlag){
                edit.setVisibility(View.INVISIBLE);
                line.setVisibility(View.INVISIBLE);
            }else {
                edit.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
            }
        }
    }


    /***
     * 空条目
     */
    class EmptyHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the placeholder layout used for any unknown content type.
         */
        public EmptyHolder(View view) {
            super(view);
        }
    }


    /**
     * 显示自提不支持弹窗
     */
    private void showPopup(View anchor, String tipStr) {
        // The content view and its text view are inflated once and reused; they are rebuilt only
        // if either reference is missing.
        if (popupParentView == null || popupTxt == null) {
            popupParentView = LayoutInflater.from(mContext).inflate(R.layout.layout_pickup_pop_layout, null);
            popupTxt = (TextView) popupParentView.findViewById(R.id.pickup_pop_tipTv);
        }
        // Focusable plus a transparent background and outside touch let a tap outside the popup
        // dismiss it.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(popupParentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, android.R.color.transparent)));
            popupWindow.setOutsideTouchable(true);
        }
        popupTxt.setText(tipStr);
        // Shown below the anchor and shifted 30 pixels upward.
        popupWindow.showAsDropDown(anchor, 0, -30);
    }

    /**
     * Builds the save request parameters for a tapped address; the ship mode and address id come
     * from the bean, and other keys use fixed values.
     */
    private HashMap<String, String> getAddressParams(final AddressBean address) {
        try {
            HashMap<String, String> addressMap = new HashMap<String, String>();
            addressMap.put("optType", "0");
            addressMap.put("receiverName", address.getReceiverName());
            addressMap.put("receiverMobile", address.getReceiverMobile());
            // Detail and all three town fields fall back to "" when empty, while the other bean
            // values are put as they are and may be null.
            addressMap.put("reciverDetailAddress", TextUtils.isEmpty(address.getReciverDetailAddress()) ? "" : address.getReciverDetailAddress());
            addressMap.put("reciverProvince", address.getReciverProvince());
            addressMap.put("provinceName", address.getProvinceName());
            addressMap.put("provWCSCode", address.getProvWCSCode());
            addressMap.put("reciverCity", address.getReciverCity());
            addressMap.put("cityName", address.getCityName());
            addressMap.put("cityWCSCode", address.getCityWCSCode());
            addressMap.put("reciverDistrict", address.getReciverDistrict());
            addressMap.put("districtName", address.getDistrictName());
            addressMap.put("distWCSCode", address.getDistWCSCode());
            addressMap.put("reciverTown", TextUtils.isEmpty(address.getReciverTown()) ? "" : address.getReciverTown());
            addressMap.put("townName", TextUtils.isEmpty(address.getTownName()) ? "" : address.getTownName());
            addressMap.put("townWCSCode", TextUtils.isEmpty(address.getTownWCSCode()) ? "" : address.getTownWCSCode());
            addressMap.put("deliveryRegionCode", address.getDeliveryRegionCode());
            // The current time in milliseconds under the key "_" makes every request's parameters
            // differ.
            addressMap.put("_", String.valueOf(System.currentTimeMillis())); //时间戳
            addressMap.put("receiverAreaCode", "");
            addressMap.put("receiverTeleExtNum", "");
            addressMap.put("receiverTelephone", "");
            addressMap.put("callback", "saveAddress");
            addressMap.put("shipMode", address.getShipMode());
            // The pickup locale code is added only for ship mode "02", with a missing or "null"
            // code sent as an empty string.
            if ("02".equals(address.getShipMode())) {
                if (TextUtils.isEmpty(address.getSelfTakeLocaleCode()) || NULL_STRING.equalsIgnoreCase(address.getSelfTakeLocaleCode())) {
                    addressMap.put("selfTakeLocaleCode", "");
                } else {
                    addressMap.put("selfTakeLocaleCode", address.getSelfTakeLocaleCode());
                }
            }
            addressMap.put("version", "2");
            // The company number is sent only when setCompanyNo gave a non-empty value.
            if (!TextUtils.isEmpty(sonCompanyNo)){
                addressMap.put("companyNo", sonCompanyNo);
            }
            addressMap.put("addressID", address.getAddressID());
            return addressMap;
        } catch (Exception e) {
            // On any exception the error goes to CommonUtils.setExceptionData and an empty map is
            // returned, so queryAddress still runs but with no parameters.
            CommonUtils.setExceptionData(e);
            return new HashMap<>();
        }
    }

    /***
     * 跳转至配送编辑地址
     */
    private void jumpToEditAddress(AddressBean address) {
        // Opens the delivery editor for an existing address; unlike the other launches this casts
        // only to Activity.
        Intent intent = new Intent(mContext, EditAddressActivity.class);
        intent.putExtra(EXTRA_USER_ADDRESS, address);
        intent.putExtra(EXTRA_DEFAULT_ADDRESS, defaultAddressNo);
        intent.putExtra(EXTRA_COMMODITY_VO, commodityVO);
        // Counts delivery address rows, type 2; for rows typed 1, 2, 3, 4 the count is 1, so the
        // editor is told this is the last delivery address.
        if (userAddressList != null){
            int count = 0;
            for (int i = 0; i < userAddressList.size(); i++) {
                if (userAddressList.get(i).getContentType() == 2) {
                    count++;
                }
            }
            if (count == 1){
                intent.putExtra("isLastAddress",true);
            }
        }
        // A non-empty company number also marks the edit as help-buy, whatever the constructor's
        // isHelpBuy was.
        if (!TextUtils.isEmpty(sonCompanyNo)){
            intent.putExtra(EXTRA_IS_HELPBUY, true);
            intent.putExtra(EXTRA_COMPANY_NO, sonCompanyNo);
        }
        ((Activity) mContext).startActivityForResult(intent, 1);
    }


    /**
     * 设置选中的地址单号
     */
    public void setSelectNo(String selectNo) {
        // Rows already bound keep their colours until they are bound again, so callers need to
        // refresh the adapter after changing this.
        this.selectNo = selectNo;
    }

    /**
     * Used both in the add and edit intents and as the companyNo request parameter.
     */
    public void setCompanyNo(String sonCompanyNo) {
        this.sonCompanyNo = sonCompanyNo;
    }

    /**
     * Drops every pending message and callback, so no queued query result reaches the dialog or
     * listener code after the host page has gone.
     */
    public void recylceMessage() {
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
