/*
 * Builds and shows the shopping cart as one flat list of typed rows. setLists turns shop groups,
 * their products and package sub-items, plus a trailing section for the packages argument, into
 * cartList. It then calls setRecommendList, which appends a trimmed block of recommended goods and
 * copies both lists into allList. allList is the list that getItemCount, getItemViewType and
 * binding read. CartItemHolderFactory creates a holder for each row type, and each bind hands the
 * holder the presenter, the fee bean and the selection listener.
 */
package com.mivaro.proprietary.ui.adapter.cart;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.common.model.cart.CartBean;
import com.mivaro.proprietary.common.model.cart.CartProductBean;
import com.mivaro.proprietary.common.model.cart.CartShopBean;
import com.mivaro.proprietary.common.model.cart.CommonlyGoods;
import com.mivaro.proprietary.common.model.cart.PackageSubItemBean;
import com.mivaro.proprietary.common.model.cart.TransFeeBean;
import com.mivaro.proprietary.ui.adapter.cart.viewholder.CartGroupCartViewHolder;
import com.mivaro.proprietary.ui.cart.presenter.ICartPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * <b>Desription</b>: 购物车Adapter
 * </p>
 */
public class CartAdapter extends RecyclerView.Adapter<AbstractCartViewHolder> {

    private ICartPresenter mCartPresenter;
    private Context mContext;
    /**
     * Cart rows only, rebuilt in place by setLists; getShopsSize reads this list, not allList.
     */
    private List<CartBean> cartList;
    private TransFeeBean feeBean;
    private GridLayoutManager gridLayoutManager;
    private TongZiMaSelectListener onSelectClickListener;
    /**
     * Recommendation rows, a title row followed by goods rows, replaced by a sublist on each
     * setRecommendList call.
     */
    private List<CartBean> cartRecommendList;
    /**
     * Everything the adapter displays: cartList followed by cartRecommendList, rebuilt only in
     * setRecommendList.
     */
    private List<CartBean> allList;

