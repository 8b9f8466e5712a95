/*
 * Supplies the shared sheet shell for PDP pages. It inflates a common layout holding a title bar,
 * a divider line and a frame, then places the subclass's own content layout inside that frame.
 * Control then passes to the subclass, first to bind its views and then to load its data. The
 * three abstract hooks are always called in that fixed order from onCreateView.
 */
package com.mivaro.mobile.paysdk.pay.pdp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.newFragment.NewPayBaseFragment;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

/**
 * PDP 弹层界面的基类
 */
public abstract class PayPDPBaseFragment extends NewPayBaseFragment {

    private String moduleName;

    protected FrameLayout pdpSheetLayout;
    protected SheetPayTitleBar pdpSheetTitleBar;
    protected View titleLine;

    protected NewPayBaseFragment currentFragment;

    protected View rootView;

    private long startTime = 0L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        moduleName = "sdk2.0-支付-拼购促销";
        currentFragment = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The shell is inflated with no parent, so the root view takes its own layout params
        // rather than ones derived from the container.
        rootView = inflater.inflate(R.layout.sheet_pay_pdp_fragment, null);
        interceptViewClickListener(rootView);
        initView(rootView);
        // initView must run first so that pdpSheetLayout is bound before the content is added to
        // it. initChildView runs only after the content is attached, so subclass lookups on
        // rootView can reach views from that layout.
        View shellView = inflater.inflate(setContentView(), null);
        pdpSheetLayout.addView(shellView);
        initChildView(rootView);
        initChildData();
        return rootView;
    }

    private void initView(View window) {
        pdpSheetTitleBar = (SheetPayTitleBar) getView(window, R.id.sheet_pay_pdp_titlebar);
        titleLine = getView(window, R.id.titleLine);
        pdpSheetLayout = (FrameLayout) getView(window, R.id.paysdk_pdp_sheet_layout);
    }

    protected abstract void initChildView(View window);
    protected abstract void initChildData();

    public abstract int setContentView();

}
