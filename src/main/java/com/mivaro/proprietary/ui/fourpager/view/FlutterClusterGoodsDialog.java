/*
 * Bottom-anchored, full-screen product dialog for choosing a colour/version variant and a
 * quantity, then handing confirm, buy, add-to-cart, subscribe or purchase-wish actions to the host
 * through ClusterTabSelectListener, or through TongZiMaSelectConfirmListener on the "cart1" path.
 * onCreate inflates the themed layout and binds views, wires listeners, then builds the variant
 * chip rows from the bean's cluster info; refreshRecyclerView later fills the warranty grid,
 * price, quantity and bottom buttons. Quantity state is shared by the text watcher, the plus/minus
 * handlers and getBigPolyState through minLimit, maxNum and maxLength. Button choice and the
 * confirm action depend on the static CURRENT_SELECT_TYPE and IS_CURRENT_BUY fields of
 * FlutterProductDetailActivity, which updateClusterPrice also writes. Views exist only after
 * show() has run onCreate, and setProductCode must supply a non-null code before showCommdityView
 * runs.
 */
package com.mivaro.proprietary.ui.fourpager.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.cart.WarrantyAllBean;
import com.mivaro.proprietary.common.model.product.ClusterVersionItemBean;
import com.mivaro.proprietary.common.model.product.ProductBaseAndSaleInfoBean;
import com.mivaro.proprietary.common.model.product.ProductItemClusterInfoBean;
import com.mivaro.proprietary.common.model.product.UniqueSubsItemModel;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.DeviceUtil;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.ImageURIBuilder;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.utils.WarrantGridItemDecoration;
import com.mivaro.proprietary.common.widget.LinearLineWrapLayout;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.ui.adapter.fourpager.ClusterWarrantyAdapter_New;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.fourpager.FlutterProductDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One onClick switch keyed on view id serves the close, confirm, buy, plus, minus and both cart1
 * buttons; the variant chips and warranty items use their own listeners.
 */
public class FlutterClusterGoodsDialog extends Dialog implements View.OnClickListener {
    private NestedScrollView mClusterProductFootSv;//底部布局
    private ImageView mClusterCloseIv;//顶部向下箭头
    private SimpleDraweeView mClusterProductPhotoIv;//顶部通码照片
    private TextView mClusterProductCommdityPromotionTv;//通码价格
    private TextView mClusterProductCommdityPartnumberTv;//通码款号
    private TextView mClusterConfirmBtn;//底部确定按钮 开通体验流程按钮
    private TextView mBuyNowBtn;//开通体验流程立即购买按钮
    private LinearLayout bottomBtnLayout;//底部按钮区
    private ImageView mClusterProductSubIv;//减号按钮
    private ImageView mClusterProductPlusIv;//加号按钮
    private EditText mClusterProductNumEdt;//数量显示
    private View mClusterView;
    private Context mClusterContext;
    /**
     * Smallest quantity the minus button and the watcher accept; getBigPolyState raises it to an
     * activity's start count when that count fits under maxNum.
     */
    private int minLimit = 1;
    /**
     * Upper quantity bound: 999 when the item flag is non-empty, otherwise 50 for virtual products
     * and 99999 for the rest; getBigPolyState narrows it during an activity and resetMaxNum
     * restores it.
     */
    private int maxNum;
    /**
     * Digit count of maxNum, e.g. 3 for 999; the watcher treats longer input as over the limit
     * without parsing it, so very long input never reaches Integer.parseInt.
     */
    private int maxLength;

    /**
     * Host callback for every selection, quantity, buy, cart, subscribe, wish, warranty and
     * dismiss event; recycle sets it to null.
     */
    private ClusterTabSelectListener mClusterTabSelectedLs;
    /**
     * Receives the confirm and submit-will actions only when the dialog runs on the "cart1" path;
     * it must be set through setTongZiMaListener before those buttons are tapped.
     */
    private TongZiMaSelectConfirmListener mTongZiMaSelectConfirmListener;
    private ProductBaseAndSaleInfoBean mProductBaseAndSaleInfoBean;
    private String promotionPrice;
    private LayoutInflater mInflater;
    private LinearLayout mClusterProductColorLy;//有款颜色字样
    private TextView mClusterColorNameTv;//款颜色名称
    private LinearLineWrapLayout mClusterColorAutoLy;//款颜色字样下面的布局
    private LinearLayout mClusterProductVersionLy;//版本布局
    private TextView mClusterVersionNameTv;//版本名称
    private LinearLineWrapLayout mClusterVersionAutoly;//版本规格对应的布局
    private List<ClusterVersionItemBean> mColorList;
    private List<ClusterVersionItemBean> mVersionList;
    /**
     * Outer key is a colour characterValueId, inner key a version characterValueId, value the part
     * number of that colour/version pair, as the chip click handler reads it.
     */
    private Map<String, Map<String, String>> clusterPartMap;
    /**
     * Chooses how chip clicks resolve a part number: through clusterPartMap when true, or straight
     * from the tapped chip's own part number when false.
     */
    private boolean isClusterMapUnEmpty;
    private LinearLayout mWarrantyLayout;
    /**
     * Part number handed to the host on buy, cart, subscribe and chip change; it starts as the
     * item's own part number, and productCode stands in whenever it is empty.
     */
    private String mSelectClusterPartNumber;
    /**
     * Last quantity text read from the edit field; buy, cart and close replace an empty or zero
     * value with "1" before passing it on.
     */
    private String quantity;
    private ZsRecyclerView mWarrantRecyclerView;
    private List<WarrantyAllBean> warrantyBeanList;
    private ClusterWarrantyAdapter_New warrantyAdapter;
    private TextView limitText;
    private RelativeLayout mCart1ConfirmRl;
    private TextView mCart1ConfirmBtn;
    private TextView mCart1SubmintWillBtn;
    /**
     * When it equals "cart1", updateClusterPrice hides the normal bottom bar and shows the cart1
     * confirm row instead.
     */
    private String mWayPath;
    /**
     * Last non-zero common start count seen by verifyAmount, used when the bean later reports 0;
     * it starts at 0, which lets any amount pass.
     */
    private int mStartAmount;//起售数量
    private TextView qtyTextView;
    private LinearLayout editLayout;//编辑框区域
    private boolean giftFlag;
    /**
     * Raw activity strings and their parsed values, filled by getBigPolyState and read by
     * updateBigpoly; the int fields keep their earlier values, 0 at first, when a string is empty
     * or not all digits.
     */
    String selectColorPartNum;
    String selectColorName;
    String availableQty;
    String remantantQty;
    String startCount;
    int availableQtyInt;
    int remantantQtyInt;
    int startCountInt;
    /**
     * Code shown in the header and used for the image and as fallback part number; only
     * setProductCode assigns it.
     */
    private String productCode;
    private String vendorCode;

    /**
     * 默认构造函数
     */
    public FlutterClusterGoodsDialog(Context context) {
        // Leaves every field at its default; the quantity limits, lists and selected part number
        // are only set up by the three-argument constructor.
        super(context);
    }

    /**
     * 带参数的构造函数
     *
     * @param mContext
     * @param productBaseAndSaleInfoBean
     */
    public FlutterClusterGoodsDialog(Context mContext, ProductBaseAndSaleInfoBean productBaseAndSaleInfoBean, ClusterTabSelectListener clusterTabSelectListener) {
        // The fullscreen style plus the window flag set in onCreate make the dialog cover the
        // screen before it is slid to the bottom.
        super(mContext, R.style.ZsApp_Dialog_Fullscreen);
        mClusterContext = mContext;
        mProductBaseAndSaleInfoBean = productBaseAndSaleInfoBean;

        if (mProductBaseAndSaleInfoBean != null) {
            int maxNumber = 0;
            // Example: an empty flag on a non-virtual item gives maxNum 99999 and maxLength 5; any
            // non-empty flag gives 999 and 3.
            maxNumber = TextUtils.isEmpty(mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getCmmdtyFlag()) ? (mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().isVirtualProduct() ? 50 : 99999) : 999;

            maxNum = maxNumber;
            maxLength = String.valueOf(maxNumber).length();
        }

        mClusterTabSelectedLs = clusterTabSelectListener;
        mColorList = new ArrayList<>();
        mVersionList = new ArrayList<>();
        // Reads the bean without a null check, so callers must pass a non-null bean even though
        // the block above tolerates null.
        mSelectClusterPartNumber = mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getPartNumber();
    }

    /**
     * Detaching the watcher stops later text changes from writing into the bean and calling the
     * host; after this the listener is null, so the dialog should not be shown again.
     */
    public void recycle() {
        if (mClusterProductNumEdt != null && watcher != null) {
            mClusterProductNumEdt.removeTextChangedListener(watcher);
        }
        if (mColorList != null) {
            mColorList.clear();
            mColorList = null;
        }
        if (mVersionList != null) {
            mVersionList.clear();
            mVersionList = null;
        }
        mClusterTabSelectedLs = null;
    }

    /**
     * Only swaps the reference; nothing is redrawn until refreshRecyclerView, updateBigpoly or
     * updateCharInfo is called.
     */
    public void updateProductBaseBean(ProductBaseAndSaleInfoBean productBaseAndSaleInfoBean) {
        mProductBaseAndSaleInfoBean = productBaseAndSaleInfoBean;
    }


