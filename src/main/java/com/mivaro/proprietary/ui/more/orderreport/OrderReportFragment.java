/*
 * A bottom sheet dialog, hosted only by FlutterOrderReportActivity, that shows either an account
 * picker or a date-range picker as a child fragment, chosen by tapIndex. On confirm it reads the
 * child's selection into its own fields (selected account map, first selected user, custNos, start
 * and end dates). It then sends two JSON messages over the Flutter MethodChannel: a "show" message
 * with open false, then a "search" message. Callers must set the method channel, account data, tap
 * index, dates and window offset before the dialog is shown. Cancel clicks go to whichever child
 * registered itself in onAttachFragment.
 */
package com.mivaro.proprietary.ui.more.orderreport;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.more.UserEntityResp;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.DateUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.widget.UMExpandLayout;
import com.mivaro.proprietary.ui.more.review.AccountDataUtil;
import com.mivaro.proprietary.ui.more.review.OnCancelClickListener;
import com.mivaro.proprietary.ui.more.review.OrderReviewAccountSelectFragment;
import com.mivaro.proprietary.ui.report.view.DateSelectFragment;
import com.yxpush.lib.YxPushManager;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderReportFragment extends DialogFragment implements View.OnClickListener {

    private FrameLayout dialogParentLayout;//提交按钮父布局，用于控制底部按钮的隐藏显示
    private Button mBtnConfirm;
    private Button btnCancel;
    private UMExpandLayout purchaseDateView;//层叠view
    private Context mContext;

    private FrameLayout clickRegionLayout;               //点击消失区域

    private FlutterOrderReportActivity mainActivity;

    /**
     * fragment管理者
     */
    private FragmentManager fragmentManager;
    private OnCancelClickListener accountCancelListener;//订单复核帐号选择界面 取消输出
    private OnCancelClickListener dateCancelListener;//日期选择界面 取消输出
    private HashMap<String, List<UserEntityResp>> originalMapUserEntityRespList;//原始层次数据
    private HashMap<String, List<UserEntityResp>> selectedAccountMap;//选择后未做处理的层次数据
    private String startTime = "";//起始时间
    private String endTime = "";//结束时间
    /**
     * Vertical window offset applied in onStart; set through setPointY.
     */
    private int point_y;
    private int height;
    /**
     * User code of the last confirmed account; a date confirm is refused while it is empty, so an
     * account has to be confirmed first.
     */
    private String custNos = "";
    /**
     * checkFragment keeps at most one of these two non-null, and onClickConfirmBtn picks its
     * branch by which one is set; closeFlutterState clears the current one.
     */
    private DateSelectFragment dateSelectFragment = null;
    private OrderReviewAccountSelectFragment accountSelectFragment = null;

    /**
     * Must be set before the view is created, because onViewCreated passes it to checkFragment.
     */
    private int tapIndex;//0-帐号选择 1-日期选择

    public void setTapIndex(int tapIndex) {
        this.tapIndex = tapIndex;
    }

    public int getTapIndex() {
        return tapIndex;
    }

    /**
     * First selected account from the last account confirm; onSelectedTimeAndAccount reads its
     * code and name, so it has to be set before any search is sent.
     */
    private UserEntityResp userEntityResp = null; //缓存用户信息

    /**
     * Has to be set before any close or confirm, since closeFlutterState and
     * onSelectedTimeAndAccount call invokeMethod on it without a null check.
     */
    MethodChannel methodChannel;

    public MethodChannel getMethodChannel() {
        return methodChannel;
    }

    public void setMethodChannel(MethodChannel methodChannel) {
        this.methodChannel = methodChannel;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        mContext = context;

        // The cast throws ClassCastException if the dialog is attached to any other activity.
        mainActivity = (FlutterOrderReportActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ZsApp_Dialog_AdjustPan_Style);
        // With cancelable false, back presses and outside touches do not dismiss the dialog, so it
        // is closed through closeView or confirm, which also notify Flutter.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mView = inflater.inflate(R.layout.activity_order_report_acitvity, container);
        dialogParentLayout = (FrameLayout) mView.findViewById(R.id.layout_dialog_parent);
        purchaseDateView = (UMExpandLayout) mView.findViewById(R.id.view_date_purchase);

        mBtnConfirm = (Button) mView.findViewById(R.id.btn_confirm);
        btnCancel = (Button) mView.findViewById(R.id.btn_cancel);

        clickRegionLayout = (FrameLayout) mView.findViewById(R.id.layout_onclick_region);

        mBtnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        clickRegionLayout.setOnClickListener(this);

        // The bottom button bar appears only when the expand animation ends with state true and is
        // hidden otherwise, so the buttons never show over a collapsed sheet.
        purchaseDateView.setUMExpandListener(new UMExpandLayout.UMExpandListener() {
            @Override
            public void onAnimationEnd(boolean state) {
                dialogParentLayout.setVisibility(state ? View.VISIBLE : View.GONE);
            }
        });
        purchaseDateView.initExpand(true);

        return mView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The child manager makes the picker fragments children of this dialog, so
        // onAttachFragment receives them.
        fragmentManager = getChildFragmentManager();
        checkFragment(tapIndex);
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);

        // Each child is cast to OnCancelClickListener, so both picker classes must implement it.
        if (childFragment instanceof OrderReviewAccountSelectFragment) {
            accountCancelListener = (OnCancelClickListener) childFragment;
        }
        if (childFragment instanceof DateSelectFragment) {
            dateCancelListener = (OnCancelClickListener) childFragment;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Done in onStart because the dialog window exists by then; dimAmount 0 keeps the screen
        // behind undimmed.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        //华为手机窗口额外下移60
        if (YxPushManager.isHuaweiDevice()) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0f;
            params.y = point_y+60;
            window.setAttributes(params);
            Dialog dialog = getDialog();
            if (dialog != null) {
                DisplayMetrics dm = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                //高度相应减少60
                dialog.getWindow().setLayout((dm.widthPixels * 1), (int) (dm.heightPixels * 0.85)-60);
                // FLAG_NOT_FOCUSABLE leaves key focus with the activity window behind the sheet.
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
        } else {
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0f;
            params.y = point_y;
            window.setAttributes(params);
            Dialog dialog = getDialog();
            if (dialog != null) {
                DisplayMetrics dm = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                dialog.getWindow().setLayout((dm.widthPixels * 1), (int) (dm.heightPixels * 0.85));
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
        }


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // onClickConfirmBtn closes the sheet itself once the selection is valid, and leaves
            // it open when it returns early.
            case R.id.btn_confirm:
                try {
                    onClickConfirmBtn();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // 提交后同样关闭窗口
                break;
            case R.id.layout_onclick_region:
                closeView();
                break;
            case R.id.btn_cancel:
                //回调发送给对应的fragment
                if (tapIndex == 0) {
                    if (accountCancelListener != null) {
                        accountCancelListener.cancelClick();
                    }
                } else {
                    if (dateCancelListener != null) {
                        dateCancelListener.cancelClick();
                    }
                }
                break;
        }
    }

    /**
     * Tells Flutter the sheet closed, passing the tab as a string, and drops the reference to the
     * current child so closeDate and closeCompany return false afterwards. When tapIndex is
     * neither 0 nor 1, no tabIndex key is sent.
     */
    public void closeFlutterState() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("operation", "show");
            jsonObject.put("open", false);
            if (tapIndex == 0) {
                jsonObject.put("tabIndex", "0");
                if (null != accountSelectFragment) {
                    accountSelectFragment = null;
                }
            } else if (tapIndex == 1) {
                jsonObject.put("tabIndex", "1");
                if (null != dateSelectFragment) {
                    dateSelectFragment = null;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        methodChannel.invokeMethod("proprietary.flutter.io/method/orderReport/setContent", jsonObject.toString());
    }

    /**
     * 当前选中日期tab时关闭窗口
     */
    public boolean closeDate() {
        // Returns true only when the date tab is showing and its fragment has not been cleared by
        // an earlier close; in that case it also closes the sheet.
        if (tapIndex == 1 && null != dateSelectFragment) {
            closeView();
            return true;
        }
        return false;
    }

    /**
     * 当前选中帐号tab时关闭窗口
     */
    public boolean closeCompany() {
        if (tapIndex == 0 && null != accountSelectFragment) {
            closeView();
            return true;
        }
        return false;
    }

    /**
     * Collapses and dismisses first, then sends the close message to Flutter.
     */
    private void closeView() {
        collapsePurchaseDateView();
        closeFlutterState();
    }

    /**
     * 隐藏当前窗口
     */
    public void collapsePurchaseDateView() {
        purchaseDateView.collapse();
        this.dismiss();
    }

    /**
     * 点击提交按钮
     */
    private void onClickConfirmBtn() throws JSONException {
        // On the account tab, an empty selection shows a toast and returns, leaving the sheet
        // open; otherwise the map from AccountDataUtil.copyMapUserData is kept for the next
        // checkFragment, and the first selected entry becomes the user for the search. On the date
        // tab, both dates are converted with DateUtils.convertDateFormat and stored.
        if (null != accountSelectFragment) {
            //处理选择的帐号
            HashMap<String, List<UserEntityResp>> accountMap = AccountDataUtil.copyMapUserData(accountSelectFragment.getCacheUserData());

            List<UserEntityResp> accountSelectedList = AccountDataUtil.getSelectedUserEntityResp(accountMap);
            if (accountSelectedList == null || accountSelectedList.isEmpty()) {
                ToastUtils.show(mContext, R.string.order_review_user);
                return;
            }
            selectedAccountMap = accountMap;
            userEntityResp = accountSelectedList.get(0);
            custNos = userEntityResp.getUserCode();
        } else if (null != dateSelectFragment) {
            if (TextUtils.isEmpty(custNos)) {
                ToastUtils.show(mContext, R.string.order_review_user);
                return;
            }
            String startTimeStr = dateSelectFragment.getStartTime();
            String endTimeStr = dateSelectFragment.getEndTime();
            startTime = DateUtils.convertDateFormat(startTimeStr);
            endTime = DateUtils.convertDateFormat(endTimeStr);
        }

        // The close message is sent before the sheet collapses and before the search message, so
        // Flutter receives "show" first and then "search".
        if (tapIndex == 0) {
            defaultCalender();
            closeFlutterState();
        } else if (tapIndex == 1) {
            closeFlutterState();
        }
        collapsePurchaseDateView();
        onSelectedTimeAndAccount();
        //根据所选参数查询所选条件
    }

    //管理初始化的日历
    public String defaultCalender() {
        if (null != dateSelectFragment) {
            String startTimeStr = dateSelectFragment.getStartTime();
            String endTimeStr = dateSelectFragment.getEndTime();
            startTime = DateUtils.convertDateFormat(startTimeStr);
            endTime = DateUtils.convertDateFormat(endTimeStr);
            return startTime.replaceAll("-", ".") + "-" + endTime.replaceAll("-", ".");
        }
        return startTime.replaceAll("-", ".") + "-" + endTime.replaceAll("-", ".");
    }

    /**
     * Sends the search with tabIndex "0" whichever tab was confirmed. A null userEntityResp throws
     * NullPointerException here, which the JSONException catch does not handle.
     */
    private void onSelectedTimeAndAccount() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("startDate", startTime.replaceAll("-", "."));
            jsonObject.put("endDate", endTime.replaceAll("-", "."));
            jsonObject.put("userAccount", userEntityResp.getUserCode());
            jsonObject.put("userName", userEntityResp.getUserName());

            jsonObject.put("tabIndex", "0");
            jsonObject.put("operation", "search");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        methodChannel.invokeMethod("proprietary.flutter.io/method/orderReport/setContent", jsonObject.toString());
    }

    /**
     * Needs to be called before the account tab is built, since checkFragment passes this map to
     * the new account picker.
     */
    public void setAllData(HashMap<String, List<UserEntityResp>> originalMapUserEntityRespList) {
        this.originalMapUserEntityRespList = originalMapUserEntityRespList;
    }

    /**
     * @param tabPosition 0-帐号选择 1-日期选择
     */
    public void checkFragment(int tabPosition) {
        // Each call creates a new child, replaces whatever is in fragment_container, and nulls the
        // other tab's reference. The account child is set to single choice and gets the last
        // confirmed map so earlier picks are restored; the date child gets pageFrom 1 and the
        // current start and end. commitAllowingStateLoss does not throw after state is saved, but
        // the change may be lost.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (tabPosition) {
            case 0://客户账号/采购组织
                accountSelectFragment = new OrderReviewAccountSelectFragment();
                accountSelectFragment.setOnlyOne(true);
                accountSelectFragment.setSelectedMapUserEntityRespList(selectedAccountMap);
                accountSelectFragment.setOriginalMapUserEntityRespList(originalMapUserEntityRespList);
                transaction.replace(R.id.fragment_container, accountSelectFragment, "OrderReviewAccountSelectFragment");
                dateSelectFragment = null;
                CommonUtils.setComClick("048", "001", "048001001");
                break;
            case 1://期间
                dateSelectFragment = (DateSelectFragment) DateSelectFragment.newInstance();
                Bundle bundle = new Bundle();
                bundle.putInt("pageFrom", 1);
                bundle.putString("startTime", startTime);
                bundle.putString("endTime", endTime);
                dateSelectFragment.setArguments(bundle);
                transaction.replace(R.id.fragment_container, dateSelectFragment, "dateOrderSelectFragment");
                accountSelectFragment = null;
                CommonUtils.setComClick("048", "001", "048001002");
                break;
            default:
                break;
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * On the account tab with a positive count, the count is appended to the label, for example 3
     * gives the confirm text followed by "(3)"; any other case resets the plain label.
     */
    public void refreshCommitBtn(int allCount) {
        if (tapIndex == 0 && allCount > 0) {
            StringBuilder builderText = new StringBuilder(getString(R.string.pub_confirm));
            mBtnConfirm.setText(builderText.append("(" + allCount + ")"));
            return;
        }
        mBtnConfirm.setText(R.string.pub_confirm);
    }

    /**
     * Has to be called before the dialog starts, because onStart reads point_y.
     */
    public void setPointY(int y, int height) {
        this.point_y = y;
        this.height = height;
    }

    public UserEntityResp getCacheUserData() {
        return userEntityResp;
    }


    /**
     * Sets the start date passed to the next date picker and sent in the search; setEndTime does
     * the same for the end date.
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
