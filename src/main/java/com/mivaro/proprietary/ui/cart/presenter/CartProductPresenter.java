/*
 * Drives the cart screen by turning view actions into model requests, and the handler's result
 * messages back into view updates. The handler is given to the model in the constructor. The valid
 * shop groups, the invalid items and the last CartDataBean are kept in fields, and totals,
 * selection checks and comma-separated id strings are recomputed from them on demand. A cart load
 * starts at queryAdminAccount, whose role result always leads to requestCartDataFromNet, then
 * showCartData, the activity and minimum-quantity queries, and recommendations. A second chain
 * fills productBaseAndSaleInfoBean for a product pop: base info, then sale info and purchase
 * power, then characteristic parsing on a pool thread that posts back to the handler.
 */
package com.mivaro.proprietary.ui.cart.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.valvavex.net.cn.common.SpConstants;
import com.valvavex.net.cn.utils.upload.ThreadPoolManager;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.cart.CartDataBean;
import com.mivaro.proprietary.common.model.cart.CartHasSource;
import com.mivaro.proprietary.common.model.cart.CartItemBean;
import com.mivaro.proprietary.common.model.cart.CartProductBean;
import com.mivaro.proprietary.common.model.cart.CartShopBean;
import com.mivaro.proprietary.common.model.cart.CartWarrantyBean;
import com.mivaro.proprietary.common.model.cart.PackageSubItemBean;
import com.mivaro.proprietary.common.model.cart.PowerStatusBean;
import com.mivaro.proprietary.common.model.cart.TransFeeBean;
import com.mivaro.proprietary.common.model.cart.WarrantyAllBean;
import com.mivaro.proprietary.common.model.cart.WarrantyRequestBean;
import com.mivaro.proprietary.common.model.more.FunctionBean;
import com.mivaro.proprietary.common.model.order.ProErrorItemDTO;
import com.mivaro.proprietary.common.model.product.ClusterVersionItemBean;
import com.mivaro.proprietary.common.model.product.ProductBaseAndSaleInfoBean;
import com.mivaro.proprietary.common.model.product.ProductBaseInfoBeanNew;
import com.mivaro.proprietary.common.model.product.ProductItemClusterInfoBean;
import com.mivaro.proprietary.common.model.product.ProductSaleInfoBean;
import com.mivaro.proprietary.common.model.product.PublishReturnBean;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.common.utils.CloudTimeUtil;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.ExceptionUtils;
import com.mivaro.proprietary.common.utils.NetworkUtil;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.cart.model.CartProductModel;
import com.mivaro.proprietary.ui.cart.model.ICartModel;
import com.mivaro.proprietary.ui.cart.view.ICartProductView;
import com.mivaro.proprietary.ui.order.SubmitOrderActivity;
import com.mivaro.proprietary.ui.wishpurchase.PurchaseOrderActivity;
import com.mivaro.proprietary.ui.wishpurchase.event.WishProductBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartProductPresenter implements ICartPresenter {
    public static final String ISSELECTED = "isSelected";
    public static final String ITEMIDS = "itemIds";

    private ICartProductView cartProductView;

    private ICartModel cartModel;

    /**
     * Invalid items from the last cart load. showCartData replaces a null or empty server list
     * with an empty ArrayList, so the invalid-list helpers see either null (nothing loaded yet) or
     * a real list.
     */
    private List<CartProductBean> failProductList;
    /**
     * Shop groups of valid items from the last successful load. totalShip, getCartQuantity, the
     * selection checks and the id and part-number builders all read this field, so it must be the
     * same list the adapter shows for the totals to match.
     */
    private List<CartShopBean> hasProductsList;
    private Context mContext;
    /**
     * Set when a stock-shortage message arrives, so that the update-failure message which follows
     * shows no second toast. The failure and success cases of a quantity update both reset it to
     * false.
     */
    private boolean hasFailure = false;

    /**
     * One-shot flag: requestCartDataFromNet sends it only when it is "1", then resets it to "0",
     * so setSceneFlag affects just the next cart request.
     */
    private String mSceneFlag = "0";

    private CloudTimeUtil cloudTimeUtil;
    private boolean mIsClick;//权限状态查询是否是点击导致的

    /**
     * Last CartDataBean received with REQUEST_CART_SUCCESS. It is re-shown when the recommendation
     * request fails, and it is the list the minimum-quantity result writes start amounts into.
     */
    private CartDataBean cartDataBean;
    /**
     * tempList and tempItem hold the arguments of the last requestAddWarranty call, so that the
     * retry button of the E001 dialog can resend the same request.
     */
    private List<WarrantyRequestBean> tempList;
    private String tempItem;
    /**
     * The item whose quantity edit is in flight. The failure case restores its quantity, and its
     * warranties' quantities, from getLastQuan; the stock-shortage case reads its codes for the
     * wish dialog.
     */
    private CartProductBean tempBean;
    /**
     * Besides marking a package edit, -1 makes the failure case reload the whole cart, because the
     * rollback of tempBean alone does not restore the package's sub-items.
     */
    private int itemId; //修改套餐数量时为-1
    private boolean isSelectAll;  // 全选  true,未全选 false
    private boolean isCancelAll;// 全不选  true,未全不选false
    private boolean mIsInvalidEdit;// 失效商品编辑状态
    /**
     * Read together with mIsClick in CHECK_POWER_STATUS_FAIL: the "already open" toast appears
     * only when this is false and the check came from a click.
     */
    private boolean mIsShowPopFlag;//权限申请是否显示弹窗

    /**
     * 有效商品列表是否为空
     */
    boolean hasNoData;

    //销售信息和购买权限请求是否完成
    private boolean isFinishSaleRequest, isFinishPurchaseRequest;
    /**
     * Collects the pieces of the product pop: base info, sale info, the canPurchase flag and the
     * parsed cluster info. Handler cases write into it one by one, and setProductBaseInfoBean can
     * replace it.
     */
    private ProductBaseAndSaleInfoBean productBaseAndSaleInfoBean;
    // 商品编码，供应商code，颜色list，版本list，按照charvalueid 映射的商品编码
    private String mPartNumber, mVendorCode;
    /**
     * Written by parseClusterData from the current cluster info; parseClusterData marks the
     * entries hasProduct and select and then writes the lists back.
     */
    List<ClusterVersionItemBean> colorModelList, versionModelList;
    /**
     * Color value id mapped to (other characteristic value id mapped to part number), as built by
     * ClusterRunnable or CharacterRunnable.
     */
    Map<String, Map<String, String>> clusterMap;

    /**
     * Success list that last received minimum order quantities. insertStartAmount copies its start
     * amounts onto a freshly loaded list; deleting products clears it.
     */
    List<CartShopBean> hasProductsListTemp;

    /**
     * Lets the view post messages to the same handler the model and the runnables use.
     */
    public Handler getHandler() {
        return handler;
    }

    /**
     * Field initializers, the handler included, run before this body, so CartProductModel receives
     * a live handler. The view must already be able to return its context, since mContext is read
     * once here and used for all strings and toasts.
     */
    public CartProductPresenter(ICartProductView cartProductView) {
        this.cartProductView = cartProductView;
        mContext = this.cartProductView.getMyContext();
        cartModel = new CartProductModel(mContext, handler);
        cloudTimeUtil = new CloudTimeUtil();
        productBaseAndSaleInfoBean = new ProductBaseAndSaleInfoBean();
    }

    /**
     * Consumed by the next requestCartDataFromNet, which sends it only when it equals "1" and then
     * resets it.
     */
    public void setSceneFlag(String mSceneFlag) {
        this.mSceneFlag = mSceneFlag;
    }

    /**
     * 判断权限集合中是否包含指定的权限
     *
     * @param roleList    权限集合列表
     * @param functionId 权限id
     * @return
     */
    protected boolean queryRoleFunction(List<FunctionBean> roleList, String functionId) {
        // Linear scan by function id. A null or empty list gives false. functionId has equals
        // called on it, so it must not be null whenever the list has entries.
        if (roleList == null || roleList.isEmpty()) {
            return false;
        }
        for (FunctionBean role : roleList) {
            if (functionId.equals(role.getFunctionId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Renders one cart response. An empty response zeroes the stored cart count and shows the
     * no-data view. Otherwise it stores the discount flag, refreshes the mini-cart count, copies
     * earlier start amounts, computes the bottom bar, pushes the valid and invalid lists, fires
     * the activity query and then the minimum-quantity query. Both lists being empty also ends on
     * the no-data view.
     */
    private void showCartData(CartDataBean cartDataBean) {
        CartItemBean cartItemBean = cartDataBean.getData();
        // The response counts as empty when the bean says so or when both its success and fail
        // lists are empty; the later cartItemBean null check only matters when isEmpty is false.
        if (cartDataBean.isEmpty() || (cartItemBean.getSuccessItems().isEmpty() && cartItemBean.getFailItems().isEmpty())) {// 无数据
            ZSGlobleData.getInstance().mSharePref.setInt("CART_NUMBER", 0);
            cartProductView.showCartNum(ZSGlobleData.getInstance().mSharePref.getInt("CART_NUMBER", 0));
            cartProductView.showNoData(0, null, true);
            return;
        }
        cartProductView.showNoData(View.GONE, null, true); // 隐藏无数据提示
        if (cartItemBean != null) {
            ZSGlobleData.getInstance().mSharePref.setBoolean("spDiscountFlag", cartItemBean.isDiscountFlag());
            queryMiniCartNum();
            hasProductsList = cartItemBean.getSuccessItems();
            // Runs before the lists reach the view, so the adapter shows the previous start
            // amounts until the new minimum-quantity result arrives.
            insertStartAmount(hasProductsList);
            // Computed after hasProductsList is replaced, so the fee and the all-checked state
            // describe the new data.
            String shipFee = totalShip();
            if (hasProductsList == null || hasProductsList.isEmpty()) {
                hasNoData = true;
                cartProductView.setProductList(null);
                cartProductView.updateBottomInfo(cartProductView.isEditView(), shipFee, isAllChecked(hasProductsList), getCartQuantity());
            } else {
                cartProductView.setProductList(hasProductsList);
                cartProductView.updateBottomInfo(cartProductView.isEditView(), shipFee, isAllChecked(hasProductsList), getCartQuantity());
                hasNoData = false;
                cartProductView.setCheckAllCbEnabled(true);
            }

            // The invalid list is normalized to an empty list below, so invalid-list code never
            // has to handle a server null after a load.
            failProductList = cartItemBean.getFailItems();

            if (failProductList == null || failProductList.isEmpty()) {
                failProductList = new ArrayList<>();
                // No valid and no invalid items: the no-data view is shown again, and check-all is
                // disabled because there is nothing to select.
                if (hasNoData) {
                    cartProductView.setInvalidList(failProductList);
                    cartProductView.showNoData(0, null, true);// 全部数据都是空了，显示无数据提示
                    cartProductView.setCheckAllCbEnabled(false);
                } else {
                    cartProductView.setInvalidList(failProductList); // 设置的是失效商品
                }

            } else { // 有失效商品
                cartProductView.setInvalidList(failProductList); // 设置的是失效商品
                if (hasNoData) {// 只有失效商品
                    cartProductView.setCheckAllCbEnabled(false);
                }
            }
            // queryBigPolyInfo returns true only when it sent a request; the adapter is refreshed
            // here only when no activity query went out.
            if (!queryBigPolyInfo(hasProductsList, failProductList)) {
                cartProductView.notifyAdapterChange();
            }

            // Sends every valid part number, whatever its selection, to look up minimum order
            // quantities; the result case writes them as start amounts.
            batchQueryMiniOrderQuantity(cartDataBean);
        } else {// 无数据
            ZSGlobleData.getInstance().mSharePref.setInt("CART_NUMBER", 0);
            cartProductView.showCartNum(0);
            cartProductView.showNoData(0, null, true);
        }
    }

    /**
     * 如果hasProductsListTemp有数据，把其中的起售量赋值到新列表上
     *
     * @param hasProductsList
     */
    private void insertStartAmount(List<CartShopBean> hasProductsList) {
        // Copies start amounts by position: shop i and product j of the old list go to shop i and
        // product j of the new one, not by part number. If the new list is shorter, the index
        // exception is swallowed and the copy stops there. For example, old shops of sizes [2,3]
        // and new shops [2] copy two amounts, then stop.
        try {
            if (hasProductsListTemp != null) {
                for (int i = 0; i < hasProductsListTemp.size(); i++) {
                    List<CartProductBean> hasProductsBeanTemp = hasProductsListTemp.get(i).getProductList();
                    List<CartProductBean> hasProductsBean = hasProductsList.get(i).getProductList();
                    for (int j = 0; j < hasProductsBeanTemp.size(); j++) {
                        hasProductsBean.get(j).setStartAmount(hasProductsBeanTemp.get(j).getStartAmount());
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Single dispatcher for every result message, on the Looper of the thread that built the
     * presenter. Each case updates fields and the view. Every case returns true, so no message
     * falls through to handleMessage.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case ZsHandleMessage.ADD_SHOP_CART_SUCCESS:// 添加到购物车成功
                    ToastUtils.show(mContext.getApplicationContext(), R.string.product_add_shopcart_success);
                    break;
                case ZsHandleMessage.ADD_SHOP_CART_FAILURE: {// 添加到购物车失败
                    String message;
                    // The server's returnMsg is shown only when the payload is a PublishReturnBean
                    // with a non-empty message; otherwise the generic failure string is used.
                    if (!(msg.obj instanceof PublishReturnBean)) {
                        message = mContext.getResources()
                                .getString(R.string.product_add_shopcart_failure);
                    } else {
                        PublishReturnBean prb = (PublishReturnBean) msg.obj;
                        message = TextUtils.isEmpty(prb.getReturnMsg()) ? mContext.getResources()
                                .getString(R.string.product_add_shopcart_failure) : prb.getReturnMsg();
                    }
                    ToastUtils.show(mContext.getApplicationContext(), message);
                    break;
                }
                case ZsHandleMessage.GET_PRODUCT_CART_NUM_SUCCESS://查询购物车数量
                    // The count arrives as text. A non-numeric value is reported through
                    // setExceptionData and leaves the stored CART_NUMBER unchanged.
                    if (msg.obj instanceof String) {
                        try {
                            int mCartCount = Integer.parseInt((String) msg.obj);
                            ZSGlobleData.getInstance().mSharePref.setInt("CART_NUMBER", mCartCount);
                            cartProductView.showCartNum(ZSGlobleData.getInstance().mSharePref.getInt("CART_NUMBER", 0));
                        } catch (Exception e) {
                            CommonUtils.setExceptionData(e);
                        }
                    }
                    break;

                // Function id "2" sets Constants.HASADUITPOWER and "3" sets
                // Constants.PURCHASEPOWER; ADMINPOWER comes from account type "1" in shared
                // preferences. These are global statics that other screens also read.
                case ZsHandleMessage.GET_PERSONAL_ROLE_SUCCESS: // 权限查询结果
                    if (msg.obj instanceof List) {
                        List<FunctionBean> functionList = (List<FunctionBean>) msg.obj;
                        Constants.HASADUITPOWER = queryRoleFunction(functionList, "2");
                        Constants.PURCHASEPOWER = queryRoleFunction(functionList, "3");
                        Constants.ADMINPOWER = "1".equals(ZSGlobleData.getInstance().getmSharePref()
                                .getString(SpConstants.SP_ACCOUNT_TYPE, ""));
                        cartProductView.stopRefresh();
                    }
                    // Both the success and the failure of the role query continue to the cart
                    // list, so queryAdminAccount always ends in a cart load.
                    requestCartDataFromNet();
                    break;
                case ZsHandleMessage.GET_PERSONAL_ROLE_FAILD:
                    requestCartDataFromNet();
                    break;
                case ZsHandleMessage.SAVE_TONGZI_SUC:
                    cartProductView.refreshCart1Data();
                    break;
                case ZsHandleMessage.SAVE_TONGZI_FAIL:
                    if (msg.obj instanceof String) {
                        String errorMsg = (String) msg.obj;
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastUtils.show(mContext, errorMsg);
                        } else {
                            ToastUtils.show(mContext, "系统异常，请稍后再试");
                        }
                    }
                    break;

                // Success only opens the order screen. The cshop flag passed along is recomputed
                // from the selection at the moment the message arrives.
                case ZsHandleMessage.MSG_CHECK_OUT_SUCCESS:// 去结算回调
                    jumpToSubmitOrderActivity();
                    break;
                case ZsHandleMessage.MSG_CHECK_OUT_FAIL:
                    // A non-empty server text is shown as a message dialog. An empty text or a
                    // non-String payload gets the generic "submit failed" prompt.
                    if (msg.obj instanceof String) {
                        String warrantyCshopString = (String) msg.obj;
                        if (!TextUtils.isEmpty(warrantyCshopString)) {
                            DialogManager.showMessageDialog(mContext, warrantyCshopString, 0);
                        } else {
                            cartProductView.showPromotDialog(mContext.getString(R.string.submit_failed_try_again_next), false);
                        }
                    } else {
                        cartProductView.showPromotDialog(mContext.getString(R.string.submit_failed_try_again_next), false);
                    }
                    break;
                // The load sequence: start view timing, leave invalid edit mode, render the data,
                // report failed items, ask for recommendations, stop the pull refresh, close the
                // timing module, then post message 20 with true.
                case ZsHandleMessage.REQUEST_CART_SUCCESS: { // 获取购物车列表成功
                    cloudTimeUtil.cloudViewStart();
                    // Runs before showCartData, so its bottom-bar total is still computed from the
                    // previous hasProductsList; showCartData then recomputes the valid bar.
                    updateInvalidData(false);
                    if (msg.obj instanceof CartDataBean) {
                        cartDataBean = (CartDataBean) msg.obj;
                        showCartData(cartDataBean);
                        if (cartDataBean.getData() != null && cartDataBean.getData().getFailItems() != null)
                            ExceptionUtils.setCartExceptionData(mContext, mContext.getString(R.string.moudle_cart_list), "MainActivity", SuningUrl.getInstance().mShopCartUrl, cartDataBean.getData().getFailItems());
                    } else {
                        cartProductView.showNoData(0, null, true);
                    }
                    requestCommonlyGoodsFromNet();//获取购物车列表成功之后，再读取推荐
                    cartProductView.stopRefresh();
                    cloudTimeUtil.cloudViewEnd();
                    cloudTimeUtil.moduleEnd();

                    // Message 20 is handled 20 ms later and calls refreshFinished(true). It then
                    // schedules 21 two seconds later, which calls refreshGone. recycleMessage
                    // drops both if they are still pending.
                    final Message msg1 = Message.obtain();
                    msg1.what = 20;
                    msg1.obj = true;
                    handler.sendMessageDelayed(msg1, 20L);
                    break;
                }
                // Only the fail items are reported. hasProductsList and failProductList keep their
                // previous content, although the no-data view is shown and message 20 carries
                // false.
                case ZsHandleMessage.REQUEST_CART_FAIL: { // 全部都是无效商品
                    if (msg.obj instanceof CartDataBean) {
                        CartDataBean cartDataBean1 = (CartDataBean) msg.obj;
                        if (cartDataBean1.getData() != null && cartDataBean1.getData().getFailItems() != null)
                            ExceptionUtils.setCartExceptionData(mContext, mContext.getString(R.string.moudle_cart_list), "MainActivity", SuningUrl.getInstance().mShopCartUrl, cartDataBean1.getData().getFailItems());
                    }
                    cloudTimeUtil.cloudViewStart();
                    cartProductView.showNoData(0, null, true);
                    requestCommonlyGoodsFromNet();
                    cartProductView.stopRefresh();
                    cloudTimeUtil.cloudViewEnd();
                    cloudTimeUtil.moduleEnd();
                    final Message msg2 = Message.obtain();
                    msg2.what = 20;
                    msg2.obj = false;
                    handler.sendMessageDelayed(msg2, 20L);
                    break;
                }
                // Both senders in this class put a Boolean into obj; a message 20 without one
                // would fail when it is unboxed here.
                case 20: // 停止刷新
                    cartProductView.refreshFinished((Boolean) msg.obj);
                    handler.sendEmptyMessageDelayed(21, 2000L);
                    break;
                case 21: // 刷新结束
                    cartProductView.refreshGone();
                    break;

                // Recomputed purely from local beans: the selection was already applied to the
                // beans before the request, so the server's answer is not read.
                case ZsHandleMessage.MSG_SELECT_ALL_PRODUCT_SUCCESS: { // 修改购物车商品数量成功
                    String editShipFee = totalShip();
                    cartProductView.updateBottomInfo(cartProductView.isEditView(), editShipFee, isAllChecked(hasProductsList), getCartQuantity());
                }
                break;
                // The temp list is dropped because, after a delete, copying start amounts by
                // position would put them on shifted products.
                case ZsHandleMessage.MSG_DELETE_PRODUCT_SUCCESS:
                    if (hasProductsListTemp != null)
                        hasProductsListTemp = null;
                    requestCartDataFromNet(); // 获取有效商品
                    break;
                case ZsHandleMessage.MSG_UPDATE_PRODUCT_SUCCESS:
                    showProcess(false);
                    hasFailure = false;
                    requestCartDataFromNet();
                    break;
                case ZsHandleMessage.MSG_CHECK_OUT_ERROR:
                    cartProductView.showPromotDialog(mContext.getString(R.string.submit_failed_try_again_next), false);
                    break;
                // Rolls back the optimistic edit. The toast is skipped when a stock-shortage
                // message already explained the failure. tempBean and each of its warranties go
                // back to the last confirmed quantity, for example 5 if a change from 5 to 8
                // failed. A package edit (itemId -1) also reloads the cart.
                case ZsHandleMessage.MSG_UPDATE_PRODUCT_FAIL:// 修改购物车商品数量失败
                    showProcess(false);
                    if (msg.obj instanceof String && !hasFailure)
                        ToastUtils.show(mContext, (String) msg.obj);
                    hasFailure = false;
                    if (tempBean != null && cartProductView != null) {
                        int num = tempBean.getLastQuan();
                        tempBean.setQuantity(num);
                        List<CartWarrantyBean> warrantyBeanList = tempBean.getWarrantyList();
                        for (CartWarrantyBean w1 : warrantyBeanList) {
                            w1.setQuantity(String.valueOf(num));
                        }
                        cartProductView.notifyAdapterChange();
                    }
                    if (itemId == -1)
                        requestCartDataFromNet();
                    break;
                // The payload is the available stock. hasFailure suppresses the failure toast that
                // follows, the shortage is logged with the requested and available counts, and a
                // dialog offers to raise a wish for the item with submitReason "3". The cart is
                // reloaded whichever button is pressed.
                case ZsHandleMessage.MSG_UPDATE_PRODUCT_NO_INVENTORY: // 库存不足
                    if (msg.obj instanceof Integer && tempBean != null) {
                        int stock = (Integer) msg.obj;
                        hasFailure = true;
                        ExceptionUtils.setCartAddExceptionData(mContext.getString(R.string.cart1), "MainActivity",
                                SuningUrl.getInstance().mUpdateItemUrl, mContext.getString(R.string.low_stock),
                                tempBean.getPartNumber(), String.valueOf(tempBean.getLastQuan()), String.valueOf(stock));
                        String noMoreTip = String.format(mContext.getString(R.string.no_more_product_tip), "" + stock);
                        DialogManager.showNoMoreDialog(mContext, noMoreTip, R.string.dialog_cancel, R.string.submit_wish_tip,
                                new DialogManager.YesOrNoDialogListener() {
                                    @Override
                                    public void selectYes() {
                                        // tempBean is read when the button is tapped, not when the
                                        // dialog opens, so the bundle describes whatever item is
                                        // then in tempBean.
                                        Bundle bundle = new Bundle();
                                        bundle.putString("cmmdtyCode", tempBean.getPartNumber());
                                        bundle.putString("cmmdtyName", tempBean.getCmmdtyName());
                                        bundle.putString("mainImageUrl", tempBean.getMainImageUrl());
                                        bundle.putString("submitReason", "3");
                                        bundle.putString("shopCode", tempBean.getSupplierCode());
                                        ARouterUtils.navigation("/activity/createWishByProduct", bundle);
                                    }

                                    @Override
                                    public void selectNo() {
                                    }
                                });
                        requestCartDataFromNet();
                    }
                    break;
                // Recommendations are optional: their failure re-renders the last cart data, which
                // also starts the activity and minimum-quantity queries again.
                case ZsHandleMessage.CART_COMMONLY_GOODS_FAIL:
                    if (cartDataBean != null) {
                        showCartData(cartDataBean);
                    } else
                        cartProductView.showNoData(0, null, true);
                    break;
                case ZsHandleMessage.MSG_SELECT_SINGLE_PRODUCT_SUCCESS: {
                    String allCheckedFee = totalShip();
                    cartProductView.updateBottomInfo(cartProductView.isEditView(), allCheckedFee, isAllChecked(hasProductsList), getCartQuantity());
                    break;
                }

                // Package and group selection is judged by each shop's isSelect flag
                // (isAllGroupChecked), not by the item flags that the other select cases use.
                case ZsHandleMessage.MSG_SELECT_GROUP_PRODUCT_SUCCESS: {
                    String allPackageCheckedFee = totalShip();
                    cartProductView.updateBottomInfo(cartProductView.isEditView(), allPackageCheckedFee, isAllGroupChecked(hasProductsList), getCartQuantity());
                    break;
                }

                // Checkout rejected with a list of problem items. When none of their codes is
                // submittable, only a toast appears. Otherwise a dialog titled by the first item
                // offers to buy the submittable items through a purchase order, or, on No, reloads
                // the cart and passes the first item's code to the view.
                case ZsHandleMessage.CART1_CHECKOUT_SETTLEMENTICPS001:
                    if (msg.obj instanceof List) {
                        final List<ProErrorItemDTO> errorItemDTOList = (List<ProErrorItemDTO>) msg.obj;
                        if (getCanSubmitProductList(errorItemDTOList).size() == 0) {
                            ToastUtils.show(mContext, "已选商品中有未满起购件数的商品，请调整后再下单");
                            break;
                        }
                        DialogManager.showCart1ListDialog(mContext, errorItemDTOList.get(0).getErrorTitle(), errorItemDTOList, new DialogManager.YesOrNoDialogListener() {
                            @Override
                            public void selectYes() {
                                // 采购
                                List<WishProductBean> productBeans = combineData(getCanSubmitProductList(errorItemDTOList));
                                Intent intent = new Intent();
                                intent.putExtra("selectedProducts", (Serializable) productBeans);
                                // The total sums the quantities of every error item, including
                                // those getCanSubmitProductList filtered out of selectedProducts.
                                intent.putExtra("totalProductNum", "" + getCart1BackInvalidQuantity(errorItemDTOList));
                                intent.setClass(mContext, PurchaseOrderActivity.class);
                                mContext.startActivity(intent);
                            }

                            @Override
                            public void selectNo() {
                                // Without a network connection, No only shows a toast and does not
                                // reload.
                                if (NetworkUtil.isNetworkConnected(mContext)) {
                                    queryAdminAccount();
                                    cartProductView.getErrorItemPartNumber(errorItemDTOList.get(0).getCommdtyCode());
                                } else {
                                    ToastUtils.show(mContext, R.string.network_error);
                                }
                            }
                        });
                    }
                    break;
                // Each element holds partNumber and minQuantity (default 1 when missing). The
                // value is written as the start amount of every valid product with that part
                // number in every shop. For example, {"partNumber":"A","minQuantity":5} sets 5 on
                // both copies of A in two shops. Any exception, such as a null cartDataBean, is
                // reported and also skips the adapter refresh.
                case ZsHandleMessage.BATCH_QUERY_MINI_ORDER_QUANTITY_SUCCESS: // 起售量查询成功
                    try {
                        if (msg.obj instanceof JSONArray) {
                            JSONArray jsArray = (JSONArray) msg.obj;

                            for (int i = 0; i < jsArray.length(); i++) {
                                JSONObject jsItem = (JSONObject) jsArray.get(i);

                                String partNumber = jsItem.optString("partNumber");
                                int minQuantity = jsItem.optInt("minQuantity", 1);
                                // Remembering this list lets insertStartAmount carry the amounts
                                // over to the next load before this query answers again.
                                hasProductsListTemp = cartDataBean.getData().getSuccessItems();
                                List<CartShopBean> shopList = cartDataBean.getData().getSuccessItems();

                                for (int j = 0; j < shopList.size(); j++) {
                                    List<CartProductBean> hasProductsBeans = shopList.get(j).getProductList();
                                    for (int k = 0; k < hasProductsBeans.size(); k++) {
                                        if (partNumber.equals(hasProductsBeans.get(k).getPartNumber())) {
                                            hasProductsBeans.get(k).setStartAmount(minQuantity);
                                        }
                                    }
                                }
                            }
                        }
                        if (cartProductView != null) {
                            cartProductView.notifyAdapterChange();
                        }
                    } catch (Exception e) {
                        CommonUtils.setExceptionData(e);
                    }

                    break;

                // Purchase power and sale info arrive in either order. Each marks itself finished
                // and calls requestOverNew, which proceeds only when both flags are set. A failed
                // purchase check still counts as finished, with canPurchase false.
                case ZsHandleMessage.QUERY_PURCHASE_POWER_SUCCESS:
                    isFinishPurchaseRequest = true;
                    if (productBaseAndSaleInfoBean != null) {
                        productBaseAndSaleInfoBean.setCanPurchase(true);
                    }
                    requestOverNew();
                    break;
                case ZsHandleMessage.QUERY_PURCHASE_POWER_FAILURE:
                    isFinishPurchaseRequest = true;
                    if (productBaseAndSaleInfoBean != null) {
                        productBaseAndSaleInfoBean.setCanPurchase(false);
                    }
                    requestOverNew();
                    break;
                // Base info comes first because getItemFourPageSale reads shopCode and
                // industryProductFlag from it; querySecondInfo then starts the sale and purchase
                // requests.
                case ZsHandleMessage.GET_GOODS_INFO_SUCCESS_NEW: // 商品基本信息
                    cartProductView.closePorgress();
                    if (msg.obj instanceof ProductBaseInfoBeanNew) {
                        ProductBaseInfoBeanNew baseInfoBean = (ProductBaseInfoBeanNew) msg.obj;
                        productBaseAndSaleInfoBean.setProductBaseInfoBeanNew(baseInfoBean);
                        querySecondInfo();
                    }
                    break;
                case ZsHandleMessage.GET_GOODS_INFO_FAILURE_NEW:
                    cartProductView.closePorgress();
                    ToastUtils.show(mContext, R.string.product_exception);
                    break;
                // A sale-info failure only shows a toast and leaves isFinishSaleRequest false, so
                // requestOverNew never proceeds for that product.
                case ZsHandleMessage.GET_GOODS_SALE_INFO_SUCCESS_NEW: // 商品销售信息
                    if (msg.obj instanceof ProductSaleInfoBean) {
                        isFinishSaleRequest = true;
                        ProductSaleInfoBean saleInfoBean = (ProductSaleInfoBean) msg.obj;
                        productBaseAndSaleInfoBean.setProductSaleInfoBean(saleInfoBean);
                        requestOverNew();
                    }
                    break;
                case ZsHandleMessage.GET_GOODS_SALE_INFO_FAILURE_NEW:
                    ToastUtils.show(mContext, R.string.product_exception);
                    break;
                // Posted by ClusterRunnable or CharacterRunnable after they set the cluster info
                // on the pool thread. Handling it here moves the selection parsing and the pop
                // update back to the handler's thread.
                case ZsHandleMessage.PARCHASE_CHAR_SUCCESS: // 属性解析完成
                    if (productBaseAndSaleInfoBean != null && productBaseAndSaleInfoBean.getItemClusterInfo() != null) {
                        productBaseAndSaleInfoBean.setHasLoadCharInventorySuccess(true);
                        getProductSelectAttr(productBaseAndSaleInfoBean, mPartNumber);
                        cartProductView.updateProductBaseInfoPop(productBaseAndSaleInfoBean);
                    }
                    break;
                // The payload is a StringBuilder of item ids ending in a separator, for example
                // "12,34," becomes "12,34". cancelSelectAll sends only those ids but unchecks
                // every valid item locally. A builder of length 1 or less sends nothing.
                case ZsHandleMessage.GET_ACTIVITY_LIST_OVER:
                    if (msg.obj instanceof StringBuilder) {
                        StringBuilder itemIds = (StringBuilder) msg.obj;
                        if (itemIds.length() > 1) {
                            cancelSelectAll(itemIds.substring(0, itemIds.length() - 1));
                        }
                    }
                    if (cartProductView != null) {
                        cartProductView.notifyAdapterChange();
                    }
                    break;
                case ZsHandleMessage.AUDIT_PRODUCT:
                    if (msg.obj instanceof String) {
                        String submitMsg = (String) msg.obj;
                        cartProductView.showSubmitDialog(submitMsg);
                    }
                    break;

                // Also receives the empty list that requestCommonlyGoodsFromNet posts when
                // recommendations are switched off.
                case ZsHandleMessage.CART_COMMONLY_GOODS_SUC: //获取常用商品信息
                    if (msg.obj instanceof List) {
                        List commonlyList = (List) msg.obj;
                        cartProductView.setCommonlyGoodsList(commonlyList);
                        cartProductView.notifyAdapterChange();
                    }
                    break;

                // The text is optional; an empty one falls back to the stock success string. The
                // cart reloads even when the payload is not a String, so the warranty appears on
                // the item.
                case ZsHandleMessage.MSG_ADD_WARRANTY_SUCCESS:
                    if (msg.obj instanceof String) {
                        cartProductView.bottomDialogDismiss();
                        String toastText = (String) msg.obj;
                        if (TextUtils.isEmpty(toastText)) {
                            toastText = mContext.getString(R.string.buy_service_success);
                        }
                        ToastUtils.show(mContext, toastText);
                    }
                    requestCartDataFromNet();
                    break;
                case ZsHandleMessage.MSG_ADD_WARRANTY_FAIL:
                    if (mContext != null)
                        ToastUtils.show(mContext, mContext.getString(R.string.buy_service_failed));
                    break;
                // The retry dialog needs a live Activity context. Retry resends the saved tempList
                // and tempItem and shows the progress bar; Close hides it. Without an Activity,
                // only a failure toast is shown.
                case ZsHandleMessage.ADD_WARRANTY_E001:
                    if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
                        DialogManager.showYesOrNoDialog(mContext, R.string.e001_warranty_title, R.string.e001_close,
                                R.string.e001_retry, new DialogManager.YesOrNoDialogListener() {
                                    @Override
                                    public void selectYes() {
                                        if (tempList != null && tempItem != null) {
                                            requestAddWarranty(tempList, tempItem);
                                            if (cartProductView != null) {
                                                showProcess(true);
                                            }
                                        }
                                    }

                                    @Override
                                    public void selectNo() {
                                        if (cartProductView != null) {
                                            cartProductView.closePorgress();
                                        }
                                    }
                                });
                    } else if (mContext != null) {
                        ToastUtils.show(mContext, mContext.getString(R.string.buy_service_failed));
                    }
                    break;
                // A payload that is not a TransFeeBean is treated like a failure: the view gets
                // null and redraws.
                case ZsHandleMessage.CART_TRANSFEE_SUCCESS:
                    if (msg.obj instanceof TransFeeBean) {
                        TransFeeBean transFeeBean = (TransFeeBean) msg.obj;
                        if (cartProductView != null) {
                            cartProductView.setTransfee(transFeeBean);
                            cartProductView.notifyAdapterChange();
                        }
                    } else {
                        if (cartProductView != null) {
                            cartProductView.setTransfee(null);
                            cartProductView.notifyAdapterChange();
                        }
                    }
                    break;
                case ZsHandleMessage.CART_TRANSFEE_FAILURE:
                    if (cartProductView != null) {
                        cartProductView.setTransfee(null);
                        cartProductView.notifyAdapterChange();
                    }
                    break;

                case ZsHandleMessage.CART1_CHECKOUT_SETTLEMENTICPS002:
                    if (msg.obj instanceof String) {
                        String errorStr = (String) msg.obj;
                        ToastUtils.show(mContext, errorStr);
                    }
                    break;
                // The failure carries a code. Only "WAPR_E03" hides the apply bar; its toast needs
                // a click-triggered check with the pop flag off. Any other code shows the apply
                // bar. A payload that is not a String changes nothing.
                case ZsHandleMessage.CHECK_POWER_STATUS_FAIL: // WAPR_E03表示已有下单权限
                    if (msg.obj instanceof String) {
                        String code = (String) msg.obj;
                        if (TextUtils.equals(code, "WAPR_E03")) {
                            if (mIsShowPopFlag == false && mIsClick) {
                                ToastUtils.show(mContext, "下单权限已开通");
                            }
                            cartProductView.setBottomApplyView(false);
                        } else {
                            cartProductView.setBottomApplyView(true);
                        }
                    }
                    break;
                case ZsHandleMessage.CHECK_POWER_STATUS_REQUEST_FAIL:
                    ToastUtils.show(mContext, "系统异常，请稍后再试");
                    break;
                case ZsHandleMessage.APPLY_SUBMIT_POWER_SUC:
                    ToastUtils.show(mContext, "提交成功");
                    break;
                case ZsHandleMessage.APPLY_SUBMIT_POWER_FAIL:
                    if (msg.obj instanceof String) {
                        String messageerror = (String) msg.obj;
                        if (!TextUtils.isEmpty(messageerror)) {
                            ToastUtils.show(mContext, messageerror);
                        } else {
                            ToastUtils.show(mContext, "提交失败，请稍后重试");
                        }
                    }
                    break;
                // The dialog type is not the audit status: not applied ("N") opens type "1",
                // auditStatus "1" opens type "3", and "2" opens type "2". Any other status opens
                // no dialog.
                case ZsHandleMessage.CHECK_POWER_STATUS_SUC:
                    if (msg.obj instanceof PowerStatusBean) {
                        PowerStatusBean bean = (PowerStatusBean) msg.obj;
                        if (bean != null) {
                            if (TextUtils.equals("N", bean.getAppliedOrNot())) { // 未申请权限
                                cartProductView.showApplyDialog("1", bean.getSuperUserName(), bean.getSuperUserAccount(), bean.isShow());
                            } else if (TextUtils.equals("1", bean.getAuditStatus())) { // 审核中
                                cartProductView.showApplyDialog("3", bean.getSuperUserName(), bean.getSuperUserAccount(), bean.isShow());
                            } else if (TextUtils.equals("2", bean.getAuditStatus())) { // 已拒绝
                                cartProductView.showApplyDialog("2", bean.getSuperUserName(), bean.getSuperUserAccount(), bean.isShow());
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    @Override
    public void requestCommonlyGoodsFromNet() {
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("recommendSwitch", true)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("callback", "requestCommonlyGoods");
            if (cartModel != null) {
                cartModel.requestCommonlyGoods(params);
            }
        } else if (handler != null) {
            Message message = Message.obtain();
            message.what = ZsHandleMessage.CART_COMMONLY_GOODS_SUC;
            message.obj = new ArrayList<>(0);
            handler.sendMessage(message);
        }
    }

    @Override
    public void addToCart(String partNumber, String shopCode, String supplierCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("partnumber", partNumber);
        params.put("quantity", "1");
        params.put("shopCode", shopCode);
        params.put("supplierCode", supplierCode);
        params.put("callback", "addcart");
        cartModel.addToCart(params);
    }

    @Override
    public void requestCartDataFromNet() {
        Map<String, String> params = new HashMap<>();
        params.put("callback", "_jsonp0u7x48dcfa90be29");
        if (TextUtils.equals("1", mSceneFlag)) {
            params.put("sceneFlag", mSceneFlag);
        }
        if (cartModel != null)
            cartModel.requestCartListData(params, cloudTimeUtil.getModuleId());
        mSceneFlag = "0";
    }

    @Override
    public void selectAllGroup(String trim, int isSelected) {
        isSelectAll = false;
        isCancelAll = false;
        cartProductView.notifyAdapterChange();
        Map<String, String> params = new HashMap<>();
        params.put("callback", "_jsonprpoa06od9cprdx6r");
        params.put("isSelected", String.valueOf(isSelected));
        params.put("itemIds", trim);
        if (cartModel != null)
            cartModel.requestSelectCartProduct(params, 2);

    }

    /**
     * 查询管理员用户信息
     */
    @Override
    public void queryAdminAccount() {
        cloudTimeUtil.moduleStart(mContext.getString(R.string.moudle_cart_list), SuningUrl.getInstance().mShopCartUrl);
        cloudTimeUtil.cloudHttpStart();

        Map<String, String> parems = new HashMap<>();
        parems.put("callback", "queryAdminAccount");
        if (cartModel != null) {
            cartModel.queryAdminAccountFromNet(parems, cloudTimeUtil.getModuleId());
        }
    }

    @Override
    public void selectAll(String trim) {
        isSelectAll = true;
        isCancelAll = false;
        if (hasProductsList != null && !hasProductsList.isEmpty()) { // 先更新ui
            updateAllChecked(true);
            isSelectAll = false;
        }
        cartProductView.notifyAdapterChange();
        Map<String, String> params = new HashMap<>();
        params.put("callback", "selectAll");
        params.put("isSelected", "1");
        params.put("itemIds", trim);
        if (cartModel != null)
            cartModel.requestSelectCartProduct(params, 1);
    }

    /**
     * Local only: the invalid items are checked and the invalid bottom bar is recomputed, keeping
     * the current invalid edit mode; no request is sent.
     */
    public void selectAllInvalid(String trim) {
        isSelectAll = true;
        isCancelAll = false;
        if (failProductList != null && !failProductList.isEmpty()) { // 先更新ui
            updateAllInvalidChecked(true);
            isSelectAll = false;
        }
        updateInvalidData(mIsInvalidEdit);
    }

    /**
     * Sets isSelected to 1 or 0 on every item of every shop and skips empty shops. The caller must
     * make sure hasProductsList is not null.
     */
    private void updateAllChecked(boolean select) {
        for (int i = 0; i < hasProductsList.size(); i++) {
            List<CartProductBean> hasProductsBeans = hasProductsList.get(i).getProductList();
            if (hasProductsBeans == null || hasProductsBeans.isEmpty()) {
                continue;
            }
            for (CartProductBean productBean : hasProductsBeans) {
                productBean.setIsSelected(select ? 1 : 0);
            }
        }

    }

    private void updateAllInvalidChecked(boolean select) {
        for (int i = 0; i < failProductList.size(); i++) {
            List<CartProductBean> hasProductsBeans = failProductList;
            if (hasProductsBeans == null || hasProductsBeans.isEmpty()) {
                continue;
            }
            for (CartProductBean productBean : hasProductsBeans) {
                productBean.setIsSelected(select ? 1 : 0);
            }
        }

    }

    @Override
    public void cancelSelectAll(String trim) {
        isCancelAll = true;
        isSelectAll = false;
        if (hasProductsList != null && !hasProductsList.isEmpty()) {
            updateAllChecked(false);
            isCancelAll = false;
        }
        cartProductView.notifyAdapterChange();
        Map<String, String> params = new HashMap<>();
        params.put("callback", "_jsonprm3rcxfljc0izfr");
        params.put("isSelected", "0");
        params.put("itemIds", trim);
        if (cartModel != null)
            cartModel.requestSelectCartProduct(params, 1);
    }

    /**
     * Local only, like selectAllInvalid: the invalid items are unchecked and the invalid bar is
     * refreshed.
     */
    public void cancelSelectAllInvalid(String trim) {
        isCancelAll = true;
        isSelectAll = false;
        if (failProductList != null && !failProductList.isEmpty()) {
            updateAllInvalidChecked(false);
            isCancelAll = false;
        }
        updateInvalidData(mIsInvalidEdit);
    }

    @Override
    public boolean canGoToBuy() {
        ArrayList<String> shopList = getTotalShopCodeList();

        boolean isSelfSupport = isSelfSupportProduct(shopList);
        boolean isCshop = isCshopProduct(shopList);
        boolean isContainDifferentCshop = false;//是否包含有不同的cshop商品
        if (isCshop && shopList != null && !shopList.isEmpty()) {
            isContainDifferentCshop = containDiffenceCshop(shopList, isSelfSupport);
        }

        boolean isSelfSupportAndCshop = isSelfSupport && isCshop; //是否包含苏宁和cshop的商品
        boolean isNotSelfSupportAndCshop = !isSelfSupport && isCshop; //是否不包含苏宁而只包含cshop的商品
        boolean canSubmit = ZSGlobleData.getInstance().getmSharePref().getBoolean("cshopbuy", false);

        if (isContainDifferentCshop) {
            String promoteString = mContext.getString(R.string.gotobuy_error_by_difference_cshop);
            cartProductView.showPromotDialog(promoteString, false);
            return false;
        } else if (isSelfSupportAndCshop) { //违规提示
            String promoteString = mContext.getString(
                    R.string.gotobuy_error_by_self_cshop);
            cartProductView.showPromotDialog(promoteString, false);
            return false;
        } else if (canSubmit && isNotSelfSupportAndCshop) {
            String cshopPromoteString = mContext.getString(
                    R.string.gotobuy_error_by_cshop);
            // The preference is cleared before the prompt, so this warning appears only once each
            // time "cshopbuy" is set to true.
            ZSGlobleData.getInstance().getmSharePref().setBoolean("cshopbuy", false);
            cartProductView.showCshopPromotDialog(cshopPromoteString, false);
            return false;
        }
        return true;
    }

    /**
     * Returns true only when there is no non-"007" code and at least two distinct codes are
     * present. The break leaves only the inner loop, but once the flag is true it stays true.
     */
    private boolean containDiffenceCshop(ArrayList<String> shopList, boolean isSelfSupport) {
        boolean isContainDifferentCshop = false;
        for (String c1 : shopList) {
            for (String c2 : shopList) {
                if (!isSelfSupport && !c2.equals(c1)) {
                    isContainDifferentCshop = true;
                    break;
                }
            }
        }
        return isContainDifferentCshop;
    }

    @Override
    public void queryMiniCartNum() {
        Map<String, String> params = new HashMap<>();
        params.put("callback", "getMiniCart");
        if (cartModel != null) {
            cartModel.queryMiniCartNumFromNet(params);
        }
    }

    @Override
    public void recycleMessage() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void gotoBuyProduct() {
        Map<String, String> params = new HashMap<>();
        params.put("callback", "_jsonplcgeo4y6yvcayvi");
        if (cartModel != null) {
            cartModel.requestCartCheckOut(params);
        }
    }

    /**
     * 判断是否存在苏宁自营商品
     *
     * @param shopList
     * @return
     */
    private boolean isSelfSupportProduct(ArrayList<String> shopList) {
        boolean isExist = false;
        for (String code : shopList) {
            if (!TextUtils.isEmpty(code)) {
                if (!code.startsWith("007")) {
                    isExist = true;
                    break;
                }
            }
        }
        return isExist;
    }

    /**
     * 判断是否是cshop商品
     *
     * @return
     */
    private boolean isCshopProduct(ArrayList<String> shopList) {
        boolean isExist = false;
        for (String code : shopList) {
            if (!TextUtils.isEmpty(code)) {
                if (code.startsWith("007")) {
                    isExist = true;
                    break;
                }
            }
        }
        return isExist;
    }

    /**
     * Distinct supplier codes of the checked valid items, in first-seen order. Unchecked items and
     * empty shops add nothing, and with no valid list the result is empty.
     */
    private ArrayList<String> getTotalShopCodeList() {
        ArrayList<String> list = new ArrayList<>();
        if (hasProductsList == null || hasProductsList.isEmpty()) {
            return list;
        }

        for (int i = 0; i < hasProductsList.size(); i++) {
            List<CartProductBean> mCartProductBeans = hasProductsList.get(i).getProductList();

            if (mCartProductBeans == null || mCartProductBeans.isEmpty()) {
                continue;
            }
            for (CartProductBean productBean : mCartProductBeans) {
                int isSelected = productBean.getIsSelected();
                String code = productBean.getSupplierCode();
                if (isSelected == 1 && !list
                        .contains(code)) {
                    list.add(code);
                }
            }
        }
        return list;
    }

    /**
     * The flag is computed from the selection when the checkout succeeds, not when the user
     * pressed buy.
     */
    private void jumpToSubmitOrderActivity() {
        boolean isContainCshop = isCshopProduct(getTotalShopCodeList());
        Intent intent = new Intent(mContext, SubmitOrderActivity.class);
        intent.putExtra("isContainCshop", isContainCshop);
        mContext.startActivity(intent);
    }

    @Override
    public void updateEditView(boolean isEdit) {
        String gotoBuyShipFee = totalShip();
        cartProductView.updateBottomInfo(isEdit, gotoBuyShipFee, isAllChecked(hasProductsList), getCartQuantity());
        cartProductView.notifyAdapterChange();
    }

    @Override
    public void editCartProductNum(int itemId, String number, CartProductBean cb) {
        tempBean = cb;
        this.itemId = itemId;
        Map<String, String> params = new HashMap<>();
        params.put("partNumber", cb.getPartNumber());
        params.put("itemId", String.valueOf(itemId));
        params.put("quantity", number);
        params.put("callback", "_jsonppdlxj2kt6v42t9");
        if (cartModel != null) {
            cartModel.requestUpdateProductItem(params);
        }
    }

    @Override
    public void editPackageProductNum(String combinationCode, String number, CartProductBean cb) {
        tempBean = cb;
        itemId = -1;
        Map<String, String> params = new HashMap<>();
        params.put("combinationCode", combinationCode);
        params.put("quantity", number);
        params.put("callback", "_jsonppdlxj2kt6v42t9");
        if (cartModel != null) {
            cartModel.requestUpdateProductItem(params);
        }

    }

    @Override
    public void deleteCartProduct(boolean isInvalid) {
        String items;
        Map<String, String> params = new HashMap<>();
        params.put("callback", "_jsonpb97utp08wbem6lxr");

        if (isInvalid) {
            items = getDeleteInvalidProductItemIds();
            if (!TextUtils.isEmpty(items)) {
                params.put("itemIds", items);
                params.put("partNumbers", getDeleteInvalidProductPartNumbers());
                if (cartModel != null) {
                    cartModel.requestDeleteCartProduct(params);
                }
            }
        } else {
            if (hasProductsList != null && !hasProductsList.isEmpty()) {
                items = getDeleteProductItemIds();
                if (!TextUtils.isEmpty(items)) {
                    params.put("itemIds", items);
                    params.put("partNumbers", getProductPartNumbers());
                    if (cartModel != null) {
                        cartModel.requestDeleteCartProduct(params);
                    }
                }
            }
        }

    }

    /**
     * 取已选商品的编码
     *
     * @return
     */
    public String getProductPartNumbers() {
        StringBuilder products = new StringBuilder();
        if (hasProductsList != null && !hasProductsList.isEmpty()) {
            for (int i = 0; i < hasProductsList.size(); i++) {
                List<CartProductBean> productBeans = hasProductsList.get(i)
                        .getProductList();
                // 购物车一个商户下没有商品
                if (productBeans == null || productBeans.isEmpty()) {
                    continue;
                }

                for (CartProductBean productBean : productBeans) {
                    if (productBean.getIsSelected() == 1) {
                        List<PackageSubItemBean> subItems = productBean.getSubItems();
                        if (subItems != null && !subItems.isEmpty()) {
                            for (PackageSubItemBean item : subItems) {
                                products.append(item.getPartNumber());
                                products.append(",");
                            }

                        } else {
                            products.append(productBean.getPartNumber());
                            products.append(",");
                        }
                    }
                }
            }
            if (products.length() > 1) {
                products.deleteCharAt(products.length() - 1);
            }
        }
        return products.toString();
    }

    /**
     * Every valid item regardless of selection, except those whose itemStatus failCode is "01",
     * "02" or "03". For packages the parent's failCode decides for all its sub-item numbers. A
     * missing status or an empty code counts as allowed.
     */
    public String getProductItemIds() {
        StringBuilder products = new StringBuilder();
        if (hasProductsList != null && !hasProductsList.isEmpty()) {
            for (int i = 0; i < hasProductsList.size(); i++) {
                List<CartProductBean> productBeans = hasProductsList.get(i)
                        .getProductList();
                // 购物车一个商户下没有商品
                if (productBeans == null || productBeans.isEmpty()) {
                    continue;
                }
                for (CartProductBean productBean : productBeans) {
                    List<PackageSubItemBean> subItems = productBean.getSubItems();
                    if (subItems != null && !subItems.isEmpty()) {
                        for (PackageSubItemBean item : subItems) {
                            int itemId = item.getItemNo();
                            CartHasSource cartHasSource = productBean.getItemStatus();
                            String failCode = "";
                            if (cartHasSource != null && !TextUtils.isEmpty(cartHasSource.getFailCode())) {
                                failCode = cartHasSource.getFailCode();
                            }
                            if (!"01".equals(failCode) && !"02".equals(failCode) && !"03".equals
                                    (failCode)) {
                                products.append(itemId);
                                products.append(",");
                            }

                        }

                    } else {
                        CartHasSource cartHasSource = productBean.getItemStatus();
                        String failCode = "";
                        if (cartHasSource != null && !TextUtils.isEmpty(cartHasSource.getFailCode())) {
                            failCode = cartHasSource.getFailCode();
                        }
                        if (!"01".equals(failCode) && !"02".equals(failCode) && !"03"
                                .equals(failCode)) {
                            products.append(productBean.getItemNo());
                            products.append(",");
                        }
                    }

                }
            }
            if (products.length() > 1) {
                products.deleteCharAt(products.length() - 1);
            }
        }
        return products.toString();
    }

    /**
     * Same failCode rule as getProductItemIds, applied to the invalid list. Each invalid item is
     * wrapped in a one-element list so the same loop body can be reused.
     */
    public String getInvalidProductItemIds() {
        StringBuilder products = new StringBuilder();
        if (failProductList != null && !failProductList.isEmpty()) {
            for (int i = 0; i < failProductList.size(); i++) {
                List<CartProductBean> failProductBeans = new ArrayList<>();
                failProductBeans.add(failProductList.get(i));
                if (failProductBeans.isEmpty()) {
                    continue;
                }
                for (CartProductBean productBean : failProductBeans) {
                    List<PackageSubItemBean> subItems = productBean.getSubItems();
                    if (subItems != null && !subItems.isEmpty()) {
                        for (PackageSubItemBean item : subItems) {
                            int itemId = item.getItemNo();
                            CartHasSource cartHasSource = productBean.getItemStatus();
                            String failCode = "";
                            if (cartHasSource != null && !TextUtils.isEmpty(cartHasSource.getFailCode())) {
                                failCode = cartHasSource.getFailCode();
                            }
                            if (!"01".equals(failCode) && !"02".equals(failCode) && !"03"
                                    .equals(failCode)) {
                                products.append(itemId);
                                products.append(",");
                            }

                        }

                    } else {
                        CartHasSource cartHasSource = productBean.getItemStatus();
                        String failCode = "";
                        if (cartHasSource != null && !TextUtils.isEmpty(cartHasSource.getFailCode())) {
                            failCode = cartHasSource.getFailCode();
                        }
                        if (!"01".equals(failCode) && !"02".equals(failCode) && !"03"
                                .equals(failCode)) {
                            products.append(productBean.getItemNo());
                            products.append(",");
                        }
                    }

                }
            }
            if (products.length() > 1) {
                products.deleteCharAt(products.length() - 1);
            }
        }
        return products.toString();
    }

    /**
     * Checked valid items only, with packages expanded into their sub-item numbers. The caller
     * must ensure hasProductsList is not null, since there is no guard here.
     */
    private String getDeleteProductItemIds() {
        StringBuilder products = new StringBuilder();

        for (int i = 0; i < hasProductsList.size(); i++) {
            List<CartProductBean> productBeans = hasProductsList.get(i)
                    .getProductList();
            // 购物车一个商户下没有商品
            if (productBeans == null || productBeans.isEmpty()) {
                continue;
            }
            for (CartProductBean productBean : productBeans) {
                if (productBean.getIsSelected() == 1) {
                    List<PackageSubItemBean> subItems = productBean.getSubItems();
                    if (subItems != null && !subItems.isEmpty()) {

                        for (PackageSubItemBean item : subItems) {
                            products.append(item.getItemNo());
                            products.append(",");
                        }
                    } else {
                        products.append(productBean.getItemNo());
                        products.append(",");
                    }
                }
            }
        }
        if (products.length() > 1) {
            products.deleteCharAt(products.length() - 1);
        }
        return products.toString();
    }

    /**
     * Every invalid item, selection ignored. Packages expand to their sub-item numbers in the same
     * order as getDeleteInvalidProductPartNumbers, so the two strings line up position by
     * position.
     */
    private String getDeleteInvalidProductItemIds() {
        StringBuilder products = new StringBuilder();
        if (failProductList != null && !failProductList.isEmpty()) {

            for (CartProductBean productBean : failProductList) {
                List<PackageSubItemBean> subItems = productBean.getSubItems();
                if (subItems != null && !subItems.isEmpty()) {
                    for (PackageSubItemBean item : subItems) {
                        products.append(item.getItemNo());
                        products.append(",");
                    }
                } else {
                    products.append(productBean.getItemNo());
                    products.append(",");
                }
            }
        }
        if (products.length() > 1) {
            products.deleteCharAt(products.length() - 1);
        }
        return products.toString();
    }

    private String getDeleteInvalidProductPartNumbers() {
        // Every invalid item, with selection ignored. A package sends its sub-item part numbers.
        StringBuilder products = new StringBuilder();
        if (failProductList != null && !failProductList.isEmpty()) {
            for (CartProductBean productBean : failProductList) {
                List<PackageSubItemBean> subItems = productBean.getSubItems();
                if (subItems != null && !subItems.isEmpty()) {
                    for (PackageSubItemBean item : subItems) {
                        products.append(item.getPartNumber());
                        products.append(",");
                    }
                } else {
                    products.append(productBean.getPartNumber());
                    products.append(",");
                }
            }
        }
        if (products.length() > 1) {
            products.deleteCharAt(products.length() - 1);
        }
        return products.toString();
    }

    @Override
    public void selectProduct(int itemId, int isSelect) {
        cartProductView.notifyAdapterChange();
        Map<String, String> params = new HashMap<>();
        params.put("callback", "_jsonp8x2gl27n3m4e7b9");
        params.put("isSelected", String.valueOf(isSelect));
        params.put("itemIds", String.valueOf(itemId));

        if (cartModel != null)
            cartModel.requestSelectCartProduct(params, 0);

    }

    @Override
    public void selectPackageProduct(String itemId, int isSelect) {
        cartProductView.notifyAdapterChange();
        Map<String, String> params = new HashMap<>();
        params.put("callback", "selectPackageProduct");
        params.put("isSelected", String.valueOf(isSelect));
        params.put("itemIds", itemId);

        if (cartModel != null)
            cartModel.requestSelectCartProduct(params, 2);
    }

    // 添加服务
    @Override
    public void requestAddWarranty(List<WarrantyRequestBean> tempList, String tempItem) {
        this.tempList = tempList;
        this.tempItem = tempItem;
        Map<String, String> params = new HashMap<>();
        String cartAddVOList = new Gson().toJson(tempList, List.class);
        params.put("cartAddVOJson", cartAddVOList);
        params.put("itemNo", tempItem);
        if (cartModel != null) {
            cartModel.requestAddWarrantyListFromNet(params);
        }
    }

    @Override
    public void requestDeleteWarranty(String delItemNos) {
        Map<String, String> params = new HashMap<>();
        params.put("delItemNos", delItemNos);
        if (cartModel != null) {
            cartModel.requestAddWarrantyListFromNet(params);
        }
    }

    @Override
    public void showProcess(boolean isShow) {
        if (isShow) {
            cartProductView.showProgress(mContext.getString(R.string.loading), false);
        } else {
            cartProductView.closePorgress();
        }
    }

    /**
     * 有带活动id的商品时发起查询
     *
     * @param hasProductsList
     * @param failProductList
     * @return 是否发起了查询
     */
    @Override
    public boolean queryBigPolyInfo(List<CartShopBean> hasProductsList, List<CartProductBean> failProductList) {
        if (hasProductsList == null || hasProductsList.isEmpty()) {
            return false;
        }
        try {
            JSONArray jsArray = new JSONArray();
            for (int i = 0; i < hasProductsList.size(); i++) {
                List<CartProductBean> productBeans = hasProductsList.get(i).getProductList();
                // 购物车一个商户下没有商品
                if (productBeans == null || productBeans.isEmpty()) {
                    continue;
                }
                for (int j = 0; j < productBeans.size(); j++) {
                    String meslActivityId = productBeans.get(j).getNmpsActivityId();
                    if (TextUtils.isEmpty(meslActivityId)) {
                        continue;
                    }
                    String cmmdtyCode = productBeans.get(j).getPartNumber();
                    int cmmdyQty = productBeans.get(j).getQuantity();
                    String supplierCode = productBeans.get(j).getSupplierCode();
                    JSONObject jsItem = new JSONObject();
                    jsItem.put("activityId", meslActivityId);
                    jsItem.put("cmmdtyCode", cmmdtyCode);
                    jsItem.put("cmmdyQty", String.valueOf(cmmdyQty));
                    jsItem.put("supplierCode", supplierCode);
                    jsArray.put(jsItem);
                }
            }
            if (jsArray.length() > 0) {
                cartModel.queryBigPolyInfo(jsArray.toString(), hasProductsList, failProductList);
                return true;
            } else {
                return false;
            }
        } catch (JSONException e) {
            CommonUtils.setExceptionData(e);
        }
        return false;
    }

    @Override
    public boolean isCurrentEditView() {
        return cartProductView.isEditView();
    }

    /**
     * Shop-level check: false for a null or empty list, true only when every shop's isSelect is
     * set, whatever its items say.
     */
    public boolean isAllGroupChecked(List<CartShopBean> shopBeanList) {
        if (shopBeanList == null || shopBeanList.isEmpty()) {
            return false;
        }

        for (int i = 0; i < shopBeanList.size(); i++) {
            if (!shopBeanList.get(i).isSelect()) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean isAllChecked(List<CartShopBean> shopBeanList) {// 已选的列表
        if (shopBeanList == null || shopBeanList.isEmpty()) {
            return false;
        }

        for (int i = 0; i < shopBeanList.size(); i++) {
            shopBeanList.get(i).setGroupChanged("0");

            List<CartProductBean> productBeans = shopBeanList.get(i).getProductList();
            if (productBeans == null || productBeans.isEmpty()) {
                continue;
            }
            for (CartProductBean bean : productBeans) {
                if (isCurrentEditView()) {
                    if (bean.getIsSelected() == 0) {
                        return false;
                    }
                } else {
                    if (bean.getIsSelected() == 0) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    @Override
    public boolean isAllNotChecked(List<CartShopBean> shopBeanList) {
        if (shopBeanList == null || shopBeanList.isEmpty()) {
            return false;
        }

        for (int i = 0; i < shopBeanList.size(); i++) {
            shopBeanList.get(i).setGroupChanged("0");
            List<CartProductBean> productBeans = shopBeanList.get(i).getProductList();
            if (productBeans == null || productBeans.isEmpty()) {
                continue;
            }
            for (CartProductBean bean : productBeans) {
                if (isCurrentEditView()) {
                    if (bean.getIsSelected() == 1) {
                        return false;
                    }
                } else {
                    if (bean.getIsSelected() == 1) {
                        return false;
                    }
                }
            }
        }

        return true;
    }


    /**
     * Sums checked items at exact BigDecimal prices. Packages of type "2" sum their sub-items'
     * price times quantity. Every item's warranties, checked or not, first get their quantity
     * synced, then the checked ones are added. Example: price "10.5" times 2 is 21, plus a
     * warranty of "5" synced to 2 is 10, so 31. A total of zero or less is formatted from "".
     */
    public String totalShipByQuantity() {
        BigDecimal totalShip = new BigDecimal(0);

        if (hasProductsList == null || hasProductsList.isEmpty()) {
            return StringUtils.getInputFormatePrice("");
        }

        for (int i = 0; i < hasProductsList.size(); i++) {
            List<CartProductBean> productBeans = hasProductsList.get(i).getProductList();
            // 购物车一个商户下没有商品
            if (productBeans == null || productBeans.isEmpty()) {
                continue;
            }
            for (CartProductBean productBean : productBeans) {
                String productType = productBean.getItemProductType();
                int quantity = productBean.getQuantity();
                String price = productBean.getWebPrice();
                int selectState = productBean.getIsSelected();


                if ("2".equals(productType) && productBean.getSubItems() != null && !productBean.getSubItems().isEmpty()) { // 套餐
                    if (selectState == 1) {
                        for (int j = 0; j < productBean.getSubItems().size(); j++) {
                            quantity = productBean.getSubItems().get(j).getQuantity();
                            price = productBean.getSubItems().get(j).getWebPrice();
                            if (!TextUtils.isEmpty(price)) {
                                totalShip = add(price, quantity, totalShip);
                            }
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(price) && selectState == 1) {
                        totalShip = add(price, quantity, totalShip);
                    }
                }
                List<CartWarrantyBean> cartWarrantyBeanList = productBean.getWarrantyList();
                for (CartWarrantyBean warrantyBean : cartWarrantyBeanList) {
                    // For a package, quantity holds the last sub-item's quantity after the loop
                    // above, so that is the value the warranties receive.
                    warrantyBean.setQuantity(String.valueOf(quantity)); // 同步选购数量
                    if (selectState == 1) {
                        String wprice = warrantyBean.getWebPrice();
                        String wquantity = warrantyBean.getQuantity();
                        double a = Double.parseDouble(wprice);
                        double b = Integer.parseInt(wquantity);
                        double bb = a * b;
                        totalShip = add(String.valueOf(bb), totalShip);
                    }
                }
            }
        }
        if (totalShip.doubleValue() <= 0) {
            return StringUtils.getInputFormatePrice("");
        }


        return StringUtils.getInputFormatePrice(String.valueOf(totalShip));
    }

    /**
     * Exact decimal arithmetic from the price string. A price that is not a number throws
     * NumberFormatException, so callers check for empty strings first.
     */
    public BigDecimal add(String price, int quantity, BigDecimal totalShip) {

        BigDecimal multi = new BigDecimal(price).multiply(new BigDecimal(quantity));

        return multi.add(totalShip);
    }

    /**
     * Bottom-bar total in the form "￥" plus two decimals. Outside edit mode, items flagged
     * isCartNoData are skipped, and packages use the parent's price times quantity. The product is
     * computed in double, so 19.9 × 3 becomes 59.699999999999996 and only the final HALF_UP
     * scaling turns it into 59.70. Warranties use their stored quantities. An empty price counts
     * as 0.00.
     */
    public String totalShip() {
        BigDecimal totalShip = new BigDecimal(0);

        if (hasProductsList == null || hasProductsList.isEmpty()) {
            return "￥" + totalShip.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        }

        for (int i = 0; i < hasProductsList.size(); i++) {
            List<CartProductBean> productBeans = hasProductsList.get(i).getProductList();
            // 购物车一个商户下没有商品
            if (productBeans == null || productBeans.isEmpty()) {
                continue;
            }

            for (CartProductBean productBean : productBeans) {
                int quantity = productBean.getQuantity();
                String price = productBean.getWebPrice();
                if (TextUtils.isEmpty(price)) {
                    price = "0.00";
                }

                double ag = Double.parseDouble(price);
                double bg = quantity;

                String gprice = String.valueOf(ag * bg);

                int selectState = productBean.getIsSelected();

                if (!isCurrentEditView()) { // 非编辑状态
                    if (!TextUtils.isEmpty(gprice) && selectState == 1
                            && !productBean.isCartNoData()) {
                        totalShip = add(gprice, totalShip);
                        List<CartWarrantyBean> cartWarrantyBeanList = productBean.getWarrantyList();
                        for (CartWarrantyBean warrantyBean : cartWarrantyBeanList) {
                            String wprice = warrantyBean.getWebPrice();
                            String wquantity = warrantyBean.getQuantity();
                            double a = Double.parseDouble(wprice);
                            double b = Integer.parseInt(wquantity);
                            double bb = a * b;
                            totalShip = add(String.valueOf(bb), totalShip);
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(gprice) && selectState == 1) {
                        totalShip = add(gprice, totalShip);
                        List<CartWarrantyBean> cartWarrantyBeanList = productBean.getWarrantyList();
                        for (CartWarrantyBean warrantyBean : cartWarrantyBeanList) {
                            String wprice = warrantyBean.getWebPrice();
                            String wquantity = warrantyBean.getQuantity();
                            double a = Double.parseDouble(wprice);
                            double b = Integer.parseInt(wquantity);
                            double bb = a * b;
                            totalShip = add(String.valueOf(bb), totalShip);
                        }
                    }
                }
            }
        }
        totalShip = totalShip.setScale(2, BigDecimal.ROUND_HALF_UP);
        return "￥" + totalShip.toString();
    }

    @Override
    public void startWarrantyAnim(Map<String, List<WarrantyAllBean>> warrantyBeanMap, List<CartWarrantyBean> selectGroup, String parnumber) {
        cartProductView.startWarrantyDialog(warrantyBeanMap, selectGroup, parnumber);
    }


    /**
     * Adds the price string as an exact decimal. A double converted with String.valueOf may
     * produce scientific notation, which BigDecimal also parses.
     */
    public BigDecimal add(String price, BigDecimal totalShip) {
        return new BigDecimal(price).add(totalShip);
    }

    @Override
    public int getCartQuantity() {
        ArrayList<Integer> list = getCheckedProductList();
        int quantity = 0;
        if (list == null || list.isEmpty()) {
            return quantity;
        }
        for (int i = 0; i < list.size(); i++) {
            quantity += list.get(i);
        }
        return quantity;
    }

    /**
     * One entry per counted unit: a checked plain item adds its quantity, and a checked package
     * adds each sub-item's quantity. Example: a package with sub-items 1 and 2 plus an item of 3
     * give [1,2,3]. Outside edit mode, isCartNoData items are left out.
     */
    public ArrayList<Integer> getCheckedProductList() {
        ArrayList<Integer> list = new ArrayList<>();

        if (hasProductsList == null || hasProductsList.isEmpty()) {
            return list;
        }

        for (int i = 0; i < hasProductsList.size(); i++) {
            List<CartProductBean> productBeans = hasProductsList.get(i).getProductList();
            // 购物车一个商户下没有商品
            if (productBeans == null || productBeans.isEmpty()) {
                continue;
            }
            for (CartProductBean productBean : productBeans) {
                int isSelected = productBean.getIsSelected();
                if (!isCurrentEditView()) {
                    if (isSelected == 1 && !productBean.isCartNoData()) {
                        if (productBean.getSubItems() != null && !productBean.getSubItems()
                                .isEmpty()) {
                            for (int j = 0; j < productBean.getSubItems().size(); j++) {
                                list.add(productBean.getSubItems().get(j).getQuantity());
                            }

                        } else {
                            list.add(productBean.getQuantity());
                        }
                    }
                } else {
                    if (isSelected == 1) {
                        if (productBean.getSubItems() != null && !productBean.getSubItems()
                                .isEmpty()) {
                            for (int j = 0; j < productBean.getSubItems().size(); j++) {
                                list.add(productBean.getSubItems().get(j).getQuantity());
                            }

                        } else {
                            list.add(productBean.getQuantity());
                        }
                    }
                }
            }
        }

        return list;
    }

    public List<CartShopBean> getHasProductsList() {
        return hasProductsList;
    }

    /**
     * Replacing either list changes what the totals, checks and id builders compute until the next
     * showCartData overwrites it.
     */
    public void setHasProductsList(List<CartShopBean> hasProductsList) {
        this.hasProductsList = hasProductsList;
    }

    public List<CartProductBean> getFailProductList() {
        return failProductList;
    }

    public void setFailProductList(List<CartProductBean> failProductList) {
        this.failProductList = failProductList;
    }

    /**
     * 获取购物车运费
     */
    public void queryTransFee() {
        if (cartModel != null) {
            cartModel.queryTransFeeFromNet();
        }
    }

    public List<CartShopBean> getVerShopList(List<CartShopBean> hasProductsList2) {
        // Regroups all valid products into three buckets by cmmdtyFlag: "01"/"02", "03"/"04", and
        // everything else, including null. Each bucket is appended once, in first-seen order of
        // its flags, and takes the first such flag. Null or empty input gives an empty list.
        List<CartShopBean> cartShopBeanList = new ArrayList<>();
        if (hasProductsList2 == null || hasProductsList2.isEmpty())
            return cartShopBeanList;
        List<String> cmmdtyFlagList = new ArrayList<>();
        CartShopBean[] cartShopBeans = new CartShopBean[3];
        for (int i = 0; i < cartShopBeans.length; i++) {
            cartShopBeans[i] = new CartShopBean();
        }
        for (int i = 0; i < hasProductsList2.size(); i++) {
            CartShopBean cartShopBean = hasProductsList2.get(i);
            if (null == cartShopBean || null == cartShopBean.getProductList() || cartShopBean.getProductList().isEmpty()) {
                continue;
            }
            for (int j = 0; j < cartShopBean.getProductList().size(); j++) {
                CartProductBean cpb = cartShopBean.getProductList().get(j);
                String cmmdtyFlag = cpb.getCmmdtyFlag();
                if (!cmmdtyFlagList.contains(cmmdtyFlag)) {
                    cmmdtyFlagList.add(cmmdtyFlag);
                }
                if ("01".equals(cmmdtyFlag) || "02".equals(cmmdtyFlag)) {
                    cartShopBeans[0].getProductList().add(cpb);
                } else if ("03".equals(cmmdtyFlag) || "04".equals(cmmdtyFlag)) {
                    cartShopBeans[1].getProductList().add(cpb);
                } else {
                    cartShopBeans[2].getProductList().add(cpb);
                }
            }
        }
        // Example: flags seen in the order "03", "01", "05", "04" give the "03" bucket first with
        // flag "03", then the "01" bucket with "01", then the other bucket with "05"; the later
        // "04" adds nothing new.
        boolean[] added = new boolean[3];
        for (String tag : cmmdtyFlagList) {
            if ("01".equals(tag) || "02".equals(tag)) {
                if (!added[0]) {
                    added[0] = true;
                    cartShopBeans[0].setCmmdtyFlag(tag);
                    cartShopBeanList.add(cartShopBeans[0]);
                }
            } else if ("03".equals(tag) || "04".equals(tag)) {
                if (!added[1]) {
                    added[1] = true;
                    cartShopBeans[1].setCmmdtyFlag(tag);
                    cartShopBeanList.add(cartShopBeans[1]);
                }
            } else {
                if (!added[2]) {
                    added[2] = true;
                    cartShopBeans[2].setCmmdtyFlag(tag);
                    cartShopBeanList.add(cartShopBeans[2]);
                }
            }
        }
        return cartShopBeanList;
    }

    /**
     * One {partNumber} object per product in every shop, selection ignored and duplicates kept.
     * Any exception, such as a shop with a null product list, is printed, and no request is sent.
     */
    private void batchQueryMiniOrderQuantity(CartDataBean cartDataBean) {
        try {
            JSONArray jsarray = new JSONArray();
            List<CartShopBean> shopList = cartDataBean.getData().getSuccessItems();
            for (int i = 0; i < shopList.size(); i++) {
                List<CartProductBean> hasProductsBeans = shopList.get(i).getProductList();
                for (int j = 0; j < hasProductsBeans.size(); j++) {
                    JSONObject jsItem = new JSONObject();
                    jsItem.put("partNumber", hasProductsBeans.get(j).getPartNumber());
                    jsarray.put(jsItem);
                }
            }
            cartModel.batchQueryMiniOrderQuantityFromNet(jsarray.toString());//请求起售量
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops insertStartAmount from copying old amounts onto the next loaded list.
     */
    public void clearMiniListTemp() {
        if (hasProductsListTemp != null)
            hasProductsListTemp = null;
    }

    @Override
    public void queryProductBaseInfoNew(String partNumber, String supplier) {
        mPartNumber = partNumber;
        mVendorCode = supplier;

        Map<String, String> params = new HashMap<>();
        params.put("callback", "getBasicInfoNew");
        params.put("channel", "2");
        String baseInfoUrl = SuningUrl.getInstance().getFourPageMainInfo;
        baseInfoUrl += "/" + supplier + "/" + partNumber + ".do";
        cartModel.queryGoodBaseInfoFromNetNew(params, cloudTimeUtil.getModuleId(), baseInfoUrl);
    }

    /**
     * Sent only after base info is stored. Both requests then feed requestOverNew, in whichever
     * order they answer.
     */
    public void querySecondInfo() {
        getItemFourPageSale();
        queryPurchasePower();
    }

    /**
     * shopCode and industryProductFlag are added only when the stored base info carries them, so
     * the base-info result must arrive before this request.
     */
    public void getItemFourPageSale() {
        Map<String, String> params = new HashMap<>();
        params.put("callback", "getItemFourPageSale");
        params.put("partNumber", mPartNumber);
        params.put("vendorCode", mVendorCode);
        params.put("channel", "2");

        if (productBaseAndSaleInfoBean != null && productBaseAndSaleInfoBean.getProductBaseInfoBeanNew() != null &&
                productBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo() != null &&
                productBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getShopCode() != null)
            params.put("shopCode", productBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getShopCode());
        if (productBaseAndSaleInfoBean != null && productBaseAndSaleInfoBean.getProductBaseInfoBeanNew() != null &&
                productBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo() != null &&
                productBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getIndustryProductFlag() != null)
            params.put("industryProductFlag", productBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getIndustryProductFlag());

        cartModel.getItemFourPageSale(params);
    }

    /**
     * 查询购买权限
     */
    @Override
    public void queryPurchasePower() {
        Map<String, String> parems = new HashMap<>();
        parems.put("callback", "getUserAuthor");
        cartModel.queryPurchasePowerFromNet(parems, cloudTimeUtil.getModuleId());
    }

    /**
     * Runs only when both the sale and the purchase results are in, then resets both flags for the
     * next product. Type "s" with sub codes or type "g" with cluster characteristics is parsed on
     * a pool thread, which later posts PARCHASE_CHAR_SUCCESS. Any other case gets an empty cluster
     * info at once and no such message.
     */
    private void requestOverNew() {
        if (isFinishPurchaseRequest && isFinishSaleRequest) {
            cloudTimeUtil.cloudViewStart();
            isFinishPurchaseRequest = false;
            isFinishSaleRequest = false;

            cartProductView.updateProductBaseInfoView(productBaseAndSaleInfoBean);

            if ("s".equals(productBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getPrdType()) && productBaseAndSaleInfoBean.getProductSaleInfoBean().getSubCodeList() != null) {
                ThreadPoolManager.getInstance().addExecuteTask(new CharacterRunnable(handler, productBaseAndSaleInfoBean));
            } else if ("g".equals(productBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getPrdType()) && productBaseAndSaleInfoBean.getProductBaseInfoBeanNew().getPageInfo().getClusterCharacterList() != null) {
                ThreadPoolManager.getInstance().addExecuteTask(new ClusterRunnable(handler, productBaseAndSaleInfoBean));
            } else {
                productBaseAndSaleInfoBean.setItemClusterInfo(new ProductItemClusterInfoBean());
            }

            // The warranty map's toString is parsed as JSON text by setWarrantyBeanList; an empty
            // string skips the parsing.
            if (!productBaseAndSaleInfoBean.isEmpty() && productBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getWarrantyMap() != null && !TextUtils.isEmpty(productBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getWarrantyMap().toString())) {
                setWarrantyBeanList(productBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().getWarrantyMap().toString());
            }
        }
    }

    @Override
    public void setProductBaseInfoBean(ProductBaseAndSaleInfoBean productBaseAndSaleInfoBean) {
        this.productBaseAndSaleInfoBean = productBaseAndSaleInfoBean;
    }

    /**
     * For each JSON key with a non-empty array, a title row copies typeName, goodsType and
     * displayOrder from the first element, then every element is added via Gson. Example:
     * {"k":[x,y]} gives [title, x, y] before sorting. Any exception is printed and leaves the sale
     * info's list unchanged.
     */
    private void setWarrantyBeanList(String waranty) {
        try {
            JSONObject jsObject = new JSONObject(waranty);
            Iterator iterator = jsObject.keys();
            if (iterator != null) {
                List<WarrantyAllBean> warrantyBeanList = new ArrayList<>();
                Gson gson = new Gson();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    JSONArray jsArray = jsObject.optJSONArray(key);
                    if (jsArray != null && jsArray.length() != 0) {
                        WarrantyAllBean warrantyBean = new WarrantyAllBean();
                        warrantyBean.setTitle(true);
                        warrantyBeanList.add(warrantyBean);
                        for (int i = 0; i < jsArray.length(); i++) {
                            JSONObject jsOBject = jsArray.optJSONObject(i);
                            String item = jsOBject.toString();
                            WarrantyAllBean warrantyBeanItem = gson.fromJson(item, WarrantyAllBean.class);
                            if (i == 0) {
                                warrantyBean.setTypeName(warrantyBeanItem.getTypeName());
                                warrantyBean.setGoodsType(warrantyBeanItem.getGoodsType());
                                warrantyBean.setDisplayOrder(warrantyBeanItem.getDisplayOrder());
                            }
                            warrantyBeanList.add(warrantyBeanItem);
                        }


                    }

                }
                if (!warrantyBeanList.isEmpty()) {
                    // Ordering comes from WarrantyAllBean's own compareTo, which places title rows
                    // among their items.
                    Collections.sort(warrantyBeanList);
                    if (!productBaseAndSaleInfoBean.isEmpty()) {
                        // For isIsJsPro products, the first "EXW" entry with a limit of 2 in the
                        // year unit, or 24 in the month unit, is preselected. The units are
                        // compared with the localized R.string.year and R.string.month texts.
                        if (productBaseAndSaleInfoBean.getProductBaseInfoBeanNew().isIsJsPro() &&
                                !warrantyBeanList.isEmpty()) {
                            for (int i = 0; i < warrantyBeanList.size(); i++) {
                                if ("EXW".equalsIgnoreCase(warrantyBeanList.get(i).getGoodsType())) {
                                    if (mContext.getString(R.string.year).equals(warrantyBeanList.get(i).getLimitUnit()) && "2".equals(warrantyBeanList.get(i).getTimeLimit())) {
                                        warrantyBeanList.get(i).setIsSelect(1);
                                        break;
                                    }
                                    if (mContext.getString(R.string.month).equals(warrantyBeanList.get(i).getLimitUnit()) && "24".equals(warrantyBeanList.get(i).getTimeLimit())) {
                                        warrantyBeanList.get(i).setIsSelect(1);
                                        break;
                                    }
                                }

                            }

                        }
                        productBaseAndSaleInfoBean.getProductSaleInfoBean().getSalesInfo().setWarrantyBeanList(warrantyBeanList);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取选中的颜色，型号等拼接结果
     *
     * @param bean
     * @param partNumber
     */
    private ProductBaseAndSaleInfoBean getProductSelectAttr(ProductBaseAndSaleInfoBean bean, String partNumber) {
        ProductBaseInfoBeanNew.PageInfoBean pageInfoBean = bean.getProductBaseInfoBeanNew().getPageInfo();
        List<ProductSaleInfoBean.CharacterListBean> characterListBeen = bean.getProductSaleInfoBean().getCharacterList();
        if (bean.getItemClusterInfo() == null) {
            bean.setSelectProductAttr("");
            bean.setWishAttr("");
            return bean;
        }

        // Type "s" also needs the sale info's character list, whereas type "g" is parsed without
        // that check.
        if ("s".equals(pageInfoBean.getPrdType()) && characterListBeen != null) {  // 散件
            parseClusterData(bean, partNumber, "s");
        } else if ("g".equals(bean.getProductBaseInfoBeanNew().getPageInfo().getPrdType())) { // 集群
            parseClusterData(bean, partNumber, "g");
        } else {
            bean.setSelectProductAttr("");
            bean.setWishAttr("");
        }
        return bean;
    }

    /**
     * Works out which color and version the product matches, marks availability and selection on
     * the lists, and builds two texts: "name:\t\tvalue\t" for each pick, and values joined as
     * "color | version". With a cluster map, the ids come from the sub code or cluster product
     * whose part number is contained in productId. Example: map {c1:{v2:"P1"}} with c1 and v2
     * found gives selectPartNumber "P1".
     */
    public ProductBaseAndSaleInfoBean parseClusterData(ProductBaseAndSaleInfoBean productBaseInfoBean, String productId, String productType) {
        StringBuilder selectTextBuilder = new StringBuilder();
        StringBuilder selectTextBuilder2 = new StringBuilder();
        String partNumber;
        ProductItemClusterInfoBean clusterInfo = productBaseInfoBean.getItemClusterInfo();
        colorModelList = clusterInfo.getColorList();
        versionModelList = clusterInfo.getVersionList();
        clusterMap = clusterInfo.getClusterPartMap();
        if (clusterMap != null && !clusterMap.isEmpty()) {
            if (versionModelList != null && colorModelList != null) {
                String colorId = null;
                String versionId = null;
                if ("s".equals(productType)) {
                    for (int i = 0; i < productBaseInfoBean.getProductSaleInfoBean().getSubCodeList().size(); i++) {
                        if (productId.contains(productBaseInfoBean.getProductSaleInfoBean().getSubCodeList().get(i).getSubPartNumber())) {
                            List<ProductSaleInfoBean.SubCodeListBean.SubCharacterListBean> subCharacterListBeans = productBaseInfoBean.getProductSaleInfoBean().getSubCodeList().get(i).getSubCharacterList();
                            if (subCharacterListBeans != null && !subCharacterListBeans.isEmpty()) {
                                for (int j = 0; j < subCharacterListBeans.size(); j++) {
                                    // The loop does not stop at the first match, so a later
                                    // sub-characteristic that is also a map key overwrites
                                    // colorId.
                                    if (clusterMap.containsKey(subCharacterListBeans.get(j).getCharacterValueId())) { // 包含颜色的id
                                        colorId = subCharacterListBeans.get(j).getCharacterValueId();
                                        for (Map.Entry<String, String> entry : clusterMap.get(colorId).entrySet()) {
                                            // Part numbers match by containment in either
                                            // direction, so "123" matches "000123". The first
                                            // matching entry of that color's map sets versionId.
                                            if (entry.getValue().contains(productId) || productId.contains(entry.getValue())) {
                                                versionId = entry.getKey();
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else if ("g".equals(productType)) {
                    for (int i = 0; i < productBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getClusterProductList().size(); i++) {
                        if (productId.contains(productBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getClusterProductList().get(i).getPartNumber())) {
                            List<ProductBaseInfoBeanNew.ClusterProductListBean.ClusterCharacterListBeanX> characterBeanLists = productBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getClusterProductList().get(i).getClusterCharacterList();
                            if (characterBeanLists != null && !characterBeanLists.isEmpty()) {
                                for (int j = 0; j < characterBeanLists.size(); j++) {
                                    if (clusterMap.containsKey(characterBeanLists.get(j).getCharacterValueId())) { // 包含颜色的id
                                        colorId = characterBeanLists.get(j).getCharacterValueId();
                                        for (Map.Entry<String, String> entry : clusterMap.get(colorId).entrySet()) {
                                            if (entry.getValue().contains(productId) || productId.contains(entry.getValue())) {
                                                versionId = entry.getKey();
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // 遍历颜色
                for (int i = 0; i < colorModelList.size(); i++) {
                    // A color counts as available only when it is a key of the map;
                    // ClusterRunnable removed the keys whose maps were empty.
                    if (clusterMap.containsKey(colorModelList.get(i).getCharacterValueId())) {
                        colorModelList.get(i).setHasProduct(true);
                    } else {
                        colorModelList.get(i).setHasProduct(false);
                    }
                    colorModelList.get(i).setSelect(false); // 清理状态
                    if (colorModelList.get(i).getCharacterValueId().equals(colorId)) {
                        colorModelList.get(i).setSelect(true);
                        selectTextBuilder.append(colorModelList.get(i).getCharacterName()).append(":").append("\t\t")
                                .append(colorModelList.get(i).getCharacterValueName()).append("\t");
                        selectTextBuilder2.append(colorModelList.get(i).getCharacterValueName()).append(" | ");
                    }
                }

                // Versions are judged against the chosen color's map alone: a version that exists
                // only under another color is marked unavailable.
                if (!TextUtils.isEmpty(colorId) && !TextUtils.isEmpty(versionId)) {
                    Map<String, String> versions = clusterMap.get(colorId);
                    for (int i = 0; i < versionModelList.size(); i++) {
                        if (versions.containsKey(versionModelList.get(i).getCharacterValueId())) {
                            versionModelList.get(i).setHasProduct(true);
                        } else {
                            versionModelList.get(i).setHasProduct(false);
                        }

                        versionModelList.get(i).setSelect(false);
                        if (versionModelList.get(i).getCharacterValueId().equals(versionId)) {
                            versionModelList.get(i).setSelect(true);
                            selectTextBuilder.append(versionModelList.get(i).getCharacterName()).append(":").append("\t\t")
                                    .append(versionModelList.get(i).getCharacterValueName()).append("\t");
                            selectTextBuilder2.append(versionModelList.get(i).getCharacterValueName());
                        }
                    }

                    partNumber = clusterMap.get(colorId).get(versionId);
                } else {
                    // Without both ids, no version can be picked. For type "s", the first on-sale
                    // sub code (status "1") is used, else the first sub code's sales-info part
                    // number.
                    for (int i = 0; i < versionModelList.size(); i++) { // 所有版本型号都没法选中
                        versionModelList.get(i).setHasProduct(false);
                    }
                    partNumber = "";
                    if ("s".equals(productType) && productBaseInfoBean.getProductSaleInfoBean().getSubCodeList() != null && !productBaseInfoBean.getProductSaleInfoBean().getSubCodeList().isEmpty()) {
                        for (int i = 0; i < productBaseInfoBean.getProductSaleInfoBean().getSubCodeList().size(); i++) { // 取在售的商品
                            if ("1".equals(productBaseInfoBean.getProductSaleInfoBean().getSubCodeList().get(i).getSalesInfo().getSalesStatus())) {
                                partNumber = productBaseInfoBean.getProductSaleInfoBean().getSubCodeList().get(i).getSalesInfo().getPartNumber();
                                break;
                            }
                        }
                        if (TextUtils.isEmpty(partNumber)) { // 没有在售的,则取第一个商品
                            partNumber = productBaseInfoBean.getProductSaleInfoBean().getSubCodeList().get(0).getSalesInfo().getPartNumber();
                        }
                    }
                }
            } else {
                partNumber = "";
            }
        } else {
            // No map means a single characteristic. Every entry is marked available, and the one
            // whose part number equals or contains productId is selected; if several match, the
            // last one wins.
            if ((versionModelList == null || versionModelList.isEmpty()) && colorModelList != null && !colorModelList.isEmpty()) { // 只有颜色属性
                partNumber = "";
                for (int i = 0; colorModelList != null && i < colorModelList.size(); i++) {
                    colorModelList.get(i).setHasProduct(true);
                    if (productId.equals(colorModelList.get(i).getPartNumber()) || colorModelList.get(i).getPartNumber().contains(productId)) {
                        selectTextBuilder.append(colorModelList.get(i).getCharacterName()).append(":").append("\t\t")
                                .append(colorModelList.get(i).getCharacterValueName()).append("\t");
                        selectTextBuilder2.append(colorModelList.get(i).getCharacterValueName());
                        colorModelList.get(i).setSelect(true);
                        partNumber = colorModelList.get(i).getPartNumber();
                    }
                }
            } else if ((colorModelList == null || colorModelList.isEmpty()) && versionModelList != null && !versionModelList.isEmpty()) { // 只有版本属性
                partNumber = "";
                for (int i = 0; versionModelList != null && i < versionModelList.size(); i++) {
                    versionModelList.get(i).setHasProduct(true);
                    if (productId.equals(versionModelList.get(i).getPartNumber()) || productId.indexOf(versionModelList.get(i).getPartNumber()) > -1) {
                        versionModelList.get(i).setSelect(true);
                        selectTextBuilder.append(versionModelList.get(i).getCharacterName()).append(":").append("\t\t")
                                .append(versionModelList.get(i).getCharacterValueName()).append("\t");
                        selectTextBuilder2.append(versionModelList.get(i).getCharacterValueName());
                        partNumber = versionModelList.get(i).getPartNumber();
                    }
                }
            } else {
                partNumber = "";
            }
            // The fallback for type "s" here takes the first on-sale sub code, else the first sub
            // code's getSubPartNumber, unlike the map branch above, which reads the sales info.
            if ("s".equals(productType) && TextUtils.isEmpty(partNumber) && productBaseInfoBean.getProductSaleInfoBean().getSubCodeList() != null && !productBaseInfoBean.getProductSaleInfoBean().getSubCodeList().isEmpty()) {
                for (int i = 0; i < productBaseInfoBean.getProductSaleInfoBean().getSubCodeList().size(); i++) { // 取在售的商品
                    if ("1".equals(productBaseInfoBean.getProductSaleInfoBean().getSubCodeList().get(i).getSalesInfo().getSalesStatus())) {
                        partNumber = productBaseInfoBean.getProductSaleInfoBean().getSubCodeList().get(i).getSalesInfo().getPartNumber();
                        break;
                    }
                }
                if (TextUtils.isEmpty(partNumber)) { // 没有在售的,则取第一个商品
                    partNumber = productBaseInfoBean.getProductSaleInfoBean().getSubCodeList().get(0).getSubPartNumber();
                }
            }
        }

        // The lists are written back, so the pop shows the hasProduct and select marks set above.
        clusterInfo.setColorList(colorModelList);
        clusterInfo.setVersionList(versionModelList);
        productBaseInfoBean.setSelectProductAttr(selectTextBuilder.toString());
        productBaseInfoBean.setWishAttr(selectTextBuilder2.toString());
        productBaseInfoBean.setItemClusterInfo(clusterInfo);
        productBaseInfoBean.setSelectPartNumber(partNumber);
        return productBaseInfoBean;
    }

    /**
     * 同子码增值服务的保存申请
     */
    @Override
    public void confirmTongZiMaSave(String partNumber, String itemId, String quantity) {
        Map<String, String> params = new HashMap<>();
        params.put("callback", "saveTongZiMaProduct");
        params.put("partNumber", partNumber);
        params.put("itemId", itemId);
        params.put("quantity", quantity);
        cartModel.saveTongZiMaProductFromNet(params);
    }

    @Override
    public void updateInvalidData(boolean mIsInvalidEdit) {
        this.mIsInvalidEdit = mIsInvalidEdit;
        cartProductView.updateInvalidBottomInfo(mIsInvalidEdit, totalShip(), isAllInvalidSelected(), getInvalidCartQuantity());
        cartProductView.notifyAdapterChange();
    }

    @Override
    public boolean isCurrentInvalidEdit() {
        return mIsInvalidEdit;
    }

    /**
     * A null or empty invalid list counts as nothing selected.
     */
    public boolean isAllInvalidNotSelected() {
        if (failProductList == null || failProductList.isEmpty()) {
            return true;
        }
        for (CartProductBean bean : failProductList) {
            if (bean.getIsSelected() == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Unlike isAllChecked, a null or empty invalid list gives true here.
     */
    public boolean isAllInvalidSelected() {
        if (failProductList == null || failProductList.isEmpty()) {
            return true;
        }
        for (CartProductBean bean : failProductList) {
            if (bean.getIsSelected() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sums getInvalidCheckedProductList, where a package counts its own quantity once, not its
     * sub-items.
     */
    public int getInvalidCartQuantity() {
        ArrayList<Integer> list = getInvalidCheckedProductList();
        int quantity = 0;
        if (list == null || list.isEmpty()) {
            return quantity;
        }
        for (int i = 0; i < list.size(); i++) {

            quantity += list.get(i);
        }
        return quantity;
    }

    /**
     * Sums the quantity of every error item, with no filtering. This is the totalProductNum sent
     * to the purchase order screen.
     */
    public int getCart1BackInvalidQuantity(List<ProErrorItemDTO> errorItemDTO) {
        ArrayList<Integer> list = getCart1BackInvalidCheckedProductList(errorItemDTO);
        int quantity = 0;
        if (list == null || list.isEmpty()) {
            return quantity;
        }
        for (int i = 0; i < list.size(); i++) {
            quantity += list.get(i);
        }
        return quantity;
    }

    public ArrayList<Integer> getCart1BackInvalidCheckedProductList(List<ProErrorItemDTO> errorItemDTO) {
        ArrayList<Integer> list = new ArrayList<>();

        if (errorItemDTO == null || errorItemDTO.isEmpty()) {
            return list;
        }

        for (ProErrorItemDTO productBean : errorItemDTO) {
            list.add(productBean.getQuantity());
        }

        return list;
    }

    public ArrayList<Integer> getInvalidCheckedProductList() {
        ArrayList<Integer> list = new ArrayList<>();

        if (failProductList == null || failProductList.isEmpty()) {
            return list;
        }

        for (CartProductBean productBean : failProductList) {
            int isSelected = productBean.getIsSelected();
            if (isSelected == 1) {
                if (productBean.getSubItems() != null && !productBean.getSubItems().isEmpty()) { // 套餐

                    list.add(productBean.getQuantity());
                } else {
                    list.add(productBean.getQuantity());
                }
            }
        }

        return list;
    }

    /**
     * Turns error items into wish-purchase rows. The return code maps to submitReasonInt: "01"
     * gives 1, "02" gives 2, "03" and "06" give 3, "05" gives 5. Every other code, including the
     * SETTLEMENT and CARTADD codes that getCanSubmitProductList accepts, gives 11. The remark is
     * always empty.
     */
    private List<WishProductBean> combineData(List<ProErrorItemDTO> selectedProducts) {
        List<WishProductBean> getProductBeans = new ArrayList<>();
        if (selectedProducts == null || selectedProducts.isEmpty()) {
            return getProductBeans;
        }
        for (int i = 0; i < selectedProducts.size(); i++) {
            WishProductBean productBean = new WishProductBean();
            ProErrorItemDTO product = selectedProducts.get(i);
            productBean.setCommdtyCode(product.getCommdtyCode());
            productBean.setCommdtyName(product.getCommdtyName());
            productBean.setProductImg(product.getMainImageUrl());
            productBean.setQty(product.getQuantity());
            productBean.setRemark("");
            String errorCode = product.getReturnCode();
            if (TextUtils.equals("01", errorCode)) {
                productBean.setSubmitReasonInt(1);
            } else if (TextUtils.equals("02", errorCode)) {
                productBean.setSubmitReasonInt(2);
            } else if (TextUtils.equals("03", errorCode) || TextUtils.equals("06", errorCode)) {
                productBean.setSubmitReasonInt(3);
            } else if (TextUtils.equals("05", errorCode)) {
                productBean.setSubmitReasonInt(5);
            } else {
                productBean.setSubmitReasonInt(11);
            }
            productBean.setSupplierCode(product.getSupplierCode());
            getProductBeans.add(productBean);
        }
        return getProductBeans;
    }

    /**
     * 把可以提交的商品过滤出来
     */
    private List<ProErrorItemDTO> getCanSubmitProductList(List<ProErrorItemDTO> item) {
        List<ProErrorItemDTO> productBeans = new ArrayList<>();
        if (item == null || item.isEmpty()) {
            return productBeans;
        }
        for (int i = 0; i < item.size(); i++) {
            String errorCode = item.get(i).getReturnCode();
            if (TextUtils.equals("SETTLEMENT007", errorCode)
                    || TextUtils.equals("CARTADD004_01", errorCode)
                    || TextUtils.equals("CARTADD004_02", errorCode)
                    || TextUtils.equals("CARTADD004_03", errorCode)
                    || TextUtils.equals("CARTADD004_05", errorCode)
                    || TextUtils.equals("CARTADD004_06", errorCode)
                    || TextUtils.equals("CARTADD004_07", errorCode)
                    || TextUtils.equals("CARTADD004_09", errorCode)
                    || TextUtils.equals("01", errorCode)
                    || TextUtils.equals("02", errorCode)
                    || TextUtils.equals("03", errorCode)
                    || TextUtils.equals("05", errorCode)
                    || TextUtils.equals("06", errorCode)
                    || TextUtils.equals("07", errorCode)
                    || TextUtils.equals("09", errorCode)
                    || TextUtils.equals("ZS_MINORDER_ERROR1_CODE", errorCode)
                    || TextUtils.equals("ZS_MINORDER_ERROR2_CODE", errorCode)
                    ) {
                productBeans.add(item.get(i));
            }
        }
        return productBeans;
    }

    /**
     * The two flags are stored for CHECK_POWER_STATUS_FAIL, which reads them when the answer
     * arrives, so a later call before that answer changes how the earlier one is shown.
     */
    public void checkPowerStatus(boolean pop, boolean isClick) {
        mIsShowPopFlag = pop;
        mIsClick = isClick;
        Map<String, String> params = new HashMap<>();
        params.put("callback", "checkPowerStatus");
        cartModel.checkPowerStatus(params, pop);
    }

    public void applySubmitPower() {
        Map<String, String> params = new HashMap<>();
        params.put("callback", "applySubmitPower");
        cartModel.applySubmitPowerFromNet(params);
    }

    /**
     * Builds the cluster info for type "g" products on a pool thread. The first characteristic
     * becomes the color list and each later one replaces the version list, so only the last is
     * kept. It always sets the result and posts PARCHASE_CHAR_SUCCESS, even after an exception
     * leaves the info half filled.
     */
    class ClusterRunnable implements Runnable {
        private ProductBaseAndSaleInfoBean productBaseInfoBean;
        private Handler handler;

        public ClusterRunnable(Handler handler, ProductBaseAndSaleInfoBean productBaseInfoBean) {
            this.handler = handler;
            this.productBaseInfoBean = productBaseInfoBean;
        }

        @Override
        public void run() {

            ProductItemClusterInfoBean clusterInfoBean = new ProductItemClusterInfoBean();
            List<ProductBaseInfoBeanNew.ClusterCharacterListBean> characterBeanList = null;
            try {
                characterBeanList = productBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getClusterCharacterList();
                Map<String, Map<String, String>> clusterPartMap = null;

                // With a single characteristic, no map is built, and parseClusterData takes its
                // color-only or version-only branch.
                if (characterBeanList.size() != 1) {
                    clusterPartMap = new HashMap<>();
                }

                // 基本属性Map
                for (int i = 0; i < characterBeanList.size(); i++) {
                    List<ProductBaseInfoBeanNew.ClusterCharacterListBean.CharacterValueListBean> characterItemBean = characterBeanList.get(i).getCharacterValueList();
                    List<ClusterVersionItemBean> colorOrVersionItemList = new ArrayList<>();
                    if (i == 0) { // 颜色
                        clusterInfoBean.setColorName(characterBeanList.get(i).getCharacterName());

                        for (int j = 0; j < characterItemBean.size(); j++) {
                            ClusterVersionItemBean item = new ClusterVersionItemBean();
                            item.setCharacterValueId(characterItemBean.get(j).getCharacterValueId());
                            item.setCharacterValueName(characterItemBean.get(j).getCharacterValueName());
                            item.setCharacterName(characterBeanList.get(i).getCharacterName());
                            item.setCharacterImgUrl(characterItemBean.get(j).getImageUrl());
                            item.setPartNumber(getClusterSubPartNum(characterItemBean.get(j).getCharacterValueId()));
                            colorOrVersionItemList.add(item);

                            if (clusterPartMap != null) {
                                // Every color value id starts with a null value; only colors that
                                // some cluster product uses get a real map below.
                                clusterPartMap.put(characterItemBean.get(j).getCharacterValueId(), null);
                            }

                        }
                        clusterInfoBean.setColorList(colorOrVersionItemList);
                    } else { // 版本
                        clusterInfoBean.setVersionName(characterBeanList.get(i).getCharacterName());

                        for (int j = 0; j < characterItemBean.size(); j++) {
                            ClusterVersionItemBean item = new ClusterVersionItemBean();
                            item.setCharacterValueId(characterItemBean.get(j).getCharacterValueId());
                            item.setCharacterValueName(characterItemBean.get(j).getCharacterValueName());
                            item.setCharacterName(characterBeanList.get(i).getCharacterName());
                            item.setCharacterImgUrl(characterItemBean.get(j).getImageUrl());
                            item.setPartNumber(getClusterSubPartNum(characterItemBean.get(j).getCharacterValueId()));
                            colorOrVersionItemList.add(item);

                        }
                        clusterInfoBean.setVersionList(colorOrVersionItemList);
                    }
                }

                if (clusterPartMap != null) {
                    List<ProductBaseInfoBeanNew.ClusterProductListBean> clusterProductListBeans = productBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getClusterProductList();
                    // 颜色id -> (其他属性id -> 商品编码)
                    for (int i = 0; i < clusterProductListBeans.size(); i++) {
                        List<ProductBaseInfoBeanNew.ClusterProductListBean.ClusterCharacterListBeanX> characterListBeanXList = clusterProductListBeans.get(i).getClusterCharacterList();

                        for (int j = 0; j < characterListBeanXList.size(); j++) {

                            // For each color id in a product's characteristics, every other value
                            // id of that product maps to the product's part number. Example: P1
                            // {red, 64} and P2 {red, 128} give {red: {64: P1, 128: P2}}.
                            if (clusterPartMap.containsKey(characterListBeanXList.get(j).getCharacterValueId())) {
                                Map<String, String> otherMap = null;
                                if (clusterPartMap.get(characterListBeanXList.get(j).getCharacterValueId()) == null) {
                                    otherMap = new HashMap<>();
                                } else {
                                    otherMap = clusterPartMap.get(characterListBeanXList.get(j).getCharacterValueId());
                                }
                                for (int k = 0; k < characterListBeanXList.size(); k++) {
                                    if (j == k) {
                                        continue;
                                    } else {
                                        otherMap.put(characterListBeanXList.get(k).getCharacterValueId(), clusterProductListBeans.get(i).getPartNumber());
                                    }
                                }
                                clusterPartMap.put(characterListBeanXList.get(j).getCharacterValueId(), otherMap);
                            }
                        }
                    }
                    // The keys to drop are gathered first and removed afterwards, because removing
                    // while iterating keySet would throw ConcurrentModificationException.
                    Iterator iterator = clusterPartMap.keySet().iterator();
                    List<String> removeKeyList = new ArrayList<>();
                    while (iterator.hasNext()) {
                        String next = (String) iterator.next();
                        if (clusterPartMap.get(next) == null || clusterPartMap.get(next).isEmpty()) {
                            removeKeyList.add(next);
                        }
                    }
                    if (!removeKeyList.isEmpty()) {
                        for (int i = 0; i < removeKeyList.size(); i++) {
                            clusterPartMap.remove(removeKeyList.get(i));
                        }
                    }
                    clusterInfoBean.setClusterPartMap(clusterPartMap);
                }
            } catch (Exception e) {
                CommonUtils.setExceptionData(e);
            }
            productBaseInfoBean.setItemClusterInfo(clusterInfoBean);
            handler.sendEmptyMessage(ZsHandleMessage.PARCHASE_CHAR_SUCCESS);
        }

        /**
         * 集群属性值对应的商品编码
         *
         * @param characterValueId
         * @return
         */
        private String getClusterSubPartNum(String characterValueId) {
            String partNumber = "";
            List<ProductBaseInfoBeanNew.ClusterProductListBean> clusterProductListBeans = productBaseInfoBean.getProductBaseInfoBeanNew().getPageInfo().getClusterProductList();
            for (int i = 0; i < clusterProductListBeans.size(); i++) {
                List<ProductBaseInfoBeanNew.ClusterProductListBean.ClusterCharacterListBeanX> characterListBeanXList = clusterProductListBeans.get(i).getClusterCharacterList();
                for (int j = 0; j < characterListBeanXList.size(); j++) {
                    if (characterValueId.equals(characterListBeanXList.get(j).getCharacterValueId())) {
                        partNumber = clusterProductListBeans.get(i).getPartNumber();
                        return partNumber;
                    }
                }
            }
            return partNumber;
        }
    }

    /**
     * Same parsing for type "s" products, from the sale info's character list and sub codes, and
     * it also records the color and version characteristic ids. An empty bean or empty lists
     * return early: then no cluster info is set and no PARCHASE_CHAR_SUCCESS is posted.
     */
    class CharacterRunnable implements Runnable {
        private ProductBaseAndSaleInfoBean productBaseInfoBean;
        private Handler handler;

        public CharacterRunnable(Handler handler, ProductBaseAndSaleInfoBean productBaseInfoBean) {
            this.handler = handler;
            this.productBaseInfoBean = productBaseInfoBean;
        }

        @Override
        public void run() {
            ProductItemClusterInfoBean clusterInfoBean = new ProductItemClusterInfoBean();

            try {
                if (productBaseInfoBean == null || productBaseInfoBean.isEmpty())
                    return;

                List<ProductSaleInfoBean.CharacterListBean> characterListBeanList = productBaseInfoBean.getProductSaleInfoBean().getCharacterList();
                List<ProductSaleInfoBean.SubCodeListBean> subCodeListBeanList = productBaseInfoBean.getProductSaleInfoBean().getSubCodeList();
                if (characterListBeanList == null || subCodeListBeanList == null || characterListBeanList.isEmpty() || subCodeListBeanList.isEmpty()) {
                    return;
                }

                Map<String, Map<String, String>> clusterPartMap = null;

                if (characterListBeanList.size() != 1) {
                    clusterPartMap = new HashMap<>();
                }

                // 基本属性Map
                for (int i = 0; i < characterListBeanList.size(); i++) {
                    List<ProductSaleInfoBean.CharacterListBean.CharacterValueListBean> characterItemBean = characterListBeanList.get(i).getCharacterValueList();
                    List<ClusterVersionItemBean> colorOrVersionItemList = new ArrayList<>();
                    if (i == 0) { // 颜色
                        clusterInfoBean.setColorId(characterListBeanList.get(i).getCharacterId());
                        clusterInfoBean.setColorName(characterListBeanList.get(i).getCharacterDisplayName());

                        for (int j = 0; j < characterItemBean.size(); j++) {
                            ClusterVersionItemBean item = new ClusterVersionItemBean();
                            item.setCharacterValueId(characterItemBean.get(j).getCharacterValueId());
                            item.setCharacterName(characterListBeanList.get(i).getCharacterDisplayName());
                            item.setCharacterValueName(characterItemBean.get(j).getCharacterValueDisplayName());
                            item.setCharacterImgUrl(characterItemBean.get(j)
                                    .getCharacterImgUrl());
                            item.setPartNumber(getSubPartNum(characterListBeanList.get(i).getCharacterId(), characterItemBean.get(j).getCharacterValueId()));
                            colorOrVersionItemList.add(item);

                            if (clusterPartMap != null) {
                                clusterPartMap.put(characterItemBean.get(j).getCharacterValueId(), null);
                            }

                        }
                        clusterInfoBean.setColorList(colorOrVersionItemList);
                    } else { // 版本
                        clusterInfoBean.setVersionId(characterListBeanList.get(i).getCharacterId());
                        clusterInfoBean.setVersionName(characterListBeanList.get(i).getCharacterDisplayName());

                        for (int j = 0; j < characterItemBean.size(); j++) {
                            ClusterVersionItemBean item = new ClusterVersionItemBean();
                            item.setCharacterValueId(characterItemBean.get(j).getCharacterValueId());
                            item.setCharacterName(characterListBeanList.get(i).getCharacterDisplayName());
                            item.setCharacterValueName(characterItemBean.get(j).getCharacterValueDisplayName());
                            item.setCharacterImgUrl(characterItemBean.get(j).getCharacterImgUrl());
                            item.setPartNumber(getSubPartNum(characterListBeanList.get(i).getCharacterId(), characterItemBean.get(j).getCharacterValueId()));
                            colorOrVersionItemList.add(item);

                        }
                        clusterInfoBean.setVersionList(colorOrVersionItemList);
                    }
                }

                // Same color-to-(other value, part number) map as ClusterRunnable, with sub part
                // numbers as the values.
                if (clusterPartMap != null) {
                    // 颜色id -> (其他属性id -> 商品编码)
                    for (int i = 0; i < subCodeListBeanList.size(); i++) {
                        List<ProductSaleInfoBean.SubCodeListBean.SubCharacterListBean> characterListBeanXList = subCodeListBeanList.get(i).getSubCharacterList();
                        for (int j = 0; j < characterListBeanXList.size(); j++) {

                            if (clusterPartMap.containsKey(characterListBeanXList.get(j).getCharacterValueId())) {
                                Map<String, String> otherMap = null;
                                if (clusterPartMap.get(characterListBeanXList.get(j).getCharacterValueId()) == null) {
                                    otherMap = new HashMap<>();
                                } else {
                                    otherMap = clusterPartMap.get(characterListBeanXList.get(j).getCharacterValueId());
                                }
                                for (int k = 0; k < characterListBeanXList.size(); k++) {
                                    if (j == k) {
                                        continue;
                                    } else {
                                        otherMap.put(characterListBeanXList.get(k).getCharacterValueId(), subCodeListBeanList.get(i).getSubPartNumber());
                                    }
                                }
                                clusterPartMap.put(characterListBeanXList.get(j).getCharacterValueId(), otherMap);
                            }
                        }
                    }
                    Iterator iterator = clusterPartMap.keySet().iterator();
                    List<String> removeKeyList = new ArrayList<>();
                    while (iterator.hasNext()) {
                        String next = (String) iterator.next();
                        if (clusterPartMap.get(next) == null || clusterPartMap.get(next).isEmpty()) {
                            removeKeyList.add(next);
                        }
                    }
                    if (!removeKeyList.isEmpty()) {
                        for (int i = 0; i < removeKeyList.size(); i++) {
                            clusterPartMap.remove(removeKeyList.get(i));
                        }
                    }
                    clusterInfoBean.setClusterPartMap(clusterPartMap);
                }
            } catch (Exception e) {
                CommonUtils.setExceptionData(e);
            }
            productBaseInfoBean.setItemClusterInfo(clusterInfoBean);
            handler.sendEmptyMessage(ZsHandleMessage.PARCHASE_CHAR_SUCCESS);
        }

        /**
         * Both the characteristic id and the value id must match, so equal value ids under
         * different characteristics are kept apart. It returns the first sub part number found, or
         * "".
         */
        private String getSubPartNum(String characterId, String characterValueId) {
            String partNumber = "";
            List<ProductSaleInfoBean.SubCodeListBean> subCodeListBeans = productBaseInfoBean.getProductSaleInfoBean().getSubCodeList();
            for (int i = 0; i < subCodeListBeans.size(); i++) {
                List<ProductSaleInfoBean.SubCodeListBean.SubCharacterListBean> subCharacterListBeans = subCodeListBeans.get(i).getSubCharacterList();
                for (int j = 0; j < subCharacterListBeans.size(); j++) {
                    if (characterId.equals(subCharacterListBeans.get(j).getCharacterId()) && characterValueId.equals(subCharacterListBeans.get(j).getCharacterValueId())) {
                        partNumber = subCodeListBeans.get(i).getSubPartNumber();
                        return partNumber;
                    }
                }
            }
            return partNumber;
        }
    }

}
