/*
 * Shows the screen that appears after a failed face verification and offers two actions, each of
 * which logs a click event before it acts. The go-back button passes the host activity and the
 * fragment arguments to PaySdkFaceVerifyManager.failToChangePayAays. The retest text reads
 * validateFaceElement from the same arguments, calls retryCallBack on the manager's static
 * fragmentActivity and then finishes the host activity. Page-show statistics are sent in onResume
 * and onPause, with the same page id that the click events use.
 */
package com.mivaro.mobile.paysdk.pay.faceverify.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.businessdelegate.model.ValidateFaceElement;
import com.mivaro.mobile.paysdk.kernel.utils.SnStatisticUtils;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.faceverify.PaySdkFaceVerifyManager;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName PaySdkFaceVerifyFailedFragment
 * @Description 收银台面部验证失败后的展示Fragment
 */
public class PaySdkFaceVerifyFailedFragment extends BaseFragment {

    public static final String TAG = "PaySdkFaceVerifyFailedFragment";
    private ImageView faceVerifyFailedIcon;
    private TextView faceVerifyFailedTrips;
    private Button faceVerifyFailedGoback;
    private TextView faceVerifyFailedRetest;
    private Bundle mBundle;
    private LinearLayout ll;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paysdk_fragment_face_verify_failed,container, false);
        // 防止点击穿透问题
        interceptViewClickListener(view);
        // Kept in a field so that both click handlers can pass the original arguments on.
        mBundle = getArguments();
        initView(view);
        return view;
    }

    private void initView(View view){
        faceVerifyFailedIcon = (ImageView)view.findViewById(R.id.face_verify_failed_icon);
        faceVerifyFailedTrips = (TextView)view.findViewById(R.id.face_verify_failed_trips);
        faceVerifyFailedGoback = (Button)view.findViewById(R.id.face_verify_failed_goback);
        ll = (LinearLayout)view.findViewById(R.id.ll);
        // Forced visible here whatever state the layout declares.
        ll.setVisibility(View.VISIBLE);
        // 全透明的白色
        ll.setBackgroundColor(0x00FFFFFF);

        faceVerifyFailedGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SnStatisticUtils.setClickEvent(getFailClickMap(false));
                PaySdkFaceVerifyManager faceVerifyManager = new PaySdkFaceVerifyManager();
                // A new manager is created for each click and is given the host activity together
                // with the untouched arguments.
                faceVerifyManager.failToChangePayAays(getActivity(),mBundle);
            }
        });
        faceVerifyFailedRetest = (TextView)view.findViewById(R.id.face_verify_failed_retest);
        faceVerifyFailedRetest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SnStatisticUtils.setClickEvent(getFailClickMap(true));
                ValidateFaceElement validateFaceElement = (ValidateFaceElement) mBundle.getParcelable("validateFaceElement");
                PaySdkFaceVerifyManager faceVerifyManager = new PaySdkFaceVerifyManager();
                // The retry targets the manager's static fragmentActivity rather than this host,
                // because this host is finished on the next line.
                faceVerifyManager.retryCallBack(PaySdkFaceVerifyManager.fragmentActivity, mBundle, validateFaceElement);
                getActivity().finish();
            }
        });
    }

    /**
     * Builds the click payload. The page and module ids are shared, and only eleid depends on the
     * flag: true gives the retest element id, false the go-back one.
     */
    private Map<String, String> getFailClickMap(boolean isRetestClick) {
        Map<String, String> clickData = new HashMap<>();
        clickData.put("pageid", "JR010101003100090008");
        clickData.put("modid", "div20200211175702353");
        if (isRetestClick) {
            clickData.put("eleid", "pit20200211175806249");
        } else {
            clickData.put("eleid", "pit20200211175835392");
        }
        return clickData;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume, so the statistics utility receives identical page data when the
        // page starts and when it stops.
        SnStatisticUtils.onPause(this, getFragmentShowStatisticsData());
    }

    @Override
    public void onResume() {
        super.onResume();
        SnStatisticUtils.onResume(this, getFragmentShowStatisticsData());
    }

    /**
     * Page data shared by onResume and onPause; its page id is the same one getFailClickMap uses.
     */
    private Map<String, String> getFragmentShowStatisticsData() {
        Map<String, String> pageData = new HashMap<>();
        pageData.put("pageid", "JR010101003100090008");
        pageData.put("pageName", ResUtil.getString(R.string.paysdk_static_face_fail));
        return pageData;
    }
}
