/*
 * Shows one page of a purchase report as a line chart. The page index from the arguments picks the
 * title, the popup prefix and the queryType that is sent along with the begin time, end time and
 * user code. The network reply comes back through mHandler; when it carries a non-empty trend
 * list, setBrokenLine builds the axis and point data and hands it to ChartView. setDateXValue
 * fills the shared xValue, dateXValue and value collections, then setYValue fills yValue. The
 * chart's click listener later reads xValue and value to show the tapped day's figure.
 */
package com.mivaro.proprietary.ui.report.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.report.PurchaseReportBean;
import com.mivaro.proprietary.common.utils.DateUtils;
import com.mivaro.proprietary.common.widget.ChartView;
import com.mivaro.proprietary.response.report.GetPurchaseViewResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PagerFragment extends Fragment {

    private static final String TAG = "PagerFragment";
    private ChartView chartView;
    /**
     * Every plotted date, in order; the click listener indexes into it with the chart's position
     * minus one.
     */
    private List<String> xValue = new ArrayList<>();
    /**
     * The seven y-axis tick values built by setYValue.
     */
    private List<Integer> yValue = new ArrayList<>();
    /**
     * Maps each date in xValue to its plotted number; dates with no data map to 0.
     */
    private Map<String, Float> value = new HashMap<>();
    /**
     * The five date labels drawn under the x axis, which can be fewer than the dates in xValue
     * once the range exceeds five days.
     */
    private List<String> dateXValue = new ArrayList<>();
    private String beginTime, endTime, userCode;
    private TextView mDateMoneyTv, mTitleTv;
    private CardView cardViewTips;
    /**
     * Prefix text shown before the value in the tap popup; it stays empty when the position is not
     * 0 to 3.
     */
    private String mLeftTips = "";
    private int mPosition;
    /**
     * The last report received; the click listener reads it, so it is null until the first reply
     * arrives.
     */
    private PurchaseReportBean manageInfoBean;
    private Context mContext;

    /**
     * Built with no explicit Looper, so it runs on the Looper of the thread that constructs the
     * fragment.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only messages with this what code that carry a PurchaseReportBean are handled;
            // anything else is ignored.
            if (327937 == msg.what) {
                if (msg.obj instanceof PurchaseReportBean) {
                    manageInfoBean = (PurchaseReportBean) msg.obj;
                    // An empty trend list leaves the chart untouched. This guard also guarantees
                    // that the one-day case in setDateXValue can read element 0.
                    if (manageInfoBean.getPurchaseThrendInfo().size() != 0) {
                        cardViewTips.setVisibility(View.GONE);
                        setBrokenLine(manageInfoBean);
                    }
                }
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() must be non-null here. A missing position falls back to 0, the first
        // page.
        mPosition = getArguments().getInt("position",0);
        beginTime = getArguments().getString("beginTime");
        endTime = getArguments().getString("endTime");
        userCode = getArguments().getString("userCode");
        View view = inflater.inflate(R.layout.fragment_pager, container, false);
        chartView = view.findViewById(R.id.chartview);
        mDateMoneyTv = view.findViewById(R.id.tv_date_money);
        mTitleTv = view.findViewById(R.id.tv_title);
        cardViewTips = view.findViewById(R.id.card_view_tips);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initView needs the views found in onCreateView and the Context stored in
        // onAttach, and the request is sent last so a reply always finds the views in place.
        initView();
        initListener();
        getReportDataFormNet();
    }
    private void initView() {
        // Positions outside 0 to 3 keep the layout's own title and leave mLeftTips empty.
        if (mPosition == 0) {
            mTitleTv.setText(mContext.getString(R.string.purchase_buy_money));
            mLeftTips = mContext.getString(R.string.purchase_buy_money_tips);
        } else if (mPosition == 1) {
            mTitleTv.setText(mContext.getString(R.string.purchase_order_num));
            mLeftTips = mContext.getString(R.string.purchase_order_num_tips);
        }else if (mPosition == 2) {
            mTitleTv.setText(mContext.getString(R.string.purchase_buy_num));
            mLeftTips = mContext.getString(R.string.purchase_buy_num_tips);
        }else if (mPosition == 3) {
            mTitleTv.setText(mContext.getString(R.string.purchase_discount));
            mLeftTips = mContext.getString(R.string.purchase_discount_tips);
        }
    }

    private void initListener() {
        chartView.setOnClickListener(new ChartView.OnClickListener() {
            @Override
            public void onPosition(int position) {
                if (manageInfoBean.getPurchaseThrendInfo() != null) {
                    cardViewTips.setVisibility(View.VISIBLE);
                    // The chart position is treated as 1-based, so tapping position 3 shows
                    // xValue.get(2). The year prefix is the current calendar year, not the year of
                    // beginTime.
                    mDateMoneyTv.setText(Calendar.getInstance().get(Calendar.YEAR) + "-" + xValue.get(position - 1) + "\n" + mLeftTips + String.valueOf(value.get(xValue.get(position - 1))));
                }
            }
        });
    }

    private void setBrokenLine(PurchaseReportBean bean) {
        // A count of 0 means beginTime is empty, and nothing is drawn.
        int dateSize = getDateBetweenSize();
        if (dateSize == 0) {
            return;
        }
        // setDateXValue clears all four collections, including yValue, so setYValue must run after
        // it or the ticks would be wiped.
        setDateXValue(dateSize, bean);
        setYValue(bean);
        chartView.setValue(value, xValue, yValue, dateXValue);
    }

    /**
     * 联网获取采购报表数据
     */
    private void getReportDataFormNet() {
        HashMap<String, String> params = new HashMap<>();
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        params.put("userCode", userCode);
        // The page-to-queryType mapping is not in order: page 1 sends "3" and page 2 sends "2".
        // Any other position sends no queryType at all.
        if (mPosition == 0) {
            params.put("queryType", "1");
        } else if (mPosition == 1) {
            params.put("queryType", "3");
        }else if (mPosition == 2) {
            params.put("queryType", "2");
        }else if (mPosition == 3) {
            params.put("queryType", "4");
        }
        BaseCookieRequestData purchaseViewRequestData = new BaseCookieRequestData<>(mContext, params, SuningUrl.getInstance().getPurchaseViewUrl, 1, JSONObject.class, ZSGlobleData.getInstance().mSharePref);
        // The response object is handed mHandler, which is where a PurchaseReportBean result is
        // consumed.
        GetPurchaseViewResponse mGetPurchaseViewResponse = new GetPurchaseViewResponse(mHandler, purchaseViewRequestData);
        CustomGsonRequest purchaseViewRequest = new CustomGsonRequest<>(purchaseViewRequestData, mGetPurchaseViewResponse);
        // The tag includes the page index, so each page's request carries its own tag.
        VolleyNetService.getInstance().addRequest(purchaseViewRequest, "getPurchaseView"+mPosition);
    }

    /**
     * @description 获取日期总天数
     */
    private int getDateBetweenSize() {
        // Only a begin time counts as a single day.
        if (!TextUtils.isEmpty(beginTime) && TextUtils.isEmpty(endTime)) {
            return 1;
        } else if (!TextUtils.isEmpty(beginTime) && !TextUtils.isEmpty(endTime)) {
            return DateUtils.getDateSize(beginTime, endTime);
        } else {
            return 0;
        }
    }

    /**
     * @description 设置x轴日期及对应数据(day 日期总天数)
     */
    private void setDateXValue(int day, PurchaseReportBean bean) {
        // All four collections are cleared on every redraw, so data from an earlier reply never
        // mixes in.
        dateXValue.clear();
        xValue.clear();
        value.clear();
        yValue.clear();
        // x轴显示的日期数为5个
        if (day == 1) {
            // 一天
            dateXValue.add(DateUtils.getSomeOldDateStr(-2, beginTime));
            dateXValue.add(DateUtils.getSomeOldDateStr(-1, beginTime));
            dateXValue.add(DateUtils.getSomeOldDateStr(0, beginTime));
            dateXValue.add(DateUtils.getSomeOldDateStr(1, beginTime));
            dateXValue.add(DateUtils.getSomeOldDateStr(2, beginTime));

            xValue.add(DateUtils.getSomeOldDateStr(-2, beginTime));
            xValue.add(DateUtils.getSomeOldDateStr(-1, beginTime));
            xValue.add(DateUtils.getSomeOldDateStr(0, beginTime));
            xValue.add(DateUtils.getSomeOldDateStr(1, beginTime));
            xValue.add(DateUtils.getSomeOldDateStr(2, beginTime));
            value.put(xValue.get(0), (float) 0);
            value.put(xValue.get(1), (float) 0);
            // With one day, the centre slot takes the first trend entry's num without matching its
            // date; the two slots on either side are zero padding.
            value.put(xValue.get(2), Float.parseFloat(bean.getPurchaseThrendInfo().get(0).getNum()));
            value.put(xValue.get(3), (float) 0);
            value.put(xValue.get(4), (float) 0);
        } else if (day == 2) {
            // 两天
            dateXValue.add(DateUtils.getSomeOldDateStr(-2, beginTime));
            dateXValue.add(DateUtils.getSomeOldDateStr(-1, beginTime));
            dateXValue.add(DateUtils.getSomeOldDateStr(0, beginTime));
            // With two days, the labels are two padding days, beginTime, endTime and one day after
            // it; only beginTime and endTime get data.
            dateXValue.add(DateUtils.getSomeOldDateStr(0, endTime));
            dateXValue.add(DateUtils.getSomeOldDateStr(1, endTime));

            xValue.add(DateUtils.getSomeOldDateStr(-2, beginTime));
            xValue.add(DateUtils.getSomeOldDateStr(-1, beginTime));
            xValue.add(DateUtils.getSomeOldDateStr(0, beginTime));
            xValue.add(DateUtils.getSomeOldDateStr(0, endTime));
            xValue.add(DateUtils.getSomeOldDateStr(1, endTime));

            value.put(xValue.get(0), (float) 0);
            value.put(xValue.get(1), (float) 0);
            value.put(xValue.get(2), getAppointData(xValue.get(2), bean));
            value.put(xValue.get(3), getAppointData(xValue.get(3), bean));
            value.put(xValue.get(4), (float) 0);

        } else if (day == 3) {
            // 三天
            dateXValue.add(DateUtils.getSomeOldDateStr(-1, beginTime));
            // With three days, the labels run from the day before beginTime to the day after
            // endTime. Only the three real days look up data; the outer two are set to 0.
            dateXValue.add(DateUtils.getSomeOldDateStr(0, beginTime));
            dateXValue.add(DateUtils.getSomeOldDateStr(1, beginTime));
            dateXValue.add(DateUtils.getSomeOldDateStr(0, endTime));
            dateXValue.add(DateUtils.getSomeOldDateStr(1, endTime));

            xValue.add(DateUtils.getSomeOldDateStr(-1, beginTime));
            xValue.add(DateUtils.getSomeOldDateStr(0, beginTime));
            xValue.add(DateUtils.getSomeOldDateStr(1, beginTime));
            xValue.add(DateUtils.getSomeOldDateStr(0, endTime));
            xValue.add(DateUtils.getSomeOldDateStr(1, endTime));

            value.put(xValue.get(0), (float) 0);
            value.put(xValue.get(1), getAppointData(xValue.get(1), bean));
            value.put(xValue.get(2), getAppointData(xValue.get(2), bean));
            value.put(xValue.get(3), getAppointData(xValue.get(3), bean));
            value.put(xValue.get(4), (float) 0);
        } else if (day == 4) {
            // 四天
            dateXValue.add(DateUtils.getSomeOldDateStr(-1, beginTime));
            dateXValue.add(DateUtils.getSomeOldDateStr(0, beginTime));
            dateXValue.add(DateUtils.getSomeOldDateStr(1, beginTime));
            dateXValue.add(DateUtils.getSomeOldDateStr(2, beginTime));
            // With four days, one padding day comes before beginTime, and the four real days all
            // look up data.
            dateXValue.add(DateUtils.getSomeOldDateStr(0, endTime));

            xValue.add(DateUtils.getSomeOldDateStr(-1, beginTime));
            xValue.add(DateUtils.getSomeOldDateStr(0, beginTime));
            xValue.add(DateUtils.getSomeOldDateStr(1, beginTime));
            xValue.add(DateUtils.getSomeOldDateStr(2, beginTime));
            xValue.add(DateUtils.getSomeOldDateStr(0, endTime));

            value.put(xValue.get(0), (float) 0);
            value.put(xValue.get(1), getAppointData(xValue.get(1), bean));
            value.put(xValue.get(2), getAppointData(xValue.get(2), bean));
            value.put(xValue.get(3), getAppointData(xValue.get(3), bean));
            value.put(xValue.get(4), getAppointData(xValue.get(4), bean));
        } else if (day == 5) {
            // 五天
            for (int m = 0; m < 5; m++) {
                dateXValue.add(DateUtils.getSomeOldDateStr(m, beginTime));
            }
            // With exactly five days, each label is a real day, and setXValue5 fills xValue with
            // the same five dates.
            setXValue5(day, bean);
        } else {
            // N天
            int m = (int) Math.round(day / 5.0);//舍入
            //显示5个日期: 起始日、按间隔取3个、结束日
            dateXValue.add(DateUtils.getSomeOldDateStr(0, beginTime));
            // Example: 12 days gives m = round(2.4) = 2, so the labels are offsets 0, 2, 4 and 6
            // plus endTime, while xValue still holds all 12 days.
            dateXValue.add(DateUtils.getSomeOldDateStr(m, beginTime));
            dateXValue.add(DateUtils.getSomeOldDateStr(2 * m, beginTime));
            dateXValue.add(DateUtils.getSomeOldDateStr(3 * m, beginTime));
            dateXValue.add(DateUtils.getSomeOldDateStr(0, endTime));
            setXValue5(day, bean);

        }
    }

    /**
     * @Desc 根据x轴日期设置数据
     */
    private float getAppointData(String date, PurchaseReportBean bean) {
        List<PurchaseReportBean.PurchaseThrendInfoBean> data = bean.getPurchaseThrendInfo();
        float yValue = 0;
        for (int i = 0; i < data.size(); i++) {
            // Compares against characters 5 through 9 of each entry's date, so the axis strings
            // from DateUtils must be in the same form as that slice. The first match wins, and no
            // match leaves 0.
            if (date.equals(data.get(i).getDate().substring(5, 10))) {
                // Float.parseFloat throws NumberFormatException if num is not numeric.
                yValue = Float.parseFloat(data.get(i).getNum());
                break;
            }
        }
        return yValue;
    }

    private void setXValue5(int day, PurchaseReportBean bean) {
        // 设置x轴数据
        for (int a = 0; a < day; a++) {
            // Appends one entry per day in the range, starting at beginTime, so xValue can hold
            // more dates than the five in dateXValue.
            xValue.add(DateUtils.getSomeOldDateStr(a, beginTime));
        }
        List<PurchaseReportBean.PurchaseThrendInfoBean> data = bean.getPurchaseThrendInfo();
        for (int b = 0; b < day; b++) {
            float yValue = 0;
            if (!data.isEmpty()) {
                for (int i = 0; i < data.size(); i++) {
                    if (xValue.get(b).equals(data.get(i).getDate().substring(5, 10))) {
                        yValue = Float.parseFloat(data.get(i).getNum());
                        break;
                    }
                }
            }
            // Every day gets an entry in value, 0 when no trend entry matches, so the click lookup
            // always finds a number.
            value.put(xValue.get(b), yValue);
        }
    }

    /**
     * 设置y轴数据
     */
    private void setYValue(PurchaseReportBean bean) {
        float max = 0 ;
        // Starts at 0 and only decreases, so it ends up as the smaller of 0 and the lowest value;
        // the ticks therefore always begin at or below 0.
        float temLow = 0;
        int diff ;
        int preValue;
        List<PurchaseReportBean.PurchaseThrendInfoBean> data = bean.getPurchaseThrendInfo();
        for (int i = 0; i < data.size(); i++) {
            float valueTem = Float.parseFloat(data.get(i).getNum());
            if (max < valueTem) {
                max = valueTem;
            }
            if (temLow > valueTem) {
                temLow = valueTem;
            }

        }
        // Small maxima use a step of 1; for example, a maximum of 3 with no negatives gives ticks
        // 0 through 6.
        if (0 < max && max < 6) {
            diff = 1;
        } else if (temLow > 0) {
            diff = Math.round(max / 5.0f);
        } else if (0 == max) {
            // All values at or below 0: for example, a lowest value of -12 gives ceil(2.4) = 3, so
            // the ticks run -12, -9 up to 6.
            diff = (int) Math.ceil(-temLow / 5.0f);
        } else {
            // For example, a maximum of 23 and a lowest value of 0 gives ceil(4.6) = 5, so the
            // ticks run 0, 5 up to 30, covering the maximum.
            diff = (int) Math.ceil((max - temLow) / 5.0f);
        }
        for (int i = 0; i < 7; i++) {
            // Seven ticks start at temLow; the int cast truncates toward zero, so -2.5 becomes -2.
            preValue = (int) (i * diff + temLow);
            yValue.add(preValue);
        }
    }
}