    public CartAdapter(Context mContext, ICartPresenter cartPresenter) {
        this.mContext = mContext;
        this.mCartPresenter = cartPresenter;
        this.cartList = new ArrayList<>();
        this.feeBean = new TransFeeBean();
        cartRecommendList = new ArrayList<>();
        allList = new ArrayList<>();
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The cast requires the RecyclerView to use a GridLayoutManager; any other manager throws
        // ClassCastException here.
        gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions up to cartList.size() take two spans, and later positions take
                // one. With 5 cart rows, positions 0 to 5 take two spans and position 6 onwards
                // takes one.
                if (position > cartList.size()) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });

    }


    /**
     * 重荐recommendList
     */
    public void setRecommendList(List<CommonlyGoods.GoodsBean> recommendList) {

        cartRecommendList.clear();

        if (null != recommendList && !recommendList.isEmpty()) {
            // Fewer than two goods, or a null list, leaves the recommendation block empty, so only
            // cart rows are shown.
            if (recommendList.size() >= 2) {
                CartBean commonlyHeaderBean = new CartBean();
                commonlyHeaderBean.setCartType(CartItemHolderFactory.TYPE_COMMONLY_GOODS_TITLE);
                cartRecommendList.add(commonlyHeaderBean);
                for (int i = 0; i < recommendList.size(); i++) {
                    CartBean cartBean = new CartBean();
                    cartBean.setCartType(CartItemHolderFactory.TYPE_COMMONLY_GOODS);
                    cartBean.setBean(recommendList.get(i));
                    cartRecommendList.add(cartBean);
                }
                // The block keeps the title plus an even number of goods, at most ten. With 7
                // goods the list has 8 entries and 7 is odd, so 7 entries stay (title and 6
                // goods); with 12 goods 11 entries stay; with 4 goods all 5 stay.
                int recommendSize = 0;
                if (cartRecommendList.size() -1 > 10){
                    recommendSize = 11;
                }else if ((cartRecommendList.size() - 1) % 2 == 0){
                    recommendSize = cartRecommendList.size();
                }else {
                    recommendSize = cartRecommendList.size() - 1;
                }
                cartRecommendList = cartRecommendList.subList(0, recommendSize);
            }
        }
        // allList is rebuilt even when the recommendation block is empty, so setLists relies on
        // this call to make new cart rows visible.
        allList.clear();
        allList.addAll(cartList);
        allList.addAll(cartRecommendList);
        notifyDataSetChanged();

    }


    /**
     * 设置购物车数据
     */
    public void setLists(List<CartShopBean> cartShopBeans, List<CartProductBean> packages, TransFeeBean transFeeBean, List<CommonlyGoods.GoodsBean> recommendGoodsBeans){
        // A null fee bean is replaced by an empty one, so group holders receive a non-null bean.
        if (transFeeBean == null) {
            feeBean = new TransFeeBean();
        } else {
            feeBean = transFeeBean;
        }

        // cartList is cleared and refilled in place, so the same list object is kept.
        if (cartList != null && !cartList.isEmpty()) {
            cartList.clear();
        }

        if (null != cartShopBeans && !cartShopBeans.isEmpty()) {
            for (int i = 0; i < cartShopBeans.size(); i++) {
                CartBean shopTitleBean = new CartBean();
                shopTitleBean.setCartType(CartItemHolderFactory.TYPE_CARTGROUP);
                CartShopBean cartShopBean = cartShopBeans.get(i);
                if(null != cartShopBean){
                    // A group whose groupChanged is "1" is marked selected outright; otherwise it
                    // is selected only when isAllChecked finds no unselected product, and that
                    // check also updates the products' no-data flags outside edit mode.
                    cartShopBean.setSelect((!TextUtils.isEmpty(cartShopBean.getGroupChanged()) && "1".equals(cartShopBean.getGroupChanged())) ? true :  isAllChecked(cartShopBeans.get(i).getProductList()));
                }
                shopTitleBean.setBean(cartShopBean);
                cartList.add(shopTitleBean);
                List<CartProductBean> productList = cartShopBeans.get(i).getProductList();
                if (null != productList && !productList.isEmpty()) {
                    for (int j = 0; j < productList.size(); j++) {
                        CartBean itemBean = new CartBean();
                        //子商品
                        if (null != productList.get(j).getSubItems() && !productList.get(j).getSubItems().isEmpty() &&
                                "2".equals(productList.get(j).getItemProductType())) {
                            // A product with a non-empty sub-item list and item product type "2"
                            // becomes a package row followed by one row per sub-item; any other
                            // product becomes a normal row.
                            itemBean.setCartType(CartItemHolderFactory.TYPE_PACKAGE);
                            itemBean.setBean(productList.get(j));
                            cartList.add(itemBean);
                            List<PackageSubItemBean> subItemList = productList.get(j).getSubItems();
                            for (int k = 0; k < subItemList.size(); k++) {
                                PackageSubItemBean packageSubItemBean = subItemList.get(k);
                                CartBean smallBean = new CartBean();
                                // This is rewritten on every sub-item pass, so the package row
                                // ends up marked last only when it is the shop's final product.
                                // The last sub-item of each package is flagged with 1 and the
                                // others with 0.
                                itemBean.setLastItem(j == productList.size() -1 && k == subItemList.size() -1);
                                smallBean.setCartType(CartItemHolderFactory.TYPE_PACKAGE_ITEM);
                                if(subItemList.size() - 1 == k){
                                    packageSubItemBean.setIsLastSubItem(1);
                                }else{
                                    packageSubItemBean.setIsLastSubItem(0);
                                }
                                smallBean.setBean(packageSubItemBean);
                                cartList.add(smallBean);
                            }
                        } else {

                            // Each normal product overwrites the shop's virtual flag, so the flag
                            // ends with the value of the shop's last normal product.
                            if (shopTitleBean != null) {
                                if(null != shopTitleBean.getBean()){
                                    ((CartShopBean)shopTitleBean.getBean()).setVirtual(productList.get(j).isVirtualProduct());
                                }
                            }

                            // Only the shop's final product row is marked as last.
                            itemBean.setLastItem(j == productList.size() -1);
                            itemBean.setCartType(CartItemHolderFactory.TYPE_NORMAL);
                            itemBean.setBean(productList.get(j));
                            cartList.add(itemBean);
                        }

                    }
                }
            }
        }


        // The packages argument forms a trailing section under one title row. A package with
        // sub-items gives a package title row and one row per sub-item, while a package without
        // sub-items gives a single product row.
        if (null != packages && !packages.isEmpty()) {
            CartBean packageTitleBean = new CartBean();
            packageTitleBean.setCartType(CartItemHolderFactory.TYPE_INVALID_TITLE);
            cartList.add(packageTitleBean);
            for (int i = 0; i < packages.size(); i++) {
                List<PackageSubItemBean> subItems = packages.get(i).getSubItems();
                if(null != subItems && !subItems.isEmpty()){
                    CartBean subTitleBean = new CartBean();
                    subTitleBean.setCartType(CartItemHolderFactory.TYPE_INVALID_PACKAGE_TITLE);
                    subTitleBean.setBean(packages.get(i));
                    cartList.add(subTitleBean);
                for (int j = 0; j < subItems.size(); j++) {
                    PackageSubItemBean packageSubItemBean = subItems.get(j);
                    CartBean subItemBean = new CartBean();
                    // Only the final sub-item of the final package is marked as the section's last
                    // item.
                    subItemBean.setLastItem(i == packages.size() -1 && j== subItems.size() -1);
                    subItemBean.setCartType(CartItemHolderFactory.TYPE_PACKAGE_ITEM);
                    if(subItems.size() - 1 == j){
                        packageSubItemBean.setIsLastSubItem(1);
                    }else{
                        packageSubItemBean.setIsLastSubItem(0);
                    }
                    subItemBean.setBean(packageSubItemBean);
                    // This second setCartType replaces the TYPE_PACKAGE_ITEM set above, so these
                    // rows get TYPE_INVALID_PACKAGE_ITEM holders.
                    subItemBean.setCartType(CartItemHolderFactory.TYPE_INVALID_PACKAGE_ITEM);
                    cartList.add(subItemBean);
                }
                }else {
                    CartBean subTitleBean = new CartBean();
                    subTitleBean.setLastItem(i == packages.size() -1);
                    subTitleBean.setCartType(CartItemHolderFactory.TYPE_INVALID_PRODUCT);
                    subTitleBean.setBean(packages.get(i));
                    cartList.add(subTitleBean);
                }
            }

        }

        // Called last because it rebuilds allList from the new cartList and calls
        // notifyDataSetChanged; a null recommendation list leaves the block empty.
        setRecommendList(recommendGoodsBeans);

    }

    @Override
    public AbstractCartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //通过工厂类按类型生成ViewHolder
        AbstractCartViewHolder cartHolder = CartItemHolderFactory.getItemHolder(parent, viewType);
        if (cartHolder != null) {
            return cartHolder;
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(AbstractCartViewHolder holder, int position) {
        // Group holders receive the current fee bean before setData runs. The presenter is set
        // again on every bind, and setData gets allList, so position indexes cart and
        // recommendation rows alike.
        if(holder instanceof CartGroupCartViewHolder){
            ((CartGroupCartViewHolder)holder).setFeeBean(feeBean);
        }
        holder.setmCartPresenter(mCartPresenter);
        holder.setData(mContext, position, allList);
        holder.setSelectListener(onSelectClickListener);
    }

    /**
     * Returns false at the first unselected product it checks and true for a null or empty list.
     * In edit mode every product's selection is checked. Otherwise only products with an item
     * status are checked, and each of them gets its no-data flag set from the fail code before its
     * selection is tested.
     */
    private boolean isAllChecked(List<CartProductBean> productBeans){
       boolean isEditView = mCartPresenter.isCurrentEditView();
       for (int i=0; productBeans != null && i<productBeans.size(); i++){
           CartProductBean productBean = productBeans.get(i);
           if(isEditView && productBean.getIsSelected() == 0){
               return false;
           }

           if(!isEditView && null != productBean.getItemStatus()){
               String failCode = productBean.getItemStatus().getFailCode();

               if(!TextUtils.isEmpty(failCode)){
                   // Fail codes "01", "02" and "03" set the flag; any other code or an empty one
                   // clears it.
                   productBean.setCartNoData("01".equals(failCode) || "02".equals(failCode) || "03".equals(failCode));
               }else{
                   productBean.setCartNoData(false);
               }

               if(productBean.getIsSelected() == 0){
                   return false;
               }

           }
       }

      return true;
    }

    /**
     * 获取店铺个数
     */
    public int getShopsSize() {
        // Counts distinct categories among selected CartProductBean rows in cartList: virtual
        // products, products with an empty flag, flags "01"/"02", flags "03"/"04" and flag "10",
        // each counted once. Other flags add nothing. Example: a selected virtual product plus
        // selected products flagged "01" and "02" give 2.
        List<String> shopTypes = new ArrayList<>();
        if (null != cartList && cartList.size() > 0) {
            for (CartBean cartBean : cartList) {
                if (cartBean.getBean() instanceof  CartProductBean) {
                    CartProductBean prodBean = (CartProductBean) cartBean.getBean();

                    if (prodBean.getIsSelected() == 1) {
                        if (prodBean.isVirtualProduct()) {
                            // 虚拟
                            if (!shopTypes.contains("X")) {
                                shopTypes.add("X");
                            }

                        } else {
                            //非虚拟
                            String cmmdtyFlag = prodBean.getCmmdtyFlag();
                            if (TextUtils.isEmpty(cmmdtyFlag)) {
                                if (!shopTypes.contains("")) {
                                    shopTypes.add("");
                                }
                            } else {

                                if ("01".equals(cmmdtyFlag) || "02".equals(cmmdtyFlag)) {
                                    if (!shopTypes.contains("D")) {
                                        shopTypes.add("D");
                                    }
                                } else if ("03".equals(cmmdtyFlag) || "04".equals(cmmdtyFlag)) {
                                    if (!shopTypes.contains("S")) {
                                        shopTypes.add("S");
                                    }
                                } else if ("10".equals(cmmdtyFlag)) {
                                    if (!shopTypes.contains("C")) {
                                        shopTypes.add("C");
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return shopTypes.size();
    }

    @Override
    public int getItemCount() {
        // Counts allList, which stays empty until setRecommendList has run once.
        return allList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row's cart type is the view type later handed to CartItemHolderFactory.
        return allList.get(position).getCartType();
    }



    /**
     * Returns the index in allList of the first normal row whose part number equals goodCode, or 0
     * when none matches; goodCode must not be null.
     */
    public int getFirstErrorLeastAmountPosition(String goodCode) {
        int position = 0;
        for (int i = 0; i < allList.size(); i++) {
            if (CartItemHolderFactory.TYPE_NORMAL == allList.get(i).getCartType()) {
                if (goodCode.equals(((CartProductBean) allList.get(i).getBean()).getPartNumber())) {
                    position = i;
                    break;
                }
            }
        }
        return position;

    }


    /**
     * The adapter itself never calls this; it is passed to each holder on bind.
     */
    public interface TongZiMaSelectListener {

        /**
         * 同子码商品勾选回调
         */
        void onSelectClick(String productCode, String shopCode, int endIndex, int startIndex, int packageProductPosition);
    }


    /**
     * Takes effect for holders bound after this call.
     */
    public void setSelectListener(TongZiMaSelectListener onSelectClickListener) {
        this.onSelectClickListener = onSelectClickListener;
    }
}
