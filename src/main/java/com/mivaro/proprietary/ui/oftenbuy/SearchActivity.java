/*
 * Hosts a search screen over often-bought orders: a text field, a back icon, a search button and a
 * container holding one OftenBuyListFragment. The fragment is created during setup. Each search
 * click trims the input, stops with a toast if it is empty, passes the text to the fragment's
 * queryPurchaseList and closes the keyboard.
 */
package com.mivaro.proprietary.ui.oftenbuy;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;

public class SearchActivity extends BaseAppcompatActivity {
    private EditText mSearchEditText;
    private ImageView mBackImg;
    private TextView mSearchTv;

    /**
     * Stays null until initOftenBuyFragment creates it; searchOrder checks it before querying.
     */
    private OftenBuyListFragment mOftenBuyListFragment;

    @Override
    protected void processLogic() {
        ARouterUtils.injectActivity(this);

        initOftenBuyFragment();

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_search_layout);
    }

    @Override
    protected void findViewById() {
        mSearchEditText = findViewById(R.id.search_edit);
        mBackImg = findViewById(R.id.cat_back_iv);
        mSearchTv = findViewById(R.id.search_right_tv);
        mSearchEditText.setHint(getString(R.string.often_buy_search_hint));
    }

    @Override
    protected void setListener() {
        // Both views send clicks to this activity, and onClickEvent dispatches on the view id.
        mBackImg.setOnClickListener(this);
        mSearchTv.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.cat_back_iv:
                finish();
                break;
            case R.id.search_right_tv:
                searchOrder();
                break;
            default:
                break;
        }
    }

    /**
     * 根据输入条件查询订单信息
     */
    private void searchOrder() {
        // Trimming makes input of only spaces count as empty.
        String inputContent = mSearchEditText.getText().toString().trim();
        if (TextUtils.isEmpty(inputContent)) {
            ToastUtils.show(this, "请输入搜索内容");
            return;
        }
        if (mOftenBuyListFragment != null) {
            mOftenBuyListFragment.queryPurchaseList(inputContent);
        } else {
            // When no fragment exists yet, this branch only creates it; inputContent is not passed
            // on.
            initOftenBuyFragment();
        }
        CommonUtils.closeKeybord(mSearchEditText, this);
    }


    private void initOftenBuyFragment() {
        // The null check stops repeated calls from adding a second fragment.
        if (mOftenBuyListFragment == null) {
            mOftenBuyListFragment  = new OftenBuyListFragment();
            // replace drops whatever R.id.fragment_container held, and commitAllowingStateLoss
            // lets the commit run even after the activity's state was saved.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, mOftenBuyListFragment).commitAllowingStateLoss();
        }
    }
}