    /**
     * Runs on the first show(); every view field is null until then, so methods that touch views
     * must run after showDialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_FULLSCREEN hides the status bar while the dialog is up.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attributes);

        mInflater = (LayoutInflater) mClusterContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The "zsThemType" preference picks the red layout; the same flag later picks red or
        // default button backgrounds, so both layouts must share the view ids bound in
        // findViewById.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            mClusterView = mInflater.inflate(R.layout.dialog_cluster_product_new_red, null);
        } else {
            mClusterView = mInflater.inflate(R.layout.dialog_cluster_product_new, null);
        }
        setContentView(mClusterView);
        DialogManager.setDialogPositionSlideBottom(this, Gravity.BOTTOM);
        initView();
    }

    private void initView() {
        // Order matters: views are bound first, listeners attach to those views, and processLogic
        // fills the chip rows that are now bound.
        findViewById();
        setListener();
        processLogic();
    }

    private void findViewById() {
        mClusterProductPhotoIv = (SimpleDraweeView) mClusterView.findViewById(R.id.cluster_product_photo_iv);
        mClusterProductCommdityPromotionTv = (TextView) mClusterView.findViewById(R.id.cluster_product_commdity_promotion_tv);
        // The DIN typeface may be unavailable, in which case the price keeps the layout's default
        // font.
        Typeface typeface = StringUtils.getDinTypeface();
        if (typeface != null) {
            mClusterProductCommdityPromotionTv.setTypeface(typeface);
        }
        mClusterProductCommdityPartnumberTv = (TextView) mClusterView.findViewById(R.id.cluster_product_commdity_partnumber_tv);
        mClusterConfirmBtn = (TextView) mClusterView.findViewById(R.id.cluster_confirm_btn);
        mClusterProductSubIv = (ImageView) mClusterView.findViewById(R.id.cluster_product_sub_iv);
        mClusterProductNumEdt = (EditText) mClusterView.findViewById(R.id.cluster_product_num_edt);
        mClusterProductPlusIv = (ImageView) mClusterView.findViewById(R.id.cluster_product_plus_iv);
        mClusterProductFootSv = (NestedScrollView) mClusterView.findViewById(R.id.cluster_product_foot_sv);
        mClusterProductColorLy = (LinearLayout) mClusterView.findViewById(R.id.cluster_color_product_ly);
        mClusterColorNameTv = (TextView) mClusterView.findViewById(R.id.cluster_color_name_tv);
        mClusterColorAutoLy = (LinearLineWrapLayout) mClusterView.findViewById(R.id.auto_cluster_color_context_ly);
        mClusterProductVersionLy = (LinearLayout) mClusterView.findViewById(R.id.cluster_product_version_ly);
        mClusterVersionNameTv = (TextView) mClusterView.findViewById(R.id.cluster_version_name_tv);
        mClusterVersionAutoly = (LinearLineWrapLayout) mClusterView.findViewById(R.id.auto_cluster_version_context_ly);
        mClusterCloseIv = (ImageView) mClusterView.findViewById(R.id.cluster_close_iv);
        mWarrantyLayout = (LinearLayout) mClusterView.findViewById(R.id.cluster_warrantyLayout);
        mWarrantRecyclerView = (ZsRecyclerView) mClusterView.findViewById(R.id.dialogCluster_warrantyRecycler);
        mBuyNowBtn = (TextView) mClusterView.findViewById(R.id.cluster_buy_btn);
        editLayout = (LinearLayout) mClusterView.findViewById(R.id.cluster_product_edit_num_ly);
        bottomBtnLayout = (LinearLayout) mClusterView.findViewById(R.id.cluster_bottomLayout);
        limitText = (TextView) mClusterView.findViewById(R.id.cluster_product_limit_number);
        qtyTextView = (TextView) mClusterView.findViewById(R.id.cluster_product_arrivalqty_number);

        mCart1ConfirmRl = (RelativeLayout) mClusterView.findViewById(R.id.cart1_confirm_rl);
        mCart1ConfirmBtn = (TextView) mClusterView.findViewById(R.id.cart1_confirm_btn);
        mCart1SubmintWillBtn = (TextView) mClusterView.findViewById(R.id.cart1_submit_will_btn);
    }

    // 事件处理
    private void setListener() {
        // The watcher attached below is what keeps the bean's quantity and the plus/minus states
        // in step with typed text.
        mClusterProductSubIv.setOnClickListener(this);
        mClusterConfirmBtn.setOnClickListener(this);
        mBuyNowBtn.setOnClickListener(this);
        mCart1ConfirmBtn.setOnClickListener(this);
        mCart1SubmintWillBtn.setOnClickListener(this);

        mClusterProductSubIv.setOnClickListener(this);
        mClusterProductPlusIv.setOnClickListener(this);
        mClusterCloseIv.setOnClickListener(this);
        mClusterProductNumEdt.addTextChangedListener(watcher);
        // On the Done action, only a non-empty trimmed value is copied into quantity; returning
        // false leaves the event unconsumed so the keyboard's default handling still runs.
        mClusterProductNumEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (!TextUtils.isEmpty(v.getText().toString().trim())) {
                        quantity = v.getText().toString().trim();
                    }
                }
                return false;
            }
        });
    }

    private void processLogic() {
        // Chips are built only when cluster info exists; if the sale info carries a sub-code list
        // they wait until char inventory has loaded, and updateCharInfo builds them later and sets
        // that flag.
        if (mProductBaseAndSaleInfoBean != null) {
            ProductItemClusterInfoBean productItemClusterInfoBean = mProductBaseAndSaleInfoBean.getItemClusterInfo();
            boolean isSubCodeList = mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSubCodeList() != null ? true : false;
            if (productItemClusterInfoBean != null) {
                if (isSubCodeList) {
                    if (mProductBaseAndSaleInfoBean.isHasLoadCharInventorySuccess()) {
                        showClusterMapView(productItemClusterInfoBean);
                    }
                } else {
                    showClusterMapView(productItemClusterInfoBean);
                }
            }
        }
    }

    /**
     * 增加保险后，重新刷新保险数据刷新
     */
    public void refreshRecyclerView() {
        // Warranties first, then price, quantity and buttons; the caret is then placed after the
        // bean's quantity text, which showCommdityView has just written into the field.
        updateWarrantyLayout();
        showCommdityView();
        if (mProductBaseAndSaleInfoBean != null && !TextUtils.isEmpty(mProductBaseAndSaleInfoBean.getQuantity()) && mClusterProductNumEdt != null) {
            mClusterProductNumEdt.setSelection(mProductBaseAndSaleInfoBean.getQuantity().length());
        }
    }

    public void updateWarrantyLayout() {
        // No warranties: any list still shown is cleared and the adapter notified before the
        // section is hidden, so stale rows do not remain.
        if (mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getWarrantyBeanList() == null
                || mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getWarrantyBeanList().isEmpty()){
            if (warrantyBeanList != null && !warrantyBeanList.isEmpty() && warrantyAdapter != null) {
                warrantyBeanList.clear();
                warrantyAdapter.notifyDataSetChanged();
            }

            if (mWarrantyLayout != null) {
                mWarrantyLayout.setVisibility(View.GONE);
            }
            return;
        }
        //保修
        if (mWarrantyLayout != null) {
            mWarrantyLayout.setVisibility(View.VISIBLE);
        }
        // Two-column grid; nested scrolling is off so the grid scrolls with the outer
        // NestedScrollView.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mClusterContext, 2);
        mWarrantRecyclerView.setNestedScrollingEnabled(false);
        mWarrantRecyclerView.setLayoutManager(gridLayoutManager);
        // The method runs on every refresh, so the spacing decoration is added only when none
        // exists to keep spacing from stacking.
        if (mWarrantRecyclerView.getItemDecorationCount() == 0) {
            mWarrantRecyclerView.addItemDecoration(new WarrantGridItemDecoration(20, 2));
        }
        // The old rows are cleared and the adapter told before a new adapter is built over the
        // refilled list.
        if (warrantyBeanList == null) {
            warrantyBeanList = new ArrayList<>();
        } else {
            warrantyBeanList.clear();
            if (warrantyAdapter != null) {
                warrantyAdapter.notifyDataSetChanged();
            }
        }
        mWarrantRecyclerView.setFocusable(false);
        warrantyBeanList.addAll(mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getWarrantyBeanList());

        warrantyAdapter = new ClusterWarrantyAdapter_New(warrantyBeanList, mClusterContext, selectListener);
        mWarrantRecyclerView.setAdapter(warrantyAdapter);
    }

    /**
     * Tapping a selected item deselects it; tapping an unselected one first clears every other
     * non-title item of the same goodsType, so at most one item per goodsType is selected.
     * Example: items 1 and 2 share type X with 2 selected; tapping 1 clears 2 and selects 1. The
     * host is then told through onWarrantyChanged.
     */
    private ClusterWarrantyAdapter_New.OnItemSelectListener selectListener = new ClusterWarrantyAdapter_New.OnItemSelectListener() {
        @Override
        public void selectCurrentPosition(int position) {
            WarrantyAllBean warrantyAllBean = warrantyBeanList.get(position);
            if (warrantyAllBean.getIsSelect() == 1) {
                warrantyAllBean.setIsSelect(0);
            } else {
                String tempGoodsType = warrantyAllBean.getGoodsType();
                for (int i = 0; i < warrantyBeanList.size(); i++) {
                    if (!warrantyBeanList.get(i).isTitle()) {
                        if (i != position && tempGoodsType.equals(warrantyBeanList.get(i).getGoodsType())) {
                            if (warrantyBeanList.get(i).getIsSelect() == 1) {
                                warrantyBeanList.get(i).setIsSelect(0);
                            }
                        }
                    }
                }
                warrantyBeanList.get(position).setIsSelect(1);
            }
            warrantyAdapter.notifyDataSetChanged();
            mClusterTabSelectedLs.onWarrantyChanged();
        }
    };

