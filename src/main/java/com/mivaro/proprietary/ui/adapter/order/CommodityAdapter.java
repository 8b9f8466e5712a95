/*
 * Turns the order-confirmation product list into RecyclerView rows. Each row shows price,
 * quantity, characteristics, delivery and install hints, a delivery remark box and an optional
 * material code. The constructor flattens package products into one row per sub-item with
 * getProductList and copies remarks from a JSON array into tagMap by row position. setData then
 * picks each row's arrival and install layout from the supplier code, product flags, ship mode and
 * shared-preference switches, and attaches UpdateTimeListener instances that open date dialogs and
 * send the chosen time through ISubOrderModel. Results arrive on mHandler: a saved time triggers a
 * full order refetch that rebuilds the list (keeping material codes) and redraws. A material code
 * edit is sent as a separate request whose reply also lands on mHandler.
 */
package com.mivaro.proprietary.ui.adapter.order;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvavex.net.cn.common.SpConstants;
import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.holder.EmptyViewHolder;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.cart.CartProductBean;
import com.mivaro.proprietary.common.model.cart.PackageSubItemBean;
import com.mivaro.proprietary.common.model.order.CommodityTimeBean;
import com.mivaro.proprietary.common.model.order.OrderCommodityBean;
import com.mivaro.proprietary.common.model.order.ShowOrderBean;
import com.mivaro.proprietary.common.model.product.CharactorItemDto;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.DateUtils;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.ImageURIBuilder;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.utils.ZSThem;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.response.order.ModifyMatterResponse;
import com.mivaro.proprietary.ui.adapter.cart.CartWarrantyAdapter;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.order.invoice.LimitSpecialClass;
import com.mivaro.proprietary.ui.order.model.ISubOrderModel;
import com.mivaro.proprietary.ui.order.model.SubOrderModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 确认订单-我的商品列表适配器
 */

