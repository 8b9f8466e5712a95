/*
 * Freeze notice page with one button that starts unfreeze through SNNewAccountFreezeManager. When
 * not in pre mode it also has a cancel link that reports SUCCESS and closes the activity. Page
 * show and hide are logged in onResume and onPause, and each click is logged before its action
 * runs. All three statistics maps are built on the same page map.
 */
package com.mivaro.mobile.paysdk.kernel.auth;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.SNNewAccountFreezeManager;
import com.mivaro.mobile.paysdk.kernel.base.BaseFragment;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.ResUtil;
import com.mivaro.mobile.paysdk.kernel.utils.SnStatisticUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 账户冻结
 *
 */
public class NewAccountFreezeFragment extends BaseFragment{
    private ImageView mImageView;
    private TextView mTextView;
    private TextView mTVCancel;
    private Button mButton;
    private boolean isPre;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.pay_kernel_fragment_new_account_freeze, null);
        Bundle arg = getArguments();
        // Arguments come from the host activity, so they must be set before this view is created;
        // a missing bundle would fail here.
        isPre = arg.getBoolean("isPre", false);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        mImageView = rootView.findViewById(R.id.paysdk_new_account_freeze_image);
        mTextView = rootView.findViewById(R.id.paysdk_new_account_freeze_trips);
        String tip1 = ResUtil.getString(R.string.paysdk_kernel_new_account_freeze_trips1);
        String tip2 = ResUtil.getString(R.string.paysdk_kernel_new_account_freeze_trips2);
        String tip3 = ResUtil.getString(R.string.paysdk_kernel_new_account_freeze_trips3);
        String tip4 = ResUtil.getString(R.string.paysdk_kernel_new_account_freeze_trips4);
        String tip5 = ResUtil.getString(R.string.paysdk_kernel_new_account_freeze_trips5);
        // The five tip strings are joined into one HTML string so each part gets its own colour.
        // Parts 1, 3 and 5 are grey, part 2 is near-black and part 4 is blue.
        mTextView.setText(Html.fromHtml("<font color=\"#666666\">" + tip1 + "</font><font color=\"#151515\">" + tip2 + "</font><font color=\"#666666\">" + tip3 + "</font><font color=\"#007BF8\">" + tip4 + "</font><font color=\"#666666\">" + tip5 + "</font>"));

        mButton = rootView.findViewById(R.id.paysdk_new_account_freeze_button);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is logged before unfreeze starts, so it is counted even if the handoff
                // fails.
                SnStatisticUtils.setClickEvent(getInfoClickStatisticsData());
                toUnfreeze();
            }
        });
        // The cancel link is looked up and shown only here. In pre mode it stays hidden and
        // mTVCancel stays null.
        if (!isPre) {
            mTVCancel = rootView.findViewById(R.id.paysdk_new_account_freeze_cancel);
            mTVCancel.setVisibility(View.VISIBLE);
            mTVCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SnStatisticUtils.setClickEvent(getCloseClickStatisticsData());
                    exit();
                }
            });
        }
    }

    private void toUnfreeze() {
        SNNewAccountFreezeManager.getInstance().unFreeze(getActivity());
    }


    private void exit() {
        // SUCCESS is reported before the activity closes, matching the host activity's back
        // handling.
        SNNewAccountFreezeManager.getInstance().finish(KernelConfig.SDKResult.SUCCESS);
        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Show and hide are logged with the same page map, so the two events can be matched.
        SnStatisticUtils.onResume(this, getFragmentShowStatisticsData());
    }

    @Override
    public void onPause() {
        SnStatisticUtils.onPause(this, getFragmentShowStatisticsData());
        super.onPause();
    }

    /**
     * Each call returns a new map, so the click methods below can add keys without changing what
     * onResume and onPause send.
     */
    private Map<String, String> getFragmentShowStatisticsData(){
        Map<String, String> sensorsMap = new HashMap<>();
        sensorsMap.put("pageid","JR01010100310009001F");
        sensorsMap.put("pageName","SDK收银台-反洗钱补全信息提示页面");
        return sensorsMap;
    }

    private Map<String, String> getInfoClickStatisticsData(){
        Map<String, String> sensorsMap = getFragmentShowStatisticsData();
        // Shares the module id with the cancel click and the activity's back click. The element id
        // is what tells the three apart.
        sensorsMap.put("modid","div20210107120251786");
        sensorsMap.put("eleid","pit20210107120922534");
        return sensorsMap;
    }

    private Map<String, String> getCloseClickStatisticsData(){
        Map<String, String> sensorsMap = getFragmentShowStatisticsData();
        sensorsMap.put("modid","div20210107120251786");
        sensorsMap.put("eleid","pit20210107120940557");
        return sensorsMap;
    }
}