    /**
     * 添加集群的布局
     */
    private void initCharClusterAutoAttrTab(List<UniqueSubsItemModel> list, LinearLineWrapLayout attrAutoContentLayout) {
        // Existing chips are removed before the null/empty check, so an empty list leaves the row
        // blank rather than stale.
        if (attrAutoContentLayout != null && attrAutoContentLayout.getChildCount() > 0) {
            attrAutoContentLayout.removeAllViews();
        }
        if (attrAutoContentLayout == null || list == null || list.isEmpty()) {
            return;
        }
        for (UniqueSubsItemModel subItemClusterBean : list) {
            View childView = getCharTabChildView(subItemClusterBean);
            attrAutoContentLayout.addView(childView);
        }
    }

    /**
     * 显示集群中每个子集布局
     */
    private View getCharTabChildView(final UniqueSubsItemModel subItemClusterBean) {
        // A chip click here only records the chip's part number and the current quantity; it
        // neither redraws chips nor notifies the host.
        View child = ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false) ? mInflater.inflate(R.layout.dialog_cluster_child_item_new_red, null) : mInflater.inflate(R.layout.dialog_cluster_child_item_new, null);
        TextView nameTV = (TextView) child.findViewById(R.id.cluster_child_tab_name);
        nameTV.setSelected(subItemClusterBean.isSelect());

