/*
 * Shows a customer's frequently bought products in a RecyclerView and sends each row's edits to
 * the order model. setData binds every row and wires quantity, delete, arrival-date and
 * install-option listeners that call IOftenBuySubmitOrderModel. The model is built with mHandler,
 * whose switch turns its messages into list, row or total-count updates. mUpdatePosition and
 * mDeletePosition remember which row a pending request belongs to, and tagMap keeps note text
 * keyed by adapter position, so removeItem must shift its keys. setRecyclerView has to be called
 * before a quantity reply is handled, and setUpdateNumberListener before a delete or store-change
 * reply.
 */
package com.mivaro.proprietary.ui.adapter.oftenbuy;

import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.holder.EmptyViewHolder;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.oftenbuy.OftenBuyInitBean;
import com.mivaro.proprietary.common.model.oftenbuy.UpdateNumBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.DateUtils;
import com.mivaro.proprietary.common.utils.DeviceUtil;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.ImageURIBuilder;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.widget.CustomDialog;
import com.mivaro.proprietary.common.widget.SwipeMenuLayout;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.oftenbuy.model.IOftenBuySubmitOrderModel;
import com.mivaro.proprietary.ui.oftenbuy.model.OftenBuySubmitOrderModel;
import com.mivaro.proprietary.ui.order.invoice.LimitSpecialClass;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Uses two view types, a full product row (CommodityHolder) or an empty template row for null list
 * entries, and handles model replies itself through mHandler.
 */
