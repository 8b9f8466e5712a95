/*
 * Search screen for wish orders with a digit-only box of at most 18 characters that opens the
 * keyboard on resume. Pressing the keyboard's search action or the search text runs the same
 * checks (debounce, network, non-empty input), then zero-pads the number to 18 digits and hands it
 * to a WishListFragment in R.id.container. The fragment is created on the first search and reused
 * afterwards. A touch-down outside the focused EditText hides the keyboard.
 */
package com.mivaro.proprietary.ui.wishlist;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.valvavex.net.cn.utils.JudgeNetwork;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.view.DelImgView;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.order.invoice.LimitSpecialClass;

/**
 * 搜索意向商品
 */
public class SearchWishActivity extends BaseAppcompatActivity {

    private EditText searchEdit;
    private TextView searchTv;
    private DelImgView delImage;
    private ImageView backImg;
    /**
     * Stays null until the first search adds the fragment; later searches only pass it new
     * keywords.
     */
    private WishListFragment listFragment;
    /**
     * Fetched lazily in onResume; a null check guards it in the delayed runnable and after an
     * editor search.
     */
    private InputMethodManager imm;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_search_wish);
    }

    @Override
    protected void findViewById() {
        searchEdit = (EditText) findViewById(R.id.search_edit);
        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        searchTv = (TextView) findViewById(R.id.search_right_tv);
        delImage = (DelImgView) findViewById(R.id.title_clear_iv);
        backImg = (ImageView) findViewById(R.id.cat_back_iv);
        // Links the clear icon to the search box; its click is also handled in onClickEvent.
        delImage.setOperEditText(searchEdit);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The service is only fetched once, even though onResume runs on every return to this
        // screen.
        if (null == imm) {
            imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        //强制显示键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //延时弹出键盘
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 300 ms after resume, after the window has been set to keep the keyboard
                // visible, then focuses the box and shows the keyboard.
                if (null != imm) {
                    searchEdit.requestFocus();
                    imm.showSoftInput(searchEdit, 0);
                }
            }
        }, 300);
    }

    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_pageid_357));
        searchEdit.setHint(R.string.search_wish_edit_hint_text);
        searchEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        LimitSpecialClass lsc =new LimitSpecialClass();
        // The 18-character cap matches the 18-digit zero padding in goToSearch, so padding only
        // ever adds leading zeros.
        searchEdit.setFilters(new InputFilter[]{lsc.getNumFilter(), new InputFilter.LengthFilter(18)});
    }

    @Override
    protected void setListener() {
        backImg.setOnClickListener(this);
        delImage.setOnClickListener(this);
        searchTv.setOnClickListener(this);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //点击键盘的搜索按钮时触发;
                if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                    // A null event means an IME action such as Search; a hardware key only
                    // searches on key-up, so one press does not search twice.
                    if (CommonUtils.isFastClick()) {
                        return false;
                    }
                    if (!JudgeNetwork.isNetWorkAvailable(getApplicationContext())) {
                        ToastUtils.show(getApplicationContext(), R.string.net_error_check_net);
                        return false;
                    }
                    if (TextUtils.isEmpty(searchEdit.getText().toString())) {
                        ToastUtils.show(getApplicationContext(), R.string.search_wish_edit_hint_text);
                        return false;
                    }
                    // The keyboard is hidden only after a search has run; a failed check returns
                    // early and leaves it open.
                    goToSearch();
                    //弹出软键盘时，点击搜索按钮后,隐藏键盘
                    if (null != imm) {
                        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                    }
                }
                // Returning false leaves the event unconsumed, so the default editor-action
                // handling still runs.
                return false;
            }
        });
    }

    private void goToSearch() {
        // The first search adds the fragment with its keywords in the arguments bundle; the else
        // branch updates the live fragment instead.
        if (null == listFragment) {
            FragmentTransaction transation = getSupportFragmentManager().beginTransaction();
            listFragment = new WishListFragment();
            Bundle bundle = new Bundle();
            // Marks the fragment as opened from search rather than from a tab position.
            bundle.putInt("position", -1);
            // Zero-pads to 18 digits, for example input 12345 becomes 000000000000012345.
            bundle.putString("keywords", String.format("%018d", Long.parseLong(searchEdit.getText().toString())));
            listFragment.setArguments(bundle);
            transation.add(R.id.container, listFragment, "tag");
            // Allows the add to go through even when the activity state has already been saved.
            transation.commitAllowingStateLoss();
        } else {
            listFragment.setKeywords(String.format("%018d", Long.parseLong(searchEdit.getText().toString())));
        }
    }

    @Override
    protected void onClickEvent(View v) {
        // One debounce covers every button, including back and clear.
        if (CommonUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.cat_back_iv:
                finish();
                break;
            case R.id.search_right_tv:
                if (!JudgeNetwork.isNetWorkAvailable(getApplicationContext())) {
                    // This branch shows net_error, while the editor-action path shows
                    // net_error_check_net.
                    ToastUtils.show(getApplicationContext(), R.string.net_error);
                    return;
                }
                if (TextUtils.isEmpty(searchEdit.getText().toString())) {
                    ToastUtils.show(getApplicationContext(), R.string.search_wish_edit_hint_text);
                    return;
                }
                goToSearch();
                break;
            case R.id.title_clear_iv:
                // Only the text is cleared; the fragment keeps showing the previous results.
                searchEdit.setText("");
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a touch-down can hide the keyboard, and the event is always dispatched afterwards,
        // so the tapped view still gets it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideInput(view, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other events go to the window first and count as handled if it consumes them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断是否需要隐藏
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Returns true only when the touch falls strictly outside the field's window
            // rectangle; a touch on its edge counts as inside.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }
}