        nameTV.setTypeface(Typeface.defaultFromStyle(subItemClusterBean.isSelect() ? Typeface.BOLD : Typeface.NORMAL));
        nameTV.setText(subItemClusterBean.getCharacterValueDisplayName());
        nameTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mSelectClusterPartNumber = subItemClusterBean.getPartNumber();
                quantity = mClusterProductNumEdt.getText().toString();
            }
        });
        return child;
    }

    //展示当前样品簇的布局
    private void showClusterMapView(ProductItemClusterInfoBean itemClusterInfoBean) {
        // Builds the colour and version rows according to which lists are non-empty; when both are
        // empty neither row is touched.
        mColorList = itemClusterInfoBean.getColorList();
        mVersionList = itemClusterInfoBean.getVersionList();
        clusterPartMap = itemClusterInfoBean.getClusterPartMap();

        // The colour/version map is used only when it exists and has entries; otherwise each list
        // is handled on its own by part number.
        isClusterMapUnEmpty = (itemClusterInfoBean.getClusterPartMap() != null && !clusterPartMap.isEmpty()) ? true : false;

        boolean colorListEmpty = isListEmpty(mColorList);
        boolean versionListEmpty = isListEmpty(mVersionList);

        String colorName = itemClusterInfoBean.getColorName();
        String versionName = itemClusterInfoBean.getVersionName();

        // Colours are built before the current colour is read, and getSelectColorClusterBean
        // returns an empty bean when none is marked, leaving selectColorName and
        // selectColorPartNum null.
        if (!colorListEmpty && !versionListEmpty) {
            mClusterProductColorLy.setVisibility(View.VISIBLE);
            mClusterProductVersionLy.setVisibility(View.VISIBLE);
            mClusterColorNameTv.setText(TextUtils.isEmpty(colorName) ? "" : colorName);
            mClusterVersionNameTv.setText(TextUtils.isEmpty(versionName) ? "" : versionName);
            initClusterAutoAttrTab(mColorList, mClusterColorAutoLy, 1);
            selectColorName = getSelectColorClusterBean().getCharacterValueId();
            selectColorPartNum = getSelectColorClusterBean().getPartNumber();
            initClusterAutoAttrTab(mVersionList, mClusterVersionAutoly, 2);
        } else if (!colorListEmpty && versionListEmpty) {
            mClusterProductColorLy.setVisibility(View.VISIBLE);
            mClusterProductVersionLy.setVisibility(View.GONE);
            mClusterColorNameTv.setText(TextUtils.isEmpty(colorName) ? "" : colorName);
            initClusterAutoAttrTab(mColorList, mClusterColorAutoLy, 1);
        } else if (!versionListEmpty && colorListEmpty) {
            mClusterProductColorLy.setVisibility(View.GONE);
            mClusterProductVersionLy.setVisibility(View.VISIBLE);
            mClusterVersionNameTv.setText(TextUtils.isEmpty(versionName) ? "" : versionName);
            initClusterAutoAttrTab(mVersionList, mClusterVersionAutoly, 2);
        }
    }

    /**
     * Returns the first colour marked selected, or a fresh empty bean so callers can call getters
     * without a null check.
     */
    private ClusterVersionItemBean getSelectColorClusterBean() {
        ClusterVersionItemBean clusterVersionItemBean = new ClusterVersionItemBean();
        for (ClusterVersionItemBean clusterVersionItemBeanTag : mColorList) {
            if (clusterVersionItemBeanTag.isSelect()) {
                clusterVersionItemBean = clusterVersionItemBeanTag;
                break;
            }
        }
        return clusterVersionItemBean;
    }

    /**
     * 添加集群的布局
     */
    protected void initClusterAutoAttrTab(List<ClusterVersionItemBean> list, LinearLineWrapLayout attrAutoContentLayout, int flag) {
        // Every call rebuilds all chips from the list, so selection and availability shown come
        // wholly from the bean flags; the list must be non-null as it is iterated directly.
        if (attrAutoContentLayout == null) {
            return;
        }
        attrAutoContentLayout.setVisibility(View.VISIBLE);
        if (attrAutoContentLayout.getChildCount() > 0) {
            attrAutoContentLayout.removeAllViews();
        }
        for (ClusterVersionItemBean subItemClusterBean : list) {
            View childView = getClusterTabChildView(subItemClusterBean, flag);
            attrAutoContentLayout.addView(childView);
        }
    }

    /**
     * 显示集群中每个子集布局
     */
    private View getClusterTabChildView(final ClusterVersionItemBean clusterBean, final int flag) {
        // A chip is enabled and shows its selection only when its variant has stock; a disabled
        // view delivers no click, so sold-out variants cannot be tapped.
        View child = ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false) ? mInflater.inflate(R.layout.dialog_cluster_child_item_new_red, null) : mInflater.inflate(R.layout.dialog_cluster_child_item_new, null);
        TextView nameTV = (TextView) child.findViewById(R.id.cluster_child_tab_name);
        if (clusterBean.isHasProduct()) {
            nameTV.setEnabled(true);
            nameTV.setSelected(clusterBean.isSelect());
            nameTV.setTypeface(clusterBean.isSelect() ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            nameTV.setEnabled(false);
        }
        nameTV.setText(clusterBean.getCharacterValueName());
        // Each branch marks the tapped chip selected, redraws the affected rows, sets
        // mSelectClusterPartNumber and reports it through compareCanBuyProdct, which keeps the
        // dialog open.
        nameTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String partNumber = clusterBean.getPartNumber();
                String characterValueId = clusterBean.getCharacterValueId();
                quantity = mClusterProductNumEdt.getText().toString();
                // Without a map, colour (flag 1) and version (flag 2) rows act alone, each chip
                // carrying its own part number.
                if (!isClusterMapUnEmpty && flag == 1) {
                    initClusterAutoAttrTab(updateSingleAutoView(mColorList, partNumber), mClusterColorAutoLy, 1);
                    mSelectClusterPartNumber = partNumber;
                    compareCanBuyProdct();
                } else if (!isClusterMapUnEmpty && flag == 2) {
                    initClusterAutoAttrTab(updateSingleAutoView(mVersionList, partNumber), mClusterVersionAutoly, 2);
                    mSelectClusterPartNumber = partNumber;
                    compareCanBuyProdct();
                } else if (isClusterMapUnEmpty && flag == 1) {
                    // Example: colour C maps {V1: P1, V3: P3} and V2 was selected; V2 loses stock
                    // and selection, V1 and V3 gain stock, the fallback below selects V1 and the
                    // part number becomes P1. When the selected version stays available, its entry
                    // in C's map gives the part number directly.
                    initClusterAutoAttrTab(updateClusterMapAutoView(mColorList, characterValueId), mClusterColorAutoLy, 1);
                    Map<String, String> map = clusterPartMap.get(characterValueId);
                    selectColorName = characterValueId;
                    // 已选中的版本在当前颜色下无货时，改为选中第一个有货的版本
                    boolean noSelectVersion = false;
                    if (map != null && !map.isEmpty()) {
                        for (int i = 0; i < mVersionList.size(); i++) {
                            if (map.containsKey(mVersionList.get(i).getCharacterValueId())) {
                                mVersionList.get(i).setHasProduct(true);
                                if (mVersionList.get(i).isSelect()) {
                                    mSelectClusterPartNumber = map.get(mVersionList.get(i).getCharacterValueId());
                                }
                            } else {
                                mVersionList.get(i).setHasProduct(false);
                                if (mVersionList.get(i).isSelect()) {
                                    mVersionList.get(i).setSelect(false);
                                    noSelectVersion = true;
                                }
                            }
                        }
                    }
                    // The fallback loop reads the same colour's map, so it relies on that map
                    // being present.
                    if (TextUtils.isEmpty(mSelectClusterPartNumber) || noSelectVersion) {
                        for (int i = 0; i < mVersionList.size(); i++) {
                            if (mVersionList.get(i).isHasProduct()) {
                                mVersionList.get(i).setSelect(true);
                                mSelectClusterPartNumber = map.get(mVersionList.get(i).getCharacterValueId());
                                break;
                            }
                        }
                    }
                    initClusterAutoAttrTab(mVersionList, mClusterVersionAutoly, 2);
                    compareCanBuyProdct();
                } else if (isClusterMapUnEmpty && flag == 2) {
                    // A version tap resolves its part number from the currently selected colour's
                    // map; if no colour is selected nothing changes and the host is not called.
                    for (int i = 0; i < mColorList.size(); i++) {
                        if (mColorList.get(i).isSelect()) {

                            initClusterAutoAttrTab(updateClusterMapAutoView(mVersionList, characterValueId), mClusterVersionAutoly, 2);
                            selectColorName = mColorList.get(i).getCharacterValueId();
                            Map<String, String> map = clusterPartMap.get(selectColorName);
                            mSelectClusterPartNumber = map.get(characterValueId);
                            compareCanBuyProdct();
                            return;
                        }
                    }
                }
            }
        });

        return child;
    }

    private List<ClusterVersionItemBean> updateSingleAutoView(List<ClusterVersionItemBean> list, String partNumber) {
        // Selects by part number in place and returns the same list; a null, empty list or empty
        // part number comes back unchanged.
        if (list == null || list.isEmpty() || TextUtils.isEmpty(partNumber)) {
            return list;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPartNumber().equals(partNumber)) {
                list.get(i).setSelect(true);
            } else {
                list.get(i).setSelect(false);
            }
        }

        return list;
    }

    private List<ClusterVersionItemBean> updateClusterMapAutoView(List<ClusterVersionItemBean> list, String characterValueId) {
        // Same in-place selection as updateSingleAutoView but matched on characterValueId, which
        // is the map's key.
        if (list == null || list.isEmpty() || TextUtils.isEmpty(characterValueId)) {
            return list;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCharacterValueId().equals(characterValueId)) {
                list.get(i).setSelect(true);
            } else {
                list.get(i).setSelect(false);
            }
        }
        return list;
    }

    private boolean isListEmpty(List<ClusterVersionItemBean> list) {
        // Null and empty lists both count as empty, so showClusterMapView treats a missing list
        // like an empty one.
        boolean userGroup;
        if (list == null) {
            userGroup = true;
        } else if (list.isEmpty()) {
            userGroup = true;
        } else {
            userGroup = false;
        }

        return userGroup;
    }

    private void showCommdityView() {
        // Uses productCode unguarded below, so setProductCode must have run with a non-null value
        // first.
        if (mProductBaseAndSaleInfoBean == null) {
            return;
        }
        promotionPrice = mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getSalesPrice();
        mClusterProductNumEdt.setEnabled(true);
        updateProductImage(productCode);
        updateClusterPrice(promotionPrice);
        // Leading zeros are stripped for display, e.g. "000123456" becomes "123456"; a code of
        // only zeros becomes empty and shows a blank code.
        String partnumber = productCode.replaceAll("^(0+)", "");
        mClusterProductCommdityPartnumberTv.setText(String.format(mClusterContext.getString(R.string.product_code), !TextUtils.isEmpty(partnumber) ? partnumber : ""));

        quantity = mProductBaseAndSaleInfoBean.getQuantity();
        // An empty or "0" quantity shows minLimit; setting the text fires the watcher, which
        // writes the value back into the bean and calls updateClusterString. Example: minLimit 1,
        // maxNum 999, quantity "1" disables minus and enables plus.
        mClusterProductNumEdt.setText(!TextUtils.isEmpty(quantity) && !quantity.equals("0") ? quantity : String.valueOf(minLimit));

        //根据当前的值 分别判断减号 加号按钮的状态
        if (Integer.parseInt(mClusterProductNumEdt.getText().toString()) <= minLimit) {
            mClusterProductSubIv.setEnabled(false);
            mClusterProductSubIv.setSelected(false);
        } else {
            mClusterProductSubIv.setEnabled(true);
            mClusterProductSubIv.setSelected(true);
        }
        if (Integer.parseInt(mClusterProductNumEdt.getText().toString()) >= maxNum) {
            mClusterProductPlusIv.setEnabled(false);
            mClusterProductPlusIv.setSelected(false);
        } else {
            mClusterProductPlusIv.setEnabled(true);
            mClusterProductPlusIv.setSelected(true);
        }
        // Runs last, so the limit hint and any disabled controls it sets override the plus/minus
        // states chosen above.
        updateBigpoly();
    }

    /**
     * 更新大保理提示
     */
    public void updateBigpoly() {
        // Refreshes minLimit, maxNum and the activity quantities before the hint is chosen.
        getBigPolyState();
        // During an activity with an id the hint is red. Example: start "3", available "5",
        // remanent "8" give maxNum 5 and minLimit 3 and show the start-and-limit text. Start "10"
        // with the same stock shows the remaining-buyable text with 5, and minLimit falls back to
        // 1. No start count with available 5 and remanent 8 shows only the limit 5, while
        // available 8 and remanent 5 shows both.
        if (mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().isActivityDoing()
                && !TextUtils.isEmpty(mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getActivityId())) {
            limitText.setTextColor(ContextCompat.getColor(mClusterContext, R.color.zsapp_color_FFFF0033));
            // At least one stock string present and either parsed value 0: the field and both
            // buttons are frozen and the over-max message shown. Example: available "0", remanent
            // "" leaves both ints 0.
            if (!(TextUtils.isEmpty(availableQty) && TextUtils.isEmpty(remantantQty)) && (availableQtyInt == 0 || remantantQtyInt == 0)) {
                mClusterProductSubIv.setEnabled(false);
                mClusterProductSubIv.setSelected(false);
                mClusterProductPlusIv.setEnabled(false);
                mClusterProductPlusIv.setSelected(false);
                mClusterProductNumEdt.setEnabled(false);
                limitText.setText(R.string.cluster_more_than_max);
                limitText.setVisibility(View.VISIBLE);
            } else if (startCountInt > 1 && TextUtils.isEmpty(availableQty) && TextUtils.isEmpty(remantantQty)) {
                limitText.setText(String.format(mClusterContext.getString(R.string.cluster_qishou), minLimit));
                limitText.setVisibility(View.VISIBLE);
            } else if (startCountInt > 1 && startCountInt <= maxNum) {
                limitText.setText(String.format(mClusterContext.getString(R.string.cluster_qishou_and_xiangou), minLimit, maxNum));
                limitText.setVisibility(View.VISIBLE);
            } else if (startCountInt > 1 && startCountInt > maxNum) { //如果startCount 大于库存
                limitText.setText(String.format(mClusterContext.getString(R.string.cluster_shengyukemai), maxNum));
                limitText.setVisibility(View.VISIBLE);
            } else if (startCountInt <= 1 && !(TextUtils.isEmpty(availableQty) && TextUtils.isEmpty(remantantQty))) {
                if (remantantQtyInt >= availableQtyInt) {
                    limitText.setText(String.format(mClusterContext.getString(R.string.cluster_xiangou), availableQtyInt));
                    limitText.setVisibility(View.VISIBLE);
                } else {
                    limitText.setText(String.format(mClusterContext.getString(R.string.cluster_xiangou_and_kemai), availableQtyInt, remantantQtyInt));
                    limitText.setVisibility(View.VISIBLE);
                }
            } else {
                limitText.setText("");
                limitText.setVisibility(View.GONE);
            }
        } else {
            if (mProductBaseAndSaleInfoBean != null) {
                // Outside an activity the hint only reports a common start count above 1, e.g. 5
                // shows the start-amount text with 5.
                int commonStartCount = mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getCommonStartCount();
                if (commonStartCount <= 1) {
                    limitText.setText("");
                    limitText.setVisibility(View.GONE);
                } else {
                    limitText.setTextColor(ContextCompat.getColor(mClusterContext, R.color.zsapp_color_FF605F));
                    limitText.setText(String.format(mClusterContext.getString(R.string.start_amount), commonStartCount));
                    limitText.setVisibility(View.VISIBLE);
                }
            } else {
                limitText.setText("");
                limitText.setVisibility(View.GONE);
            }
        }
    }

    private void updateClusterPrice(String data) {
        // A price text for which isStrAllChinese returns true is shown verbatim in grey and
        // switches the buttons to subscribe/wish; any other text is formatted as a price and
        // enables buying.
        promotionPrice = data;
        boolean isCanPurchase = mProductBaseAndSaleInfoBean != null && mProductBaseAndSaleInfoBean.isCanPurchase();
        boolean isChineseStr = StringUtils.isStrAllChinese(data);
        mClusterProductCommdityPromotionTv.setSelected(!isChineseStr);
        mClusterConfirmBtn.setEnabled(!isChineseStr);
        // Status and price are read from the bean, not from the data argument, so they follow the
        // bean even when a different label is shown.
        String salesStatus = mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getSalesStatus();
        String salesPrice = mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getSalesPrice();
        if (!isChineseStr) {
            // Sets the activity-wide flag that the buy button's click reads to choose between
            // buy() and createWish().
            FlutterProductDetailActivity.IS_CURRENT_BUY = true;
            mClusterConfirmBtn.setEnabled(true);
            mClusterProductCommdityPromotionTv.setTextColor(ContextCompat.getColor(mClusterContext, R.color.zsapp_color_EC1C1C));

            if (TextUtils.equals("cart1", mWayPath)) {
                bottomBtnLayout.setVisibility(View.GONE);
                mCart1ConfirmRl.setVisibility(View.VISIBLE);
                // On the cart1 path the confirm button needs status "1" and a price that is not
                // empty, "null", "0" or "0.00"; otherwise the submit-will button is shown.
                if ("1".equals(salesStatus) && !TextUtils.isEmpty(salesPrice) && !"null".equalsIgnoreCase(salesPrice) && !"0".equals(salesPrice) && !"0.00".equals(salesPrice)) {
                    mCart1ConfirmBtn.setVisibility(View.VISIBLE);
                    mCart1SubmintWillBtn.setVisibility(View.GONE);
                } else {
                    mCart1SubmintWillBtn.setVisibility(View.VISIBLE);
                    mCart1ConfirmBtn.setVisibility(View.GONE);
                }
            } else {
                bottomBtnLayout.setVisibility(View.VISIBLE);
                mCart1ConfirmRl.setVisibility(View.GONE);
                if (FlutterProductDetailActivity.CURRENT_SELECT_TYPE == 1
                        || FlutterProductDetailActivity.CURRENT_SELECT_TYPE == 2) {//加入购物车 立即购买
                    // For modes 1 and 2 one confirm button serves; it is enabled only when the
                    // typed amount reaches the start count, e.g. start 5 and field "3" gives a
                    // grey disabled button.
                    if (verifyAmount(Integer.parseInt(mClusterProductNumEdt.getText().toString()))) {
                        mClusterConfirmBtn.setEnabled(true);
                        mClusterConfirmBtn.setText(R.string.app_dialog_confirm);

                        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
                            mClusterConfirmBtn.setBackgroundResource(R.drawable.shape_buy_now_bg_red);
                        } else {
                            mClusterConfirmBtn.setBackgroundResource(R.drawable.shape_buy_now_bg);
                        }

                        mClusterConfirmBtn.setTextColor(ContextCompat.getColor(mClusterContext, R.color.zsapp_color_FFFFFF));

                        mClusterConfirmBtn.setVisibility(View.VISIBLE);
                    } else {
                        mClusterConfirmBtn.setEnabled(false);
                        mClusterConfirmBtn.setText(R.string.app_dialog_confirm);
                        mClusterConfirmBtn.setBackgroundResource(R.drawable.shape_buy_now_bg_gray);
                        mClusterConfirmBtn.setTextColor(ContextCompat.getColor(mClusterContext, R.color.zsapp_color_FFFFFF));
                        mClusterConfirmBtn.setVisibility(View.VISIBLE);
                    }
                    mBuyNowBtn.setEnabled(true);
                    mBuyNowBtn.setVisibility(View.GONE);
                } else if (mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().isVirtualGoods()) {
                    // 虚拟会员商品  "虚拟会员商品不支持APP下单"
                    mClusterConfirmBtn.setText("虚拟会员商品不支持APP下单");
                    mClusterConfirmBtn.setVisibility(View.VISIBLE);
                    if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
                        mClusterConfirmBtn.setTextColor(ContextCompat.getColor(mClusterContext, R.color.zsapp_color_333333));

                    } else {
                        mClusterConfirmBtn.setTextColor(ContextCompat.getColor(mClusterContext, R.color.zsapp_color_007AFF));
                    }
                    mClusterConfirmBtn.setBackgroundResource(R.drawable.shape_add_shopping_bg);
                    mBuyNowBtn.setVisibility(View.GONE);
                } else if (!isCanPurchase) {
                    mClusterConfirmBtn.setText(R.string.product_add_cart);
                    mClusterConfirmBtn.setVisibility(View.VISIBLE);
                    if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
                        mClusterConfirmBtn.setTextColor(ContextCompat.getColor(mClusterContext, R.color.zsapp_color_333333));

                    } else {
                        mClusterConfirmBtn.setTextColor(ContextCompat.getColor(mClusterContext, R.color.zsapp_color_007AFF));
                    }
                    mClusterConfirmBtn.setBackgroundResource(R.drawable.shape_add_shopping_bg);
                    mBuyNowBtn.setVisibility(View.GONE);
                } else {
                    mClusterConfirmBtn.setText(R.string.product_add_cart);
                    mClusterConfirmBtn.setVisibility(View.VISIBLE);
                    if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
                        mClusterConfirmBtn.setTextColor(ContextCompat.getColor(mClusterContext, R.color.zsapp_color_333333));

                    } else {
                        mClusterConfirmBtn.setTextColor(ContextCompat.getColor(mClusterContext, R.color.zsapp_color_007AFF));
                    }
                    mClusterConfirmBtn.setBackgroundResource(R.drawable.shape_add_shopping_bg);

                    // The buy button is checked against the bean's quantity, with empty counted as
                    // 0, so with a start count above 0 an empty quantity leaves it disabled.
                    if (verifyAmount(Integer.parseInt(!TextUtils.isEmpty(mProductBaseAndSaleInfoBean.getQuantity()) ? mProductBaseAndSaleInfoBean.getQuantity() : "0"))) {
                        mBuyNowBtn.setEnabled(true);
                        mBuyNowBtn.setText(R.string.product_goto_buy);
                        mBuyNowBtn.setTextColor(ContextCompat.getColor(mClusterContext, R.color.zsapp_color_FFFFFF));
                        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
                            mBuyNowBtn.setBackgroundResource(R.drawable.shape_buy_now_bg_red);
                        } else {
                            mBuyNowBtn.setBackgroundResource(R.drawable.shape_buy_now_bg);

                        }
                        mBuyNowBtn.setVisibility(View.VISIBLE);
                    } else {
                        mBuyNowBtn.setEnabled(false);
                        mBuyNowBtn.setText(R.string.product_goto_buy);
                        mBuyNowBtn.setTextColor(ContextCompat.getColor(mClusterContext, R.color.zsapp_color_FFFFFF));
                        mBuyNowBtn.setBackgroundResource(R.drawable.shape_buy_now_bg_gray);
                        mBuyNowBtn.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            // Non-price labels clear IS_CURRENT_BUY, so the buy button becomes the purchase-wish
            // action.
            FlutterProductDetailActivity.IS_CURRENT_BUY = false;
            if (TextUtils.equals("cart1", mWayPath)) {
                bottomBtnLayout.setVisibility(View.GONE);
                mCart1ConfirmRl.setVisibility(View.VISIBLE);
                mCart1SubmintWillBtn.setVisibility(View.VISIBLE);
                mCart1ConfirmBtn.setVisibility(View.GONE);
            } else {
                bottomBtnLayout.setVisibility(View.VISIBLE);
                mCart1ConfirmRl.setVisibility(View.GONE);
                // Statuses "0", "3" and "5" set mode 4, so the confirm tap goes to subScribe(),
                // and also offer the wish button.
                if("0".equals(salesStatus) || "3".equals(salesStatus) || "5".equals(salesStatus)) {
                    FlutterProductDetailActivity.CURRENT_SELECT_TYPE = 4;
                    mClusterConfirmBtn.setText(R.string.product_subscribe_notice);
                    mClusterConfirmBtn.setEnabled(true);
                    mClusterConfirmBtn.setVisibility(View.VISIBLE);
                    mClusterConfirmBtn.setTextColor(ContextCompat.getColor(mClusterContext, R.color.zsapp_color_FF7800));
                    mClusterConfirmBtn.setBackgroundResource(R.drawable.shape_buy_now_bg_yellow);

                    // 显示采购意向按钮
                    mBuyNowBtn.setVisibility(View.VISIBLE);
                    mBuyNowBtn.setText(R.string.caigouyixiang);
                    mBuyNowBtn.setEnabled(true);
                } else if( "2".equals(salesStatus) || "4".equals(salesStatus) || ("1".equals(salesStatus)
                        && (TextUtils.isEmpty(salesPrice) || "null".equalsIgnoreCase(salesPrice) || "0".equals(salesPrice) || "0.00".equals(salesPrice)
                        || mClusterContext.getString(R.string.bottom_no_price).equals(salesPrice))) ) {
                    // Statuses "2" and "4", or "1" with a missing, zero or no-price text, show
                    // only the wish button.
                    mClusterConfirmBtn.setVisibility(View.GONE);
                    mBuyNowBtn.setVisibility(View.VISIBLE);
                    mBuyNowBtn.setText(R.string.caigouyixiang);
                    mBuyNowBtn.setEnabled(true);
                } else {
                    // 显示到货通知     订阅按钮
                    FlutterProductDetailActivity.CURRENT_SELECT_TYPE = 4;
                    mClusterConfirmBtn.setText(R.string.product_subscribe_notice);
                    mClusterConfirmBtn.setEnabled(true);
                    mClusterConfirmBtn.setVisibility(View.VISIBLE);
                    mClusterConfirmBtn.setTextColor(ContextCompat.getColor(mClusterContext, R.color.zsapp_color_FF7800));
                    mClusterConfirmBtn.setBackgroundResource(R.drawable.shape_buy_now_bg_yellow);

                    // 显示采购意向按钮
                    mBuyNowBtn.setVisibility(View.VISIBLE);
                    mBuyNowBtn.setText(R.string.caigouyixiang);
                    mBuyNowBtn.setEnabled(true);
                }
            }

            mClusterProductCommdityPromotionTv.setTextColor(ContextCompat.getColor(mClusterContext, R.color.zsapp_color_999999));
        }
        mClusterProductCommdityPromotionTv.setText(isChineseStr ? data : String.format(mClusterContext.getString(R.string.price_with_blank), data));
    }

    private boolean getBigPolyState() {
        // Changes state only during an activity. The start count falls back to 1 when empty, "0"
        // or not all digits, e.g. "abc" gives 1.
        if (mProductBaseAndSaleInfoBean != null && mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().isActivityDoing()) {
            availableQty = mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getAvailableQty();
            remantantQty = mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getRemanentQty();
            startCount = mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getStartCount();
            if (TextUtils.isEmpty(startCount) || "0".equals(startCount) || !TextUtils.isDigitsOnly(startCount)) {
                startCountInt = 1;
                minLimit = 1;
            } else {
                startCountInt = Integer.parseInt(startCount);
                minLimit = Integer.parseInt(startCount);
            }

            // A "0" in either stock string zeroes both ints before the digit check, so an early
            // return below still leaves 0s that updateBigpoly treats as sold out.
            if ("0".equals(availableQty) || "0".equals(remantantQty)) {
                availableQtyInt = 0;
                remantantQtyInt = 0;
            }

            // Empty or non-digit stock keeps maxNum and maxLength unchanged; otherwise maxNum
            // becomes the smaller stock, e.g. available 5 and remanent 8 give 5 with maxLength 1.
            if (TextUtils.isEmpty(availableQty) || TextUtils.isEmpty(remantantQty) || !TextUtils.isDigitsOnly(availableQty) || !TextUtils.isDigitsOnly(remantantQty)) {
                return false;
            }
            availableQtyInt = Integer.parseInt(availableQty);
            remantantQtyInt = Integer.parseInt(remantantQty);
            maxNum = Math.min(availableQtyInt, remantantQtyInt);
            maxLength = String.valueOf(maxNum).length();

            // A start count above the narrowed maximum, e.g. 10 against 5, cannot be reached, so
            // minLimit drops to 1.
            if (minLimit > maxNum) {
                minLimit = 1;
            }

            return false;
        } else {
            return false;
        }
    }

    private void updateProductImage(String partnumber) {
        // Nothing loads for an empty part number. The first gallery URL wins; without one, the URL
        // is built from vendorCode and the part number, and both builders receive "100".
        if (!TextUtils.isEmpty(partnumber)) {
            String imgURL;
            List<String> imageUrlList = mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getImageUrlList();
            if (imageUrlList != null && !imageUrlList.isEmpty()) {
                imgURL = ImageURIBuilder.buildProductImgURI(imageUrlList.get(0), "100");
            } else {
                imgURL = ImageURIBuilder.buildProductImgURITimeStamp(mClusterContext, vendorCode, partnumber, 1, "100", null);
            }
            // Inside the product detail activity the image load is tagged with that activity's
            // simple class name.
            if (mClusterContext instanceof FlutterProductDetailActivity) {
                ImageLoaderUtil.display(imgURL, mClusterProductPhotoIv, false, ((FlutterProductDetailActivity) mClusterContext).getClass().getSimpleName());
            } else {
                ImageLoaderUtil.display(imgURL, mClusterProductPhotoIv, false);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cluster_close_iv:
                // Close hides the keyboard and reports the quantity, with empty or zero replaced
                // by "1", before dismissing.
                CommonUtils.closeKeybord(mClusterProductNumEdt, mClusterContext);
                quantity = mClusterProductNumEdt.getText().toString();
                if (TextUtils.isEmpty(quantity) || Integer.parseInt(quantity) == 0) {
                    quantity = "1";
                    mClusterProductNumEdt.setText("1");
                }
                mClusterTabSelectedLs.onTabClosed(quantity);
                dialogDismiss();
                break;
            case R.id.cluster_confirm_btn:
                // Fast repeat taps and items without a sales price are ignored.
                if (!CommonUtils.isFastClick() && mProductBaseAndSaleInfoBean != null
                        && !TextUtils.isEmpty(mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo()
                        .getSalesPrice())) {
                    // 如果是虚拟会员商品  需要隐藏dialog
                    if (mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().isVirtualGoods()) {
                        dialogDismiss();
                        return;
                    }

                    // Items outside the pool record a custom event and offer to dial the manager
                    // number from Constants, with a built-in default when it is empty, instead of
                    // buying.
                    if (!mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().isInPool()) {
                        CommonUtils.setCustomEvent(mClusterContext, "206001010");
                        String entryPhone = TextUtils.isEmpty(Constants.MANAGE_TEL) ? "400-000-0000" : Constants.MANAGE_TEL;
                        DialogManager.showYesOrNoDialog(mClusterContext, mClusterContext.getString(R.string.home_dialog_call_promot) + entryPhone + "?", R.string.pub_cancel,
                                R.string.home_dialog_call, new DialogManager.YesOrNoDialogListener() {
                                    @Override
                                    public void selectYes() {
                                        DeviceUtil.actionDialPhone(mClusterContext, entryPhone);
                                    }

                                    @Override
                                    public void selectNo() {
                                    }
                                });
                        return;
                    }
                    // Mode 2 buys, mode 4 subscribes without closing the dialog, and mode 1 or any
                    // other value adds to cart.
                    if (FlutterProductDetailActivity.CURRENT_SELECT_TYPE == 2) {
                        buy();
                    } else if (FlutterProductDetailActivity.CURRENT_SELECT_TYPE == 1) {
                        addcart();
                    } else if (FlutterProductDetailActivity.CURRENT_SELECT_TYPE == 4) {
                        subScribe();
                    } else {
                        addcart();
                    }
                }
                break;
            case R.id.cluster_buy_btn:
                if (!CommonUtils.isFastClick() && mProductBaseAndSaleInfoBean != null
                        && !TextUtils.isEmpty(mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo()
                        .getSalesPrice())) {
                    // IS_CURRENT_BUY was set by the last updateClusterPrice: true buys, false
                    // starts a purchase wish.
                    if (FlutterProductDetailActivity.IS_CURRENT_BUY) {
                        buy();
                    } else {
                        // 采购意向
                        mClusterTabSelectedLs.createWish();
                    }
                }
                break;
            case R.id.cluster_product_plus_iv:
                // Below maxNum the value goes up by one through addClusterProduct; at or above it
                // the plus button is disabled instead.
                quantity = mClusterProductNumEdt.getText().toString();
                if (TextUtils.isEmpty(quantity)) {
                    quantity = "1";
                    mClusterProductNumEdt.setText("1");
                    mClusterProductNumEdt.setSelection(mClusterProductNumEdt.getText().toString().length());
                } else {
                    if (Integer.parseInt(quantity) < maxNum) {
                        mClusterProductPlusIv.setEnabled(true);
                        mClusterProductPlusIv.setSelected(true);
                        addClusterProduct(quantity);
                    } else {
                        if (TextUtils.isEmpty(mClusterProductNumEdt.getText().toString())) {
                            mClusterProductNumEdt.setText("1");
                            mClusterProductNumEdt.setSelection(mClusterProductNumEdt.getText().toString().length());
                        } else {
                            mClusterProductPlusIv.setEnabled(false);
                            mClusterProductPlusIv.setSelected(false);
                        }
                    }
                }
                break;
            case R.id.cluster_product_sub_iv:
                subClusterProduct();
                break;
            case R.id.cart1_confirm_btn:
                // Sends the selected part number and trimmed quantity text to the cart1 listener,
                // then closes.
                mTongZiMaSelectConfirmListener.selectConfirm(mSelectClusterPartNumber, mClusterProductNumEdt.getText().toString().trim());
                dialogDismiss();
                break;
            case R.id.cart1_submit_will_btn:
                mTongZiMaSelectConfirmListener.submitWill();
                dialogDismiss();
                break;
        }
    }

    /**
     * 输入框监听事件
     * 按钮状态修改功能
     */
    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Example with maxNum 999 and maxLength 3: "1500" is four digits, so it is replaced by
        // "999", which re-enters this method and lands in the equal-to-max case. "0" is cleared,
        // and the empty text that triggers another pass is skipped. Empty text changes nothing, so
        // the bean keeps its last quantity.
        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(s)) {
                int inputNum = s.toString().length();
                boolean bigThan = inputNum > 0 && inputNum <= maxLength;
                // Input longer than maxLength is never parsed and counts as maxNum.
                int num = bigThan ? Integer.parseInt(s.toString()) : maxNum;
                if (num > maxNum || !bigThan) {
                    mClusterProductPlusIv.setEnabled(false);
                    mClusterProductPlusIv.setSelected(false);
                    mClusterProductSubIv.setEnabled(true);
                    mClusterProductSubIv.setSelected(true);
                    mClusterProductNumEdt.setText(String.valueOf(maxNum));
                    mClusterProductNumEdt.setSelection(String.valueOf(maxNum).length());
                } else if (num == maxNum) {
                    mClusterProductPlusIv.setEnabled(false);
                    mClusterProductPlusIv.setSelected(false);
                    mClusterProductSubIv.setEnabled(true);
                    mClusterProductSubIv.setSelected(true);
                } else if (num == minLimit) {
                    mClusterProductPlusIv.setEnabled(true);
                    mClusterProductPlusIv.setSelected(true);
                    mClusterProductSubIv.setEnabled(false);
                    mClusterProductSubIv.setSelected(false);
                } else {
                    //用于处理00、01的输入情况
                    if (inputNum == 1 && "0".equals(s.toString())) {
                        s.clear();
                    }
                    if (num > minLimit && num < maxNum) {
                        mClusterProductPlusIv.setEnabled(true);
                        mClusterProductPlusIv.setSelected(true);
                        mClusterProductSubIv.setEnabled(true);
                        mClusterProductSubIv.setSelected(true);
                    } else if (num < minLimit) {
                        mClusterProductPlusIv.setEnabled(true);
                        mClusterProductPlusIv.setSelected(true);
                        mClusterProductSubIv.setEnabled(false);
                        mClusterProductSubIv.setSelected(false);
                    } else if (num > maxNum) {
                        mClusterProductPlusIv.setEnabled(false);
                        mClusterProductPlusIv.setSelected(false);
                        mClusterProductSubIv.setEnabled(true);
                        mClusterProductSubIv.setSelected(true);
                    }
                }
                // The bean stores minLimit when the field ends up empty or "0", otherwise the
                // trimmed text; this runs on every non-empty pass, including the passes caused by
                // setText and clear above.
                if (TextUtils.isEmpty(mClusterProductNumEdt.getText().toString().trim())
                        || "0".equals(mClusterProductNumEdt.getText().toString().trim())) {
                    mProductBaseAndSaleInfoBean.setQuantity(String.valueOf(minLimit));
                } else {
                    mProductBaseAndSaleInfoBean.setQuantity(mClusterProductNumEdt.getText().toString().trim());
                }
                mClusterTabSelectedLs.updateClusterString();
                setButtonEnable(mClusterProductNumEdt.getText().toString());
            }
        }
    };


    private void setButtonEnable(String quantity) {
        // Only acts for on-sale items (status "1") with a common start count above 1 and a numeric
        // quantity; otherwise the buttons set by updateClusterPrice stay as they are.
        if (mProductBaseAndSaleInfoBean == null) {
            return;
        }
        int commonstartcount = mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getCommonStartCount();

        //非起售数量
        if (commonstartcount <= 1) {
            return;
        }

        //非在售商品
        if (!"1".equals(mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getSalesStatus())) {
            return;
        }

        if (!StringUtils.isNumber(quantity)) {
            return;
        }

        int currentAmount = Integer.valueOf(quantity).intValue();
        // Modes 1 and 2 gate the single confirm button on the start count, e.g. start 10 greys it
        // at 8 and enables it at 12; other modes keep add-to-cart enabled and gate only the buy
        // button.
        if (FlutterProductDetailActivity.CURRENT_SELECT_TYPE == 1
                || FlutterProductDetailActivity.CURRENT_SELECT_TYPE == 2) {//加入购物车 立即购买
            if (verifyAmount(currentAmount)) {
                mClusterConfirmBtn.setEnabled(true);
                mClusterConfirmBtn.setTextColor(ContextCompat.getColor(mClusterContext, R.color.zsapp_color_FFFFFF));
                if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
                    mClusterConfirmBtn.setBackgroundResource(R.drawable.shape_buy_now_bg_red);
                } else {
                    mClusterConfirmBtn.setBackgroundResource(R.drawable.shape_buy_now_bg);
                }
                mClusterConfirmBtn.setVisibility(View.VISIBLE);
                mClusterConfirmBtn.setText(R.string.app_dialog_confirm);
                mBuyNowBtn.setVisibility(View.GONE);
            } else {
                mClusterConfirmBtn.setEnabled(false);
                mClusterConfirmBtn.setTextColor(ContextCompat.getColor(mClusterContext, R.color.zsapp_color_999999));
                mClusterConfirmBtn.setBackgroundResource(R.drawable.shape_buy_now_bg_gray);
                mClusterConfirmBtn.setText(R.string.app_dialog_confirm);
                mClusterConfirmBtn.setVisibility(View.VISIBLE);
                mBuyNowBtn.setVisibility(View.GONE);
            }
        } else {
            mClusterConfirmBtn.setEnabled(true);
            mClusterConfirmBtn.setBackgroundResource(R.drawable.shape_add_shopping_bg);
            if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
                mClusterConfirmBtn.setTextColor(ContextCompat.getColor(mClusterContext, R.color.zsapp_color_333333));

            } else {
                mClusterConfirmBtn.setTextColor(ContextCompat.getColor(mClusterContext, R.color.zsapp_color_007AFF));
            }

            mClusterConfirmBtn.setVisibility(View.VISIBLE);

            if (verifyAmount(currentAmount)) {
                mBuyNowBtn.setEnabled(true);
                mBuyNowBtn.setTextColor(ContextCompat.getColor(mClusterContext, R.color.zsapp_color_FFFFFF));
                mBuyNowBtn.setText(R.string.product_goto_buy);
                mBuyNowBtn.setBackgroundResource(R.drawable.shape_buy_now_bg);
                if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
                    mBuyNowBtn.setBackgroundResource(R.drawable.shape_buy_now_bg_red);
                } else {
                    mBuyNowBtn.setBackgroundResource(R.drawable.shape_buy_now_bg);
                }
                mBuyNowBtn.setVisibility(View.VISIBLE);
            } else {
                mBuyNowBtn.setEnabled(false);
                mBuyNowBtn.setTextColor(ContextCompat.getColor(mClusterContext, R.color.zsapp_color_FFFFFF));
                mBuyNowBtn.setText(R.string.product_goto_buy);
                mBuyNowBtn.setBackgroundResource(R.drawable.shape_buy_now_bg_gray);
                mBuyNowBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 去购买
     */
    private void buy() {
        // Buyers without purchase rights get a toast instead of onGoToBuy; in both cases the
        // keyboard closes and the dialog is dismissed.
        if (mProductBaseAndSaleInfoBean.isCanPurchase()) {
            quantity = mClusterProductNumEdt.getText().toString();
            if (TextUtils.isEmpty(quantity) || Integer.parseInt(quantity) == 0) {
                quantity = "1";
                mClusterProductNumEdt.setText("1");
            }
            // The chosen variant's part number is preferred, with productCode used when none is
            // selected.
            mClusterTabSelectedLs
                    .onGoToBuy(!TextUtils.isEmpty(mSelectClusterPartNumber) ? mSelectClusterPartNumber : productCode, quantity);
        } else {
            ToastUtils.show(mClusterContext, mClusterContext.getString(R.string.product_no_purchase_power)
                    + mClusterContext.getString(R.string.home_custmanagr_telline));
        }
        CommonUtils.closeKeybord(mClusterProductNumEdt, mClusterContext);
        dialogDismiss();
    }

    //添加到购物车
    private void addcart() {
        // Empty or zero quantity is sent as "1" and written back to the field, which fires the
        // watcher, before the cart callback.
        quantity = mClusterProductNumEdt.getText().toString();
        if (TextUtils.isEmpty(quantity) || Integer.parseInt(quantity) == 0) {
            quantity = "1";
            mClusterProductNumEdt.setText("1");
        }
        mClusterTabSelectedLs
                .onTabAddToCart(!TextUtils.isEmpty(mSelectClusterPartNumber) ? mSelectClusterPartNumber : productCode, quantity);
        CommonUtils.closeKeybord(mClusterProductNumEdt, mClusterContext);
        dialogDismiss();
    }

    private boolean verifyAmount(int amount) {
        // Passes when no bean or sale info is present, and otherwise when amount is at least the
        // start count.
        boolean isQualified = true;
        if (mProductBaseAndSaleInfoBean != null &&mProductBaseAndSaleInfoBean.getProductSaleInfoBean()!= null) {
            int startAmount = mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getCommonStartCount();
            // A reported 0 reuses the last non-zero start count, e.g. 5 earlier and 0 now still
            // rejects 3.
            startAmount = startAmount == 0 ? mStartAmount : startAmount;
            mStartAmount = startAmount;
            if (amount < startAmount) {
                isQualified = false;
            }
        }
        return isQualified;
    }

    private void subScribe() {
        // Unlike buy and add-to-cart, subscribing leaves the dialog open.
        mClusterTabSelectedLs
                .goToSubscribe(!TextUtils.isEmpty(mSelectClusterPartNumber) ? mSelectClusterPartNumber : productCode);
    }

    private void compareCanBuyProdct() {
        // Called after each variant change: normalises the quantity like addcart, reports the part
        // number, empty string when none, and closes the keyboard but keeps the dialog open.
        quantity = mClusterProductNumEdt.getText().toString();
        if (TextUtils.isEmpty(quantity) || Integer.parseInt(quantity) == 0) {
            quantity = "1";
            mClusterProductNumEdt.setText("1");
        }
        mClusterTabSelectedLs
                .onTabSelected(!TextUtils.isEmpty(mSelectClusterPartNumber) ? mSelectClusterPartNumber : "", quantity);
        CommonUtils.closeKeybord(mClusterProductNumEdt, mClusterContext);

    }

    private void subClusterProduct() {
        // Empty counts as "1"; the value drops by one and is clamped at minLimit, e.g. "1" with
        // minLimit 1 stays 1.
        quantity = mClusterProductNumEdt.getText().toString();
        if (TextUtils.isEmpty(quantity)) {
            quantity = "1";
        }
        int number = Integer.parseInt(quantity);
        number--;
        if (number <= minLimit)
            number = minLimit;
        // Minus is enabled here, but the setText below fires the watcher, which disables it again
        // when the new value equals minLimit.
        mClusterProductSubIv.setEnabled(true);
        mClusterProductSubIv.setSelected(true);
        mClusterProductNumEdt.setText(String.valueOf(number));
        String numStr = String.valueOf(number);
        // The caret moves only when the value fits maxLength digits, the same bound the watcher
        // enforces.
        if (numStr.length() > 0 && numStr.length() <= maxLength) {
            mClusterProductNumEdt.setSelection(numStr.length());
        }
    }

    private void addClusterProduct(String number) {
        // Above maxNum the field is set to maxNum; otherwise it goes up by one. From onClick it is
        // only called below maxNum, e.g. maxNum 5 and "4" gives "5", and the watcher then disables
        // plus.
        int num = maxNum;

        if (Integer.parseInt(number) > num) {
            mClusterProductPlusIv.setEnabled(false);
            mClusterProductPlusIv.setSelected(false);
        } else {
            mClusterProductPlusIv.setEnabled(true);
            mClusterProductPlusIv.setSelected(true);
            num = Integer.parseInt(number) + 1;
        }
        mClusterProductNumEdt.setText(String.valueOf(num));
        String numStr = String.valueOf(num);
        if (numStr.length() > 0 && numStr.length() <= maxLength) {
            mClusterProductNumEdt.setSelection(numStr.length());
        }
    }

    public void showDialog() {
        // show() must come first because it runs onCreate, which binds the views updateNum writes
        // to.
        show();
        updateNum();
        // Focus goes to the surrounding edit area rather than the EditText itself.
        editLayout.requestFocus();
        editLayout.setFocusable(true);
        editLayout.setFocusableInTouchMode(true);
    }

    private void updateNum() {
        // Reads the quantity from the bean, not from setQuantity's field, showing "1" for empty or
        // "0"; at or above maxNum plus is disabled, and setText also runs the watcher.
        quantity = mProductBaseAndSaleInfoBean.getQuantity();
        mClusterProductNumEdt.setText(!TextUtils.isEmpty(quantity) && !quantity.equals("0") ? quantity : "1");
        mClusterProductNumEdt.setSelection(mClusterProductNumEdt.getText().toString().trim().length());
        if (Integer.parseInt(mClusterProductNumEdt.getText().toString().trim()) >= maxNum) {
            mClusterProductPlusIv.setEnabled(false);
            mClusterProductPlusIv.setSelected(false);
        }
    }

    //关闭dialog
    public void dialogDismiss() {
        // cancel() also goes through the dismiss override below, so the host's onDialogDismiss
        // runs on every close path.
        if (isShowing()) {
            cancel();
        }
    }

    /**
     * Callbacks to the host screen; part numbers passed here fall back to productCode, except in
     * onTabSelected, which receives an empty string.
     */
    public interface ClusterTabSelectListener {
        void onTabSelected(String partnumber, String threeProductNumber);

        void onTabClosed(String number);

        /**
         * Called after every non-empty quantity edit, once the bean holds the new quantity.
         */
        String updateClusterString();

        void onGoToBuy(String partnumber, String data);

        void onTabAddToCart(String partnumber, String amount);

        void goToSubscribe(String partnumber);

        void onDialogDismiss();

        // 采购意向
        void createWish();

        void onWarrantyChanged();
    }

    /**
     * 更新商品编码
     */
    public void setProductCode(String partnumber) {
        // Loads the image and shows the code with leading zeros stripped, e.g. "00012" becomes
        // "12"; a null code throws in replaceAll. The text view may still be unbound before
        // onCreate, hence the check.
        productCode = partnumber;
        updateProductImage(partnumber);
        String partnumber2 = partnumber.replaceAll("^(0+)", "");
        if (mClusterProductCommdityPartnumberTv != null) {
            mClusterProductCommdityPartnumberTv.setText(String.format(mClusterContext.getString(R.string.product_code), !TextUtils.isEmpty(partnumber2) ? partnumber2 : ""));
        }
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    public void setQuantity(String quantity) {
        // Only updates the field; showCommdityView and updateNum overwrite it from the bean.
        this.quantity = quantity;
    }

    /**
     * 更新集群信息
     */
    public void updateCharInfo(ProductItemClusterInfoBean charInfo) {
        // Marks char inventory as loaded so processLogic will also build chips next time, then
        // rebuilds the rows now; views must already be bound.
        mProductBaseAndSaleInfoBean.setItemClusterInfo(charInfo);
        if (mProductBaseAndSaleInfoBean != null && mProductBaseAndSaleInfoBean.getItemClusterInfo() != null) {
            mProductBaseAndSaleInfoBean.setHasLoadCharInventorySuccess(true);

            showClusterMapView(charInfo);
        }
    }

    /**
     * 更新库存数
     */
    public void updateQtyText(int qty, boolean isInventoryResponseSuccess, String displaySwitch) {
        // The count is shown only on a successful inventory response with switch "1". Above 500 a
        // fixed "more than 500" text is shown, 0 or less hides it, and anything else shows the
        // number; any exception is logged and the view hidden.
        if (qtyTextView == null) {
            return;
        }
        try {
            if (isInventoryResponseSuccess && "1".equals(displaySwitch)) {
                qtyTextView.setVisibility(View.VISIBLE);
                if (qty > 500) {
                    qtyTextView.setText(R.string.product_inventory_more_than_500);
                } else if (qty <= 0) {
                    qtyTextView.setVisibility(View.GONE);
                } else {
                    qtyTextView.setText(String.format(mClusterContext.getString(R.string.product_inventory_less_than_500), qty));
                }
            } else {
                qtyTextView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            CommonUtils.setExceptionData(e);
            qtyTextView.setVisibility(View.GONE);
        }
    }

    public void updateStartAmountText(int startAmount) {
        if (limitText != null && mClusterContext != null) {
            // A start amount above 1 shows the red start hint and a disabled grey buy button;
            // modes 1 and 2 also hide confirm, while others keep it visible.
            if (startAmount > 1) {
                limitText.setTextColor(ContextCompat.getColor(mClusterContext, R.color.zsapp_color_FF605F));
                limitText.setText(String.format(mClusterContext.getString(R.string.start_amount), startAmount));
                limitText.setVisibility(View.VISIBLE);
                if (FlutterProductDetailActivity.CURRENT_SELECT_TYPE == 1
                        || FlutterProductDetailActivity.CURRENT_SELECT_TYPE == 2) {
                    mBuyNowBtn.setEnabled(false);
                    mBuyNowBtn.setTextColor(ContextCompat.getColor(mClusterContext, R.color.zsapp_color_FFFFFF));
                    mBuyNowBtn.setBackgroundResource(R.drawable.shape_buy_now_bg_gray);
                    mBuyNowBtn.setText(R.string.product_goto_buy);
                    mBuyNowBtn.setVisibility(View.VISIBLE);
                    mClusterConfirmBtn.setVisibility(View.GONE);
                } else {
                    mBuyNowBtn.setEnabled(false);
                    mBuyNowBtn.setTextColor(ContextCompat.getColor(mClusterContext, R.color.zsapp_color_FFFFFF));
                    mBuyNowBtn.setBackgroundResource(R.drawable.shape_buy_now_bg_gray);
                    mBuyNowBtn.setText(R.string.product_goto_buy);
                    mBuyNowBtn.setVisibility(View.VISIBLE);
                    mClusterConfirmBtn.setVisibility(View.VISIBLE);
                }
            } else {
                limitText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 重置最大购买数量
     */
    public void resetMaxNum() {

        int maxNumber = 0;
        // Same rule as the constructor, undoing any narrowing getBigPolyState made during an
        // activity; the bean must be non-null.
        maxNumber = TextUtils.isEmpty(mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getCmmdtyFlag()) ? (mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().isVirtualProduct() ? 50 : 99999) : 999;

        maxNum = maxNumber;
        maxLength = String.valueOf(maxNumber).length();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Each dismissal, including cancel() through dialogDismiss, notifies the host; the
        // listener must still be set, so recycle should come after the last dismissal.
        mClusterTabSelectedLs.onDialogDismiss();
    }

    public void setPathWay(String wayPath) {
        // Takes effect at the next updateClusterPrice, which picks the cart1 row or the normal
        // bottom bar.
        mWayPath = wayPath;
    }

    /**
     * Used only by the two cart1 buttons; each callback is followed by dismissing the dialog.
     */
    public interface TongZiMaSelectConfirmListener {
        void selectConfirm(String threePartNumber, String quantity);

        void submitWill();
    }

    public void setTongZiMaListener(TongZiMaSelectConfirmListener listener) {
        mTongZiMaSelectConfirmListener = listener;
    }
}