public class OftenCommodityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Message.what codes matched in mHandler's switch; mHandler is handed to
     * OftenBuySubmitOrderModel in the constructor, so these are the codes its replies are read
     * with.
     */
    private static final int PRODUCTLISTBEAN = 328032;
    private static final int INIT_ERROR = 328033;
    private static final int STORECHANGEOVER = 328040;
    private static final int DELETE_ITEM_SUCCESS = 328048;
    private static final int DELETE_ITEM_ERROR = 328049;
    private static final int UPDATENUMS = 328041;

    /**
     * getItemViewType returns ITEM_TYPE for a non-null bean and ITEM_TYPE_NULL for a null entry;
     * onCreateViewHolder inflates the empty template for anything other than ITEM_TYPE.
     */
    private final int ITEM_TYPE = 1;
    private final int ITEM_TYPE_NULL = 0;

    private Context mContext;
    protected ProgressDialog progressDialog;

    /**
     * Row of the last quantity change sent; the UPDATENUMS reply writes the server count into this
     * position, so a second edit before the reply redirects where it lands.
     */
    private int mUpdatePosition;
    /**
     * Row of the last delete request; DELETE_ITEM_SUCCESS removes exactly this index from the list
     * and tagMap.
     */
    private int mDeletePosition;
    /**
     * Held by reference from the caller until a PRODUCTLISTBEAN reply swaps in the list from the
     * server; setData, the handler and removeItem all index into it by adapter position.
     */
    private List<OftenBuyInitBean.DataBean.ProductInfoListBean> mProductInfoList;
    private IOftenBuySubmitOrderModel iSubOrderModel;

    private UpdateNumberListener mUpdateNumberListener;

    public interface UpdateNumberListener {
        void updateNumber(int number);
    }

    public boolean isEdit() {
        return edit;
    }

    /**
     * Set to true after a successful delivery-time save and never set back to false in this class.
     */
    private boolean edit;

    private LayoutInflater mInflater;

    public void setUpdateNumberListener(UpdateNumberListener numberListener){
        this.mUpdateNumberListener = numberListener;
    }

    public void setDeliveryRemarkFlag(boolean flag){
        this.isDeliveryRemarkFlag = flag;
    }

    /**
     * Read in setData together with the product's factory-send flag; the note row is shown only
     * when both are true.
     */
    public boolean isDeliveryRemarkFlag;

    /**
     * Keys are adapter positions, not product codes; the constructor seeds it, each row's
     * TextWatcher writes to it, and removeItem shifts keys down. getTagMap returns this live map,
     * not a copy.
     */
    private Map<Integer, String> tagMap;//保存商品留言map集合
    /**
     * When true, non-virtual rows with a pickable arrival date show the pickup-time label instead
     * of the arrival-time label.
     */
    private boolean hasSelectPickup;

    public Map<Integer, String> getTagMap() {
        return tagMap;
    }

    /**
     * Used only by the UPDATENUMS branch to find the on-screen row for mUpdatePosition.
     */
    private  RecyclerView mRecyclerView;

    public void setRecyclerView(RecyclerView mRecyclerView){
        this.mRecyclerView = mRecyclerView;
    }

    /**
     * Seeds tagMap from comRemarkStr, a JSON array of objects with commdtyCode and supplierRemark.
     * Each object is compared with every product's part number, and each match stores the remark
     * under that product's index. Example: [{"commdtyCode":"A","supplierRemark":"x"}] with
     * products [B, A] gives {1:"x"}; if two rows share part number A, both get "x". Later objects
     * with the same code overwrite earlier ones.
     */
    public OftenCommodityAdapter(Context mContext, List<OftenBuyInitBean.DataBean.ProductInfoListBean> mProductInfoList,boolean hasSelectPickup,String comRemarkStr) {
        this.mProductInfoList = mProductInfoList;
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        // mHandler is a field initializer, so it is already built when the constructor body runs.
        // Its Handler(Callback) form binds it to the looper of the thread that creates the
        // adapter.
        iSubOrderModel = new OftenBuySubmitOrderModel(mContext, mHandler);
        this.hasSelectPickup = hasSelectPickup;

        tagMap = new HashMap<Integer, String>();
        //初始化商品留言数据
        if (mProductInfoList != null && !mProductInfoList.isEmpty() && !TextUtils.isEmpty(comRemarkStr)) {
            try {
                JSONArray jsArray = new JSONArray(comRemarkStr);
                for (int i = 0; i < jsArray.length(); i++) {
                    JSONObject job = jsArray.optJSONObject(i);
                    if (job != null) {
                        for (int k = 0; k < mProductInfoList.size(); k++) {
                            // optString yields an empty string for a missing commdtyCode, so such
                            // an object matches only a product whose part number is also an empty
                            // string.
                            if (job.optString("commdtyCode").equals(mProductInfoList.get(k).getPartNumber())) {
                                tagMap.put(k, job.optString("supplierRemark"));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A parse failure is logged and leaves tagMap holding whatever was stored before
                // the exception.
                CommonUtils.setExceptionData(e);
            }
        }
    }
    /**
     * Row layout for real products; the empty template is used for null entries, and
     * onBindViewHolder leaves it unbound.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        if(viewType == ITEM_TYPE){
            view= mInflater.inflate(R.layout.adapter_often_buy_commodity_item, parent, false);
            holder=new CommodityHolder(view);
        }else{
            View contentView = mInflater.inflate(R.layout.layout_template_empty_view, parent, false);
            EmptyViewHolder emptyViewHolder = new EmptyViewHolder(contentView);
            holder = emptyViewHolder;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // EmptyViewHolder rows need no data, so only CommodityHolder is bound.
        if(holder instanceof CommodityHolder){
            setData((CommodityHolder)holder,position);
        }
    }

    @Override
    public int getItemCount() {
         // A null list counts as zero rows.
         if(mProductInfoList == null){
             return  0;
         }
        return mProductInfoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Nullness of the bean at this position decides the view type.
        OftenBuyInitBean.DataBean.ProductInfoListBean bean = mProductInfoList.get(position);
        if(null != bean){
            return ITEM_TYPE;
        }else{
            return ITEM_TYPE_NULL;
        }
    }

    /**
     * Binds one row. Holders are recycled, so each branch sets visibility, text and listeners
     * explicitly, and some listeners are first cleared with setOnClickListener(null) so a row
     * cannot keep a handler that belonged to a different product. Click handlers capture position
     * and product at bind time, and removeItem's range notify rebinds later rows so their captured
     * positions stay current.
     */
    public void setData(CommodityHolder holder, final int position) {
        final OftenBuyInitBean.DataBean.ProductInfoListBean product = mProductInfoList.get(position);
        if (product != null) {
            // Every product row can be swiped left to reveal the delete button.
            holder.mSwipeMenuLayout.setIos(false);
            //左滑
            holder.mSwipeMenuLayout.setLeftSwipe(true);
            //可以滑动删除
            holder.mSwipeMenuLayout.setSwipeEnable(true);
            holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isFastClick drops rapid repeat taps so one swipe does not send several
                    // deletes.
                    if (!CommonUtils.isFastClick()) {
                        // Records the row before the request so DELETE_ITEM_SUCCESS knows which
                        // index to remove.
                        mDeletePosition = position;
                        //删除商品
                        iSubOrderModel.deleteItem(product.getItemNo() + "");
                    }
                }
            });

            String cmmdtyName = product.getCmmdtyName();
            String supplierCode = product.getSupplierCode();
            String partNumber = product.getPartNumber();
            int quantity = product.getQuantity();
            String webPrice = product.getWebPrice();
            String installTime = product.getInstallTime();//预计上门安装时间
            String unableServerTime = product.getUnableServerTime();//无法送装服务时间
            String deliveryTime = product.getDeliveryTime();
            boolean isFactorySend = product.isFactorySend();
            String cmmdtyFlag = product.getCmmdtyFlag();
            // needNoInstall drives both the "no install" option text and the notInstallPosition
            // passed to UpdateTimeListener (2 when true, 1 when false).
            boolean needNoInstall = "1".equals(product.getNoInstall());//是否显示无需安装tab

            boolean isVirtualProduct = product.isVirtualProduct();//虚拟商品标志

            //定制品商品标志
            boolean isFlag0102 = (!TextUtils.isEmpty(cmmdtyFlag) && ("01".equals(cmmdtyFlag) || "02".equals(cmmdtyFlag)));
            // Flags 01/02 hide the arrival row and the ship options; flags 03/04 show the
            // logistics text in the arrival row and hide the ship options.
            boolean isFlag0304 = (!TextUtils.isEmpty(cmmdtyFlag) && ("03".equals(cmmdtyFlag) || "04".equals(cmmdtyFlag)));

            boolean invalid = product.isInvalid();//是否失效
            String invalidMsg = product.getInvalidMsg();//说明信息

           // An invalid product shows its message (or the default text) in the price slot in grey
           // and hides quantity, note, price-change, arrival, install and ship sections. The valid
           // branch turns the ship layout and quantity back on for recycled rows.
           if (invalid) {
               holder.tipsTv.setVisibility(View.GONE);
                //显示价格位置为失效文案
                String tempInvalidMsg = "商品失效";
                if (!TextUtils.isEmpty(invalidMsg)) {
                    tempInvalidMsg = invalidMsg;
                }
               holder.commdityPriceTv.setText(tempInvalidMsg);

               holder.commdityPriceTv.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_999999));
               holder.commdityItemNameTv.setText(TextUtils.isEmpty(cmmdtyName) ? "" : cmmdtyName);

               holder.commdityItemNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_999999));

               // 商品数不显示
               holder.qualityLayout.setVisibility(View.GONE);
               // 留言不显示
               holder.leaveMessageLlyt.setVisibility(View.GONE);
               // 价格变动不显示
               holder.priceChangeTv.setVisibility(View.GONE);
               // 预计到货时间不显示
               holder.commodityArrivalTimeLy.setVisibility(View.GONE);
               // 送修日期不显示
               holder.commodityInstallTimeLy.setVisibility(View.GONE);
               //送装方式背景布局不显示
               holder.commodityShipLayout.setVisibility(View.GONE);
           } else {
               holder.commdityPriceTv.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_EC1C1C));
               holder.commdityItemNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_333333));
               holder.commodityShipLayout.setVisibility(View.VISIBLE);

               // 商品数
               holder.qualityLayout.setVisibility(View.VISIBLE);

               // Tip text precedence: stock tip, then the start count, then the minimum quantity,
               // else cleared. Example: empty stock tip and start count "5" gives
               // commodity_title_start_count formatted with "5".
               if( !TextUtils.isEmpty(product.getStockTip())) {
                   holder.tipsTv.setText(product.getStockTip());
               } else if (product.getDajuhuiBean() != null && !TextUtils.isEmpty(product.getDajuhuiBean().getStartCount())) {
                   holder.tipsTv.setText(String.format(mContext.getString(R.string.commodity_title_start_count), product.getDajuhuiBean().getStartCount()));
               }else if(product.getQigouBean() != null && !TextUtils.isEmpty(product.getQigouBean().getMinQuantity())) {
                   // 起够价
                   holder.tipsTv.setText(String.format(mContext.getString(R.string.commodity_title_min_quantity), product.getQigouBean().getMinQuantity()));
               } else {
                   holder.tipsTv.setText("");
               }

               // Joins every attribute as name|value| and then drops the final pipe;
               // ("Color","Red") and ("Size","L") give "Color|Red|Size|L".
               if (product.getCharactorList() != null && !product.getCharactorList().isEmpty()) {
                   StringBuilder cmmdty = new StringBuilder();
                   List<OftenBuyInitBean.DataBean.ProductInfoListBean.CharactorListBean> charactorList = product.getCharactorList();
                   for (int charactorCount = 0; charactorCount < charactorList.size(); charactorCount++) {
                       cmmdty.append(charactorList.get(charactorCount).getCharactorName());
                       cmmdty.append("|");
                       cmmdty.append(charactorList.get(charactorCount).getCharactorValue());
                       cmmdty.append("|");
                   }
                   cmmdty.deleteCharAt(cmmdty.length() - 1);//去掉最后一个"|"
                   holder.charTv.setText(cmmdty.toString());
               } else {
                   holder.charTv.setText("");
               }
               // 价格变动
               holder.priceChangeTv.setVisibility(product.isPriceChange() ? View.VISIBLE : View.GONE);
               // 预计到货时间
               String facTel;//供应商电话
               // Defaults to an empty string so the label built as supplier text plus phone never
               // ends in "null", which is what Java string concatenation yields for a null
               // reference.
               if (!TextUtils.isEmpty(product.getFacTel())) {
                   facTel = product.getFacTel();
               } else {
                   facTel = "";
               }

               // Passed to getAvailableInstallTimeBean so the model can limit install dates by
               // install kind.
               String needInstall = product.getNeedInstall();//判断安装服务可售的时候用到

               OftenBuyInitBean.DataBean.ProductInfoListBean.ItemShipTimeBean itemShipTime = product.getItemShipTime();
               //商品名称
               holder.commdityItemNameTv.setText(TextUtils.isEmpty(cmmdtyName) ? "" : cmmdtyName);
               //商品价格
               holder.commdityPriceTv.setText(StringUtils.getInputFormatePrice(webPrice));
               //商品itemNo
               final String itemNo = String.valueOf(product.getItemNo());
               //商品数量
               holder.commdityNumEt.setText(String.valueOf(quantity));
               holder.commdityNumEt.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                       // Opens the quantity picker starting from the shown number, bounded 1 to
                       // 99999. On selection it records the row, updates the text and the bean,
                       // then sends the new quantity; the reply arrives as UPDATENUMS.
                       DialogManager.showCartUpdateNumDialog(mContext, Integer.parseInt(holder.commdityNumEt.getText().toString()), 1, 99999, new DialogManager.SelectOverListener() {
                           @Override
                           public void selectOver(Bundle bundle) {
                               mUpdatePosition = position;
                               String quantity = bundle.getString("quantity");
                               holder.commdityNumEt.setText(quantity);
                               product.setQuantity(Integer.parseInt(quantity));
                               iSubOrderModel.updateQuantity(product.getItemNo() + "", holder.commdityNumEt.getText().toString());

                           }
                       });
                   }
               });
               //更新数量减号
               holder.subIv.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       String numberText = holder.commdityNumEt.getText().toString();
                       // The minus button stops at "1", so it never lowers the quantity below one.
                       // Example: "3" becomes "2", the bean is set to 2, a progress dialog shows,
                       // and 2 is sent.
                       if ("1".equals(numberText)) {
                           return;
                       }
                       mUpdatePosition = position;
                       //自减
                       holder.commdityNumEt.setText(String.valueOf((Integer.parseInt(numberText) - 1)));
                       //更新商品数量
                       product.setQuantity(Integer.parseInt(holder.commdityNumEt.getText().toString()));
                       // The UPDATENUMS case closes this dialog when the model replies.
                       showProgressDialog();
                       iSubOrderModel.updateQuantity(product.getItemNo() + "", holder.commdityNumEt.getText().toString());
                   }
               });
               //更新数量加号
               holder.plusIv.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                       // The plus button has no upper cap of its own, unlike the picker's 99999;
                       // each tap sends the incremented value.
                       String numberText = holder.commdityNumEt.getText().toString();
                       mUpdatePosition = position;
                       //自增
                       holder.commdityNumEt.setText(String.valueOf((Integer.parseInt(numberText) + 1)));
                       //更新商品数量
                       product.setQuantity(Integer.parseInt(holder.commdityNumEt.getText().toString()));
                       showProgressDialog();
                       iSubOrderModel.updateQuantity(product.getItemNo() + "", holder.commdityNumEt.getText().toString());
                   }
               });

               // A supplier code starting with "007", or flag 01/02, hides the arrival row
               // entirely.
               if (supplierCode.startsWith("007") || isFlag0102) {
                   //定制品：定制台拍 定制台配不显示商品运送方式、到货时间
                   holder.commodityArrivalTimeLy.setVisibility(View.GONE);
               } else {
                   //预计到货时间
                   holder.commodityArrivalTimeLy.setVisibility(View.VISIBLE);

                   // Clears any listener left from a recycled row; only the delivery-time branch
                   // below attaches a new one.
                   holder.commodityArrivalTimeLy.setOnClickListener(null);
                   // Arrival-row precedence: flag 03/04 shows logistics text, factory-send shows
                   // factory text, stock status "1" shows in-transit text, and otherwise
                   // deliveryTime drives a date picker.
                   if (isFlag0304) {//标志位为03或者04的物流件
                       holder.commodityArrivalTimeTv.setVisibility(View.GONE);
                       holder.commodityArrivalTimeTipTv.setText(mContext.getString(R.string.commodity_logist_send));
                   } else if (product.isFactorySend()) {
                       holder.commodityArrivalTimeTv.setVisibility(View.GONE);
                       //判断是新库存开关还是老库存开关
                       boolean factorySendByClustarChange = ZSGlobleData.getInstance().getmSharePref().getBoolean("factorySendSwitch", false);
                       boolean factorySendByClustarChangeV2 = ZSGlobleData.getInstance().getmSharePref().getBoolean("factorySendSwitchV2", false);
                       if (factorySendByClustarChange && !factorySendByClustarChangeV2) {
                           holder.commodityArrivalTimeTipTv.setText(mContext.getString(R.string.commodity_fac_send_2));
                           holder.leaveMessageEdit.setHint(mContext.getString(R.string.leave_message_hint_2));
                           holder.leaveMessageEditTv.setText(mContext.getString(R.string.leave_message_2));
                       } else {
                           holder.commodityArrivalTimeTipTv.setText(mContext.getString(R.string.commodity_fac_send));
                           holder.leaveMessageEdit.setHint(mContext.getString(R.string.leave_message_hint));
                           holder.leaveMessageEditTv.setText(mContext.getString(R.string.leave_message));
                       }
                   } else {
                       String arrivalDate = product.getArrivalDate();
                       String stockStatus = product.getStockStatus();//是否显示在途字样的标志 1 显示
                       // Stock status "1" hides the date bubble and shows in-transit text, with or
                       // without a parsable date.
                       if ("1".equals(stockStatus)) {
                           holder.commodityArrivalTimeTv.setVisibility(View.GONE);

                           Calendar arrivalDateCal = null;
                           arrivalDateCal = DateUtils.getCalendar(arrivalDate);
                           if (arrivalDateCal == null) {
                               holder.commodityArrivalTimeTipTv.setText(R.string.product_on_way_no_time);
                           } else {
                               // Calendar.MONTH counts from zero, so a calendar set to 5 March has
                               // MONTH 2, giving mon 3 and day 5 for product_on_way_logistics.
                               int mon = arrivalDateCal.get(Calendar.MONTH) + 1;//月份从0开始
                               int day = arrivalDateCal.get(Calendar.DAY_OF_MONTH);
                               holder.commodityArrivalTimeTipTv.setText(String.format(mContext.getString(R.string.product_on_way_logistics), mon, day));
                           }
                       } else {
                           // The picker starts from the earliest arrival date when one is present,
                           // else from deliveryTime, and excludes unable-ship times. The bubble
                           // text always formats deliveryTime itself.
                           if (!TextUtils.isEmpty(deliveryTime)) {
                               String temp = deliveryTime;
                               if (itemShipTime != null && !TextUtils.isEmpty(itemShipTime.getEarlestArrivalDate())) {
                                   temp = itemShipTime.getEarlestArrivalDate();
                               }
                               Map<String, List<String>> arrivalDateMap = iSubOrderModel.getAvailableArrivalTimeList(temp, product.getUnableShipTime());
                               String arrivalTimeText = DateUtils.getCurrentDateAndTime(deliveryTime, 1);

                               holder.commodityArrivalTimeTv.setText(arrivalTimeText);
                               if (arrivalDateMap != null && !arrivalDateMap.isEmpty()) {
                                   UpdateTimeListener listener = new UpdateTimeListener(holder.commodityArrivalTimeTv, arrivalDateMap, temp, itemNo, needNoInstall);
                                   // An empty combination code makes saveServerTime send itemNos
                                   // rather than combinationCode for arrival-date saves from this
                                   // adapter.
                                   listener.setCombinationCode("");
                                   holder.commodityArrivalTimeLy.setOnClickListener(listener);

                                   holder.commodityArrivalTimeTv.setVisibility(View.VISIBLE);
                                   holder.commodityArrivalTimeTipTv.setText(mContext.getString(R.string.commodity_arrival_time));

                                   // Label precedence when the picker is attached: virtual
                                   // products get the service-time text, else a pickup order gets
                                   // the pickup text, else the arrival text set just above stays.
                                   if (isVirtualProduct) {
                                       holder.commodityArrivalTimeTipTv.setText(mContext.getString(R.string.commodity_arrival_time_service));
                                   } else if (this.hasSelectPickup) {
                                       holder.commodityArrivalTimeTipTv.setText(R.string.commodity_pickup_time);
                                   }
                               }
                           } else {
                               // Without a delivery time there is nothing to show or pick, so the
                               // whole arrival row is hidden.
                               holder.commodityArrivalTimeLy.setVisibility(View.GONE);
                           }
                       }
                   }
               }
               //送装方式
               holder.commodityShipLayout.setOnClickListener(null);
               // For "007" suppliers, flags 01 to 04, in-transit stock or virtual products, the
               // ship text, arrow and install row are hidden. The ship layout stays visible with
               // no click listener.
               if (supplierCode.startsWith("007") || isFlag0102 || isFlag0304 || "1".equals(product.getStockStatus()) || isVirtualProduct) {
                   //送装方式
                   holder.commodityShipTv.setVisibility(View.GONE);
                   //送装方式修改文字
                   holder.commodityShipArrowTv.setVisibility(View.GONE);
                   //送修日期
                   holder.commodityInstallTimeLy.setVisibility(View.GONE);
               } else {
                   //判断 有无需安装    无需安装
                   if (needNoInstall) {
                       //送修日期
                       holder.commodityInstallTimeLy.setVisibility(View.GONE);
                       //送装方式
                       holder.commodityShipTv.setVisibility(View.VISIBLE);
                       holder.commodityShipTv.setText(mContext.getString(R.string.has_select_install_not));
                       //送装方式修改文字
                       holder.commodityShipArrowTv.setVisibility(View.VISIBLE);
                       String shipTvArrowText = mContext.getString(R.string.modify);
                       holder.commodityShipArrowTv.setText(shipTvArrowText);
                       int type = getInstallType(product);
                       if (type != 1) {
                           holder.commodityShipLayout.setOnClickListener(new UpdateTimeListener(
                                   facTel,
                                   itemNo,
                                   type, needNoInstall));
                       } else {
                           // Same start-date rule as the arrival picker: the earliest install date
                           // when present, else installTime.
                           String temp = installTime;
                           if (itemShipTime != null && !TextUtils.isEmpty(itemShipTime.getEarlestInstallDate())) {
                               temp = itemShipTime.getEarlestInstallDate();
                           }
                           Map<String, List<String>> installDateMap = iSubOrderModel.getAvailableInstallTimeBean(temp, unableServerTime, needInstall);
                           holder.commodityShipLayout.setOnClickListener(new UpdateTimeListener(
                                   holder.commodityInstallTimeTv,
                                   installDateMap,
                                   temp, itemNo, needNoInstall));
                       }
                   } else {
                       // The arrow stays visible with empty text. The needInstall value "1", "2"
                       // or "3" then picks the layout, and these branches give the same type codes
                       // that getInstallType returns.
                       holder.commodityShipArrowTv.setVisibility(View.VISIBLE);
                       holder.commodityShipArrowTv.setText("");
                       //判断是否需要安装
                       if ("1".equals(product.getNeedInstall())) {//苏宁安装
                           if (product.isFactorySend()) {
                               //送修日期
                               holder.commodityInstallTimeLy.setVisibility(View.GONE);

                               //送装方式
                               holder.commodityShipTv.setVisibility(View.VISIBLE);
                               // Label is the supplier string followed by facTel, which may be
                               // empty.
                               String shipTvText = mContext.getString(R.string.commodity_fac_supplider) + facTel;
                               holder.commodityShipTv.setText(shipTvText);
                               holder.commodityShipLayout.setOnClickListener(new UpdateTimeListener(
                                       facTel,
                                       itemNo, 2, needNoInstall));
                           } else if (TextUtils.isEmpty(installTime) || TextUtils.isEmpty(unableServerTime)) {//默认是苏宁安装
                               //送修日期
                               holder.commodityInstallTimeLy.setVisibility(View.GONE);

                               //送装方式
                               holder.commodityShipTv.setVisibility(View.VISIBLE);
                               String shipTvText = mContext.getString(R.string.install_by_suning);
                               holder.commodityShipTv.setText(shipTvText);
                               holder.commodityShipLayout.setOnClickListener(new UpdateTimeListener(
                                       facTel,
                                       itemNo, 3, needNoInstall));
                           } else {
                               holder.commodityInstallTimeLy.setVisibility(View.VISIBLE);

                               //送装方式
                               holder.commodityShipTv.setVisibility(View.GONE);
                               holder.commodityShipArrowTv.setVisibility(View.GONE);

                               String temp = installTime;
                               if (itemShipTime != null && !TextUtils.isEmpty(itemShipTime.getEarlestInstallDate())) {
                                   temp = itemShipTime.getEarlestInstallDate();
                               }
                               //送修日期
                               holder.commodityInstallTimeTv.setText(DateUtils.getCurrentDateAndTime(installTime, 2));

                               Map<String, List<String>> installDateMap = iSubOrderModel.getAvailableInstallTimeBean(temp, unableServerTime, needInstall);
                               holder.commodityInstallTimeLy.setOnClickListener(new UpdateTimeListener(
                                       holder.commodityInstallTimeTv,
                                       installDateMap,
                                       temp, itemNo, needNoInstall));
                           }
                       } else if ("2".equals(product.getNeedInstall())) {//供应商安装
                           boolean isCPELogo = "Y".equalsIgnoreCase(product.getProviderFlag());//是否提供安装服务
                           if (product.isFactorySend()) {
                               //送修日期
                               holder.commodityInstallTimeLy.setVisibility(View.GONE);
                               //送装方式
                               holder.commodityShipTv.setVisibility(View.VISIBLE);
                               String shipTvText = mContext.getString(R.string.commodity_fac_supplider) + facTel;
                               holder.commodityShipTv.setText(shipTvText);
                               holder.commodityShipLayout.setOnClickListener(new UpdateTimeListener(
                                       facTel,
                                       itemNo, 2, needNoInstall));
                           } else if (TextUtils.isEmpty(installTime) || TextUtils.isEmpty(unableServerTime)) {//显示厂家安装
                               //送修日期
                               holder.commodityInstallTimeLy.setVisibility(View.GONE);

                               //送装方式
                               holder.commodityShipTv.setVisibility(View.VISIBLE);
                               String shipTvText = mContext.getString(R.string.install_by_factory);
                               holder.commodityShipTv.setText(shipTvText);
                               holder.commodityShipLayout.setOnClickListener(new UpdateTimeListener(
                                       facTel,
                                       itemNo, 4, needNoInstall));
                           } else {
                               if (isCPELogo) {
                                   //送修日期
                                   holder.commodityInstallTimeLy.setVisibility(View.VISIBLE);
                                   //送装方式
                                   holder.commodityShipTv.setVisibility(View.GONE);
                                   holder.commodityShipArrowTv.setVisibility(View.GONE);

                                   String temp = installTime;
                                   if (itemShipTime != null && !TextUtils.isEmpty(itemShipTime.getEarlestInstallDate())) {
                                       temp = itemShipTime.getEarlestInstallDate();
                                   }
                                   holder.commodityInstallTimeTv.setText(DateUtils.getCurrentDateAndTime(installTime, 2));
                                   Map<String, List<String>> installDateMap = iSubOrderModel.getAvailableInstallTimeBean(temp, unableServerTime, needInstall);
                                   holder.commodityInstallTimeLy.setOnClickListener(new UpdateTimeListener(
                                           holder.commodityInstallTimeTv,
                                           installDateMap,
                                           temp, itemNo, needNoInstall));
                               } else {
                                   //送修日期
                                   holder.commodityInstallTimeLy.setVisibility(View.GONE);

                                   //送装方式
                                   holder.commodityShipTv.setVisibility(View.VISIBLE);
                                   String shipTvText = mContext.getString(R.string.commodity_fac_supplider) + facTel;
                                   holder.commodityShipTv.setText(shipTvText);
                                   holder.commodityShipLayout.setOnClickListener(new UpdateTimeListener(
                                           facTel,
                                           itemNo, 2, needNoInstall));
                               }
                           }
                       } else if ("3".equals(product.getNeedInstall())) {
                           // needInstall "3": missing times give the default install text (type
                           // 3), and otherwise the install-date picker is shown.
                           if (TextUtils.isEmpty(installTime) || TextUtils.isEmpty(unableServerTime)) {
                               //送修日期
                               holder.commodityInstallTimeLy.setVisibility(View.GONE);

                               //送装方式
                               holder.commodityShipTv.setVisibility(View.VISIBLE);
                               String shipTvText = mContext.getString(R.string.install_by_suning);
                               holder.commodityShipTv.setText(shipTvText);
                               holder.commodityShipLayout.setOnClickListener(new UpdateTimeListener(
                                       facTel,
                                       itemNo, 3, needNoInstall));
                           } else {
                               //送修日期
                               holder.commodityInstallTimeLy.setVisibility(View.VISIBLE);
                               //送装方式
                               holder.commodityShipTv.setVisibility(View.GONE);
                               holder.commodityShipArrowTv.setVisibility(View.GONE);

                               String temp = installTime;
                               if (itemShipTime != null && !TextUtils.isEmpty(itemShipTime.getEarlestInstallDate())) {
                                   temp = itemShipTime.getEarlestInstallDate();
                               }
                               holder.commodityInstallTimeTv.setText(DateUtils.getCurrentDateAndTime(installTime, 2));
                               Map<String, List<String>> installDateMap = iSubOrderModel.getAvailableInstallTimeBean(temp, unableServerTime, needInstall);
                               holder.commodityInstallTimeLy.setOnClickListener(new UpdateTimeListener(
                                       holder.commodityInstallTimeTv,
                                       installDateMap,
                                       temp, itemNo, needNoInstall));
                           }
                       } else {
                           //送修日期
                           holder.commodityInstallTimeLy.setVisibility(View.GONE);

                           //送装方式
                           holder.commodityShipTv.setVisibility(View.GONE);
                           //送装方式修改文字
                           holder.commodityShipArrowTv.setVisibility(View.GONE);
                       }
                   }
               }

               // Uses the main image URL when present, else builds one from supplier code (a fixed
               // fallback code when empty) and part number. Display width is screenWidth / 3.25 -
               // 80 truncated; at 1080 that is 332.3 - 80, so 252.
               String imageUrl;
               if (!TextUtils.isEmpty(product.getMainImageUrl())) {
                   imageUrl = ImageURIBuilder.buildProductImgURI(product.getMainImageUrl(), "100");
               } else {
                   imageUrl = ImageURIBuilder.buildProductImgURITimeStamp(mContext, TextUtils.isEmpty(supplierCode) ? "000000000" : supplierCode, partNumber, 1, "100", null);
               }
               //设置图标
               ImageLoaderUtil.displayByDstWidth(imageUrl, holder.commodityItemImage, (int) (Constants.screenWidth / 3.25 - 80));

               // The note row shows only for factory-send products when the caller has enabled
               // delivery remarks.
               if (isDeliveryRemarkFlag && isFactorySend) {
                   holder.leaveMessageLlyt.setVisibility(View.VISIBLE);
               } else {
                   holder.leaveMessageLlyt.setVisibility(View.GONE);
               }
               // The tag holds the current position so the watcher reads which tagMap key to write
               // when text changes, even after the holder is reused.
               holder.leaveMessageEdit.setTag(position);
               holder.leaveMessageEdit.clearFocus();
               // Detaches the previous row's watcher before adding a new one; otherwise typing, or
               // the setText below, would also write into an old row's key.
               holder.leaveMessageEdit.removeTextChangedListener(holder.leaveMessageWatcher);
               holder.leaveMessageWatcher = new TextWatcher() {
                   @Override
                   public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                   }

                   @Override
                   public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                   }

                   @Override
                   public void afterTextChanged(Editable editable) {
                       tagMap.put((Integer) holder.leaveMessageEdit.getTag(), editable.toString());
                   }
               };
               // Attaching before setText means the setText below runs this watcher, so every
               // bound row ends up with a tagMap entry, an empty string when it has no note.
               holder.leaveMessageEdit.addTextChangedListener(holder.leaveMessageWatcher);

               // tagMap.get on a position with no entry returns null, which TextUtils.isEmpty
               // treats like an empty string.
               String messageText = "";
               if (tagMap != null) {
                   messageText = tagMap.get(holder.leaveMessageEdit.getTag());
               }
               if (TextUtils.isEmpty(messageText)) {
                   holder.leaveMessageEdit.setText("");
               } else {
                   holder.leaveMessageEdit.setText(messageText);
                   // Places the cursor after the restored note.
                   holder.leaveMessageEdit.setSelection(messageText.length());
               }
           }
        }
    }

    /**
     * Maps a product to the install type code given to UpdateTimeListener: 1 means the
     * install-date picker, 2 factory-send or a supplier without provider flag Y, 3 the default
     * installer with missing times, 4 factory install with missing times. Example: needInstall
     * "2", not factory-send, both times set, provider flag "n" gives 2; flag "y" passes
     * equalsIgnoreCase and stays 1.
     */
    private int getInstallType(OftenBuyInitBean.DataBean.ProductInfoListBean bean) {
        String installTime = bean.getInstallTime();//预计上门安装时间
        String unableServerTime = bean.getUnableServerTime();//无法送装服务时间
        boolean installBySuning = "1".equals(bean.getNeedInstall());//苏宁安装
        int type = 1;
        if (installBySuning) {
            if (bean.isFactorySend()) {
                type = 2;
            } else if (TextUtils.isEmpty(installTime) || TextUtils.isEmpty(unableServerTime)){
                type = 3;
            }
        } else if ("2".equals(bean.getNeedInstall())) {
            if (bean.isFactorySend()) {
                type = 2;
            } else if (TextUtils.isEmpty(installTime) || TextUtils.isEmpty(unableServerTime)) {
                type = 4;
            } else if (!"Y".equalsIgnoreCase(bean.getProviderFlag()) ) {
                type = 2;
            }
        } else if ("3".equals(bean.getNeedInstall())) {
            if (TextUtils.isEmpty(installTime) || TextUtils.isEmpty(unableServerTime)) {
                type = 3;
            }
        } else {
            type = 1;
        }
        return type;
    }
    //网络请求结果处理
    Handler mHandler = new Handler(new Handler.Callback() {
        // Returns true for every code, so the callback consumes all messages, including unknown
        // codes in the default case.
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Replaces the list reference with the server's product list and redraws every
                // row.
                case PRODUCTLISTBEAN://初始化成功
                    if (msg.obj instanceof OftenBuyInitBean.DataBean) {
                        OftenBuyInitBean.DataBean oftenBuyInitBean = (OftenBuyInitBean.DataBean) msg.obj;
                        mProductInfoList = oftenBuyInitBean.getProductInfoList();
                        notifyDataSetChanged();
                    }
                    break;
                case INIT_ERROR://初始化失败接口
                    // A string payload is shown as a toast; any other payload shows the generic
                    // query-error dialog.
                    if (msg.obj instanceof String) {
                        String error = (String) msg.obj;
                        ToastUtils.show(mContext, error);
                    } else {
                        showErrorDialog(mContext.getString(R.string.query_order_exception));
                    }
                    break;
                case UPDATENUMS:
                    // Closes the progress dialog first, whatever the payload. When errorMsg equals
                    // the often_buy_update_number text and a count is present, the count replaces
                    // row mUpdatePosition's quantity and its stock tip; count "10" sets quantity
                    // 10 and the tip to often_buy_number formatted with "10". This happens only
                    // when that row is on screen. Any other errorMsg is shown as a toast.
                    closeProgressDialog();
                    if (msg.obj instanceof UpdateNumBean){
                        UpdateNumBean bean = (UpdateNumBean) msg.obj;
                        if (mContext.getString(R.string.often_buy_update_number).equals(bean.getErrorMsg()) && !TextUtils.isEmpty(bean.getCount())) {
                            View itemView = mRecyclerView.getLayoutManager().findViewByPosition(mUpdatePosition);
                            if (itemView != null) {
                                CommodityHolder viewHolder = (CommodityHolder) mRecyclerView.getChildViewHolder(itemView);
                                String tipCount = String.format(mContext.getString(R.string.often_buy_number), bean.getCount());
                                mProductInfoList.get(mUpdatePosition).setQuantity(Integer.parseInt(bean.getCount()));
                                mProductInfoList.get(mUpdatePosition).setStockTip(tipCount);
                                viewHolder.commdityNumEt.setText(bean.getCount());
                                viewHolder.tipsTv.setText(tipCount);
                            }
                        } else {
                            ToastUtils.show(mContext.getApplicationContext(), bean.getErrorMsg());
                        }
                    }
                    break;
                // Removes the recorded row, then sums all remaining quantities for the listener;
                // quantities 2 and 3 report 5.
                case DELETE_ITEM_SUCCESS://删除成功
                    //删除更新UI
                    removeItem(mDeletePosition);
                    if (mProductInfoList != null) {
                        int num = 0;
                        for (int i = 0; i < mProductInfoList.size(); i++) {
                            num = num + mProductInfoList.get(i).getQuantity();
                        }
                        // Requires setUpdateNumberListener to have been called. An empty list
                        // reports a zero total.
                        mUpdateNumberListener.updateNumber(num);
                    }

                    break;
                case STORECHANGEOVER:
                    // Sums quantities the same way, but an empty list reports nothing here, unlike
                    // the delete case; the progress dialog closes either way.
                    if (mProductInfoList != null && mProductInfoList.size() > 0) {
                        int num = 0;
                        for (int i = 0; i < mProductInfoList.size(); i++) {
                            num = num + mProductInfoList.get(i).getQuantity();
                        }
                        mUpdateNumberListener.updateNumber(num);
                    }

                    closeProgressDialog();
                    break;
                case DELETE_ITEM_ERROR://删除失败
                    if (msg.obj instanceof String) {
                        String error = (String) msg.obj;
                        ToastUtils.show(mContext, error);
                    }
                    break;
                case ZsHandleMessage.DELIVERY_TIME_FAILD:
                    // A string payload is shown as is; otherwise the network-exception text is
                    // used.
                    String errorMsg = msg.obj instanceof String ? (String) msg.obj : mContext.getString(R.string.network_exception);
                    ToastUtils.show(mContext, errorMsg);
                    break;
                case ZsHandleMessage.DELIVERY_TIME_SUCCESS:
                    // A string payload marks the adapter as edited and asks the model to reload
                    // the list.
                    if (msg.obj instanceof String) {
                        edit = true;
                        initFromNet();
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    /**
     * Sends fixed parameters to the model's init request; mHandler's PRODUCTLISTBEAN and
     * INIT_ERROR cases are the ones that read that kind of result.
     */
    public void initFromNet() {
        HashMap<String, String> params = new HashMap<>();
        params.put("version", "4");
        params.put("callback", "oftenBuyInit");
        iSubOrderModel.initFromNet(params);
    }

    /**
     * Looks up each row view once. leaveMessageWatcher is stored on the holder so setData can
     * detach it before binding another position.
     */
    static class CommodityHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView commodityItemImage;//商品图片
        TextView commdityItemNameTv;//商品名称
        TextView commdityPriceTv;//商品价格
        TextView commdityNumEt;//商品数量
        ImageView subIv;
        ImageView plusIv;

        TextView commodityArrivalTimeTipTv;//预计到货时间
        TextView commodityArrivalTimeTv;  //预计到货时间气泡

        TextView commodityInstallTimeTv;//预计上门安装时间

        TextView commodityShipTv; //  送装方式气泡
        LinearLayout commodityShipLayout;//送装方式气泡
        TextView commodityShipArrowTv;//送装方式气泡后面的 前往修改  ->
        RelativeLayout commodityArrivalTimeLy;//预计到货时间
        RelativeLayout commodityInstallTimeLy;//预计送达安装时间
        TextView charTv;//商品属性

        TextView tipsTv;
        LinearLayout leaveMessageLlyt; // 留言
        EditText leaveMessageEdit; // 留言输入框
        TextWatcher leaveMessageWatcher;
        TextView leaveMessageEditTv; // 留言输入框标题

        SwipeMenuLayout mSwipeMenuLayout;
        Button deleteBtn;
        LinearLayout qualityLayout;
        TextView priceChangeTv; // 价格变动

        CommodityHolder(View view) {
            super(view);
            commodityItemImage = (SimpleDraweeView) view.findViewById(R.id.commodity_item_image);
            commdityItemNameTv = (TextView) view.findViewById(R.id.commdity_item_name_tv);
            commdityPriceTv = (TextView) view.findViewById(R.id.commdity_price_tv);
            // Quantity is shown in a TextView; changes come only from the picker and the
            // plus/minus buttons set in setData.
            commdityNumEt = (TextView) view.findViewById(R.id.cluster_product_num_edt);
            subIv = view.findViewById(R.id.cluster_product_sub_iv);
            plusIv = view.findViewById(R.id.cluster_product_plus_iv);

            commodityArrivalTimeTipTv = (TextView) view.findViewById(R.id.commodity_arrival_time);
            commodityArrivalTimeTv = (TextView) view.findViewById(R.id.commodity_arrival_time_tv);

            commodityInstallTimeTv = (TextView) view.findViewById(R.id.commodity_install_time_tv);
            commodityShipTv = (TextView) view.findViewById(R.id.commodity_ship_tv);
            commodityShipLayout = view.findViewById(R.id.commodity_ship_ly);
            commodityShipArrowTv = (TextView) view.findViewById(R.id.commodity_ship_tv_arrow);

            commodityArrivalTimeLy = view.findViewById(R.id.commodity_arrival_time_ly);
            commodityInstallTimeLy = view.findViewById(R.id.commodity_install_time_ly);

            charTv = view.findViewById(R.id.cmmdty_item_tip_tv);
            tipsTv = view.findViewById(R.id.tv_tips);
            leaveMessageLlyt = view.findViewById(R.id.leave_message_llyt);
            leaveMessageEdit = view.findViewById(R.id.leave_message_edit);
            leaveMessageEditTv = view.findViewById(R.id.leave_message_edit_tv);
            LimitSpecialClass lsc = new LimitSpecialClass();
            // Notes are capped at 80 characters and also pass through LimitSpecialClass's emoji
            // filter.
            InputFilter filter1 = new InputFilter.LengthFilter(80);
            leaveMessageEdit.setFilters(new InputFilter[]{filter1, lsc.getEmojiFilter()});
            mSwipeMenuLayout = view.findViewById(R.id.swipeMenuLayout);
            deleteBtn = view.findViewById(R.id.delete_btn);

            qualityLayout = (LinearLayout) view.findViewById(R.id.cluster_product_edit_num_ly);
            priceChangeTv = view.findViewById(R.id.commdity_price_change_tv);
        }
    }


    /**
     * Position -1 is ignored. After removal, the range notify rebinds the following rows so their
     * click handlers and note tags capture the new positions.
     */
    public void removeItem(int position) {
        //删除前校验数据问题
        if (position == -1) {
            return;
        }
        mProductInfoList.remove(position);
        notifyItemRemoved(position);
        // Counts rows from the removed index to the end after removal; removing index 1 of 5
        // leaves 4, so indices 1 to 3 are refreshed.
        notifyItemRangeChanged(position, mProductInfoList.size() - position);

        // Drops the removed row's note and moves later keys down by one. Example: {0:a, 2:b, 3:c}
        // with position 2 loses key 2, then key 3 becomes 2, giving {0:a, 2:c}. Exceptions are
        // only logged.
        try {
            // 删除该位置的留言，并将后面的留言位置前移
            tagMap.remove(position);
            Map<Integer, String> shifted = new HashMap<>();
            for (Map.Entry<Integer, String> entry : tagMap.entrySet()) {
                if (position <= entry.getKey()) {
                    shifted.put(entry.getKey() - 1, entry.getValue());
                } else {
                    shifted.put(entry.getKey(), entry.getValue());
                }
            }
            tagMap.clear();
            tagMap.putAll(shifted);
        } catch (Exception e) {
            CommonUtils.setExceptionData(e);
        }
    }

    /**
     * One listener class serves the arrival row, the install row and the ship layout; onClick
     * branches on the clicked view's id. The first constructor builds the date-picker form (target
     * text, date map, start date); the second builds the option form (supplier phone, install
     * type). A view with any other id does nothing.
     */
    public class UpdateTimeListener implements View.OnClickListener {
        TextView mTimeTv;
        String mFactoryTel;
        String mDataTime;
        String mItemNo;
        Map<String, List<String>> mTimeList;
        String combinationCode;
        /**
         * Defaults to 1 for the date-picker constructor and is passed unchanged to the option
         * dialog.
         */
        int installType = 1;
        int notInstallPosition;//是否显示无需安装tab 2-是 1-否

        public UpdateTimeListener(TextView timeTv, Map<String, List<String>> timeList, String dateTime, String itemNo, boolean needNoInstall) {
            this.mDataTime = dateTime;
            this.mTimeTv = timeTv;
            this.mItemNo = itemNo;
            this.mTimeList = timeList;
            // Maps the no-install choice to 2 when offered and 1 when not, the value
            // createDateDialogWithOption receives.
            notInstallPosition = needNoInstall ? 2 : 1;
        }

        public UpdateTimeListener(String factoryTel, String itemNo, int type, boolean needNoInstall) {
            this.mFactoryTel = factoryTel;
            this.mItemNo = itemNo;
            this.installType = type;
            notInstallPosition = needNoInstall ? 2 : 1;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The arrival row opens the plain date dialog in mode "1", writes the chosen time text
            // into mTimeTv and saves with timeType 1. The install row and the ship layout open the
            // option dialog in mode "2" and save with timeType 2 without changing mTimeTv.
            if (id == R.id.commodity_arrival_time_ly) {//预计到货时间
                CommonUtils.setCustomEvent(mContext, "204002002");
                new DialogManager<>(mContext).createDateDialog(mDataTime, "1", mTimeList, new DialogManager.SelectOverListener() {
                    @Override
                    public void selectOver(Bundle bundle) {
                        // A null bundle means nothing was chosen, so nothing is saved.
                        if (bundle != null) {
                            String selectTime = bundle.getString("selectTime");
                            if (mTimeTv != null) {
                                mTimeTv.setText(TextUtils.isEmpty(selectTime) ? "" : selectTime);
                            }
                            saveServerTime(bundle, mItemNo, 1);
                        }
                    }
                }, "");
            } else if (id == R.id.commodity_install_time_ly) {//预计上门安装时间
                CommonUtils.setCustomEvent(mContext, "204002002");
                new DialogManager<>(mContext).createDateDialogWithOption(mDataTime, "2", installType, notInstallPosition, mTimeList, mFactoryTel, new DialogManager.SelectOverListener() {
                    @Override
                    public void selectOver(Bundle bundle) {
                        if (bundle != null) {
                            saveServerTime(bundle, mItemNo, 2);
                        }
                    }
                });
            } else if (id == R.id.commodity_ship_ly) {//送装方式
                CommonUtils.setCustomEvent(mContext, "204002002");
                new DialogManager<>(mContext).createDateDialogWithOption(mDataTime, "2", installType, notInstallPosition, mTimeList, mFactoryTel, new DialogManager.SelectOverListener() {
                    @Override
                    public void selectOver(Bundle bundle) {
                        if (bundle != null) {
                            saveServerTime(bundle, mItemNo, 2);
                        }
                    }
                });
            }

        }

        //拉起拨打电话界面
        public void showCallPhoneDialog(final String tel) {
            // Asks to confirm the number, and on yes hands it to DeviceUtil to open the dialer;
            // the no button does nothing.
            String tips = mContext.getString(R.string.home_dialog_call_promot);
            DialogManager.showYesOrNoDialog(mContext, tips + tel + "?", R.string.pub_cancel,
                    R.string.home_dialog_call, new DialogManager.YesOrNoDialogListener() {
                        @Override
                        public void selectNo() {
                        }

                        @Override
                        public void selectYes() {
                            DeviceUtil.actionDialPhone(mContext, tel);

                        }
                    });
        }

        /**
         * Builds the save request from the dialog bundle. servTime is selectDate-selectTimeType,
         * so "X" and "2" give "X-2". The noInstall value "1" sends noInstall "1" with an empty
         * servTime; anything else sends "0" and adds servTime only when a date was chosen.
         */
        private void saveServerTime(Bundle bundle, String itemNos, int timeType) {
            String selectDate = bundle.getString("selectDate");
            String selectTimeType = bundle.getString("selectTimeType");
            String noInstall = bundle.getString("noInstall");
            StringBuilder serverTime = new StringBuilder();
            serverTime.append(selectDate).append("-").append(selectTimeType);

            HashMap<String, String> params = new HashMap<>();
            // combinationCode replaces itemNos only for arrival saves (timeType 1) with a
            // non-empty code; install saves always send itemNos.
            if (1 == timeType && !TextUtils.isEmpty(combinationCode)) {
                params.put("combinationCode", combinationCode);
                params.put("itemNos", "");
            } else {
                params.put("itemNos", itemNos);
            }

            params.put("timeType", String.valueOf(timeType));
            if ("1".equals(noInstall)) {
                params.put("noInstall", "1");
                params.put("servTime", "");
            } else {
                params.put("noInstall", "0");
                if (!TextUtils.isEmpty(selectDate)) {
                    params.put("servTime", serverTime.toString());
                }
            }
            params.put("callback", "saveServerTime");
            // timeType is passed a second time as a separate argument alongside the parameter map.
            iSubOrderModel.saveDeliveryTime(params, String.valueOf(timeType));
        }

        public void setCombinationCode(String combinationCode) {
            this.combinationCode = combinationCode;
        }

    }

    /**
     * Single-button alert; both callbacks are empty, so confirming only closes the dialog.
     */
    private void showErrorDialog(String msg) {
        DialogManager.showOneButtonAlertMessageDialog(mContext, msg,
                R.string.pub_confirm, new DialogManager.YesOrNoDialogListener() {
                    @Override
                    public void selectNo() {

                    }

                    @Override
                    public void selectYes() {

                    }
                });
    }

    /**
     * Lazily creates one CustomDialog and reuses it, so repeated taps show one dialog instead of
     * stacking several. A touch outside can dismiss it before the reply arrives.
     */
    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new CustomDialog(mContext);
        }
        progressDialog.setCanceledOnTouchOutside(true);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void closeProgressDialog() {
        // Safe to call when no dialog was ever created or it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
