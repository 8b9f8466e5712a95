/*
 * Shows a bottom-anchored, full-width panel with a date tab and an account tab. Each tab is backed
 * by a fragment that is created when first selected and after that only hidden or shown in one
 * container. The fragments report back through selected and onAccountSelect, which store the
 * values and relabel the matching tab. The confirm button returns the values to the caller as
 * RESULT_OK extras, and the close button finishes without setting a result. The initial tab, date
 * label and range come from the starting intent.
 */
package com.mivaro.proprietary.ui.report.view;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.DateUtils;

public class DateAndAccountDialogActivity extends AppCompatActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener,
        DateSelectFragment.OnDateSelectListener, AccountSelectFragment.OnAccountSelectListener{

    private static final String TAG = DateAndAccountDialogActivity.class.getSimpleName();
    private TabLayout mTabLayout;
    private Button mBtnConfirm;
    private ImageView mIvClose;
    private DateSelectFragment dateSelectFragment;
    private AccountSelectFragment accountSelectFragment;
    private FragmentManager fragmentManager;
    private String userCode;
    private String userName;
    private String beginTime;
    private String endTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The transition is set before super.onCreate, and finish sets it again for the exit.
        overridePendingTransition(R.anim.zsapp_slide_in_bottom,R.anim.zsapp_slide_out_bottom);
        super.onCreate(savedInstanceState);
        // After recreation the fragment fields start null, so any restored fragments are removed
        // at once with commitNow. Otherwise checkFragment would add new instances on top of them
        // in the same container, and the restored account fragment would have no listener.
        if (savedInstanceState != null) {
            FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                restored.remove(f);
            }
            restored.commitNow();
        }
        setContentView(R.layout.dialog_date_company);
        setWindowParams();
        initView();
        initLogic();
    }

    private void setWindowParams() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置窗口向底部对齐
        lp.gravity = Gravity.BOTTOM;
        // 设置窗口宽度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // 设置窗体背景色
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void initView() {
        mTabLayout = findViewById(R.id.tabLayout);
        mBtnConfirm = findViewById(R.id.btn_confirm);
        mIvClose = findViewById(R.id.iv_close);

        mTabLayout.addOnTabSelectedListener(this);
        mBtnConfirm.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
    }

    private void initLogic() {
        // tabSelect must index an existing tab, because getTabAt returns null otherwise. startTime
        // and endTime are kept so they can be passed to the date fragment and returned on confirm.
        int position = getIntent().getIntExtra("tabSelect", 0);
        String dateStr = getIntent().getStringExtra("dateStr");
        beginTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");

        checkFragment(position);
        // Selecting tab 1 fires onTabSelected, which calls checkFragment(1) again. The fragment
        // already exists by then, so that call only hides and shows. Selecting tab 0 when it is
        // already selected fires no selection callback.
        mTabLayout.getTabAt(position).select();
        mTabLayout.getTabAt(0).setText(dateStr);
    }

    private void checkFragment(int position) {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        // Each call hides every fragment created so far, then adds or shows the one for position.
        // A position other than 0 or 1 leaves them all hidden.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (position) {
            case 0:
                if (dateSelectFragment == null) {
                    dateSelectFragment = (DateSelectFragment) DateSelectFragment.newInstance();
                    dateSelectFragment.setOnDateSelectListener(this);
                    // The saved range is passed only when both ends are non-empty, so with half a
                    // range the date fragment gets no arguments.
                    if (!TextUtils.isEmpty(beginTime) && !TextUtils.isEmpty(endTime)) {
                        Bundle args = new Bundle();
                        args.putString("startTime", beginTime);
                        args.putString("endTime", endTime);
                        dateSelectFragment.setArguments(args);
                    }
                    // The tag lets onDestroy find this fragment again.
                    transaction.add(R.id.fragment_container, dateSelectFragment, "dateSelectFragment");
                } else {
                    transaction.show(dateSelectFragment);
                }
                break;
            case 1:
                if (accountSelectFragment == null) {
                    accountSelectFragment = (AccountSelectFragment) AccountSelectFragment.newInstance();
                    accountSelectFragment.setOnAccountSelectListener(this);
                    transaction.add(R.id.fragment_container, accountSelectFragment);
                } else {
                    transaction.show(accountSelectFragment);
                }
                break;
            default:
        }

        transaction.commit();
    }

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
        overridePendingTransition(R.anim.zsapp_slide_in_bottom,R.anim.zsapp_slide_out_bottom);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                Intent intent = new Intent();
                intent.putExtra("date", mTabLayout.getTabAt(0).getText());
                // userCode falls back to an empty string when nothing was picked, while userName
                // may be null. The begin and end times are added only when set, and date is the
                // tab 0 label.
                intent.putExtra("userCode", !TextUtils.isEmpty(userCode) ? userCode : "");
                intent.putExtra("userName", userName);
                if (!TextUtils.isEmpty(beginTime)) {
                    intent.putExtra("beginTime", beginTime);
                }
                if (!TextUtils.isEmpty(endTime)) {
                    intent.putExtra("endTime", endTime);
                }
                setResult(Activity.RESULT_OK, intent);
                finish();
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
        checkFragment(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void selected(String startTime, String endTime) {
        // The fields keep the DateUtils-converted values for the result intent, while the tab
        // shows the raw strings. The endTime tested below is the parameter, not the field. For
        // start a and end b the label is a-b, and with an empty end it is just a.
        this.beginTime = DateUtils.convertDateFormat(startTime);
        this.endTime = DateUtils.convertDateFormat(endTime);
        String formatDate = !TextUtils.isEmpty(endTime) ? (startTime + "-" + endTime) : startTime;
        mTabLayout.getTabAt(0).setText(formatDate);
    }

    @Override
    public void onAccountSelect(String userCode, String userName) {
        this.userCode = userCode;
        this.userName = userName;
        mTabLayout.getTabAt(1).setText(userName);
    }

    @Override
    protected void onDestroy() {
        // Only the tagged date fragment is removed here. commitAllowingStateLoss avoids the
        // exception a plain commit throws once state has been saved.
        if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment fragment = fragmentManager.findFragmentByTag("dateSelectFragment");
            if (fragment != null) {
                transaction.remove(fragment);
            }
            transaction.commitAllowingStateLoss();
        }
        super.onDestroy();
    }
}
