/*
 * A bottom-anchored dialog on a product page: the user picks colour and version chips, sets a
 * quantity, and then confirms, buys now, subscribes or files a purchase intention. Each outcome is
 * reported through ClusterTabSelectListener. The three-argument constructor stores the product
 * bean and a default quantity ceiling, and onCreate inflates the layout and draws the chips.
 * setProductCode must run before refreshRecyclerView, because showCommdityView dereferences
 * productCode; showDialog then loads the stored quantity. Quantity bounds (minLimit, maxNum,
 * maxLength) and the chosen part number live in shared fields, while button wiring reads and
 * writes the static CURRENT_SELECT_TYPE and IS_CURRENT_BUY of ProductDetailActivity_New.
 */
package com.mivaro.proprietary.ui.fourpager.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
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
import com.mivaro.proprietary.ui.fourpager.ProductDetailActivity_New;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 集群选择版本配色对话框
 */
public class ClusterGoodsDialog_New extends Dialog implements View.OnClickListener {
    /**
     * Redirect hook that every method passes to PatchProxy.proxy first; when the proxy reports
     * isSupported, the method returns at once (with the proxy's result if it has one) and skips
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mClusterContext;//当前对话框 上下文
    private LayoutInflater mInflater;

    private View mClusterView;//当前对话框布局视图
    private SimpleDraweeView mClusterProductPhotoIv;//当前对话框 的商品图片
    private TextView mClusterProductCommdityPromotionTv;//当前对话框 商品价格文本
    private TextView mClusterProductCommdityPartnumberTv;//当前对话框 商品编码文本
    private ImageView mClusterCloseIv;//当前对话框 关闭按钮对象
    private TextView mClusterConfirmBtn;//当前对话框 确定按钮对象

    private ImageView mClusterProductSubIv;//当前对话框 商品减少数量
    private EditText mClusterProductNumEdt;//当前对话框 商品数量编辑输入框
    private ImageView mClusterProductPlusIv;//当前对话框 商品增加数量
    private NestedScrollView mClusterProductFootSv;//当前对话框 底部滑动区域
    private LinearLayout mClusterProductColorLy;//当前对话框 颜色主容器
    private TextView mClusterColorNameTv;//当前对话框 颜色文本名字
    private LinearLineWrapLayout mClusterColorAutoLy;//当前对话框 颜色自适应容器

    private LinearLayout mClusterProductVersionLy;//当前对话框 版本主容器
    private TextView mClusterVersionNameTv;//当前对话框 版本文本名字
    private LinearLineWrapLayout mClusterVersionAutoly;//当前对话框 容量自适应容器

    private String productCode;//商品编码
    private String vendorCode;//供应商编码
    private String promotionPrice;//商品价格

    /**
     * Text of the quantity box as last captured. Most actions reread it from the EditText and
     * replace an empty or "0" value with "1" before passing it to the listener.
     */
    private String quantity;//商品数量
    private ProductBaseAndSaleInfoBean mProductBaseAndSaleInfoBean;
    /**
     * Part number reported to the listener. Buy, add-to-cart and subscribe fall back to
     * productCode while it is empty; compareCanBuyProdct sends an empty string instead.
     */
    private String mSelectClusterPartNumber;//当前选中的partNumber

    private ClusterTabSelectListener mClusterTabSelectedLs;//TAB监听
    private List<ClusterVersionItemBean> mColorList;//颜色列表
    private List<ClusterVersionItemBean> mVersionList;//版本列表
    /**
     * Outer key is a colour's CharacterValueId, inner key a version's CharacterValueId, and the
     * value is the part number for that pair. A colour missing from the outer map leaves no
     * version available.
     */
    private Map<String, Map<String, String>> clusterPartMap;//颜色与版本所对应的partNumber
    private LinearLayout mWarrantyLayout;//保障
    private ZsRecyclerView mWarrantRecyclerView;//保障
    private List<WarrantyAllBean> warrantyBeanList;//保障
    private ClusterWarrantyAdapter_New warrantyAdapter;//保障
    private TextView mBuyNowBtn;
    private TextView limitText;//起售Text
    private LinearLayout bottomBtnLayout;

    private LinearLayout editLayout;
    /**
     * True when the cluster map is non-null and non-empty. It switches chip clicks from
     * independent per-list selection to colour-version linkage through clusterPartMap.
     */
    private boolean isClusterMapUnEmpty;//集群判断
    /**
     * Upper quantity bound. The constructor and resetMaxNum set it to 999, 50 or 99999 from the
     * item flags, and getBigPolyState lowers it to the smaller of the activity's two stock
     * figures.
     */
    private int maxNum;
    /**
     * Digit count of maxNum (99999 gives 5). The text watcher treats longer input as over the
     * limit without parsing it, which also keeps Integer.parseInt away from overflowing strings.
     */
    private int maxLength;
    /**
     * Lower quantity bound. It starts at 1 and is replaced by the activity start count in
     * getBigPolyState, but is pulled back to 1 when that count exceeds maxNum.
     */
    private int minLimit = 1;

    /**
     * Holds the CharacterValueId of the selected colour, which is the outer key used to read
     * clusterPartMap.
     */
    String selectColorName;//当前选中颜色的ID
    String selectColorPartNum;//当前选中颜色的partNumber
    String availableQty;//可控量
    String remantantQty;//剩余量
    String startCount;//起售量
    /**
     * Integer forms of the three quantities above. They are filled only by getBigPolyState and
     * keep their last values when the strings are empty or not digits.
     */
    int availableQtyInt;
    int remantantQtyInt;
    int startCountInt;

    /**
     * Callbacks through which the dialog hands every user decision back to its host. The dialog
     * keeps no cart or order state of its own; it only passes a part number and a quantity string.
     */
    public interface ClusterTabSelectListener {
        /**
         * 选中 listener 通知
         */
        void onTabSelected(String partNumber, String productNum);

        /**
         * 关闭 listener 通知
         */
        void onTabClosed(String productNum);

        /**
         * 添加购物车 listener 通知
         */
        void onTabAddToCart(String partNumber, String productNum);

        /**
         * 立即购买 listener 通知
         */
        void onGoToBuy(String partNumber, String productNum);

        /**
         * 订阅通知 listener 通知
         */
        void goToSubscribe(String partNumber);

        /**
         * 创建采购意向
         */
        void createWish();

        /**
         * updateClusterString
         */
        String updateClusterString();

        /**
         * 保障变更通知
         */
        void onWarrantyChanged();
    }

    /**
     * Leaves the context, product bean, listener and chip lists unset. Only the three-argument
     * constructor prepares the fields that onCreate and the click paths read.
     */
    public ClusterGoodsDialog_New(Context context) {
        super(context);
    }

    /**
     * Uses the full-screen dialog style and derives the default quantity ceiling from the product
     * bean before any view exists. If the bean is null, maxNum and maxLength stay 0.
     */
    public ClusterGoodsDialog_New(Context context, ProductBaseAndSaleInfoBean productAndrBean, ClusterTabSelectListener listener) {
        super(context, R.style.ZsApp_Dialog_Fullscreen);
        this.mClusterContext = context;
        this.mProductBaseAndSaleInfoBean = productAndrBean;
        if (mProductBaseAndSaleInfoBean != null) {
            boolean isCmmdtyFlag = !TextUtils.isEmpty(mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getCmmdtyFlag());
            boolean isVirtual = mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().isVirtualProduct();
            // The commodity flag wins over the virtual flag. Flag set gives 999; no flag and
            // virtual gives 50; otherwise 99999. resetMaxNum repeats this same rule.
            maxNum = isCmmdtyFlag ? 999 : isVirtual ? 50 : 99999;
            // The length of the limit's decimal text: 999 gives 3, 50 gives 2, 99999 gives 5.
            maxLength = String.valueOf(maxNum).length();
        }
        this.mClusterTabSelectedLs = listener;
        mColorList = new ArrayList<>();
        mVersionList = new ArrayList<>();
    }

