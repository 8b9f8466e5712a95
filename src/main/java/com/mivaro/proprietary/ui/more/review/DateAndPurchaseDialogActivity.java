/*
 * Bottom-anchored dialog window with two tabs: tab 0 hosts an OrderAccountSelectFragment for
 * choosing accounts, and tab 1 a DateSelectFragment for choosing a date range. Starting values
 * come from the launching Intent. The fragments report changes through onAccountSelect and
 * selected, which keep the chosen codes in userCodeStr or allUserCodeStr and update the tab
 * titles. Confirm packs the date text, codes, user type and times into a result Intent. Cancel
 * resets the local state and calls cancelClick on each attached fragment. Each fragment is added
 * once, then shown or hidden as tabs switch.
 */
package com.mivaro.proprietary.ui.more.review;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.DateUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.report.view.DateSelectFragment;

/**
 * 选择日期或采购群
 */
public class DateAndPurchaseDialogActivity extends AppCompatActivity implements
        View.OnClickListener, TabLayout.OnTabSelectedListener, DateSelectFragment.OnDateSelectListener, OrderAccountSelectFragment.OnAccountSelectListener {

    private TabLayout mTabLayout;
    private Button mBtnConfirm,btnCancel;
    private ImageView mIvClose;
    /**
     * Set in onAttachFragment, so each stays null until its fragment has been attached; onClick
     * checks for that.
     */
    private OnCancelClickListener accountCancelListener, dateCancelListener;
    private DateSelectFragment dateSelectFragment;
    private OrderAccountSelectFragment accountSelectFragment;
    private FragmentManager fragmentManager;
    /**
     * custNos is a comma-separated list of account codes. A mUserType of "-1" means those codes
     * came from the all choice.
     */
    private String beginTime, endTime, custNos, mUserType;
    private TabLayout.Tab tabAt1, tabAt0;
    /**
     * Passed unchanged to DateSelectFragment as an argument; defaults to 1 when the Intent lacks
     * it.
     */
    private int pageFrom;
    // 判断是否用tab展示，true:选择日期的页面，false:选择账号页面 和选择日期页面
    private boolean invisible;
    private int checkedCount = 0; // 选中账号的个数
    /**
     * userCodeStr holds codes picked one at a time, each followed by a comma. allUserCodeStr holds
     * the codes passed with the all choice. After any onAccountSelect call at most one of them is
     * non-empty, and confirm prefers allUserCodeStr.
     */
    private StringBuilder userCodeStr, allUserCodeStr;

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Connects the cancel button to whichever page fragment has just attached.
        if (fragment instanceof OrderAccountSelectFragment) {
            accountCancelListener = (OnCancelClickListener) fragment;
        }
        if (fragment instanceof DateSelectFragment) {
            dateCancelListener = (OnCancelClickListener) fragment;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Plays the slide animation as this activity opens; finish uses the same pair when it
        // closes.
        overridePendingTransition(R.anim.zsapp_slide_in_bottom, R.anim.zsapp_slide_out_bottom);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date_purchase);
        // Window setup comes after setContentView. initLogic comes after initView because it reads
        // the views found there.
        setWindowParams();
        initView();
        initLogic();
    }

    /**
     * 设置窗口参数
     */
    private void setWindowParams() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Anchors the window to the bottom at full width and removes the default window
        // background.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void initView() {
        mTabLayout = findViewById(R.id.tab_layout);
        mBtnConfirm = findViewById(R.id.btn_confirm);
        mIvClose = findViewById(R.id.iv_close);
        btnCancel = findViewById(R.id.btn_cancel);
        mTabLayout.addOnTabSelectedListener(this);
        mBtnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
    }

    private void initLogic() {
        Intent intent = getIntent();
        if (intent != null) {
            // When tabInvisible is true only the date page is used: the tabs are hidden, the
            // cancel button is removed and tab 1 is forced.
            invisible = intent.getBooleanExtra("tabInvisible", false);
            pageFrom = intent.getIntExtra("pageFrom",1);
            int tabSelect = 0;
            if (invisible) {
                mTabLayout.setVisibility(View.INVISIBLE);
                btnCancel.setVisibility(View.GONE);
                tabSelect = 1;
            } else {
                tabSelect = intent.getIntExtra("tabSelect", 0);
            }
            String date = intent.getStringExtra("dateStr");
            beginTime = intent.getStringExtra("startTime");
            endTime = intent.getStringExtra("endTime");
            custNos = intent.getStringExtra("custNos");
            mUserType = intent.getStringExtra("userType");
            // Incoming codes go to allUserCodeStr when userType is "-1", and to userCodeStr
            // otherwise, matching how confirm later picks the userType. For example, custNos "7,9"
            // with userType "1" gives userCodeStr "7,9".
            if (!TextUtils.isEmpty(custNos)) {
                // 子账号编号
                if ("-1".equals(mUserType)) {
                    allUserCodeStr = new StringBuilder(custNos);
                    userCodeStr = new StringBuilder();
                } else {
                    userCodeStr = new StringBuilder(custNos);
                    allUserCodeStr = new StringBuilder();
                }
            } else {
                userCodeStr = new StringBuilder();
                allUserCodeStr = new StringBuilder();
            }

            // Loads the page directly because selecting an already-selected tab fires only
            // onTabReselected, which does nothing here. For tab 1, select() then calls
            // checkFragment again, which just shows the fragment already added.
            checkFragment(tabSelect);
            TabLayout.Tab tab = mTabLayout.getTabAt(tabSelect);
            if (tab != null) {
                tab.select();
            }

            // Tab 1's title carries the date text, which confirm returns as the date extra.
            tabAt1 = mTabLayout.getTabAt(1);
            if (tabAt1 != null) {
                tabAt1.setText(date);
            }
        }

        tabAt0 = mTabLayout.getTabAt(0);

        // Counts codes by splitting on commas for the tab 0 title; for example, "7,9" gives 2.
        if (!TextUtils.isEmpty(custNos)) {
            String[] splitText = custNos.split(",");
            if (splitText != null) {
                checkedCount = splitText.length;
            }
        }

        if (tabAt0 != null) {
            if (checkedCount == 0) {
                tabAt0.setText(getString(R.string.all_user_title));
            } else {
                tabAt0.setText(String.format(getString(R.string.all_user), checkedCount));
            }
        }

        // For the all choice the title still shows the incoming count, but checkedCount is reset
        // so that later single picks count up from zero.
        if (!TextUtils.isEmpty(mUserType) && "-1".equals(mUserType)) {
            checkedCount = 0;
        }
    }

    /**
     * 切换Fragment的显示隐藏
     *
     * @param tabSelect 选中tab的位置
     */
    private void checkFragment(int tabSelect) {
        // Fetched lazily; onDestroy cleans up only when this has been set.
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding both fragments first leaves only the chosen tab's fragment visible after commit.
        hideFragments(transaction);

        switch (tabSelect) {
            case 0:
                // Each fragment is created and added only once, with arguments taken from the
                // current fields. Later visits only show it, so its arguments are never refreshed.
                if (accountSelectFragment == null) {
                    accountSelectFragment = new OrderAccountSelectFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("custNos", custNos);
                    bundle.putString("userType", mUserType);
                    accountSelectFragment.setArguments(bundle);
                    // onDestroy looks up this tag, and the date fragment's tag, to remove the
                    // fragments.
                    transaction.add(R.id.fragment_container, accountSelectFragment, "accountSelectFragment");
                }else {
                    transaction.show(accountSelectFragment);
                }
                // Reports a click event through CommonUtils; each tab passes its own code strings.
                CommonUtils.setComClick("048", "001", "048001001");
                break;
            case 1:
                if (dateSelectFragment == null) {
                    dateSelectFragment = (DateSelectFragment) DateSelectFragment.newInstance();
                    Bundle bundle = new Bundle();
                    bundle.putInt("pageFrom",pageFrom);
                    bundle.putString("startTime", beginTime);
                    bundle.putString("endTime", endTime);
                    dateSelectFragment.setArguments(bundle);
                    transaction.add(R.id.fragment_container, dateSelectFragment, "dateOrderSelectFragment");
                } else {
                    transaction.show(dateSelectFragment);
                }
                CommonUtils.setComClick("048", "001", "048001002");
                break;
            default:
                break;
        }
        transaction.commit();
    }

    /**
     * 隐藏Fragment
     *
     * @param transaction FragmentTransaction
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (dateSelectFragment != null) {
            transaction.hide(dateSelectFragment);
        }
        if (accountSelectFragment != null) {
            transaction.hide(accountSelectFragment);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applied right after super.finish so that the closing transition uses this animation
        // pair.
        overridePendingTransition(R.anim.zsapp_slide_in_bottom, R.anim.zsapp_slide_out_bottom);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:   //清空日期或账号
                checkedCount = 0;
                // Clears both code buffers, so confirm then fails its empty check unless invisible
                // is set.
                userCodeStr.setLength(0);
                allUserCodeStr.setLength(0);
                if (tabAt0 != null){
                    tabAt0.setText(getString(R.string.all_user_title));
                }
                // 防止未加载时造成的空指针异常
                if (accountCancelListener != null){
                    accountCancelListener.cancelClick();
                }
                if (dateCancelListener != null){
                    dateCancelListener.cancelClick();
                }
                break;
            case R.id.btn_confirm:
                // Accounts are required only when the tabs are shown; in date-only mode confirm
                // proceeds with empty codes.
                if (!invisible && TextUtils.isEmpty(userCodeStr.toString()) && TextUtils.isEmpty(allUserCodeStr.toString())) {
                    ToastUtils.show(this, R.string.order_review_user);
                } else {
                    Intent intent = new Intent();
                    if (tabAt1 != null) {
                        // getText returns the tab's CharSequence, so the date extra is stored as a
                        // CharSequence, not a String.
                        intent.putExtra("date", tabAt1.getText());
                    }
                    String userCode = "";
                    String userType = "";
                    // allUserCodeStr takes precedence and gives userType "-1"; single picks give
                    // "1"; with neither, both extras are empty strings. Codes picked one at a time
                    // keep their trailing comma, for example "7,9,".
                    if (!TextUtils.isEmpty(allUserCodeStr.toString())) {
                        userCode = allUserCodeStr.toString();
                        userType = "-1";
                    } else if (!TextUtils.isEmpty(userCodeStr.toString())){
                        userCode = userCodeStr.toString();
                        userType = "1";
                    }
                    intent.putExtra("userCode", userCode);
                    intent.putExtra("userType", userType);
                    // Times are added only when set, so the receiver must handle missing extras.
                    if (!TextUtils.isEmpty(beginTime)) {
                        intent.putExtra("beginTime", beginTime);
                    }
                    if (!TextUtils.isEmpty(endTime)) {
                        intent.putExtra("endTime", endTime);
                    }
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.iv_close:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Only selecting a tab switches pages; unselect and reselect do nothing.
        checkFragment(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void selected(String beginDate, String endDate) {
        // The stored times go through DateUtils.convertDateFormat, while the tab shows the dates
        // exactly as received.
        beginTime = DateUtils.convertDateFormat(beginDate);
        endTime = DateUtils.convertDateFormat(endDate);
        TabLayout.Tab tabAt = mTabLayout.getTabAt(1);
        if (tabAt != null) {
            // An empty end date shows only the begin date; otherwise the title reads "begin-end".
            tabAt.setText(!TextUtils.isEmpty(endDate) ? beginDate + "-" + endDate : beginDate);
        }
    }

    @Override
    public void onAccountSelect(boolean isChecked, String checkedCode, int userType, int totleSize, String allCustNos) {
        TabLayout.Tab tabAt = mTabLayout.getTabAt(0);
        // Cleared on every call, so any single pick drops an earlier all choice.
        allUserCodeStr.setLength(0);
        // The "-1" code is the all entry: it clears single picks and the count, and the title
        // shows totleSize instead.
        if ("-1".equals(checkedCode)) {
            checkedCount = 0;
            userCodeStr.setLength(0);
            if (isChecked){
                allUserCodeStr.append(allCustNos);
                tabAt.setText(String.format(getString(R.string.all_user), totleSize));
            } else {
                allUserCodeStr.setLength(0);
                tabAt.setText(getString(R.string.all_user_title));
            }
        }else {
            if (isChecked) {
                checkedCount += 1;
                // Each code is appended with a trailing comma; for example, picking 7 then 9 gives
                // "7,9,".
                userCodeStr = userCodeStr.append(checkedCode).append(",");
            } else {
                checkedCount -= 1;
                // Wrapping both strings in commas matches whole codes only. The extra leading
                // comma makes the match index equal to the code's start in userCodeStr. For
                // example, removing 7 from "17,7," searches ",17,7,," for ",7,", finds index 3,
                // and deletes "7," to leave "17,".
                final int indexOf = ("," + userCodeStr + ",").indexOf("," + checkedCode + ",");
                if (indexOf < 0) {
                    return;
                }
                userCodeStr.delete(indexOf, indexOf + checkedCode.length() + 1);
            }
            if (tabAt != null) {
                // A count of 0 falls back to the plain title; otherwise the title shows the
                // formatted count.
                if (checkedCount == 0) {
                    tabAt.setText(getString(R.string.all_user_title));
                } else {
                    tabAt.setText(String.format(getString(R.string.all_user), checkedCount));
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes both fragments by tag with commitAllowingStateLoss, since state may already be
        // saved by the time the activity is destroyed.
        if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment dateFragment = fragmentManager.findFragmentByTag("dateOrderSelectFragment");
            Fragment accFragment = fragmentManager.findFragmentByTag("accountSelectFragment");
            if (dateFragment != null) {
                transaction.remove(dateFragment);
            }
            if (accFragment != null) {
                transaction.remove(accFragment);
            }
            transaction.commitAllowingStateLoss();
        }
    }
}
