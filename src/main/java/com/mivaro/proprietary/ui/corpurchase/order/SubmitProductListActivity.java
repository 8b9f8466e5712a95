/*
 * Shows a window docked at the bottom of the screen, 65% of the screen height, that first lists
 * submitters and switches to one submitter's products when that submitter is tapped. processLogic
 * reads batchNo, assistNo and addressType from the launching Intent and adds PersonListFragment,
 * which reads the batch and assist numbers back through getBatchNo and getAssistNo. onItemClick
 * hides the person list and adds a ProductListFragment with the submission's arguments. The back
 * icon removes that fragment, shows the person list again and restores the title.
 */
package com.mivaro.proprietary.ui.corpurchase.order;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;

/**
 * 订单提交列表
 * <p>
 * 先显示填写人列表，点击填写人后显示其商品列表
 */
public class SubmitProductListActivity extends BaseAppcompatActivity implements PersonListFragment.OnPersonItemClickListener {

    private ImageView mBackIv;
    private TextView mTitleTv;
    private ImageView mCancelIv;

    /**
     * Visible on the person list and hidden on the product list, the opposite of the back icon.
     */
    private View placeHolderView;

    /**
     * Looked up by tag in initFragment so that a fragment restored by the FragmentManager is
     * reused and gets this activity as its listener again.
     */
    private PersonListFragment personListFragment;
    /**
     * Non-null only while a product list is held; onClickEvent sets it to null when it removes the
     * fragment.
     */
    private ProductListFragment productListFragment;
    private FragmentManager mFragmentManager;

    private String mBatchNo;
    private String mAssistNo;
    /**
     * Defaults to 1 when the Intent lacks it, and is passed unchanged to ProductListFragment.
     */
    private int mAddressType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate to set the slide-from-bottom animation for this screen.
        overridePendingTransition(R.anim.zsapp_slide_in_bottom, R.anim.zsapp_slide_out_bottom);
        super.onCreate(savedInstanceState);
    }

    /**
     * activity 入口处理逻辑，所有业务逻辑从此开始
     */
    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.ssa_cor_purchase_product_list));
        mFragmentManager = getSupportFragmentManager();
        // getBatchNo and getAssistNo return these values, so they must be set before
        // PersonListFragment reads them.
        mBatchNo = getIntent().getStringExtra("batchNo");
        mAssistNo = getIntent().getStringExtra("assistNo");
        mAddressType = getIntent().getIntExtra("addressType", 1);
        initFragment();
    }

    /**
     * A new PersonListFragment is added only when none exists already, either held in the field or
     * restored under its tag, so recreation does not stack a second list.
     */
    private void initFragment() {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (personListFragment == null) {
            personListFragment = (PersonListFragment) mFragmentManager.findFragmentByTag("personListFragment");
            if (personListFragment != null) {
                personListFragment.setOnPersonItemClickListener(this);
            }
        }
        if (personListFragment == null) {
            personListFragment = new PersonListFragment();
            personListFragment.setOnPersonItemClickListener(this);
            // commitAllowingStateLoss commits even after state has been saved, but the change is
            // not kept if the activity is later restored.
            transaction.add(R.id.fragment_container, personListFragment, "personListFragment").commitAllowingStateLoss();
        }
    }

    /**
     * 加载布局文件
     */
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_submit_product_list);
    }

    /**
     * 获取控件对象
     */
    @Override
    protected void findViewById() {
        mBackIv = findViewById(R.id.back_iv);
        mTitleTv = findViewById(R.id.title_tv);
        placeHolderView = findViewById(R.id.view_place_holder);
        mCancelIv = findViewById(R.id.pop_list_cancel_iv);
        // Window size and gravity are set once the content view is in place.
        setWindowParams();
    }

    /**
     * 将点击事件统一处理，分发到这个方法
     */
    @Override
    protected void onClickEvent(View view) {
        int viewId = view.getId();
        if (viewId == R.id.back_iv) { //返回，从商品列表页面返回到填写人列表
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            if (productListFragment != null) {
                // The product list is removed, not hidden, so the next tap builds a new fragment
                // with that submitter's arguments.
                transaction.remove(productListFragment);//移除商品列表页面
                productListFragment = null;
            }

            if (personListFragment != null) {
                transaction.show(personListFragment);
            }

            transaction.commitAllowingStateLoss();

            // Returns the header to its person-list state: back icon hidden, placeholder shown,
            // list title set.
            mBackIv.setVisibility(View.GONE);
            placeHolderView.setVisibility(View.VISIBLE);
            mTitleTv.setText(getString(R.string.coordinate_purchase_submit_person_list));
        } else if (viewId == R.id.pop_list_cancel_iv) {
            // The cancel icon closes the whole window.
            finish();
        }
    }

    /**
     * 设置监听
     */
    @Override
    protected void setListener() {
        mBackIv.setOnClickListener(this);
        mCancelIv.setOnClickListener(this);
    }


    /**************************************** 自身方法*****************************************************/
    private void setWindowParams() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        // Example: if Constants.screenHeight is 2000, the height becomes 1300; the cast drops any
        // fraction.
        params.height = (int) (Constants.screenHeight * 0.65f);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // A transparent background lets the layout's own background define the visible shape.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Read by PersonListFragment in its processLogic; null until processLogic here has run.
     */
    public String getBatchNo() {
        return mBatchNo;
    }

    public String getAssistNo() {
        return mAssistNo;
    }

    @Override
    public void onItemClick(String submissionId, String submissionName) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();

        if (personListFragment != null) {
            transaction.hide(personListFragment);
        }

        // A new product list is built only when none is held, and its arguments carry this
        // submitter's id together with the activity's batch, assist and address values.
        if (productListFragment == null) {
            productListFragment = new ProductListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("submissionId", submissionId);
            bundle.putString("batchNo", mBatchNo);
            bundle.putString("assistNo", mAssistNo);
            bundle.putInt("addressType", mAddressType);
            productListFragment.setArguments(bundle);
            // The tag lets the FragmentManager find this fragment later.
            transaction.add(R.id.fragment_container, productListFragment, "productListFragment").commitAllowingStateLoss();


            mBackIv.setVisibility(View.VISIBLE);
            placeHolderView.setVisibility(View.GONE);
            // The title includes submissionName through a format string resource.
            mTitleTv.setText(String.format(getString(R.string.coordinate_purchase_submit_product_title), submissionName));
        }
    }
}