    /**
     * Releases what the dialog holds onto: detaches the text watcher, empties and drops both chip
     * lists, and clears the listener. Any later click that reaches the listener or the lists would
     * then hit null, so call this only once the dialog is finished.
     */
    public void recycle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7551, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Removing the watcher first stops text changes made during teardown from calling back
        // into a listener that is about to be cleared.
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
     * Only swaps the bean reference. Nothing is redrawn until refreshRecyclerView, updateBigpoly
     * or updateCharInfo is called.
     */
    public void updateProductBaseBean(ProductBaseAndSaleInfoBean productAndrBean) {
        mProductBaseAndSaleInfoBean = productAndrBean;//带入商品信息

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7552, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // 初始化View
        mInflater = (LayoutInflater) mClusterContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mClusterView = mInflater.inflate(R.layout.dialog_cluster_product_new, null);
        setContentView(mClusterView);
        // Attaches the dialog's window to the bottom of the screen through DialogManager.
        DialogManager.setDialogPositionSlideBottom(this, Gravity.BOTTOM);
        // Runs after setContentView so that the lookups in findViewById find the inflated views.
        initView();
    }

    /**
     * Order matters: the listeners and chip rendering both dereference the view fields, so
     * findViewById has to run before setListener and processLogic.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7553, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        findViewById();
        setListener();
        processLogic();
    }

    /**
     * 获取控件
     */
    private void findViewById() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7554, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mClusterProductPhotoIv = (SimpleDraweeView) mClusterView.findViewById(R.id.cluster_product_photo_iv);
        mClusterProductCommdityPromotionTv = (TextView) mClusterView.findViewById(R.id.cluster_product_commdity_promotion_tv);
        // The price text uses the DIN typeface only when StringUtils can supply one; otherwise the
        // layout's font remains.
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
    }

    /**
     * 添加监听
     */
    private void setListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7555, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mClusterProductSubIv.setOnClickListener(this);
        mClusterConfirmBtn.setOnClickListener(this);
        mBuyNowBtn.setOnClickListener(this);
        mClusterProductSubIv.setOnClickListener(this);
        mClusterProductPlusIv.setOnClickListener(this);
        mClusterCloseIv.setOnClickListener(this);
        // The same watcher instance is removed in recycle, which is why it is held in a field.
        mClusterProductNumEdt.addTextChangedListener(watcher);
        mClusterProductNumEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v, new Integer(actionId), event}, this, changeQuickRedirect, false, 7593, new Class[]{TextView.class, int.class, KeyEvent.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // On the keyboard's Done action, a non-blank trimmed entry is stored as the
                // quantity; a blank entry leaves the previous value.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (!TextUtils.isEmpty(v.getText().toString().trim())) {
                        quantity = v.getText().toString().trim();
                    }
                }
                // Returning false leaves the action unconsumed, so the framework's default Done
                // handling still runs.
                return false;
            }
        });
    }

    /**
     * 逻辑处理
     */
    private void processLogic() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7556, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mProductBaseAndSaleInfoBean != null) {
            ProductItemClusterInfoBean productItemCharInfoBean = mProductBaseAndSaleInfoBean.getItemClusterInfo();
            // Only the presence of the list counts, so an empty non-null list still makes drawing
            // wait for the inventory flag.
            boolean subCodeList = mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSubCodeList() != null;
            if (productItemCharInfoBean != null) {
                if (subCodeList) {
                    if (mProductBaseAndSaleInfoBean.isHasLoadCharInventorySuccess()) {
                        showClusterMapView(productItemCharInfoBean);
                    }
                } else {
                    showClusterMapView(productItemCharInfoBean);

                }
            }
        }

    }

    /**
     * Refreshes the warranty grid, then the price, quantity and buttons. The cursor is then moved
     * to the end of the stored quantity, for example position 2 for "12".
     */
    public void refreshRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7557, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        updateWarrantyLayout();
        showCommdityView();
        if (mProductBaseAndSaleInfoBean != null && !TextUtils.isEmpty(mProductBaseAndSaleInfoBean.getQuantity()) && mClusterProductNumEdt != null) {
            mClusterProductNumEdt.setSelection(mProductBaseAndSaleInfoBean.getQuantity().length());
        }
    }

    /**
     * Shows a two-column warranty grid when the sale info has warranty entries, and empties and
     * hides it otherwise. This method dereferences the bean without a null check, so a bean must
     * already be set.
     */
    public void updateWarrantyLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7558, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getWarrantyBeanList() != null && !mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getWarrantyBeanList().isEmpty()) {
            if (mWarrantyLayout != null) {
                mWarrantyLayout.setVisibility(View.VISIBLE);
            }
            // A new GridLayoutManager with 2 spans is set on every call.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mClusterContext, 2);
            mWarrantRecyclerView.setNestedScrollingEnabled(false);
            mWarrantRecyclerView.setLayoutManager(gridLayoutManager);
            // The decoration is added only once; repeated refreshes would otherwise stack the
            // spacing.
            if (mWarrantRecyclerView.getItemDecorationCount() == 0) {
                mWarrantRecyclerView.addItemDecoration(new WarrantGridItemDecoration(20, 2));
            }
            // The list object is kept across calls. Clearing and notifying the old adapter first
            // prevents it from drawing a list whose contents are about to be replaced.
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
            // A new adapter wraps the refilled list on each refresh, and selectListener later
            // edits this same list by position.
            warrantyAdapter = new ClusterWarrantyAdapter_New(warrantyBeanList, mClusterContext, selectListener);
            mWarrantRecyclerView.setAdapter(warrantyAdapter);
        } else {
            // When there are no warranties, stale items are cleared only if a previous refresh
            // created the list and adapter.
            if (warrantyBeanList != null && !warrantyBeanList.isEmpty() && warrantyAdapter != null) {
                warrantyBeanList.clear();
                warrantyAdapter.notifyDataSetChanged();
            }
            if (mWarrantyLayout != null) {
                mWarrantyLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 展示 集群标签
     *
     * @param productSubAttrTabBeans 集群 标签实体
     * @param attrTab                标签
     */
    private void initCharClusterAutoAttrTab(List<UniqueSubsItemModel> productSubAttrTabBeans, LinearLineWrapLayout attrTab) {
        if (PatchProxy.proxy(new Object[]{productSubAttrTabBeans, attrTab}, this, changeQuickRedirect, false, 7559, new Class[]{List.class, LinearLineWrapLayout.class}, Void.TYPE).isSupported) {
            return;
        }
        if (attrTab != null && attrTab.getChildCount() > 0) {//先移除自适应容器所有子View
            attrTab.removeAllViews();
        }
        if (attrTab != null && productSubAttrTabBeans != null && !productSubAttrTabBeans.isEmpty()) {
            for (UniqueSubsItemModel productSubAttrTabBean : productSubAttrTabBeans) {
                attrTab.addView(getCharTabChildView(productSubAttrTabBean));
            }
        }
    }

    /**
     * Builds one chip whose selected state and bold style mirror isSelect. Tapping it only records
     * the chip's part number and the current quantity; it neither redraws the chips nor notifies
     * the listener.
     */
    private View getCharTabChildView(final UniqueSubsItemModel itemCharBean) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{itemCharBean}, this, changeQuickRedirect, false, 7560, new Class[]{UniqueSubsItemModel.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View autoView = mInflater.inflate(R.layout.dialog_cluster_child_item_new, null);
        TextView categoryName = (TextView) autoView.findViewById(R.id.cluster_child_tab_name);//一级菜单
        categoryName.setSelected(itemCharBean.isSelect());
        categoryName.setTypeface(itemCharBean.isSelect() ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        categoryName.setText(itemCharBean.getCharacterValueDisplayName());

        categoryName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7596, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                mSelectClusterPartNumber = itemCharBean.getPartNumber();
                quantity = mClusterProductNumEdt.getText().toString();
            }
        });

        return autoView;
    }


    /**
     * size >= 1才能显示
     *
     * @param productItemClusterInfoBean 颜色或容量对象
     */
    private void showClusterMapView(ProductItemClusterInfoBean productItemClusterInfoBean) {
        if (PatchProxy.proxy(new Object[]{productItemClusterInfoBean}, this, changeQuickRedirect, false, 7561, new Class[]{ProductItemClusterInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == mClusterProductColorLy || null == mClusterProductVersionLy) {
            return;
        }
        mColorList = productItemClusterInfoBean.getColorList();
        mVersionList = productItemClusterInfoBean.getVersionList();
        clusterPartMap = productItemClusterInfoBean.getClusterPartMap();
        // Computed once per cluster-info update; the chip click handler later reads it to pick its
        // selection mode.
        isClusterMapUnEmpty = productItemClusterInfoBean.getClusterPartMap() != null && !clusterPartMap.isEmpty();
        boolean isOnlyColorListEmpty = isListEmpty(mColorList);
        boolean isOnlyVersionListEmpty = isListEmpty(mVersionList);
        String colorName = productItemClusterInfoBean.getColorName();
        String versionName = productItemClusterInfoBean.getVersionName();
        // With both lists present, colour chips are drawn first and the selected colour's id and
        // part number are read before the version chips are drawn.
        if (!isOnlyColorListEmpty && !isOnlyVersionListEmpty) {
            mClusterProductColorLy.setVisibility(View.VISIBLE);
            mClusterProductVersionLy.setVisibility(View.VISIBLE);
            mClusterColorNameTv.setText(TextUtils.isEmpty(colorName) ? "" : colorName);
            mClusterVersionNameTv.setText(TextUtils.isEmpty(versionName) ? "" : versionName);
            initClusterAutoAttrTab(mColorList, mClusterColorAutoLy, 1);
            // getSelectColorClusterBean returns a new empty bean when no colour is marked
            // selected, so these fields can receive null values.
            selectColorName = getSelectColorClusterBean().getCharacterValueId();
            selectColorPartNum = getSelectColorClusterBean().getPartNumber();
            initClusterAutoAttrTab(mVersionList, mClusterVersionAutoly, 2);
        } else if (!isOnlyColorListEmpty && isOnlyVersionListEmpty) {
            mClusterProductColorLy.setVisibility(View.VISIBLE);
            mClusterProductVersionLy.setVisibility(View.GONE);
            mClusterColorNameTv.setText(TextUtils.isEmpty(colorName) ? "" : colorName);
            initClusterAutoAttrTab(mColorList, mClusterColorAutoLy, 1);
        } else if (!isOnlyVersionListEmpty && isOnlyColorListEmpty) {
            mClusterProductColorLy.setVisibility(View.GONE);
            mClusterProductVersionLy.setVisibility(View.VISIBLE);
            mClusterVersionNameTv.setText(TextUtils.isEmpty(versionName) ? "" : versionName);
            initClusterAutoAttrTab(mVersionList, mClusterVersionAutoly, 2);
        }
    }

    /**
     * Linear search for the first colour marked selected, with a fresh ClusterVersionItemBean as
     * the fallback. This relies on at most one colour being selected, as the inline comment
     * requires.
     */
    private ClusterVersionItemBean getSelectColorClusterBean() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7562, new Class[0], ClusterVersionItemBean.class);
        if (result.isSupported) {
            return (ClusterVersionItemBean) result.result;
        }
        ClusterVersionItemBean selectPartFallBack = new ClusterVersionItemBean();//初始化对象
        for (ClusterVersionItemBean firstClusterBean : mColorList) {
            if (firstClusterBean.isSelect()) {//SELECT必须一个
                selectPartFallBack = firstClusterBean;
                break;
            }
        }
        return selectPartFallBack;
    }

    /**
     * 展示 集群标签
     *
     * @param clusterBeans size >= 1
     * @param attrTab      自适应容器
     * @param type         1颜色 2版本
     */
    public void initClusterAutoAttrTab(List<ClusterVersionItemBean> clusterBeans, LinearLineWrapLayout attrTab, int type) {
        if (PatchProxy.proxy(new Object[]{clusterBeans, attrTab, new Integer(type)}, this, changeQuickRedirect, false, 7563, new Class[]{List.class, LinearLineWrapLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (null == attrTab) {
            return;
        }
        attrTab.setVisibility(View.VISIBLE);
        // Removing the old children keeps a redraw from appending duplicates beside the previous
        // chips.
        if (attrTab.getChildCount() > 0) {//先移除自适应容器所有子View
            attrTab.removeAllViews();
        }
        for (ClusterVersionItemBean childClusterBean : clusterBeans) {
            attrTab.addView(getClusterTabChildView(childClusterBean, type));//一级菜单容器自适应添加子View
        }

    }

    /**
     * @param clusterBean 子标签实体
     * @param type        1颜色 2版本
     * @return
     */
    private View getClusterTabChildView(final ClusterVersionItemBean clusterBean, final int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{clusterBean, new Integer(type)}, this, changeQuickRedirect, false, 7564, new Class[]{ClusterVersionItemBean.class, Integer.TYPE}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View autoView = mInflater.inflate(R.layout.dialog_cluster_child_item_new, null);
        TextView categoryName = (TextView) autoView.findViewById(R.id.cluster_child_tab_name);//一级菜单
        if (clusterBean.isHasProduct()) {
            categoryName.setEnabled(true);
            categoryName.setSelected(clusterBean.isSelect());
            categoryName.setTypeface(clusterBean.isSelect() ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            categoryName.setEnabled(false);
        }
        categoryName.setText(clusterBean.getCharacterValueName());

        categoryName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7597, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The part number and CharacterValueId are captured from the tapped bean before
                // any list is mutated.
                String partNumber = clusterBean.getPartNumber();//保留PartNumber做对比
                String CharacterValueId = clusterBean.getCharacterValueId();//保留CharacterValueId做对比
                quantity = mClusterProductNumEdt.getText().toString();
                // Without a cluster map, colour and version are independent: only the tapped
                // list's selection changes, matched by part number, and that chip's part number
                // becomes the choice.
                if (!isClusterMapUnEmpty && type == 1) {
                    List<ClusterVersionItemBean> updateColorList = updateSingleAutoView(mColorList, partNumber);
                    initClusterAutoAttrTab(updateColorList, mClusterColorAutoLy, 1);
                    mSelectClusterPartNumber = partNumber;
                    compareCanBuyProdct();
                } else if (!isClusterMapUnEmpty && type == 2) {
                    List<ClusterVersionItemBean> updateVersionList = updateSingleAutoView(mVersionList, partNumber);
                    initClusterAutoAttrTab(updateVersionList, mClusterVersionAutoly, 2);
                    mSelectClusterPartNumber = partNumber;
                    compareCanBuyProdct();
                } else if (isClusterMapUnEmpty && type == 1) {
                    /**
                     * 颜色联动
                     * */

                    List<ClusterVersionItemBean> updateAutoList = updateClusterMapAutoView(mColorList, CharacterValueId);
                    initClusterAutoAttrTab(updateAutoList, mClusterColorAutoLy, 1);
                    // If the tapped colour has no entry in the map, colorPartMap is null and the
                    // loop below marks every version as unavailable.
                    Map<String, String> colorPartMap = clusterPartMap.get(CharacterValueId);

                    selectColorName = CharacterValueId;
                    boolean isClusterPartNums = false;
                    for (int i = 0; i < mVersionList.size(); i++) {
                        if (colorPartMap != null && colorPartMap.containsKey(mVersionList.get(i).getCharacterValueId())) {
                            mVersionList.get(i).setHasProduct(true);
                            // When the selected version stays available, its part number under the
                            // new colour becomes the choice.
                            if (mVersionList.get(i).isSelect()) {//颜色联动完毕更新选中数据
                                mSelectClusterPartNumber = colorPartMap.get(mVersionList.get(i).getCharacterValueId());
                            }
                        } else {
                            mVersionList.get(i).setHasProduct(false);
                            if (mVersionList.get(i).isSelect()) {//当前选中版本无货 取消选中
                                isClusterPartNums = true;
                                mVersionList.get(i).setSelect(false);
                            }
                        }
                    }
                    // The second pass runs only when the selected version was just dropped, and it
                    // selects the first version still in stock. If none is left, the part number
                    // keeps its earlier value.
                    if (isClusterPartNums) {
                        for (int i = 0; i < mVersionList.size(); i++) {
                            if (mVersionList.get(i).isHasProduct()) {
                                mVersionList.get(i).setSelect(true);
                                mSelectClusterPartNumber = colorPartMap.get(mVersionList.get(i).getCharacterValueId());
                                break;
                            }
                        }
                    }
                    /** 颜色联动 END */
                    initClusterAutoAttrTab(mVersionList, mClusterVersionAutoly, 2);
                    compareCanBuyProdct();
                } else if (isClusterMapUnEmpty && type == 2) {
                    for (int i = 0; i < mColorList.size(); i++) {
                        if (mColorList.get(i).isSelect()) {
                            List<ClusterVersionItemBean> updateAutoList = updateClusterMapAutoView(mVersionList, CharacterValueId);
                            initClusterAutoAttrTab(updateAutoList, mClusterVersionAutoly, 2);
                            selectColorName = mColorList.get(i).getCharacterValueId();
                            Map<String, String> colorPartMap = clusterPartMap.get(selectColorName);
                            mSelectClusterPartNumber = colorPartMap.get(CharacterValueId);
                            compareCanBuyProdct();
                            break;
                        }
                    }
                }
            }
        });

        return autoView;
    }

    /**
     * 按partNumber更新单个颜色或容量集群的选中状态
     *
     * @param clusterBeanList
     * @return
     */
    private List<ClusterVersionItemBean> updateSingleAutoView(List<ClusterVersionItemBean> clusterBeanList, String productPartNum) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{clusterBeanList, productPartNum}, this, changeQuickRedirect, false, 7565, new Class[]{List.class, String.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (clusterBeanList == null || clusterBeanList.isEmpty() || TextUtils.isEmpty(productPartNum)) {
            return clusterBeanList;
        } else {
            for (int i = 0; i < clusterBeanList.size(); i++) {
                if (clusterBeanList.get(i).getPartNumber().equals(productPartNum)) {
                    clusterBeanList.get(i).setSelect(true);
                } else {
                    clusterBeanList.get(i).setSelect(false);
                }
            }
            return clusterBeanList;
        }
    }

    /**
     * 根据Map对应关系的ID可设置点亮的规则
     *
     * @param clusterBeanList
     * @return
     */
    private List<ClusterVersionItemBean> updateClusterMapAutoView(List<ClusterVersionItemBean> clusterBeanList, String characterId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{clusterBeanList, characterId}, this, changeQuickRedirect, false, 7566, new Class[]{List.class, String.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (clusterBeanList == null || clusterBeanList.isEmpty() || TextUtils.isEmpty(characterId)) {
            return clusterBeanList;
        } else {
            for (int i = 0; i < clusterBeanList.size(); i++) {
                if (clusterBeanList.get(i).getCharacterValueId().equals(characterId)) {
                    clusterBeanList.get(i).setSelect(true);
                } else {
                    clusterBeanList.get(i).setSelect(false);
                }
            }
            return clusterBeanList;
        }
    }

    /**
     * @param clusterBeans
     * @return true OR false
     */
    private boolean isListEmpty(List<ClusterVersionItemBean> clusterBeans) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{clusterBeans}, this, changeQuickRedirect, false, 7567, new Class[]{List.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return clusterBeans == null || clusterBeans.isEmpty();
    }


    /**
     * 展示或刷新商品布局
     */
    private void showCommdityView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7568, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mProductBaseAndSaleInfoBean != null) {
            promotionPrice = mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getSalesPrice();
            mClusterProductNumEdt.setEnabled(true);
            updateProductImage(productCode);
            updateClusterPrice(promotionPrice);
            // Only leading zeros go: "000123" shows as "123", and "000" becomes empty and shows as
            // "".
            String realProductCode = productCode.replaceAll("^(0+)", "");//去掉0
            mClusterProductCommdityPartnumberTv.setText(String.format(mClusterContext.getString(R.string.product_code), (TextUtils.isEmpty(realProductCode) ? "" : realProductCode)));
            quantity = mProductBaseAndSaleInfoBean.getQuantity();
            // An empty or "0" stored quantity shows minLimit instead. This uses minLimit as it
            // stands before updateBigpoly, called below, recomputes it.
            mClusterProductNumEdt.setText(TextUtils.isEmpty(quantity) ? String.valueOf(minLimit) : !quantity.equals("0") ? quantity : String.valueOf(minLimit));
            //更新减号状态
            int number = Integer.parseInt(mClusterProductNumEdt.getText().toString());
            if (number <= minLimit) {
                mClusterProductSubIv.setEnabled(false);
                mClusterProductSubIv.setSelected(false);
            } else {
                mClusterProductSubIv.setEnabled(true);
                mClusterProductSubIv.setSelected(true);
            }
            //更新加号状态
            if (Integer.parseInt(mClusterProductNumEdt.getText().toString()) >= maxNum) {
                mClusterProductPlusIv.setEnabled(false);
                mClusterProductPlusIv.setSelected(false);
            } else {
                mClusterProductPlusIv.setEnabled(true);
                mClusterProductPlusIv.setSelected(true);
            }
            updateBigpoly();
        }
    }

    /**
     * Refreshes the activity stock fields through getBigPolyState, then picks the limit hint.
     * During an activity with an id, the hint covers sold out, start count, purchase limit or
     * remaining stock; outside one, it shows only a start-amount line when commonStartCount
     * exceeds 1.
     */
    public void updateBigpoly() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7569, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getBigPolyState();
        boolean isActivityDoing = mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().isActivityDoing();
        boolean activityIsEmpty = TextUtils.isEmpty(mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getActivityId());
        if (isActivityDoing && !activityIsEmpty) {   //活动中 ID不为空

            limitText.setTextColor(ContextCompat.getColor(mClusterContext, R.color.zsapp_color_FFFF0033));
            // Runs when at least one stock string is present and either stored integer is 0. Both
            // buttons and the quantity box are locked, and the sold-out hint is shown.
            if (!(TextUtils.isEmpty(availableQty) && TextUtils.isEmpty(remantantQty)) && (availableQtyInt == 0 || remantantQtyInt == 0)) { //可控量、剩余量为0的时候，
                mClusterProductSubIv.setEnabled(false);
                mClusterProductSubIv.setSelected(false);
                mClusterProductPlusIv.setEnabled(false);
                mClusterProductPlusIv.setSelected(false);
                mClusterProductNumEdt.setEnabled(false);
                limitText.setText(R.string.cluster_more_than_max);
                limitText.setVisibility(View.VISIBLE);
            } else {
                // Example for the start-count branches: start 5, available 20, remaining 8 gives
                // maxNum 8, so "start 5, limit 8" is shown. With start 10, minLimit was reset to 1
                // but startCountInt stays 10, which selects the "only 8 left" branch below.
                if (startCountInt > 1 && TextUtils.isEmpty(availableQty) && TextUtils.isEmpty(remantantQty)) {  // 可控量与剩余量均为空
                    limitText.setText(String.format(mClusterContext.getString(R.string.cluster_qishou), minLimit));
                    limitText.setVisibility(View.VISIBLE);
                } else if (startCountInt > 1 && startCountInt <= maxNum) { //起售 >1  起售 《=可控 ｜ 起售 《= 剩余
                    limitText.setText(String.format(mClusterContext.getString(R.string.cluster_qishou_and_xiangou), minLimit, maxNum));
                    limitText.setVisibility(View.VISIBLE);
                } else if (startCountInt > 1 && startCountInt > maxNum) { // 起售 ＞ 可控量 ｜  起售 ＞ 剩余
                    limitText.setText(String.format(mClusterContext.getString(R.string.cluster_shengyukemai), maxNum));
                    limitText.setVisibility(View.VISIBLE);
                } else if (startCountInt <= 1 && !(TextUtils.isEmpty(availableQty) && TextUtils.isEmpty(remantantQty))) { //无起售量
                    // Without a start count, the hint shows only the purchase limit when remaining
                    // stock covers it. Otherwise it shows both, for example limit 20 with 8 left.
                    if (remantantQtyInt >= availableQtyInt) {//哪个少显示哪个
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
            }
        } else { //非活动
            if (mProductBaseAndSaleInfoBean != null) {
                int commonStartCount = mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getCommonStartCount();
                if (commonStartCount > 1) {
                    limitText.setTextColor(ContextCompat.getColor(mClusterContext, R.color.zsapp_color_FF605F));
                    limitText.setText(String.format(mClusterContext.getString(R.string.start_amount), commonStartCount));
                    limitText.setVisibility(View.VISIBLE);
                } else {
                    limitText.setText("");
                    limitText.setVisibility(View.GONE);
                }
            } else {
                limitText.setText("");
                limitText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 刷新集群价格和按钮
     *
     * @param price
     */
    private void updateClusterPrice(String price) {
        if (PatchProxy.proxy(new Object[]{price}, this, changeQuickRedirect, false, 7570, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        promotionPrice = price;
        boolean canPurchase = mProductBaseAndSaleInfoBean != null ? mProductBaseAndSaleInfoBean.isCanPurchase() : false;
        boolean isChinese = StringUtils.isStrAllChinese(price);//文字
        mClusterProductCommdityPromotionTv.setSelected(!isChinese);
        mClusterConfirmBtn.setEnabled(!isChinese);
        if (!isChinese) {
            // This static flag is shared with the activity, and onClick reads it to send the buy
            // button to buy() or to createWish().
            ProductDetailActivity_New.IS_CURRENT_BUY = true;
            mClusterConfirmBtn.setEnabled(true);
            mClusterProductCommdityPromotionTv.setTextColor(ContextCompat.getColor(mClusterContext, R.color.zsapp_color_EC1C1C));
            // Types 1 and 2 show a single confirm button that is greyed until the quantity reaches
            // the start amount. Any other type shows add-to-cart and a separate buy-now button.
            if (ProductDetailActivity_New.CURRENT_SELECT_TYPE == 1 || ProductDetailActivity_New.CURRENT_SELECT_TYPE == 2) {
                if (verifyAmount(Integer.parseInt(mClusterProductNumEdt.getText().toString()))) {//起售量
                    mClusterConfirmBtn.setEnabled(true);
                    mClusterConfirmBtn.setText(R.string.app_dialog_confirm);
                    mClusterConfirmBtn.setBackgroundResource(R.drawable.shape_buy_now_bg);
                    mClusterConfirmBtn.setTextColor(ContextCompat.getColor(mClusterContext, R.color.zsapp_color_FFFFFF));
                    mClusterConfirmBtn.setVisibility(View.VISIBLE);
                } else {//按钮置灰
                    mClusterConfirmBtn.setEnabled(false);
                    mClusterConfirmBtn.setText(R.string.app_dialog_confirm);
                    mClusterConfirmBtn.setBackgroundResource(R.drawable.shape_buy_now_bg_gray);
                    mClusterConfirmBtn.setTextColor(ContextCompat.getColor(mClusterContext, R.color.zsapp_color_FFFFFF));
                    mClusterConfirmBtn.setVisibility(View.VISIBLE);
                }
                mBuyNowBtn.setEnabled(true);
                mBuyNowBtn.setVisibility(View.GONE);
            } else {//加购物车
                mClusterConfirmBtn.setEnabled(true);
                mBuyNowBtn.setEnabled(true);
                if (canPurchase) { //可购买
                    mClusterConfirmBtn.setText(R.string.product_add_cart);
                    mClusterConfirmBtn.setVisibility(View.VISIBLE);
                    mClusterConfirmBtn.setTextColor(ContextCompat.getColor(mClusterContext, R.color.zsapp_color_007AFF));
                    mClusterConfirmBtn.setBackgroundResource(R.drawable.shape_add_shopping_bg);
                    // An empty stored quantity counts as 0 here, so with a start amount above 0
                    // the buy-now button shows greyed.
                    int amount = Integer.parseInt(TextUtils.isEmpty(mProductBaseAndSaleInfoBean.getQuantity()) ? "0" : mProductBaseAndSaleInfoBean.getQuantity());
                    //立即购买状态刷新
                    if (verifyAmount(amount)) {
                        mBuyNowBtn.setEnabled(true);
                        mBuyNowBtn.setText(R.string.product_goto_buy);
                        mBuyNowBtn.setTextColor(ContextCompat.getColor(mClusterContext, R.color.zsapp_color_FFFFFF));
                        mBuyNowBtn.setBackgroundResource(R.drawable.shape_buy_now_bg);
                        mBuyNowBtn.setVisibility(View.VISIBLE);
                    } else {
                        mBuyNowBtn.setEnabled(false);
                        mBuyNowBtn.setText(R.string.product_goto_buy);
                        mBuyNowBtn.setTextColor(ContextCompat.getColor(mClusterContext, R.color.zsapp_color_FFFFFF));
                        mBuyNowBtn.setBackgroundResource(R.drawable.shape_buy_now_bg_gray);
                        mBuyNowBtn.setVisibility(View.VISIBLE);
                    }
                } else { //不可购买 隐藏立即购买
                    mClusterConfirmBtn.setText(R.string.product_add_cart);
                    mClusterConfirmBtn.setVisibility(View.VISIBLE);
                    mClusterConfirmBtn.setTextColor(ContextCompat.getColor(mClusterContext, R.color.zsapp_color_007AFF));
                    mClusterConfirmBtn.setBackgroundResource(R.drawable.shape_add_shopping_bg);
                    mBuyNowBtn.setVisibility(View.GONE);
                }
            }
        } else {//文字显示情况
            // A non-numeric price means nothing can be bought now, and onClick's buy path turns
            // into a purchase-intention request.
            ProductDetailActivity_New.IS_CURRENT_BUY = false;
            //刷新状态
            String statusStr = mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getSalesStatus();
            String salesPriceStr = mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getSalesPrice();
            // These sale statuses switch the confirm button to subscribe-notice by setting the
            // shared select type to 4, which onClick routes to subScribe.
            if ("0".equals(statusStr) || "3".equals(statusStr) || "5".equals(statusStr)) {
                ProductDetailActivity_New.CURRENT_SELECT_TYPE = 4;
                mClusterConfirmBtn.setText(R.string.product_subscribe_notice);
                mClusterConfirmBtn.setEnabled(true);
                mClusterConfirmBtn.setVisibility(View.VISIBLE);
                mClusterConfirmBtn.setTextColor(ContextCompat.getColor(mClusterContext, R.color.zsapp_color_FF7800));
                mClusterConfirmBtn.setBackgroundResource(R.drawable.shape_buy_now_bg_yellow);
                mBuyNowBtn.setVisibility(View.VISIBLE);
                mBuyNowBtn.setText(R.string.caigouyixiang);
            } else if ("2".equals(statusStr) || "4".equals(statusStr) || ("1".equals(statusStr) && (TextUtils.isEmpty(salesPriceStr) || "null".equalsIgnoreCase(salesPriceStr) || "0".equals(salesPriceStr) || "0.00".equals(salesPriceStr) || mClusterContext.getString(R.string.bottom_no_price).equals(salesPriceStr)))) {
                mClusterConfirmBtn.setVisibility(View.GONE);
                mBuyNowBtn.setVisibility(View.VISIBLE);
                mBuyNowBtn.setText(R.string.caigouyixiang);
            } else {
                ProductDetailActivity_New.CURRENT_SELECT_TYPE = 4;
                mClusterConfirmBtn.setText(R.string.product_subscribe_notice);
                mClusterConfirmBtn.setEnabled(true);
                mClusterConfirmBtn.setVisibility(View.VISIBLE);
                mClusterConfirmBtn.setTextColor(ContextCompat.getColor(mClusterContext, R.color.zsapp_color_FF7800));
                mClusterConfirmBtn.setBackgroundResource(R.drawable.shape_buy_now_bg_yellow);
                mBuyNowBtn.setVisibility(View.VISIBLE);
                mBuyNowBtn.setText(R.string.caigouyixiang);
            }
            mClusterProductCommdityPromotionTv.setTextColor(ContextCompat.getColor(mClusterContext, R.color.zsapp_color_999999));
        }
        // Word prices are shown as they are; numeric prices go through the price_with_blank
        // format.
        mClusterProductCommdityPromotionTv.setText(isChinese ? price : String.format(mClusterContext.getString(R.string.price_with_blank), price));
    }

    /**
     * Reads the activity's available, remaining and start quantities into fields and derives
     * minLimit and maxNum from them. It returns false on every path, so callers rely only on these
     * field updates. Outside an activity, nothing is changed.
     */
    private boolean getBigPolyState() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7571, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean bigPolyState = false;
        if (mProductBaseAndSaleInfoBean != null && mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().isActivityDoing()) { //正在活动
            availableQty = mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getAvailableQty();
            remantantQty = mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getRemanentQty();
            startCount = mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getStartCount();

            // A missing, zero or non-digit start count means a lower bound of 1.
            if (TextUtils.isEmpty(startCount) || "0".equals(startCount) || !TextUtils.isDigitsOnly(startCount)) {//起售量为空时等于1
                minLimit = 1;
                startCountInt = minLimit;
            } else {    //起售量
                minLimit = Integer.parseInt(startCount);
                startCountInt = minLimit;
            }
            // Either stock figure being "0" zeroes both integers, which updateBigpoly reads as
            // sold out.
            if ("0".equals(availableQty) || "0".equals(remantantQty)){
                availableQtyInt = 0;
                remantantQtyInt = 0;
            }
            //限售量（可控量 与 剩余量 的最小者）
            if (!TextUtils.isEmpty(availableQty) && !TextUtils.isEmpty(remantantQty) && TextUtils.isDigitsOnly(availableQty) && TextUtils.isDigitsOnly(remantantQty)) {
                availableQtyInt = Integer.parseInt(availableQty);
                remantantQtyInt = Integer.parseInt(remantantQty);
                maxNum = Math.min(availableQtyInt, remantantQtyInt);
                maxLength = String.valueOf(maxNum).length();
                if (minLimit > maxNum) {
                    minLimit = 1;
                }
                return bigPolyState;
            }
        }
        return bigPolyState;
    }

    /**
     * 直接取上层Activity拿到的商品码  重新加载图片
     */
    private void updateProductImage(String productCode) {
        if (PatchProxy.proxy(new Object[]{productCode}, this, changeQuickRedirect, false, 7572, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        String imageUrl;//图片地址
        if (!TextUtils.isEmpty(productCode)) {
            List<String> mImageUrlList = mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getImageUrlList();
            if (mImageUrlList != null && !mImageUrlList.isEmpty()) {
                imageUrl = ImageURIBuilder.buildProductImgURI(mImageUrlList.get(0), "100");
            } else {
                imageUrl = ImageURIBuilder.buildProductImgURITimeStamp(mClusterContext, vendorCode, productCode, 1, "100", null);
            }
            if (mClusterContext instanceof ProductDetailActivity_New) {
                String currentActivityName = ((ProductDetailActivity_New) mClusterContext).getClass().getSimpleName();
                ImageLoaderUtil.display(imageUrl, mClusterProductPhotoIv, false, currentActivityName);
            } else {
                ImageLoaderUtil.display(imageUrl, mClusterProductPhotoIv, false);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7573, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (view.getId()) {
            case R.id.cluster_product_sub_iv://商品数量-
                subClusterProduct();
                break;
            case R.id.cluster_product_plus_iv://商品数量+
                // An empty box is reset to "1". Below the ceiling, the plus step goes through
                // addClusterProduct; at or above it, only the plus button is disabled.
                quantity = mClusterProductNumEdt.getText().toString();
                if (TextUtils.isEmpty(quantity)) {
                    quantity = "1";
                    mClusterProductNumEdt.setText("1");
                    mClusterProductNumEdt.setSelection(mClusterProductNumEdt.getText().toString().length());
                } else {
                    int maxNumber = maxNum;
                    int num = Integer.parseInt(quantity);
                    if (num >= maxNumber) {
                        // This rereads the same box that just parsed as non-empty, so here the
                        // branch only disables plus.
                        if (TextUtils.isEmpty(mClusterProductNumEdt.getText().toString())) {
                            mClusterProductNumEdt.setText("1");
                            mClusterProductNumEdt.setSelection(mClusterProductNumEdt.getText().toString().length());
                        } else {
                            mClusterProductPlusIv.setEnabled(false);
                            mClusterProductPlusIv.setSelected(false);
                        }
                    } else {
                        mClusterProductPlusIv.setEnabled(true);
                        mClusterProductPlusIv.setSelected(true);
                        addClusterProduct(quantity);
                    }
                }
                break;
            case R.id.cluster_close_iv://关闭
                // The keyboard is closed, and an empty or zero quantity is normalised to "1"
                // before onTabClosed, so the host never receives an empty count.
                CommonUtils.closeKeybord(mClusterProductNumEdt, mClusterContext);
                quantity = mClusterProductNumEdt.getText().toString();
                if (TextUtils.isEmpty(quantity) || Integer.parseInt(quantity) == 0) {
                    quantity = "1";
                    mClusterProductNumEdt.setText("1");
                }
                mClusterTabSelectedLs.onTabClosed(quantity);
                dialogDismiss();
                break;
            case R.id.cluster_confirm_btn://确定
                // Fast repeat taps, a missing bean or an empty sale price make the button do
                // nothing.
                if (CommonUtils.isFastClick() || mProductBaseAndSaleInfoBean == null || TextUtils.isEmpty(mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getSalesPrice())) {
                    return;
                }
                // When the product is outside the user's pool, the button offers to dial the
                // account manager's number instead of buying. It falls back to a fixed number when
                // Constants.MANAGE_TEL is empty.
                if (!mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().isInPool()) {
                    CommonUtils.setCustomEvent(mClusterContext, "206001010");
                    String phoneStr = TextUtils.isEmpty(Constants.MANAGE_TEL) ? "4000-000-000" : Constants.MANAGE_TEL;
                    DialogManager.showYesOrNoDialog(mClusterContext, mClusterContext.getString(R.string.home_dialog_call_promot) + phoneStr + "?", R.string.pub_cancel, R.string.home_dialog_call, new DialogManager.YesOrNoDialogListener() {
                        @Override
                        public void selectYes() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7598, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            DeviceUtil.actionDialPhone(mClusterContext, phoneStr);
                        }

                        @Override
                        public void selectNo() {
                        }
                    });
                    return;
                }
                // The shared select type decides the action: 2 buys, 4 subscribes, and 1 or any
                // other value adds to cart.
                if (ProductDetailActivity_New.CURRENT_SELECT_TYPE == 2) {
                    buy();
                } else if (ProductDetailActivity_New.CURRENT_SELECT_TYPE == 1) {
                    //可以购买
                    addcart();
                } else if (ProductDetailActivity_New.CURRENT_SELECT_TYPE == 4) {
                    subScribe();
                } else {
                    addcart();
                }
                break;
            case R.id.cluster_buy_btn://立即购买
                if (CommonUtils.isFastClick() || mProductBaseAndSaleInfoBean == null || TextUtils.isEmpty(mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getSalesPrice())) {
                    return;
                }
                // This reads the flag updateClusterPrice set: a numeric price buys, while a word
                // price files a purchase intention and closes the dialog.
                if (ProductDetailActivity_New.IS_CURRENT_BUY) {
                    buy();
                } else {
                    mClusterTabSelectedLs.createWish();
                    dialogDismiss();
                }
                break;

        }
    }


    //根据数量刷新按钮状态
    private void setButtonEnable(String editable) {
        if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 7574, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mProductBaseAndSaleInfoBean == null)
            return;
        if (mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getCommonStartCount() <= 1)
            return; //不限量
        if (!"1".equals(mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getSalesStatus()))
            return; //不可买卖
        if (!StringUtils.isNumber(editable))
            return; //不是数字
        // Reached only after StringUtils.isNumber has accepted the text.
        int amount = Integer.valueOf(editable);
        if (ProductDetailActivity_New.CURRENT_SELECT_TYPE == 1 || ProductDetailActivity_New.CURRENT_SELECT_TYPE == 2) {//起售量
            if (verifyAmount(amount)) {
                mClusterConfirmBtn.setEnabled(true);
                mClusterConfirmBtn.setTextColor(ContextCompat.getColor(mClusterContext, R.color.zsapp_color_FFFFFF));
                mClusterConfirmBtn.setBackgroundResource(R.drawable.shape_buy_now_bg);
                mClusterConfirmBtn.setVisibility(View.VISIBLE);
                mClusterConfirmBtn.setText(R.string.app_dialog_confirm);
                mBuyNowBtn.setVisibility(View.GONE);
            } else {
                mClusterConfirmBtn.setEnabled(false);//起售量未达到按钮置灰
                mClusterConfirmBtn.setTextColor(ContextCompat.getColor(mClusterContext, R.color.zsapp_color_999999));
                mClusterConfirmBtn.setBackgroundResource(R.drawable.shape_buy_now_bg_gray);
                mClusterConfirmBtn.setText(R.string.app_dialog_confirm);
                mClusterConfirmBtn.setVisibility(View.VISIBLE);
                mBuyNowBtn.setVisibility(View.GONE);
            }
        } else {
            mClusterConfirmBtn.setEnabled(true);
            mClusterConfirmBtn.setBackgroundResource(R.drawable.shape_add_shopping_bg);
            mClusterConfirmBtn.setTextColor(ContextCompat.getColor(mClusterContext, R.color.zsapp_color_007AFF));
            mClusterConfirmBtn.setVisibility(View.VISIBLE);

            if (verifyAmount(amount)) {
                mBuyNowBtn.setEnabled(true);
                mBuyNowBtn.setTextColor(ContextCompat.getColor(mClusterContext, R.color.zsapp_color_FFFFFF));
                mBuyNowBtn.setText(R.string.product_goto_buy);
                mBuyNowBtn.setBackgroundResource(R.drawable.shape_buy_now_bg);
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
     * 立即购买
     */
    private void buy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7575, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mProductBaseAndSaleInfoBean.isCanPurchase()) {
            quantity = mClusterProductNumEdt.getText().toString();
            if (TextUtils.isEmpty(quantity) || Integer.parseInt(quantity) == 0) {
                quantity = "1";
                mClusterProductNumEdt.setText("1");
            }
            // The chosen cluster part is sent when one exists; otherwise the dialog's own product
            // code is sent.
            mClusterTabSelectedLs.onGoToBuy(!TextUtils.isEmpty(mSelectClusterPartNumber) ? mSelectClusterPartNumber : productCode, quantity);
        } else {
            ToastUtils.show(mClusterContext, mClusterContext.getString(R.string.product_no_purchase_power) + mClusterContext.getString(R.string.home_custmanagr_telline));
        }
        CommonUtils.closeKeybord(mClusterProductNumEdt, mClusterContext);
        dialogDismiss();
    }

    /**
     * 添加购物车
     */
    private void addcart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7576, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        quantity = mClusterProductNumEdt.getText().toString();
        if (TextUtils.isEmpty(quantity) || Integer.parseInt(quantity) == 0) {
            quantity = "1";
            mClusterProductNumEdt.setText("1");
        }
        mClusterTabSelectedLs.onTabAddToCart(!TextUtils.isEmpty(mSelectClusterPartNumber) ? mSelectClusterPartNumber : productCode, quantity);

        CommonUtils.closeKeybord(mClusterProductNumEdt, mClusterContext);
        dialogDismiss();
    }

    /**
     * The last non-zero common start count seen by verifyAmount. It starts at 0, so every amount
     * passes until a non-zero count arrives.
     */
    private int mStartAmount;

    /**
     * 验证数量是否达到起售量
     */
    private boolean verifyAmount(int amount) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(amount)}, this, changeQuickRedirect, false, 7577, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (mProductBaseAndSaleInfoBean != null && mProductBaseAndSaleInfoBean.getProductSaleInfoBean() != null) {
            int commonStartCount = mProductBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getCommonStartCount();
            mStartAmount = commonStartCount == 0 ? mStartAmount : commonStartCount;
            if (amount < mStartAmount) {
                return false;
            }
        }
        return true;
    }

    /**
     * 订阅通知
     */
    private void subScribe() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7578, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mClusterTabSelectedLs.goToSubscribe(!TextUtils.isEmpty(mSelectClusterPartNumber) ? mSelectClusterPartNumber : productCode);
    }

    /**
     * 二次对比是否能够购买
     */
    private void compareCanBuyProdct() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7579, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        quantity = mClusterProductNumEdt.getText().toString();
        if (TextUtils.isEmpty(quantity) || Integer.parseInt(quantity) == 0) {
            quantity = "1";
            mClusterProductNumEdt.setText("1");
        }
        mClusterTabSelectedLs.onTabSelected(!TextUtils.isEmpty(mSelectClusterPartNumber) ? mSelectClusterPartNumber : "", quantity);
        CommonUtils.closeKeybord(mClusterProductNumEdt, mClusterContext);
    }

    /**
     * 减少集群商品件数
     */
    private void subClusterProduct() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7580, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        quantity = mClusterProductNumEdt.getText().toString();
        if (TextUtils.isEmpty(quantity)) {
            quantity = "1";
        }
        int num = Integer.parseInt(quantity);
        num = num - 1;
        if (num <= minLimit) {
            num = minLimit;
        }
        mClusterProductSubIv.setEnabled(true);
        mClusterProductSubIv.setSelected(true);
        mClusterProductNumEdt.setText(String.valueOf(num));
        String changeText = String.valueOf(num);
        // The cursor is moved only when the text is no longer than maxLength, keeping the
        // selection inside the text the watcher may rewrite.
        if (changeText.length() > 0 && changeText.length() <= maxLength) {
            mClusterProductNumEdt.setSelection(changeText.length());
        }
    }

    /**
     * 增加集群商品件数
     */
    private void addClusterProduct(String editable) {
        if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 7581, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        int maxNumber = maxNum;
        int num = Integer.parseInt(editable);
        if (num > maxNumber) {
            mClusterProductPlusIv.setEnabled(false);
            mClusterProductPlusIv.setSelected(false);
        } else {
            mClusterProductPlusIv.setEnabled(true);
            mClusterProductPlusIv.setSelected(true);
            maxNumber = num + 1;
        }
        mClusterProductNumEdt.setText(String.valueOf(maxNumber));
        String changeText = String.valueOf(maxNumber);
        if (changeText.length() > 0 && changeText.length() <= maxLength) {
            mClusterProductNumEdt.setSelection(changeText.length());
        }
    }

    /**
     * 展示对话框
     */
    public void showDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7582, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        show();
        updateNum();

        // Focus is moved to the quantity row's container, so the EditText is not the focused view
        // when the dialog opens.
        editLayout.requestFocus();
        editLayout.setFocusable(true);
        editLayout.setFocusableInTouchMode(true);
    }

    /**
     * Keeps typed quantities within [minLimit, maxNum], sets the +/- states, writes the result
     * back to the bean and then refreshes the buttons. Empty text is ignored entirely, so clearing
     * the box leaves the bean's quantity as it was.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 7594, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                return;
            }
            if (!TextUtils.isEmpty(editable)) {
                int length = editable.toString().length();
                // Example with maxNum 999 and maxLength 3: "1500" has 4 digits and is not parsed;
                // it counts as over the limit and becomes "999". With maxNum 8, "9" parses above
                // the limit and is also replaced by "8".
                boolean isLength = length > 0 && length <= maxLength;
                int realNumber = isLength ? Integer.parseInt(editable.toString()) : maxNum;
                if (realNumber > maxNum || !isLength) {
                    mClusterProductPlusIv.setEnabled(false);
                    mClusterProductPlusIv.setSelected(false);
                    mClusterProductSubIv.setEnabled(true);
                    mClusterProductSubIv.setSelected(true);
                    // setText re-enters this watcher. The second pass sees realNumber == maxNum,
                    // so it changes only the buttons and the recursion stops.
                    mClusterProductNumEdt.setText(String.valueOf(maxNum));
                    mClusterProductNumEdt.setSelection(String.valueOf(maxNum).length());
                } else if (realNumber == maxNum) {
                    mClusterProductPlusIv.setEnabled(false);
                    mClusterProductPlusIv.setSelected(false);
                    mClusterProductSubIv.setEnabled(true);
                    mClusterProductSubIv.setSelected(true);
                } else if (realNumber == minLimit) {
                    mClusterProductPlusIv.setEnabled(true);
                    mClusterProductPlusIv.setSelected(true);
                    mClusterProductSubIv.setEnabled(false);
                    mClusterProductSubIv.setSelected(false);
                } else {
                    // A lone "0" is cleared. The re-entry caused by clear() finds empty text and
                    // returns, so the bean below receives minLimit.
                    if (length == 1 && "0".equals(editable.toString())) {
                        editable.clear();
                    }
                    if ((realNumber > minLimit) && (realNumber < maxNum)) {
                        mClusterProductPlusIv.setEnabled(true);
                        mClusterProductPlusIv.setSelected(true);
                        mClusterProductSubIv.setEnabled(true);
                        mClusterProductSubIv.setSelected(true);
                    } else if (realNumber < minLimit) {
                        mClusterProductPlusIv.setEnabled(true);
                        mClusterProductPlusIv.setSelected(true);
                        mClusterProductSubIv.setEnabled(false);
                        mClusterProductSubIv.setSelected(false);
                    } else if (realNumber > maxNum) {
                        mClusterProductPlusIv.setEnabled(false);
                        mClusterProductPlusIv.setSelected(false);
                        mClusterProductSubIv.setEnabled(true);
                        mClusterProductSubIv.setSelected(true);
                    }
                }
                // The bean holds the quantity the other methods reread. An empty or "0" box stores
                // minLimit instead.
                if (TextUtils.isEmpty(mClusterProductNumEdt.getText().toString().trim()) || "0".equals(mClusterProductNumEdt.getText().toString().trim())) {
                    mProductBaseAndSaleInfoBean.setQuantity(String.valueOf(minLimit));
                } else {
                    mProductBaseAndSaleInfoBean.setQuantity(mClusterProductNumEdt.getText().toString().trim());
                }
                // Called for its side effect on every change; the returned string is not used
                // here.
                mClusterTabSelectedLs.updateClusterString();//所有改动都需要更新
                setButtonEnable(mClusterProductNumEdt.getText().toString());//根据数量刷新按钮
            }
        }
    };
    /**
     * Toggles a warranty item. Tapping a selected item clears it; selecting one clears any other
     * selected non-title item of the same goods type, so at most one per type stays selected. The
     * host then hears onWarrantyChanged.
     */
    private ClusterWarrantyAdapter_New.OnItemSelectListener selectListener = new ClusterWarrantyAdapter_New.OnItemSelectListener() {
        @Override
        public void selectCurrentPosition(int position) {
            if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 7595, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            WarrantyAllBean bean = warrantyBeanList.get(position);
            if (bean.getIsSelect() == 1) {//若勾选则重置
                bean.setIsSelect(0);
            } else {//否则
                String selectType = bean.getGoodsType();
                for (int j = 0; j < warrantyBeanList.size(); j++) {//先清除
                    // Title rows and the tapped row itself are skipped when clearing items of the
                    // same type.
                    if (!warrantyBeanList.get(j).isTitle() && j != position && selectType.equals(warrantyBeanList.get(j).getGoodsType())) {//属于同一个类型
                        if (warrantyBeanList.get(j).getIsSelect() == 1) {//是否被勾选 则修改勾选
                            warrantyBeanList.get(j).setIsSelect(0);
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
     * Writes the bean's quantity into the box, using "1" when it is empty or "0", and puts the
     * cursor at the end. Plus is disabled when the value already reaches maxNum; minus is not
     * changed here.
     */
    private void updateNum() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7583, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        quantity = mProductBaseAndSaleInfoBean.getQuantity();
        mClusterProductNumEdt.setText(TextUtils.isEmpty(quantity) ? "1" : !quantity.equals("0") ? quantity : "1");
        mClusterProductNumEdt.setSelection(mClusterProductNumEdt.getText().toString().trim().length());
        if (Integer.parseInt(mClusterProductNumEdt.getText().toString().trim()) >= maxNum) {
            mClusterProductPlusIv.setEnabled(false);
            mClusterProductPlusIv.setSelected(false);
        }
    }

    /**
     * 销毁对话框
     */
    public void dialogDismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7584, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isShowing()) {
            dismiss();
            cancel();
        }
    }

    /**
     * 设置当前对话框的商品编号
     */
    public void setProductCode(String productCode) {
        if (PatchProxy.proxy(new Object[]{productCode}, this, changeQuickRedirect, false, 7585, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.productCode = productCode;
        updateProductImage(this.productCode);
        // Leading zeros are dropped for display only; the stored productCode keeps them and is
        // what buy, add-to-cart and subscribe fall back to.
        String realProductCode = productCode.replaceAll("^(0+)", "");
        if (mClusterProductCommdityPartnumberTv != null) {
            mClusterProductCommdityPartnumberTv.setText(String.format(mClusterContext.getString(R.string.product_code), (TextUtils.isEmpty(realProductCode) ? "" : realProductCode)));
        }
    }

    /**
     * 设置当前对话框的商家编号
     */
    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    /**
     * 设置当前对话框的商品数量
     */
    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    /**
     * Replaces the bean's cluster info, marks the inventory as loaded so processLogic no longer
     * waits for it, and redraws the chips from the new data.
     */
    public void updateCharInfo(ProductItemClusterInfoBean productItemClusterInfoBean) {
        if (PatchProxy.proxy(new Object[]{productItemClusterInfoBean}, this, changeQuickRedirect, false, 7586, new Class[]{ProductItemClusterInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        mProductBaseAndSaleInfoBean.setItemClusterInfo(productItemClusterInfoBean);
        if (mProductBaseAndSaleInfoBean != null && mProductBaseAndSaleInfoBean.getItemClusterInfo() != null) {
            mProductBaseAndSaleInfoBean.setHasLoadCharInventorySuccess(true);
            showClusterMapView(productItemClusterInfoBean);
        }
    }

    /**
     * Shows the start-amount hint for values above 1 and greys the buy-now button. For select
     * types 1 and 2, the confirm button is hidden as well; at 1 or below, only the hint is hidden
     * and the buttons are left alone.
     */
    public void updateStartAmountText(int startAmount) {
        if (PatchProxy.proxy(new Object[]{new Integer(startAmount)}, this, changeQuickRedirect, false, 7587, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (limitText == null || mClusterContext == null) {
            return;
        }
        if (startAmount > 1) {
            limitText.setTextColor(ContextCompat.getColor(mClusterContext, R.color.zsapp_color_FF605F));
            limitText.setText(String.format(mClusterContext.getString(R.string.start_amount), startAmount));
            limitText.setVisibility(View.VISIBLE);
            if (ProductDetailActivity_New.CURRENT_SELECT_TYPE != 1 && ProductDetailActivity_New.CURRENT_SELECT_TYPE != 2) {
                mBuyNowBtn.setEnabled(false);
                mBuyNowBtn.setTextColor(ContextCompat.getColor(mClusterContext, R.color.zsapp_color_FFFFFF));
                mBuyNowBtn.setBackgroundResource(R.drawable.shape_buy_now_bg_gray);
                mBuyNowBtn.setText(R.string.product_goto_buy);
                mBuyNowBtn.setVisibility(View.VISIBLE);
                mClusterConfirmBtn.setVisibility(View.VISIBLE);
            } else {
                mBuyNowBtn.setEnabled(false);
                mBuyNowBtn.setTextColor(ContextCompat.getColor(mClusterContext, R.color.zsapp_color_FFFFFF));
                mBuyNowBtn.setBackgroundResource(R.drawable.shape_buy_now_bg_gray);
                mBuyNowBtn.setText(R.string.product_goto_buy);
                mBuyNowBtn.setVisibility(View.VISIBLE);
                mClusterConfirmBtn.setVisibility(View.GONE);
            }
        } else {
            limitText.setVisibility(View.GONE);
        }
    }

    /**
     * Restores the ceiling derived from the item flags, the same rule as the constructor, undoing
     * any smaller activity limit set by getBigPolyState. minLimit is not reset here.
     */
    public void resetMaxNum() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7588, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boolean isCmmdtyFlag = !TextUtils.isEmpty(mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().getCmmdtyFlag());
        boolean isVirtual = mProductBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getItemInfo().isVirtualProduct();
        maxNum = isCmmdtyFlag ? 999 : isVirtual ? 50 : 99999;
        maxLength = String.valueOf(maxNum).length();
    }

}
