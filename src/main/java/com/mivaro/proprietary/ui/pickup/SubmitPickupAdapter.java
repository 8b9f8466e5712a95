/*
 * Binds pickup items to rows showing the image, name, price, quantity and pickup time, and lets
 * the user choose a pickup date and time slot. On each bind, the item's earliest date and its
 * blocked slots become an ordered map from weekday to open slots. The earliest date is shown as
 * text and also written as the ship object's selected time. Tapping the time row opens a date
 * dialog, and the choice replaces both the text and the stored selection.
 */
package com.mivaro.proprietary.ui.pickup;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.pickup.PickupItemDto;
import com.mivaro.proprietary.common.model.pickup.PickupItemShipDto;
import com.mivaro.proprietary.common.utils.DateUtils;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.ImageURIBuilder;
import com.mivaro.proprietary.common.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc:　填写自提单 & 预览商品信息
 */
public class SubmitPickupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Items in display order; a null or empty list gives a count of 0.
     */
    private List<PickupItemDto> list;
    private LayoutInflater mInflater;

    public SubmitPickupAdapter(List<PickupItemDto> list, Context context) {
        this.list = list;
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // There is a single row layout; viewType is not used.
        final View itemView = mInflater.inflate(R.layout.adapter_submit_pickup_product_item, viewGroup, false);

        return new ProductViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder instanceof ProductViewHolder) {
            final ProductViewHolder viewHolderD = (ProductViewHolder) viewHolder;
            // Reads the item at the holder's adapter position, not at the position argument.
            PickupItemDto pickupItemDto = list.get(viewHolder.getAdapterPosition());
            // The image URI is built for size "160".
            ImageLoaderUtil.display(ImageURIBuilder.buildProductImgURI(pickupItemDto.getMainImageUrl(), "160"), viewHolderD.productImg, false);
            viewHolderD.productNameTv.setText(pickupItemDto.getCommdtyName());
            //　销售单价
            viewHolderD.unitPriceTv.setText(StringUtils.getInputFormatePriceBlank(pickupItemDto.getUnitPrice()));
            // 数量
            viewHolderD.numTv.setText("x" + pickupItemDto.getQuantiy());
            PickupItemShipDto itemShipDto = pickupItemDto.getItemShipDto();
            // 最早可提货时间
            String earlestTime = "";
            // With no ship object or no earliest date the time stays empty, so the row shows no
            // time text.
            if (itemShipDto != null && !TextUtils.isEmpty(itemShipDto.getEarlestArrivalDate())) {
                earlestTime = itemShipDto.getEarlestArrivalDate();
            }
            // 不可选择的时间
            String timeSlot = "";
            if(itemShipDto != null){
                // The value can be null; getAvailableArrivalTimeList checks it with isEmpty before
                // splitting.
                timeSlot = itemShipDto.getUnavailableArrivalTime();
            }
            Map<String, List<String>> arrivalTime = getAvailableArrivalTimeList(earlestTime, timeSlot);
            // itemShipDto is null only when earlestTime is empty, and then getCurrentDateAndTime
            // returns before touching it.
            viewHolderD.shipTv.setText(getCurrentDateAndTime(earlestTime, itemShipDto));
            if (arrivalTime != null && !arrivalTime.isEmpty()) {
                // Each bind sets a new listener, so a recycled row never keeps the previous item's
                // data.
                UpdateTimeListener updateTimeListener = new UpdateTimeListener(viewHolderD.shipTv, arrivalTime, earlestTime,pickupItemDto.getOmsItemNo(), itemShipDto);
                viewHolderD.timeLayout.setOnClickListener(updateTimeListener);
            }
        }
    }

    /**
     * 获取可以提货时间的列表
     *
     * @param date 时间
     * @param timeSlot 不可以提货时间段
     */
    private Map<String, List<String>> getAvailableArrivalTimeList(String date, String timeSlot) {
        // LinkedHashMap keeps the weekdays in the order DateUtils returns them.
        Map<String, List<String>> datePeriod = new LinkedHashMap<>();
        List<String> timeSlotList = new ArrayList<>();
        if (!TextUtils.isEmpty(timeSlot)) {
            // A comma-separated value is split; a single entry without a comma is taken as one
            // blocked slot.
            if (timeSlot.contains(",")) {
                timeSlotList = Arrays.asList(timeSlot.split(","));
            } else {
                timeSlotList = Arrays.asList(timeSlot);
            }
        }
        if (!TextUtils.isEmpty(date)) {
            // A slot is keyed by weekday plus "-2" for 09:00-14:00 or plus "-3" for 14:00-18:00.
            // For weekday W with "W-2" blocked, only 14:00-18:00 is left.
            List<String> weekDayList = DateUtils.getWeekDayList(date, false);
            for (int i = 0; i < weekDayList.size(); i++) {
                String weekDay = weekDayList.get(i);
                List<String> timePeriod = new ArrayList<>();
                String morningTime = weekDay + "-2";
                String afternoonTime = weekDay + "-3";
                // The list is never null here; an empty list leaves both slots open.
                if (timeSlotList != null && !timeSlotList.isEmpty()) {
                    if (!timeSlotList.contains(morningTime)) {
                        timePeriod.add("09:00-14:00");
                    }
                    if (!timeSlotList.contains(afternoonTime)) {
                        timePeriod.add("14:00-18:00");
                    }
                } else {
                    timePeriod.add("09:00-14:00");
                    timePeriod.add("14:00-18:00");
                }
                // A day whose two slots are both blocked is still added, with an empty slot list.
                datePeriod.put(weekDay, timePeriod);
            }
        }
        // When no weekdays were added (empty date), one entry keyed by the date with no slots is
        // stored, so the result is never empty and the click listener is still attached.
        if(datePeriod.size() == 0){
            datePeriod.put(date, new ArrayList<String>());
        }
        return datePeriod;
    }

    /**
     * 设置列表条目数
     */
    @Override
    public int getItemCount() {
        if (list != null && !list.isEmpty()) {
            return list.size();
        }
        return 0;
    }

    /**
     * 把提货时间格式化为 "日期 星期 时间段" 的显示文字，并记为选中时间
     *
     * @param time 年-月-日，可带时间段编号
     */
    private String getCurrentDateAndTime(String time,PickupItemShipDto dto) {
        if(TextUtils.isEmpty(time)){
            return "";
        }

        // Stores the raw input, including any slot suffix, as the selected time before formatting.
        dto.setSelectTime(time);
        String strResultTime = "";

        String tiemSlot = "";

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        // Example: "Y-M-D-3" splits into four parts and gives the 14:00-18:00 slot. With three
        // parts the slot is left empty and the result ends in a space. A non-numeric part throws
        // NumberFormatException.
        String[] strArr = time.split("-");

        //设置年月日
        cal.set(Integer.parseInt(strArr[0]), Integer.parseInt(strArr[1]) - 1, Integer.parseInt(strArr[2]));
        if(strArr.length > 3){
            // Only codes 1, 2 and 3 map to a slot text; any other number leaves it empty.
            int slot = Integer.parseInt(strArr[3]);
            if(slot == 2){
                tiemSlot = "09:00-14:00";
            }else if(slot == 3){
                tiemSlot = "14:00-18:00";
            }else if(slot == 1){
                tiemSlot = "09:00-18:00";
            }
        }

        Date date = cal.getTime();
        String strDate = dateFormat.format(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so getWeekName receives 0 to 6.
        String week = DateUtils.getWeekName(cal.get(Calendar.DAY_OF_WEEK)-1);
        strResultTime = strDate + " " + week + " " + tiemSlot;

        return strResultTime;
    }

    /**
     * 选择自提时间
     */
    public class UpdateTimeListener implements View.OnClickListener {
        TextView mTimeTv;//时间
        /**
         * Open slots per weekday, handed to the date dialog.
         */
        Map<String, List<String>> mTimeList;
        String mDataTime;//年月日
        String mItemNo;
        /**
         * Holds the selection written by the dialog.
         */
        PickupItemShipDto mShipDto;//选中时间随提交单发送

        public UpdateTimeListener(TextView tv, Map<String, List<String>> dateTimeSlot, String datatime, String itemNo, PickupItemShipDto shipDto) {
            this.mTimeTv = tv;
            this.mTimeList = dateTimeSlot;
            this.mDataTime = datatime;
            this.mItemNo = itemNo;
            this.mShipDto = shipDto;
        }


        @Override
        public void onClick(View view) {
            // Only the time layout opens the dialog. The picked time is shown in mTimeTv and kept
            // as the item's selected time, "yyyy-MM-dd-slot" as getCurrentDateAndTime reads it.
            if(view.getId() == R.id.pickupProductItem_selectTimeLayout){
                //日历弹出框
                DialogManager dialogManager = new DialogManager<Context>(mContext);
                // A new dialog is built on each click, starting from mDataTime and offering only
                // the slots in mTimeList.
                dialogManager.createDateDialog(mDataTime, "1", mTimeList, new DialogManager.SelectOverListener() {
                    @Override
                    public void selectOver(Bundle data) {
                        if (data != null) {
                            String selectDateTime = data.getString("selectTime");//当前选中的时间
                            if(mTimeTv != null){
                                mTimeTv.setText(TextUtils.isEmpty(selectDateTime)?"":selectDateTime);
                            }
                            if (mShipDto != null) {
                                // The stored value is the picked date, a dash and the slot type,
                                // the same shape getCurrentDateAndTime parses.
                                mShipDto.setSelectTime(data.getString("selectDate") + "-" + data.getString("selectTimeType"));
                            }
                        }
                    }
                },mContext.getString(R.string.pickup_select_time_title));
            }
        }
    }

    /**
     * Looks up the row's views once, so binds do not search the layout again.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView productImg; // 商品图片
        TextView productNameTv; // 商品名称
        TextView unitPriceTv;//商品单价
        TextView numTv;//商品数量
        TextView shipTv;//提货时间
        LinearLayout timeLayout;//选择提货时间

        public ProductViewHolder(View view) {
            super(view);

            // 自提时间
            shipTv = (TextView) view.findViewById(R.id.pickupProductItem_selectTimeTv);
            // 选择自提时间
            timeLayout = (LinearLayout) view.findViewById(R.id.pickupProductItem_selectTimeLayout);
            // 商品图片
            productImg = (SimpleDraweeView) view.findViewById(R.id.pickupProductItem_productImg);
            // 商品名称
            productNameTv = (TextView) view.findViewById(R.id.pickupProductItem_productName);
            // 商品单价
            unitPriceTv = (TextView) view.findViewById(R.id.pickupProductItem_productPrice);
            // 商品数量
            numTv = (TextView) view.findViewById(R.id.pickupProductItem_productCount);

        }
    }

}
