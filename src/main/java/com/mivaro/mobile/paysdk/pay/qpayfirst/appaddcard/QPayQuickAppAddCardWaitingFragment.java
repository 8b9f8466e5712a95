/*
 * Shows a waiting page while the user completes card signing in a bank app. The page's only action
 * is the continue button, which records a click event, tells the listener given to
 * setAppAddCardWaitingAbortListener that the wait was abandoned, and then performs a back press on
 * the host activity. onResume and onPause send page-view statistics built from a fixed map. Set
 * the listener before the button can be pressed; otherwise the click only closes the page.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst.appaddcard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.paysdk.kernel.utils.SnStatisticUtils;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * APP添卡等待页
 */
public class QPayQuickAppAddCardWaitingFragment extends BaseFragment {

    public final static String TAG = "QPayQuickAppAddCardWaitingFragment";
    // 文本提示
    private TextView appAddCardTips;
    // 图标
    private ImageView appAddCardMark;
    // 中断按钮
    private Button appAddCardContinue;
    // 中断回调
    private AppAddCardWaitingAbortListener appAddCardWaitingAbortListener;

    public void setAppAddCardWaitingAbortListener(AppAddCardWaitingAbortListener appAddCardWaitingAbortListener) {
        this.appAddCardWaitingAbortListener = appAddCardWaitingAbortListener;
    }

    public interface AppAddCardWaitingAbortListener {
        void onAppAddCardWaitingAbort();
    }

    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paysdk_fragment_app_addcard_waiting, container, false);
        interceptViewClickListener(view);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // 图片
        appAddCardMark = (ImageView) view.findViewById(R.id.app_addcard_mark);
        // 标题
        appAddCardTips = (TextView) view.findViewById(R.id.app_addcard_tips);
        // 按钮
        appAddCardContinue = (Button) view.findViewById(R.id.app_addcard_continue);
        // The listener runs before the back press, so the abort is delivered while this fragment
        // is still attached to its activity.
        appAddCardContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e(TAG, "appAddCardWaitingAbortListener:appAddCardContinue---" + "appAddCardWaitingAbortListener:" + String.valueOf(appAddCardWaitingAbortListener));
                SnStatisticUtils.setClickEvent(getFailClickMap(false));
                if (appAddCardWaitingAbortListener != null) {
                    appAddCardWaitingAbortListener.onAppAddCardWaitingAbort();
                }
                // getActivity() is non-null only while the fragment is attached, which holds when
                // the click comes from its visible view.
                getActivity().onBackPressed();
            }
        });

    }

    /**
     * isClose chooses between two element identifiers within the same page and module. This button
     * passes false.
     */
    private Map<String, String> getFailClickMap(boolean isClose) {
        Map<String, String> data = new HashMap();
        data.put("pageid", "JR010101003100090008");
        data.put("modid", "div20200211175702353");
        if (isClose) {
            data.put("eleid", "pit20200211175806249");
        } else {
            data.put("eleid", "pit20200211175835392");
        }
        return data;
    }

    @Override
    public void onPause() {

        // Pause is reported before the superclass call and resume after it, the same order the
        // return activity uses.
        SnStatisticUtils.onPause(this, getFragmentShowStatisticsData());
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        SnStatisticUtils.onResume(this, getFragmentShowStatisticsData());
    }

    /**
     * This page identifier differs from the return activity's, so the waiting page and the return
     * page are counted separately.
     */
    private Map<String, String> getFragmentShowStatisticsData() {
        Map<String, String> data = new HashMap();
        data.put("pageid", "JR010101004100090004");
        data.put("pageName", "SDK收银台-添卡-等待页");
        return data;
    }
}