public class CommodityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for inflating, string lookups, dialogs and as the request context, so it must outlive
     * the adapter's pending requests and dialogs.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Built with mHandler, so its delivery-time saves and order refetches report back through the
     * message cases handled below.
     */
    private ISubOrderModel iSubOrderModel;
    /**
     * Flattened rows, not the caller's list; the REQUEST_ORDER_SUCCESS case replaces it with a new
     * list object.
     */
    private List<CartProductBean> mProductInfoList;
    /**
     * Only gates the tax-exclusive unit price line in setData; it is read at bind time, so a
     * change shows on rows only after they are rebound.
     */
    private boolean abcbankSwitch;
    //跟踪编辑是否有过修改动作
    private boolean edit;
    //选择上门自提
    private boolean hasSelectPickup;
    /**
     * Besides showing the material code row, this flag decides whether material codes are carried
     * over when the list is rebuilt after a refetch and whether a material save result is applied.
     */
    private boolean isShowWuliao;
    // 是否显示配送留言
    public boolean isDeliveryRemarkFlag;
    //保存用户修改的留言
    private HashMap<Integer, String> tagMap;

    /**
     * Becomes true after a delivery/install time save or a material code save succeeds; nothing in
     * this class sets it back to false.
     */
    public boolean isEdit() {
        return edit;
    }

    /**
     * Read only while binding, so rows already on screen keep their remark box visibility until
     * they are bound again.
     */
    public void setDeliveryRemarkFlag(boolean isDeliveryRemarkFlag) {
        this.isDeliveryRemarkFlag = isDeliveryRemarkFlag;
    }

    /**
     * Returns the live list; after a refetch the field points at a new list, so a reference taken
     * earlier no longer reflects what is shown.
     */
    public List<CartProductBean> getmProductInfoList() {
        return mProductInfoList;
    }

    /**
     * Returns the live map, keyed by row position in the flattened list, holding the remark text
     * currently entered or preloaded for that row.
     */
    public HashMap<Integer, String> getTagMap() {
        return tagMap;
    }

    /**
     * Like the remark flag, it takes effect on the next bind of each row.
     */
    public void setAbcbankSwitch(boolean abcbankSwitch) {
        this.abcbankSwitch = abcbankSwitch;
    }


    /**
     * Flattening happens first so that the positions used as tagMap keys below match the positions
     * the adapter binds.
     */
    public CommodityAdapter(Context mContext, List<CartProductBean> productInfoList, boolean hasSelectPickup, String deliveryRemarkJsonArray, boolean isShowMaterial) {
        mProductInfoList = getProductList(productInfoList);
        this.mContext = mContext;
        this.isShowWuliao = isShowMaterial;
        mInflater = LayoutInflater.from(mContext);
        // mHandler is a field with an initializer, which Java runs before this constructor body,
        // so the model receives a non-null handler here.
        iSubOrderModel = new SubOrderModel(mContext, mHandler);
        this.hasSelectPickup = hasSelectPickup;
        tagMap = new HashMap<Integer, String>();
        //处理配送留言
        if (mProductInfoList == null || mProductInfoList.isEmpty() || TextUtils.isEmpty(deliveryRemarkJsonArray)) {
            // With no rows or no remark JSON, tagMap stays empty and every remark box starts
            // blank.
            return;
        }
        // For every row, every JSON entry is scanned; an entry whose commdtyCode equals the row's
        // part number stores its supplierRemark at that row index. If two entries match one row,
        // the later entry wins; if two rows share a part number, both get the remark. optString
        // yields "" for a missing key.
        try {
            JSONArray jsonArray = new JSONArray(deliveryRemarkJsonArray);
            JSONObject item;
            for (int i = 0; i < mProductInfoList.size(); i++) {
                for (int j = 0; j < jsonArray.length(); j++) {
                    item = jsonArray.optJSONObject(j);
                    if (item == null || mProductInfoList.get(i) == null) {
                        continue;
                    }
                    // A row whose part number is null throws here; the catch below ends parsing,
                    // and remarks already stored for earlier rows remain.
                    if (!mProductInfoList.get(i).getPartNumber().equals(item.optString("commdtyCode"))) {
                        continue;
                    }
                    //按商品位置存储留言
                    tagMap.put(i, item.optString("supplierRemark"));
                }
            }
        } catch (Exception exception) {
            // Any parse error is only reported; the adapter still works with whatever was stored
            // in tagMap before the failure.
            CommonUtils.setExceptionData(exception);
        }
    }

    /**
     * Keeps products without sub-items as the same objects and replaces each package with one new
     * bean per sub-item, copying the sub-item's fields. For example [A, P(S1, S2)] becomes [A,
     * S1', S2'], three rows. A null or empty input gives a new empty list.
     */
    private List<CartProductBean> getProductList(List<CartProductBean> mProductInfoList) {
        if (mProductInfoList == null || mProductInfoList.isEmpty()) {
            return new ArrayList<CartProductBean>();
        }
        List<CartProductBean> tempList = new ArrayList<CartProductBean>();
        for (int i = 0; i < mProductInfoList.size(); i++) {
            CartProductBean tempCartProductBean = mProductInfoList.get(i);

            // A null and an empty sub-item list are treated alike: the product is kept as a single
            // row.
            if (tempCartProductBean.getSubItems() == null
                    || tempCartProductBean.getSubItems().isEmpty()) {
                tempList.add(tempCartProductBean);
            } else {
                for (int j = 0; j < tempCartProductBean.getSubItems().size(); j++) {
                    // A fresh bean per sub-item means edits such as setMaterialCode on a row never
                    // touch the package's own sub-item objects.
                    CartProductBean cartBean = new CartProductBean();
                    PackageSubItemBean tempPackageSubItemBean = tempCartProductBean.getSubItems().get(j);
                    cartBean.setCmmdtyName(tempPackageSubItemBean.getCmmdtyName());
                    cartBean.setSupplierCode(tempPackageSubItemBean.getSupplierCode());
                    cartBean.setItemNo(tempPackageSubItemBean.getItemNo());
                    cartBean.setPartNumber(tempPackageSubItemBean.getPartNumber());
                    cartBean.setQuantity(tempPackageSubItemBean.getQuantity());
                    cartBean.setWebPrice(tempPackageSubItemBean.getWebPrice());
                    cartBean.setSnPrice(tempPackageSubItemBean.getSnPrice());
                    // Marks the row as coming from a package; setData uses this to hide the
                    // discount label for such rows.
                    cartBean.setChangePackages(true);
                    cartBean.setDeliveryTime(tempPackageSubItemBean
                            .getDeliveryTime());
                    cartBean.setInstallTime(tempPackageSubItemBean
                            .getInstallTime());

                    // 返回的子商品列表没有是否可操作的字段 所以取套装的
                    cartBean.setWarrantyList(tempCartProductBean.getWarrantyList());


                    cartBean.setNeedInstall(tempPackageSubItemBean.getNeedInstall());
                    cartBean.setItemShipTime(tempPackageSubItemBean
                            .getItemShipTime());
                    // Each generated row keeps the full sub-item list of its package, which makes
                    // isSubitems true in setData and sends the combination code with delivery time
                    // saves.
                    cartBean.setSubItems(tempCartProductBean.getSubItems());
                    cartBean.setUnableShipTime(tempPackageSubItemBean.getUnableShipTime());
                    cartBean.setUnableServerTime(tempPackageSubItemBean.getUnableServerTime());
                    cartBean.setFacTel(tempPackageSubItemBean.getFacTel());

                    cartBean.setFactorySend(tempPackageSubItemBean
                            .isFactorySend());

                    cartBean.setProviderFlag(tempPackageSubItemBean
                            .getProviderFlag());
                    cartBean.setTaxRate(tempPackageSubItemBean.getTaxRate());
                    cartBean.setMainImageUrl(tempPackageSubItemBean.getMainImageUrl());
                    cartBean.setCharactorList(tempPackageSubItemBean.getCharactorList());
                    // The package's own part number becomes the combination code that
                    // saveServerTime adds for arrival-time saves of package rows.
                    cartBean.setCombinationCode(tempCartProductBean.getPartNumber());
                    cartBean.setNoInstall(tempPackageSubItemBean.getNoInstall());
                    cartBean.setMaterialCode(tempPackageSubItemBean.getMaterialCode());
                    //不含税网价
                    cartBean.setNoTaxWebPrice(tempPackageSubItemBean.getNoTaxWebPrice());
                    //不含税商品总额
                    cartBean.setNoTaxPrdAmount(tempPackageSubItemBean.getNoTaxPrdAmount());
                    // 厂配标记
                    cartBean.setCredibleProductFlag(tempPackageSubItemBean.getCredibleProductFlag());
                    // Rows are appended in package order, so sub-items of one package stay
                    // adjacent in the list.
                    tempList.add(cartBean);
                }
            }
        }
        // Always a new list, never the argument, so later replacement of mProductInfoList does not
        // affect the caller's list.
        return tempList;
    }

    /**
     * View type 1 (set by getItemViewType for non-null rows) gets the full commodity layout;
     * anything else gets an empty placeholder view.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType != 1) { //1表示正常的商品列表
            return new EmptyViewHolder(mInflater.inflate(R.layout.layout_template_empty_view, viewGroup, false));
        } else {
            return new CommodityHolder(mInflater.inflate(
                    R.layout.adapter_commodity_item, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Placeholder holders for null rows receive no binding.
        if (holder instanceof CommodityHolder) {
            setData((CommodityHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // Both the constructor and the refresh path assign a non-null list, so the null check only
        // guards the field's initial state.
        return mProductInfoList == null ? 0 : mProductInfoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry in the list is shown as the empty placeholder instead of failing in
        // setData.
        if (mProductInfoList.get(position) != null) {
            return 1;
        } else {
            return 0;
        }
    }


    /**
     * Binds one row; each visibility, text and click listener is set explicitly on every path so
     * that a recycled holder shows nothing left over from the product it showed before.
     */
    public void setData(final CommodityHolder holder, final int position) {

        // The null check repeats the view-type guard for callers that invoke setData directly.
        final CartProductBean orderBean = mProductInfoList.get(position);
        if (orderBean == null) {
            return;
        }
        String cmmdtyName = orderBean.getCmmdtyName();//商品名称
        final String supplierCode = orderBean.getSupplierCode();//供应商code
        final String partNumber = orderBean.getPartNumber();//商品code
        int quantity = orderBean.getQuantity();//数量
        String webPrice = orderBean.getWebPrice();//商品网前价
        String installTime = orderBean.getInstallTime();//获取安装时间
        String unableServerTime = orderBean.getUnableServerTime();
        String deliveryTime = orderBean.getDeliveryTime();//送达时间
        boolean isFactorySend = orderBean.isFactorySend();//是否是厂配商品
        String cmmdtyFlag = orderBean.getCmmdtyFlag();
        // Only the exact string "1" counts as no install; null or any other value gives false.
        boolean noInstall = "1".equals(orderBean.getNoInstall()); //是否是不需要安装  "1":不需要安装
        boolean virtualProduct = orderBean.isVirtualProduct(); //是否是虚拟商品
        //是拆包商品还是物流配送商品
        final boolean isPackage = (!TextUtils.isEmpty(cmmdtyFlag) && ("01".equals(cmmdtyFlag)
                || "02".equals(cmmdtyFlag))) ? true : false;
        // Flags "01"/"02" set isPackage and "03"/"04" set isLogisticSend, so at most one is true;
        // an empty or other flag leaves both false.
        final boolean isLogisticSend = (!TextUtils.isEmpty(cmmdtyFlag) && ("03".equals(cmmdtyFlag)
                || "04".equals(cmmdtyFlag))) ? true : false;
        //保质期
        if ((null != orderBean.getWarrantyList()) && (!orderBean.getWarrantyList().isEmpty())) {
            // A new layout manager and CartWarrantyAdapter are created on each bind, so a recycled
            // row never keeps the warranty list of its previous product.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            holder.warrantyRecycler.setLayoutManager(layoutManager);
            CartWarrantyAdapter cartWarrantyAdapter = new CartWarrantyAdapter(mContext, orderBean.getWarrantyList(), true);
            holder.warrantyRecycler.setAdapter(cartWarrantyAdapter);
            holder.warrantyLayout.setVisibility(View.VISIBLE);
        } else {
            holder.warrantyLayout.setVisibility(View.GONE);
        }
        //是否是厂配商品 非投资商品才有厂配商品
        boolean investmentUser = ZSGlobleData.getInstance().mSharePref.getBoolean(SpConstants.SP_INVESTMENT_USER, false);
        // For a non-investment user the bean's factory-send flag decides; for an investment user
        // only ship mode "5" or "3" counts. So investment status selects which of the two rules
        // applies.
        boolean factorySend = !investmentUser && isFactorySend;
        boolean investmentUserFactorySend = investmentUser && ("5".equals(orderBean.getSupplierShipMode()) || "3".equals(orderBean.getSupplierShipMode()));
        //厂配留言
        if (isDeliveryRemarkFlag && (factorySend || investmentUserFactorySend)) {
            // The remark box appears only when the caller enabled remarks and the row qualifies
            // under one of those two rules; for example, an investment user's row with ship mode
            // "3" shows it.
            holder.leaveMessageLlyt.setVisibility(View.VISIBLE);
        } else {
            holder.leaveMessageLlyt.setVisibility(View.GONE);
        }

        //存放电话信息以厂配及投资时显示
        String phoneInfo = "";
        // phoneInfo stays "" when no factory phone is known; that empty string is what the install
        // listeners and phone texts receive.
        if (!TextUtils.isEmpty(orderBean.getFacTel())) {
            phoneInfo = orderBean.getFacTel();
        }

        String needInstall = orderBean.getNeedInstall();//获取安装状态
        CommodityTimeBean itemShipTime = orderBean.getItemShipTime();//获取的是物流单独发货
        holder.commdityItemNameTv.setText(TextUtils.isEmpty(cmmdtyName) ? "" : cmmdtyName); //商品名称
        // The raw web price string is formatted for display by StringUtils.
        holder.commdityPriceTv.setText(StringUtils
                .getInputFormatePriceBlank(webPrice)); //商品价格
        final String itemNo = String.valueOf(orderBean.getItemNo());//获取到的商品序号
        // The quantity is shown with a multiplication sign, e.g. quantity 2 shows "×2".
        holder.commdityNumTv.setText("×" + quantity); //显示商品数量
        // True only for rows produced from a package in getProductList, since plain products with
        // empty sub-items are kept as they are.
        final boolean isSubitems = (orderBean.getSubItems() != null && !orderBean.getSubItems().isEmpty());
        //----------显示商品的特性
        List<CharactorItemDto> charactorList = orderBean.getCharactorList();
        // Entries with an empty name or the literal text "null" are skipped, and each kept entry
        // adds "name:value ". For example [Color/Red, Size/L] shows "Color:Red Size:L ". If every
        // entry is skipped, the label is still visible but empty.
        if (charactorList != null && !charactorList.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < charactorList.size(); i++) {
                if (!TextUtils.isEmpty(charactorList.get(i).getCharactorName()) && !"null".equalsIgnoreCase(charactorList.get(i).getCharactorName())) {
                    sb.append(charactorList.get(i).getCharactorName());
                    sb.append(":");
                    sb.append(charactorList.get(i).getCharactorValue());
                    sb.append(" ");
                }
            }
            holder.charTv.setVisibility(View.VISIBLE);
            holder.charTv.setText(sb.toString());
        } else {
            holder.charTv.setVisibility(View.GONE);
            holder.charTv.setText("");
        }

        //折扣条件
        boolean spDiscountFlag = ZSGlobleData.getInstance().mSharePref.getBoolean("spDiscountFlag", false);
        // The retail price and the web price are the two inputs to the discount rate string.
        String snPrice = orderBean.getSnPrice();//零售价
        String webPrice2 = orderBean.getWebPrice();//网前价格
        String noTaxWebPrice = orderBean.getNoTaxWebPrice();//不含税单价
        // The discount label needs the preference switch, both prices non-empty and non-zero, and
        // a row that did not come from a package; failing any of these hides it.
        if (spDiscountFlag && !StringUtils.isZeroPrice(webPrice2) && !StringUtils.isZeroPrice(snPrice) && !TextUtils.isEmpty(snPrice)
                && !TextUtils.isEmpty(webPrice2) && !orderBean.isChangePackages()) {
            holder.discountTv.setVisibility(View.VISIBLE);

            holder.discountTv.setText(String.format(mContext.getString(R.string.discount_rate_no_money),
                    StringUtils.getDiscountRateStr(snPrice, webPrice2)));
        } else {
            holder.discountTv.setVisibility(View.GONE);
        }

        // The tax-exclusive unit price line needs the switch set by setAbcbankSwitch and a value
        // that StringUtils accepts as a decimal number.
        if (this.abcbankSwitch && StringUtils.isDoubleOrFloat(noTaxWebPrice)) {
            holder.bhsdjTv.setVisibility(View.VISIBLE);
            holder.bhsdjTv.setText(mContext.getString(R.string.bhsdj_cart2_str) + StringUtils.getInputFormatePrice(noTaxWebPrice));
        } else {
            holder.bhsdjTv.setVisibility(View.GONE);
        }
        //---------------
        //安装与送达时间获取  根据配送方式显示的送达时间 融合商品的送达时间
        if (supplierCode.startsWith("007") || isPackage) {//供应商编码007开头的订单没有送达时间
            // The branches from here are tried in order and the first match decides: a "007"
            // supplier prefix or package flag, then logistic send, then factory send, then
            // investment ship modes "2" and "5", then in-transit stock, then an empty delivery
            // time, and only then the selectable arrival time.
            holder.commodityArrivalTimeLy.setVisibility(View.GONE);
            holder.mProductTipTv.setVisibility(View.GONE);
        } else if (isLogisticSend) {//物流配送
            // Logistic-send rows show a fixed tip instead of a selectable arrival time.
            holder.commodityArrivalTimeLy.setVisibility(View.GONE);
            holder.mProductTipTv.setVisibility(View.VISIBLE);
            holder.mProductTipTv.setText(mContext
                    .getString(R.string.commodity_logist_send));
            //厂配商品
        } else if ((!investmentUser && orderBean.isFactorySend())
                || (investmentUser && "3".equals(orderBean.getSupplierShipMode()))) {//投资订单第三方配送,需要显示的厂配
            // Two preference switches choose the wording. Only "factorySendSwitch" on with
            // "factorySendSwitchV2" off gives the _2 tip, hint and label, and within that case a
            // credible-product flag of "1" replaces them with the standard tip and literal label
            // texts. Any other switch combination uses the default texts.
            holder.commodityArrivalTimeLy.setVisibility(View.GONE);
            holder.mProductTipTv.setVisibility(View.VISIBLE);
            boolean isNewfactory = ZSGlobleData.getInstance()
                    .getmSharePref()
                    .getBoolean(
                            "factorySendSwitch",
                            false);
            boolean isOldFactory = ZSGlobleData.getInstance()
                    .getmSharePref()
                    .getBoolean(
                            "factorySendSwitchV2",
                            false);
            if (isNewfactory && (!isOldFactory)) {
                holder.mProductTipTv.setText(mContext
                        .getString(R.string.commodity_fac_send_2));
                holder.leaveMessageEdit.setHint(mContext.getString(R.string.leave_message_hint_2));
                holder.leaveMessageEditTv.setText(mContext.getString(R.string.leave_message_2));
                if (TextUtils.equals(orderBean.getCredibleProductFlag(), "1")) {
                    //厂配商品标记 1：厂配
                    holder.mProductTipTv.setText(mContext
                            .getString(R.string.commodity_fac_send));
                    holder.leaveMessageEditTv.setText("发货备注");
                    holder.leaveMessageEdit.setHint("请输入留言内容");
                }
            } else {
                holder.mProductTipTv.setText(mContext
                        .getString(R.string.commodity_fac_send));
                holder.leaveMessageEdit.setHint(mContext.getString(R.string.leave_message_hint));
                holder.leaveMessageEditTv.setText(mContext.getString(R.string.leave_message));
            }

        } else if (investmentUser && "2".equals(orderBean.getSupplierShipMode())) {
            //投资平台配送
            holder.commodityArrivalTimeLy.setVisibility(View.GONE);
            // For investment ship mode "2" there is only a fixed tip; the arrival row stays
            // hidden.
            holder.mProductTipTv.setVisibility(View.VISIBLE);
            holder.mProductTipTv.setText(mContext.getString(R.string.commodity_suning_send));
        } else if (investmentUser && "5".equals(orderBean.getSupplierShipMode())) {
            //投资厂配配送
            holder.commodityArrivalTimeLy.setVisibility(View.GONE);
            // Ship mode "5" for an investment user reaches this branch only when the factory
            // branch above did not match, which checks mode "3" rather than "5".
            holder.mProductTipTv.setVisibility(View.VISIBLE);
            holder.mProductTipTv.setText(mContext.getString(R.string.commodity_fac_send));
        } else if ("1".equals(orderBean.getStockStatus())) {
            // 在途
            holder.commodityArrivalTimeLy.setVisibility(View.GONE);
            // When the arrival date cannot be parsed, a no-time text is shown. Otherwise the month
            // is printed as MONTH + 1 because Calendar months start at zero, so a Calendar with
            // MONTH 9 and DATE 5 prints 10 and 5.
            Calendar deliveryDate = DateUtils.getCalendar(orderBean.getArrivalDate());
            if (deliveryDate == null) {
                holder.mProductTipTv.setVisibility(View.VISIBLE);
                holder.mProductTipTv.setText(R.string.product_on_way_no_time);
            } else {
                holder.mProductTipTv.setVisibility(View.VISIBLE);
                holder.mProductTipTv.setText(String.format(mContext.
                        getString(R.string.product_on_way_logistics), deliveryDate.get(Calendar.MONTH) + 1, deliveryDate.get(Calendar.DATE)));
            }
        } else if (TextUtils.isEmpty(deliveryTime)) { //送达时间如果为空，则不显示
            // With no delivery time both the picker row and the tip are hidden.
            holder.commodityArrivalTimeLy.setVisibility(View.GONE);
            holder.mProductTipTv.setVisibility(View.GONE);
        } else {
            // The earliest selectable date comes from the item ship time when it has one, and
            // falls back to the row's delivery time otherwise; the model turns that date and the
            // unable-ship times into the slot map the dialog offers.
            String earlestArrivalDate = deliveryTime;
            if (itemShipTime != null && !TextUtils.isEmpty(itemShipTime.getEarlestArrivalDate())) {
                earlestArrivalDate = itemShipTime.getEarlestArrivalDate();
            }
            final Map<String, List<String>> timeList = iSubOrderModel.getAvailableArrivalTimeList(earlestArrivalDate, orderBean.getUnableShipTime());
            // The current value is formatted from deliveryTime with mode 1, the arrival format;
            // install times below use mode 2.
            holder.commodityArrivalTimeTv.setText(DateUtils.getCurrentDateAndTime(deliveryTime, 1));
            if (timeList != null && !timeList.isEmpty()) {
                UpdateTimeListener timeListener = new UpdateTimeListener(holder.commodityArrivalTimeTv, timeList, earlestArrivalDate, itemNo, noInstall);
                // Only package rows send a combination code; plain rows pass "", which
                // saveServerTime treats as absent.
                timeListener.setCombinationCode(isSubitems ? orderBean.getCombinationCode() : "");
                holder.commodityArrivalTimeLy.setOnClickListener(timeListener);
                holder.commodityArrivalTimeLy.setVisibility(View.VISIBLE);
                holder.commodityArrivalTimeTv.setVisibility(View.VISIBLE);
                holder.mProductTipTv.setVisibility(View.GONE);
                // The default label is set first so that a recycled row does not keep a
                // virtual-service or pickup label; the branches below override it.
                holder.commodityArrivalTimeTipTv.setText(mContext
                        .getString(R.string.commodity_arrival_time));
                if (virtualProduct) {
                    holder.commodityArrivalTimeTipTv.setText(mContext
                            .getString(R.string.commodity_arrival_time_service));
                } else if (hasSelectPickup) {
                    holder.commodityArrivalTimeTipTv.setText(R.string.commodity_pickup_time);
                    // With pickup selected and the "bigSelfTakeSwitch" preference on, a row whose
                    // goods size is "01" hides the arrival row.
                    if (ZSGlobleData.getInstance().getmSharePref().getBoolean("bigSelfTakeSwitch", false)) {
                        if ("01".equals(orderBean.getGoodSize())) {//如果是大件商品，不显示上门自提
                            holder.commodityArrivalTimeLy.setVisibility(View.GONE);
                        }
                    }

                }
            } else {
                // With no selectable slots the listener is cleared as well as the row hidden, so a
                // recycled row cannot open a dialog with another product's times.
                holder.commodityArrivalTimeLy.setOnClickListener(null);
                holder.commodityArrivalTimeLy.setVisibility(View.GONE);
                holder.mProductTipTv.setVisibility(View.GONE);
            }
        }
        //安装时间获取
        holder.commodityShipLayout.setOnClickListener(null);
        // The install section is hidden for the same cases that hide the arrival row, plus
        // in-transit stock and virtual products.
        if (supplierCode.startsWith("007") || isPackage || isLogisticSend
                || "1".equals(orderBean.getStockStatus())
                || virtualProduct) {//供应商编码007开头的订单没有安装时间
            holder.commodityShipTv.setVisibility(View.GONE);
            holder.commodityShipArrowTv.setVisibility(View.GONE);
            holder.commodityInstallTimeLy.setVisibility(View.GONE);
        } else if (noInstall) {
            holder.commodityInstallTimeLy.setVisibility(View.GONE);
            holder.commodityShipTv.setVisibility(View.VISIBLE);
            holder.commodityShipTv.setText(mContext.getString(R.string.has_select_install_not));
            holder.commodityShipArrowTv.setVisibility(View.VISIBLE);
            holder.commodityShipArrowTv.setText(mContext.getString(R.string.modify));
            // getInstallType applies the same rules as the needInstall branches below, so a
            // no-install row opens the dialog in the mode it would have without the mark.
            final int type = getInstallType(orderBean);
            if (type != 1) {
                holder.commodityShipLayout
                        .setOnClickListener(new UpdateTimeListener(phoneInfo,
                                itemNo, type, noInstall));
            } else {
                // Mode 1 needs a slot list; the earliest install date from the ship time replaces
                // the bean's install time when present.
                if (itemShipTime != null && !TextUtils.isEmpty(itemShipTime.getEarlestInstallDate())) {
                    installTime = itemShipTime.getEarlestInstallDate();
                }
                final Map<String, List<String>> installTimeList = iSubOrderModel.getAvailableInstallTimeBean(installTime, unableServerTime, needInstall);
                holder.commodityShipLayout.setOnClickListener(new UpdateTimeListener(holder.commodityInstallTimeTv, installTimeList, installTime, itemNo, noInstall));
            }
        } else {
            // The arrow text is cleared here and shown or hidden per branch. The listener modes
            // passed below are 2 for a factory phone prompt, 3 and 4 for choosing a time without a
            // slot list, and the slot-picker constructor for mode 1.
            holder.commodityShipArrowTv.setVisibility(View.VISIBLE);
            holder.commodityShipArrowTv.setText("");
            if ("1".equals(orderBean.getNeedInstall())) {
                //平台派安装
                if (orderBean.isFactorySend()) {
                    // 平台安装+厂配商品，也是安装由厂配
                    holder.commodityInstallTimeLy.setVisibility(View.GONE);
                    holder.commodityShipTv.setVisibility(View.VISIBLE);
                    String textTel = mContext
                            .getString(R.string.commodity_fac_supplider)
                            + phoneInfo;
                    holder.commodityShipTv.setText(textTel);
                    holder.commodityShipLayout
                            .setOnClickListener(new UpdateTimeListener(
                                    phoneInfo, itemNo, 2, noInstall));
                } else if (!TextUtils.isEmpty(installTime)
                        && !TextUtils.isEmpty(unableServerTime)) {
                    // The slot picker is used only when both the install time and the
                    // unable-service times are non-empty; otherwise a fixed text with a type-3
                    // listener is shown.
                    holder.commodityInstallTimeLy.setVisibility(View.VISIBLE);
                    holder.commodityShipTv.setVisibility(View.GONE);
                    holder.commodityShipArrowTv.setVisibility(View.GONE);

                    String earlestInstallDate = installTime;
                    if (itemShipTime != null && !TextUtils.isEmpty(itemShipTime.getEarlestInstallDate())) {
                        earlestInstallDate = itemShipTime.getEarlestInstallDate();
                    }
                    // The displayed value is the bean's install time, while the slot list starts
                    // from the possibly earlier date from the item ship time.
                    holder.commodityInstallTimeTv.setText(DateUtils.getCurrentDateAndTime(installTime, 2));

                    final Map<String, List<String>> installTimeList = iSubOrderModel.getAvailableInstallTimeBean(earlestInstallDate, unableServerTime, needInstall);

                    holder.commodityInstallTimeLy
                            .setOnClickListener(new UpdateTimeListener(
                                    holder.commodityInstallTimeTv, installTimeList, earlestInstallDate, itemNo, noInstall));

                } else {
                    holder.commodityInstallTimeLy.setVisibility(View.GONE);
                    holder.commodityShipTv.setVisibility(View.VISIBLE);
                    String textInstall = mContext
                            .getString(R.string.install_by_suning);
                    holder.commodityShipTv.setText(textInstall);
                    //平台安装。选择时间
                    holder.commodityShipLayout
                            .setOnClickListener(new UpdateTimeListener(
                                    phoneInfo, itemNo, 3, noInstall));
                }
                // 厂配安装
            } else if ("2".equals(orderBean.getNeedInstall())) {
                // A provider flag of "Y", case-insensitive, is the only case where a
                // factory-installed, non-factory-sent row with both times gets the slot picker.
                boolean isFacSupplierEmp = "Y"
                        .equalsIgnoreCase(orderBean.getProviderFlag());
                if (orderBean.isFactorySend()) {
                    holder.commodityInstallTimeLy.setVisibility(View.GONE);
                    holder.commodityShipTv.setVisibility(View.VISIBLE);
                    String textTel = mContext
                            .getString(R.string.commodity_fac_supplider)
                            + phoneInfo;
                    holder.commodityShipTv.setText(textTel);
                    holder.commodityShipLayout
                            .setOnClickListener(new UpdateTimeListener(
                                    phoneInfo, itemNo, 2, noInstall));
                    //厂配商品可以选择厂配安装:厂家直配且厂配安装
                } else if (!TextUtils.isEmpty(installTime)
                        && !TextUtils.isEmpty(unableServerTime)) {
                    // Without the "Y" flag the row falls through to the factory phone text, the
                    // same display as factory-sent rows.
                    if (isFacSupplierEmp) {
                        // 显示安装时间
                        holder.commodityInstallTimeLy.setVisibility(View.VISIBLE);
                        holder.commodityShipTv.setVisibility(View.GONE);
                        holder.commodityShipArrowTv.setVisibility(View.GONE);

                        String earlestInstallDate = installTime;
                        if (itemShipTime != null && !TextUtils.isEmpty(itemShipTime.getEarlestInstallDate())) {
                            earlestInstallDate = itemShipTime.getEarlestInstallDate();
                        }
                        holder.commodityInstallTimeTv.setText(DateUtils.getCurrentDateAndTime(installTime, 2));

                        final Map<String, List<String>> installTimeList = iSubOrderModel.getAvailableInstallTimeBean(earlestInstallDate, unableServerTime, needInstall);

                        holder.commodityInstallTimeLy
                                .setOnClickListener(new UpdateTimeListener(
                                        holder.commodityInstallTimeTv, installTimeList, earlestInstallDate, itemNo, noInstall));

                    } else {
                        //厂配安装到位,只显示
                        holder.commodityInstallTimeLy.setVisibility(View.GONE);
                        holder.commodityShipTv.setVisibility(View.VISIBLE);
                        String textTel = mContext
                                .getString(R.string.commodity_fac_supplider)
                                + phoneInfo;
                        holder.commodityShipTv.setText(textTel);
                        holder.commodityShipLayout
                                .setOnClickListener(new UpdateTimeListener(
                                        phoneInfo, itemNo, 2, noInstall));
                    }
                } else {
                    // Factory install with missing times uses listener type 4, which
                    // getInstallType also returns for this case.
                    holder.commodityInstallTimeLy.setVisibility(View.GONE);
                    holder.commodityShipTv.setVisibility(View.VISIBLE);
                    String textInstall = mContext
                            .getString(R.string.install_by_factory);
                    holder.commodityShipTv.setText(textInstall);
                    //由厂家安装。选择时间
                    holder.commodityShipLayout
                            .setOnClickListener(new UpdateTimeListener(
                                    phoneInfo, itemNo, 4, noInstall));
                }
                //第三方安装
            } else if ("3".equals(orderBean.getNeedInstall())) {
                // The third-party case gets the slot picker with both times present and a type-3
                // text prompt otherwise, matching getInstallType's 1 and 3 results.
                if (!TextUtils.isEmpty(installTime)
                        && !TextUtils.isEmpty(unableServerTime)) {
                    holder.commodityInstallTimeLy.setVisibility(View.VISIBLE);
                    holder.commodityShipTv.setVisibility(View.GONE);
                    holder.commodityShipArrowTv.setVisibility(View.GONE);
                    String earlestInstallDate = installTime;
                    if (itemShipTime != null && !TextUtils.isEmpty(itemShipTime.getEarlestInstallDate())) {
                        earlestInstallDate = itemShipTime.getEarlestInstallDate();
                    }
                    holder.commodityInstallTimeTv.setText(DateUtils.getCurrentDateAndTime(installTime, 2));
                    final Map<String, List<String>> installTimeList = iSubOrderModel.getAvailableInstallTimeBean(earlestInstallDate, unableServerTime, needInstall);
                    holder.commodityInstallTimeLy
                            .setOnClickListener(new UpdateTimeListener(
                                    holder.commodityInstallTimeTv, installTimeList, earlestInstallDate, itemNo, noInstall));
                } else {
                    holder.commodityInstallTimeLy.setVisibility(View.GONE);
                    holder.commodityShipTv.setVisibility(View.VISIBLE);
                    String textInstall = mContext
                            .getString(R.string.install_by_suning);
                    holder.commodityShipTv.setText(textInstall);
                    holder.commodityShipLayout
                            .setOnClickListener(new UpdateTimeListener(
                                    phoneInfo, itemNo, 3, noInstall));
                }
            } else {
                // For an unknown or null install mode every install view is hidden; the ship
                // layout listener was already cleared above.
                holder.commodityShipTv.setVisibility(View.GONE);
                holder.commodityShipArrowTv.setVisibility(View.GONE);
                holder.commodityInstallTimeLy.setVisibility(View.GONE);
            }
        }
        //商品的图片
        String cmmdtyImageUrl = null;
        // The image comes from the main image URL when present; otherwise it is built from the
        // supplier code and part number, using a fixed fallback supplier code when the code is
        // empty.
        if (!TextUtils.isEmpty(orderBean.getMainImageUrl())) {
            cmmdtyImageUrl = ImageURIBuilder.buildProductImgURI(orderBean.getMainImageUrl(), "100");
        } else {
            cmmdtyImageUrl = ImageURIBuilder.buildProductImgURITimeStamp(mContext,
                    TextUtils.isEmpty(supplierCode) ? "000000000" : supplierCode, partNumber, 1, "100", null);
        }
        // The class's simple name is passed to the image loader together with the URL and target
        // view.
        ImageLoaderUtil.display(cmmdtyImageUrl,
                holder.commodityItemImage, false, getClass()
                        .getSimpleName());

        //配送留言
        holder.leaveMessageEdit.setTag(position);
        // Focus is dropped so that a recycled EditText does not keep editing focus from the row it
        // showed before.
        holder.leaveMessageEdit.clearFocus();
        //textChangerListener
        holder.leaveMessageEdit.removeTextChangedListener(holder.leaveMessageWatcher);
        // The watcher reads the view's tag when text changes rather than capturing position, so
        // after recycling, edits are stored under the row the view currently shows.
        holder.leaveMessageWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Called for every text change, including the setText calls below; binding
                // therefore writes the restored value, or "" for a row without a remark, back into
                // tagMap under the same position.
                tagMap.put((Integer) (holder.leaveMessageEdit.getTag()), s.toString());
            }

        };
        holder.leaveMessageEdit.addTextChangedListener(holder.leaveMessageWatcher);
        //手动判断是否要显示数据
        String deliveryRemarkMessage = (tagMap != null) ? tagMap.get(holder.leaveMessageEdit.getTag()) : "";
        if (TextUtils.isEmpty(deliveryRemarkMessage)) {
            holder.leaveMessageEdit.setText("");
        } else {
            holder.leaveMessageEdit.setText(deliveryRemarkMessage);
            // The cursor is put at the end of the restored remark so that further typing appends
            // to it.
            holder.leaveMessageEdit.setSelection(deliveryRemarkMessage.length());
        }

        //显示物料编码信息
        if (isShowWuliao) {
            holder.materialLayout.setVisibility(View.VISIBLE);
            // materialCodeTv's tag is set to the position here; no shown code reads it back.
            holder.materialCodeTv.setTag(position);
            // Captured at bind time; after a save, the MODIFY_MATTER_INFO_SUCCESS case updates the
            // bean and redraws, so the dialog's initial value comes from the new bind.
            final String materialCode = orderBean.getMaterialCode();
            if (TextUtils.isEmpty(materialCode)) {
                holder.materialCodeTv.setText(BaseApplication.getInstance().getString(R.string.material_code_title_2));
                holder.materialStatusTv.setText(BaseApplication.getInstance().getString(R.string.material_code_add));
            } else {
                holder.materialCodeTv.setText(BaseApplication.getInstance().getString(R.string.material_code_title_2) + materialCode);
                holder.materialStatusTv.setText(BaseApplication.getInstance().getString(R.string.material_code_edit));
            }

            // The material row, the discount label and the price area all open the same edit
            // dialog, making the whole price region a tap target for editing the code.
            holder.materialLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //弹出编辑物料Dialog
                    showWuliaoEditDialog(materialCode, orderBean);
                }
            });

            //优惠
            holder.discountTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showWuliaoEditDialog(materialCode, orderBean);
                }
            });
            //价格
            holder.priceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showWuliaoEditDialog(materialCode, orderBean);
                }
            });
        } else {
            holder.materialLayout.setVisibility(View.GONE);
        }

        //标签
        if (orderBean.getWarehouseTag() != null && !orderBean.getWarehouseTag().isEmpty()) {
            // Rows with a warehouse tag show it as white text on the theme color at 70% opacity.
            holder.cartSCSPTv.setText(orderBean.getWarehouseTag());
            holder.cartSCSPTv.setTextColor(Color.WHITE);
            holder.cartSCSPTv.setBackgroundColor(ZSThem.getThemColor());
            holder.cartSCSPTv.setVisibility(View.VISIBLE);
            holder.cartSCSPTv.setAlpha(0.7f);
        } else {
            holder.cartSCSPTv.setTextColor(Color.WHITE);
            // The background is reset even though the label is hidden, so a recycled label starts
            // from the default look when shown again.
            holder.cartSCSPTv.setBackground(ContextCompat.getDrawable(mContext, R.color.zsapp_color_55000000));
            holder.cartSCSPTv.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the material code input dialog; on confirm it sends a GET request with channel,
     * commodity code and the entered code. The reply object receives mHandler, whose
     * MODIFY_MATTER_INFO cases apply or report the result.
     */
    private void showWuliaoEditDialog(final String materialCode, final CartProductBean orderBean) {
        DialogManager.showInputMaterialCodeDialog(mContext, materialCode, new DialogManager.SelectOverListener() {
            @Override
            public void selectOver(Bundle bundle) {
                // Sized for the three parameters put below.
                Map<String, String> params = new HashMap<String, String>(3);
                params.put("channel", "2");
                params.put("commodityCode", orderBean.getPartNumber());
                // The new code is read from the key "materialCode" in the dialog's bundle.
                params.put("materialCode", bundle.getString("materialCode"));

                // 请求方式 0：GET
                BaseCookieRequestData requestData = new BaseCookieRequestData<JSONObject>(mContext,
                        params, SuningUrl.getInstance().modifyMatterInfoUrl,
                        0, JSONObject.class, ZSGlobleData.getInstance().getmSharePref());
                // Tying the response object to mHandler routes the outcome back to this adapter.
                ModifyMatterResponse response = new ModifyMatterResponse(mHandler, requestData);
                CustomGsonRequest request = new CustomGsonRequest<JSONObject>(
                        requestData, response);
                // The request is queued with the tag "ModifyMatterResponse" on the shared network
                // service.
                VolleyNetService.getInstance().addRequest(request, "ModifyMatterResponse");
            }
        });
    }

    /**
     * 获取安装方式
     */
    private int getInstallType(CartProductBean orderBean) {
        // Gives the install dialog mode for a bean. It returns 2 for factory-sent rows and for
        // factory install without provider flag "Y", 3 for platform or third-party install with a
        // missing time, 4 for factory install with a missing time, and 1 otherwise. For example,
        // needInstall "2", not factory-sent, both times set and provider flag "y" returns 1.
        String installTime = orderBean.getInstallTime();//获取安装时间
        String unableServerTime = orderBean.getUnableServerTime();
        //平台安装
        if ("1".equals(orderBean.getNeedInstall())) {
            if (orderBean.isFactorySend()) {
                return 2;
            } else if (TextUtils.isEmpty(installTime)
                    || TextUtils.isEmpty(unableServerTime)) {
                return 3;
            }
            return 1;
            // 厂配安装
        } else if ("2".equals(orderBean.getNeedInstall())) {
            if (orderBean.isFactorySend()) {
                return 2;
            } else if (TextUtils.isEmpty(installTime)
                    || TextUtils.isEmpty(unableServerTime)) {
                return 4;
            } else {
                boolean isFacSupplierEmp = "Y".equalsIgnoreCase(orderBean.getProviderFlag());
                if (isFacSupplierEmp) {
                    return 1;
                } else {
                    return 2;
                }
            }
            //第三方安装
        } else if ("3".equals(orderBean.getNeedInstall())) {
            if (TextUtils.isEmpty(installTime)
                    || TextUtils.isEmpty(unableServerTime)) {
                return 3;
            } else {
                return 1;
            }
        }
        // An unknown or null install mode falls back to 1, the slot-picker mode.
        return 1;
    }

    public void setOnTextChangedListener(OnTextChangedListener onTextChangedListener) {
        this.onTextChangedListener = onTextChangedListener;
    }

    public interface OnTextChangedListener {
        void onTextChanged(String itemNo, String message, String nosnPriceitemNo);
    }

    // 修改时间监听
    public class UpdateTimeListener implements View.OnClickListener {
        // 时间当前选择的时间
        String mDataTime;
        /**
         * Only the phone constructor sets this; the slot constructor leaves it null.
         */
        String mFactoryTel;
        // 商品编号
        String mItemNo;
        /**
         * Stays 1 when the slot-picker constructor is used, which is the mode with a time list.
         */
        int installType = 1;
        // view
        TextView mTimeTv;
        //未安装标记(没勾选该选项1、勾选该选项2)
        int notInstallPosition;
        // 现有可选时间 -传入
        Map<String, List<String>> mTimeList;
        //套装拼接itemNo
        String combinationCode;

        /**
         * Applied only to arrival-time saves (timeType 1) and only when non-empty.
         */
        public void setCombinationCode(String mCombinationCode) {
            this.combinationCode = mCombinationCode;
        }

        /**
         * Used for rows with a slot list; mFactoryTel stays null and installType stays 1.
         */
        public UpdateTimeListener(TextView tv, Map<String, List<String>> timeList,
                                  String dataTime, String itemNo, boolean noInstall) {
            mDataTime = dataTime;
            mTimeTv = tv;
            mItemNo = itemNo;
            mTimeList = timeList;
            // Encodes the no-install mark as 2 and its absence as 1 for the dialog's option
            // position.
            notInstallPosition = noInstall ? 2 : 1;
        }

        /**
         * Used for prompt-only rows: no time list, current time or text view is set, so those
         * fields stay null.
         */
        public UpdateTimeListener(String factoryTel, String itemNo, int installType, boolean noInstall) {
            mFactoryTel = factoryTel;
            mItemNo = itemNo;
            this.installType = installType;
            notInstallPosition = noInstall ? 2 : 1;
        }

        @Override
        public void onClick(View view) {
            // One listener class serves three layouts, and the clicked view's id chooses the
            // dialog; any other id does nothing.
            switch (view.getId()) {
                case R.id.commodity_arrival_time_ly:
                    // The click event is recorded before the fast-click check, so a debounced
                    // click is still counted; the two install cases check first and then record.
                    CommonUtils.setComClick(
                            mContext.getString(R.string.ssa_cart2_pageid),
                            mContext.getString(R.string.ssa_cart2_goodlist_modid),
                            mContext.getString(R.string.ssa_cart2_goodlist_eleid_peisongshijian));
                    // 快速点击
                    if (CommonUtils.isFastClick()) {
                        return;
                    }
                    // Arrival dialog mode "1"; on selection the text view is updated immediately
                    // and the choice is saved as timeType 1.
                    new DialogManager<CommodityAdapter>(mContext).createDateDialog(mDataTime, "1", mTimeList, new DialogManager.SelectOverListener() {
                        @Override
                        public void selectOver(Bundle bundle) {
                            if (null != bundle) {
                                String selectTime = bundle.getString("selectTime");
                                if (mTimeTv != null) {
                                    mTimeTv.setText(TextUtils.isEmpty(selectTime) ? "" : selectTime);
                                }
                                saveServerTime(bundle, mItemNo, 1);
                            }
                        }
                    }, "");
                    break;
                case R.id.commodity_install_time_ly:
                    if (CommonUtils.isFastClick()) {
                        return;
                    }
                    CommonUtils.setCustomEvent(mContext, "204002002");
                    // The install dialog receives the install mode, the no-install option position
                    // and the factory phone. Its text view is not updated here; the shown value
                    // changes when the save succeeds and the refetched order rebuilds the rows.
                    new DialogManager<CommodityAdapter>(mContext).createDateDialogWithOption(mDataTime, "2", installType, notInstallPosition, mTimeList, mFactoryTel, new DialogManager.SelectOverListener() {
                        @Override
                        public void selectOver(Bundle bundle) {
                            if (null != bundle) {
                                saveServerTime(bundle, mItemNo, 2);
                            }
                        }
                    });
                    break;
                case R.id.commodity_ship_ly:
                    if (CommonUtils.isFastClick()) {
                        return;
                    }
                    CommonUtils.setCustomEvent(mContext, "204002002");
                    // The ship layout opens the same install dialog as the install row and saves
                    // as timeType 2.
                    new DialogManager<CommodityAdapter>(mContext).createDateDialogWithOption(mDataTime, "2", installType, notInstallPosition, mTimeList, mFactoryTel, new DialogManager.SelectOverListener() {
                        @Override
                        public void selectOver(Bundle bundle) {
                            if (null != bundle) {
                                saveServerTime(bundle, mItemNo, 2);
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        }

        /**
         * 保存配送时间
         */
        private void saveServerTime(Bundle bundle, String itemNos, int timeType) {
            // Builds the save parameters from the dialog bundle. servTime is the selected date and
            // time slot joined by "-", and it is sent only when a date was chosen and no-install
            // is not set. The model reports the result to mHandler as DELIVERY_TIME_SUCCESS or
            // DELIVERY_TIME_FAILD.
            String date = bundle.getString("selectDate");
            String time = bundle.getString("selectTimeType");
            String noInstallFlag = bundle.getString("noInstall");
            StringBuilder sb = new StringBuilder();
            sb.append(date).append("-").append(time);
            HashMap<String, String> params = new HashMap<String, String>();
            // The combination code goes with the item number only for arrival saves of package
            // rows; install saves and plain rows send the item number alone.
            if (1 == timeType && !TextUtils.isEmpty(combinationCode)) {
                params.put("combinationCode", combinationCode);
                params.put("itemNos", itemNos);

            } else {
                params.put("itemNos", itemNos);
            }
            params.put("timeType", String.valueOf(timeType));
            // A no-install choice sends noInstall "1" with an empty servTime; otherwise noInstall
            // "0" is sent, and servTime is left out entirely when no date was picked.
            if ("1".equals(noInstallFlag)) {
                params.put("noInstall", "1");
                params.put("servTime", "");
            } else {
                params.put("noInstall", "0");
                if (!TextUtils.isEmpty(date)) {
                    params.put("servTime", sb.toString());
                }
            }

            params.put("callback", "saveServerTime");
            // timeType is passed both inside params and as a separate argument to the model.
            iSubOrderModel.saveDeliveryTime(params, String.valueOf(timeType));
        }
    }

    /**
     * Handler(Callback) binds to the Looper of the thread that builds the adapter, so construction
     * must happen on a Looper thread, normally the UI thread, where all cases below then run.
     */
    Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            HashMap<String, String> params;
            switch (msg.what) {
                case ZsHandleMessage.DELIVERY_TIME_SUCCESS: // 保存送达时间成功
                    // The saved time string is only used as a type check; success marks the
                    // adapter edited and refetches the whole order instead of patching the one
                    // row.
                    if (msg.obj instanceof String) {
                        edit = true;
                        String savetime = (String) msg.obj;
                        //重新拉取数据
                        params = new HashMap<String, String>();
                        params.put("version", "4");
                        params.put("callback", "_jsonphy4f1rdgfo426gvi");
                        // The refetch answers with REQUEST_ORDER_SUCCESS or REQUEST_ORDER_FAIL on
                        // this same handler.
                        iSubOrderModel.requestOrderData(params, null, false);
                    }

                    break;
                // An order with no products returns early and keeps the current rows. Otherwise,
                // when material codes are shown, the current codes are saved by part number before
                // the rebuild and copied onto the new rows. A part number that was not listed
                // before gets null, and duplicate part numbers keep the code of the last such row.
                case ZsHandleMessage.REQUEST_ORDER_SUCCESS: // 拉取订单成功
                    ShowOrderBean orderBean = null;
                    if (msg.obj instanceof ShowOrderBean) {
                        orderBean = (ShowOrderBean) msg.obj;
                        OrderCommodityBean commodityBean = orderBean.getCommodityVO();
                        if (commodityBean != null) {
                            if (commodityBean.getProductInfoList() == null
                                    || commodityBean.getProductInfoList().isEmpty()) {
                                return true;
                            }

                            Map<String, String> aMap = null;
                            if (isShowWuliao && (mProductInfoList != null && !mProductInfoList.isEmpty())) {
                                aMap = new HashMap<String, String>();
                                for (int i = 0; i < mProductInfoList.size(); i++) {
                                    aMap.put(mProductInfoList.get(i).getPartNumber(), mProductInfoList.get(i).getMaterialCode());
                                }
                            }

                            // tagMap is not rebuilt, so remarks stay attached to row positions; if
                            // the refetched list changes order or length, a remark can end up on
                            // another product.
                            mProductInfoList = getProductList(commodityBean.getProductInfoList());
                            if (mProductInfoList != null && !mProductInfoList.isEmpty()) {
                                if (aMap != null) {
                                    for (int i = 0; i < mProductInfoList.size(); i++) {
                                        mProductInfoList.get(i).setMaterialCode(aMap.get(mProductInfoList.get(i).getPartNumber()));
                                    }
                                    aMap.clear();
                                }
                            }

                            // A full redraw rebinds every row with the new beans and times.
                            notifyDataSetChanged();
                        }
                    }
                    break;
                case ZsHandleMessage.REQUEST_ORDER_FAIL: // 拉取订单失败
                    // A server message string is shown as a toast; any other payload shows the
                    // generic query-failure dialog.
                    if (msg.obj instanceof String) {
                        String erroMessage = (String) msg.obj;
                        ToastUtils.show(mContext, erroMessage);
                    } else {
                        showErrorDialog(mContext.getString(R.string.query_order_exception));
                    }
                    break;
                case ZsHandleMessage.DELIVERY_TIME_FAILD:
                    String errorMsg;
                    // A string payload is shown as the error; any other payload falls back to the
                    // network-exception text.
                    if (msg.obj instanceof String) {
                        errorMsg = (String) msg.obj;
                    } else {
                        errorMsg = mContext.getString(R.string.network_exception);
                    }
                    showErrorDialog(errorMsg);
                    break;
                // The success toast and edited flag apply whenever the payload is a Map, even if
                // the list update below is skipped.
                case ZsHandleMessage.MODIFY_MATTER_INFO_SUCCESS: // 保存成功
                    if (msg.obj instanceof Map) {
                        edit = true;
                        ToastUtils.show(mContext, R.string.save_material_code_success);
                        // The payload is cast unchecked to a string map and read by the keys
                        // "commodityCode" and "materialCode".
                        Map<String, String> responseMap = (Map<String, String>) msg.obj;
                        // Every row whose part number equals the returned commodity code gets the
                        // new code, so package sub-items that share a part number are all updated.
                        if (mProductInfoList != null && !mProductInfoList.isEmpty() && responseMap != null && isShowWuliao) {
                            try {
                                for (int i = 0; i < mProductInfoList.size(); i++) {
                                    if (mProductInfoList.get(i) != null && !TextUtils.isEmpty(mProductInfoList.get(i).getPartNumber())) {
                                        if (responseMap.get("commodityCode") != null
                                                && mProductInfoList.get(i).getPartNumber().equals(responseMap.get("commodityCode"))) {
                                            mProductInfoList.get(i).setMaterialCode(responseMap.get("materialCode"));
                                        }
                                    }
                                }

                                notifyDataSetChanged();
                            } catch (Exception e) {
                                // Any exception during the update is only reported, and no redraw
                                // is issued for it.
                                CommonUtils.setExceptionData(e);
                            }
                        }
                    }
                    break;
                case ZsHandleMessage.MODIFY_MATTER_INFO_FAILURE: // 保存失败
                    // A server message string is toasted; otherwise a fixed failure text is shown.
                    if (msg.obj instanceof String) {
                        String erroMessage = (String) msg.obj;
                        ToastUtils.show(mContext, erroMessage);
                    } else {
                        ToastUtils.show(mContext, R.string.save_material_code_failure);
                    }
                    break;
            }
            // Returning true for every message, including unknown ones, means the Handler's own
            // handleMessage is never invoked.
            return true;
        }

    });

    /**
     * Looks up every child view once per holder; setData then only changes content, visibility and
     * listeners.
     */
    static class CommodityHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView commodityItemImage;//商品图像
        TextView commdityItemNameTv;//商品名称
        TextView commdityPriceTv;//商品价格
        TextView commdityNumTv;//商品数量
        TextView commodityArrivalTimeTipTv;//默认送达时间提示
        TextView commodityArrivalTimeTv;//商品送达时间
        TextView mProductTipTv;//商品到位提示
        TextView commodityInstallTimeTv;//安装时间
        TextView commodityShipTv;//商品安装提示
        LinearLayout commodityShipLayout;//选择安装时间
        TextView commodityShipArrowTv;//商品配送提示
        RelativeLayout commodityArrivalTimeLy;//送达时间
        RelativeLayout commodityInstallTimeLy;//安装时间
        ZsRecyclerView warrantyRecycler;//保质期
        LinearLayout warrantyLayout;//保质期
        TextView charTv;//显示商品的特性
        TextView discountTv;
        //配送留言
        LinearLayout leaveMessageLlyt;
        EditText leaveMessageEdit;
        TextView leaveMessageEditTv;
        /**
         * Kept on the holder so that the next bind can remove exactly the watcher this holder
         * added.
         */
        TextWatcher leaveMessageWatcher;
        //物料编码
        LinearLayout materialLayout;
        TextView materialCodeTv;
        TextView materialLineTv;
        TextView materialStatusTv;
        // 折扣价格
        LinearLayout priceLayout;
        TextView bhsdjTv;
        /**
         * The warehouse tag label, shown only when the bean has a tag.
         */
        private TextView cartSCSPTv;

        CommodityHolder(View itemView) {
            super(itemView);
            commodityItemImage = (SimpleDraweeView) itemView.findViewById(R.id.commodity_item_image);
            commdityItemNameTv = (TextView) itemView.findViewById(R.id.commdity_item_name_tv);
            commdityPriceTv = (TextView) itemView.findViewById(R.id.commdity_price_tv);
            commdityNumTv = (TextView) itemView.findViewById(R.id.commdity_num_tv);
            commodityArrivalTimeTipTv = (TextView) itemView.findViewById(R.id.commodity_arrival_time);
            commodityArrivalTimeTv = (TextView) itemView.findViewById(R.id.commodity_arrival_time_tv);
            mProductTipTv = (TextView) itemView.findViewById(R.id.product_tip_tv);
            commodityInstallTimeTv = (TextView) itemView.findViewById(R.id.commodity_install_time_tv);
            commodityShipTv = (TextView) itemView.findViewById(R.id.commodity_ship_tv);
            commodityShipLayout = (LinearLayout) itemView.findViewById(R.id.commodity_ship_ly);
            commodityShipArrowTv = (TextView) itemView.findViewById(R.id.commodity_ship_tv_arrow);
            commodityArrivalTimeLy = (RelativeLayout) itemView.findViewById(R.id.commodity_arrival_time_ly);
            commodityInstallTimeLy = (RelativeLayout) itemView.findViewById(R.id.commodity_install_time_ly);
            warrantyRecycler = itemView.findViewById(R.id.recview_cart_warranty);
            warrantyLayout = itemView.findViewById(R.id.ll_warranty_detail);
            charTv = itemView.findViewById(R.id.cmmdty_item_char_tv);
            discountTv = itemView.findViewById(R.id.cmmdty_item_discount_tv);

            leaveMessageLlyt = itemView.findViewById(R.id.leave_message_llyt);
            leaveMessageEdit = itemView.findViewById(R.id.leave_message_edit);
            leaveMessageEditTv = itemView.findViewById(R.id.leave_message_edit_tv);
            // setFilters replaces any filters from the layout, limiting remarks to 80 characters
            // and passing input through the emoji filter; this is done once per holder, so it
            // persists across rebinds.
            LimitSpecialClass mLimit = new LimitSpecialClass();
            leaveMessageEdit.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(80), mLimit.getEmojiFilter()
            });

            materialLayout = itemView.findViewById(R.id.order_product_wuliaoLayout);
            materialCodeTv = itemView.findViewById(R.id.order_product_wuliao_tv);
            materialLineTv = itemView.findViewById(R.id.order_product_wuliao_linetv);
            materialStatusTv = itemView.findViewById(R.id.order_product_wuliao_status);

            priceLayout = itemView.findViewById(R.id.commdity_priceLayout);
            bhsdjTv = itemView.findViewById(R.id.commdity_bhsdj_tv);

            cartSCSPTv = itemView.findViewById(R.id.cart_scsp_tv);
        }
    }

    /**
     * Shows a single-button message dialog; both callbacks are empty, so closing it has no other
     * effect.
     */
    private void showErrorDialog(String msg) {
        DialogManager.showOneButtonAlertMessageDialog(mContext, msg, R.string.pub_confirm, new DialogManager.YesOrNoDialogListener() {
            @Override
            public void selectYes() {

            }

            @Override
            public void selectNo() {

            }
        });
    }

    public OnTextChangedListener onTextChangedListener;
}
