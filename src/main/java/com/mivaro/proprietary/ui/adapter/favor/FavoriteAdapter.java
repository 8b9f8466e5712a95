/*
 * Shows a user's favorited products in a RecyclerView, with a selection mode for batch deletion.
 * setListData stores the list and sizes the parallel selectArr flag list, which is indexed by
 * adapter position. onBindViewHolder fills each row from its FavorInfoBean: it picks the price
 * text, status label and visible buttons by inventory status, and wires the clicks to add-to-cart,
 * the detail page or the wish form. Checkbox taps flip flags in selectArr, enable the hosting
 * FavoriteActivity's delete control and report the count to onSelectListener. getCodes and
 * getSelectCount then read the same flags for the caller.
 */
package com.mivaro.proprietary.ui.adapter.favor;

import android.content.Context;
import android.content.Intent;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.address.AddressManager;
import com.mivaro.proprietary.common.model.favor.FavorInfoBean;
import com.mivaro.proprietary.common.utils.ARouterUtils;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.ImageURIBuilder;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.utils.ZSThem;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.favor.FavoriteActivity;
import com.mivaro.proprietary.ui.favor.presenter.IFavoritePresenter;
import com.mivaro.proprietary.ui.fourpager.presenter.FourPagerController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<FavorInfoBean> favorList;
    /**
     * Parallel to favorList: the entry at index i is the selection flag for the item at position
     * i, so both lists must keep the same length and order.
     */
    private List<Boolean> selectArr;// true是选中，false是未选中
    /**
     * When true, rows show checkboxes and the navigation and add-to-cart taps do nothing.
     */
    private boolean checkBoxVisible;//选择按钮的状态
    private IFavoritePresenter iFavoritePresenter;
    private onSelectListener mSelectListener;

    public interface onSelectListener {
        public void onSelectCount(int count);
    }

    public void setSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    public FavoriteAdapter(Context mContext, IFavoritePresenter iFavoritePresenter) {
        this.mContext = mContext;
        this.iFavoritePresenter = iFavoritePresenter;
    }

    /**
     * With needReset true, every flag is rebuilt as unselected. Otherwise only the extra tail is
     * padded with false, which keeps the earlier flags, as when a later page is appended. Example:
     * 20 existing flags and a 30-item list add 10 false entries. A null or empty list swaps in a
     * new empty list and leaves selectArr as it was. The list is stored by reference, not copied.
     */
    public void setListData(List<FavorInfoBean> favorList, boolean needReset) {
        if (favorList == null || favorList.isEmpty()) {
            this.favorList = new ArrayList<>();
        } else {
            this.favorList = favorList;
            if (needReset) {
                selectArr = new ArrayList<>();
                for (int i = 0; i < favorList.size(); i++) {
                    selectArr.add(false);
                }
            } else {
                int addCount = favorList.size() - selectArr.size();
                for (int i = 0; i < addCount; i++) {
                    selectArr.add(false);
                }
            }
        }
    }

    public void setCheckBoxVisible(boolean checkBoxVisible) {
        this.checkBoxVisible = checkBoxVisible;
    }

    /**
     * 清除勾选状态
     */
    public void clearSelect() {
        // Sets every flag back to false but keeps the list length, so the positions stay aligned
        // with favorList; rows show the change only after they are rebound.
        if (selectArr == null || selectArr.isEmpty()) {
            return;
        }
        for (int i = 0; i < selectArr.size(); i++) {
            if (selectArr.get(i)) {
                selectArr.set(i, false);
            }
        }
    }


    /**
     * Returns true as soon as any flag is selected, and false when the flags are null, empty or
     * all unselected.
     */
    public boolean isAllUnselected() {
        if (selectArr == null || selectArr.isEmpty()) {
            return false;
        }
        for (int i = 0; i < selectArr.size(); i++) {
            if (selectArr.get(i)) {
                return true;
            }
        }
        return false;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.adapter_favor_list_item, parent, false);
        return new FavorViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever builds FavorViewHolder.
        final FavorViewHolder favorHolder = (FavorViewHolder) holder;
        if (favorList == null || favorList.isEmpty()) {
            return;
        }
        // A checked row also enables the activity's delete control, so rebinding restores that
        // state after the list is refreshed.
        if (checkBoxVisible) {
            favorHolder.favorCheckBox.setVisibility(View.VISIBLE);
            if (selectArr != null && !selectArr.get(position)) {
                favorHolder.favorCheckBox.setSelected(false);
                favorHolder.favorCheckBox.setChecked(false);
            }
            if (selectArr != null && selectArr.get(position)) {
                favorHolder.favorCheckBox.setSelected(true);
                favorHolder.favorCheckBox.setChecked(true);
                ((FavoriteActivity) mContext).setDelTvClickable(true);
            }
        } else {
            favorHolder.favorCheckBox.setVisibility(View.GONE);
        }

        FavorInfoBean bean = favorList.get(position);

        final FavorInfoBean finalBean = bean;

        final String shopCode;
        final String productCode;

        String productName = bean.getProductName();
        productCode = bean.getProductCode();
        shopCode = bean.getShopCode();
        final String commonShopCode = bean.getCommonShopCode();
        String invStatus = bean.getInvStatus();
        String submitPrice = bean.getPromotionPrice();

        // Shop codes starting with "007" get a plain title; every other row gets an inline icon
        // whose drawable depends on the zsThemType preference.
        if (!TextUtils.isEmpty(shopCode) && shopCode.startsWith("007")) {
            showProductTitle(favorHolder.favorTitle, productName, -1);
        } else {
            if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
                showProductTitle(favorHolder.favorTitle, productName, R.drawable.icon_zs_red);
            } else {
                showProductTitle(favorHolder.favorTitle, productName, R.drawable.icon_zs);
            }
        }

        // 去掉价格前的人民币符号，无促销价时使用原价
        if (!TextUtils.isEmpty(submitPrice) && submitPrice.startsWith("¥")) {
            submitPrice = submitPrice.substring(1, submitPrice.length());
        }
        // The fallback applies both to an empty promotion price and to a text-only one such as a
        // Chinese label. getOriginalPrice strips and formats the original price in the same way,
        // or gives "" when it can't.
        if (TextUtils.isEmpty(submitPrice) || StringUtils.isStrAllChinese(submitPrice)) {
            String originalPrice = bean.getOriginalPrice();
            submitPrice = getOriginalPrice(originalPrice);
        }
        // Becomes true only for status "1" with a usable price; that is the one case where the
        // add-to-cart icon may be shown, checked again at the end of the method against virtual
        // goods.
        boolean isInvalid = false;
        // Hidden first because holders are reused; only the orderable branch turns the icon back
        // on.
        favorHolder.addToCart.setVisibility(View.GONE);
        // Statuses "0", "2", "3" and "5" all render as sold out, with the city name taken from
        // preferences, no price and the wish button shown.
        if ("0".equals(invStatus) || "2".equals(invStatus) || "3".equals(invStatus) || "5".equals(invStatus)) {
            SharePreferenceUtil sharePref = ZSGlobleData.getInstance().getmSharePref();
            String city = sharePref.getString("sncityname", AddressManager.DEFAULT_CITY_NAME);
            if (!TextUtils.isEmpty(city)) {
                favorHolder.mProductStatus.setText(city + "地区已售罄");
            } else {
                favorHolder.mProductStatus.setText("已售罄");
            }
            favorHolder.mProductStatus.setVisibility(View.VISIBLE);
            favorHolder.specialPrice.setText("暂无报价");
            favorHolder.specialPrice.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_999999));
            favorHolder.mSubmitWillBtn.setVisibility(View.VISIBLE);
            isInvalid = false;
        } else if ("1".equals(invStatus)) {
            if (TextUtils.isEmpty(submitPrice) || StringUtils.isStrAllChinese(submitPrice)) {
                favorHolder.specialPrice.setVisibility(View.VISIBLE);
                favorHolder.specialPrice.setText(R.string.bottom_no_price);
                favorHolder.specialPrice.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_999999));
                favorHolder.mSubmitWillBtn.setVisibility(View.VISIBLE);
                isInvalid = false;
            } else {
                favorHolder.specialPrice.setText(StringUtils.getInputFormatePriceBlank(submitPrice));
                favorHolder.specialPrice.setVisibility(View.VISIBLE);
                favorHolder.specialPrice.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_EC1C1C));
                //可售状态---显示加入购物车
                favorHolder.addToCart.setVisibility(View.VISIBLE);
                isInvalid = true;
                favorHolder.mSubmitWillBtn.setVisibility(View.GONE);
            }
            favorHolder.mProductStatus.setVisibility(View.GONE);
        } else if ("4".equals(invStatus)) {
            if (TextUtils.isEmpty(submitPrice) || StringUtils.isStrAllChinese(submitPrice)) {
                favorHolder.specialPrice.setVisibility(View.VISIBLE);
                favorHolder.specialPrice.setText(R.string.bottom_no_price);
                favorHolder.specialPrice.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_999999));
                isInvalid = false;
            } else {
                favorHolder.specialPrice.setText(StringUtils.getInputFormatePriceBlank(submitPrice));
                favorHolder.specialPrice.setVisibility(View.VISIBLE);
                favorHolder.specialPrice.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_EC1C1C));
                isInvalid = false;
            }
            favorHolder.mSubmitWillBtn.setVisibility(View.VISIBLE);
            favorHolder.mProductStatus.setText("不在客户商品池");
            favorHolder.mProductStatus.setVisibility(View.VISIBLE);
        } else {
            favorHolder.specialPrice.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_999999));
            favorHolder.specialPrice.setText("暂无报价");
            favorHolder.mSubmitWillBtn.setVisibility(View.VISIBLE);
            favorHolder.mProductStatus.setVisibility(View.GONE);
            isInvalid = false;
        }

        String imageUrl;
        // The main image URL is preferred; without it the URL is built from the shop and product
        // codes, with "000000000" standing in for an empty shop code.
        if (!TextUtils.isEmpty(bean.getMainImageUrl())) {
            imageUrl = ImageURIBuilder.buildProductImgURI(bean.getMainImageUrl(), "200");
        } else {
            imageUrl = ImageURIBuilder.buildProductImgURITimeStamp(mContext, !TextUtils.isEmpty(shopCode) ? shopCode : "000000000", productCode, 1, "200", null);
        }
        // When the context is a FavoriteActivity, its simple class name is also passed to the
        // image loader.
        if (mContext instanceof FavoriteActivity) {
            ImageLoaderUtil.display(imageUrl, favorHolder.favorSdv, false, ((FavoriteActivity) mContext).getClass().getSimpleName());
        } else {
            ImageLoaderUtil.display(imageUrl, favorHolder.favorSdv, false);
        }

        // The checkbox click flips the stored flag first, so the count sent to the listener
        // already includes this tap.
        favorHolder.favorCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeSelectState(position);
                if (mSelectListener != null) {
                    mSelectListener.onSelectCount(getSelectCount());
                }
            }
        });

        favorHolder.addToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In selection mode this tap is ignored so that a user who is picking items does
                // not add them to the cart.
                if (!checkBoxVisible) {
                    addtoCart(productCode, shopCode, commonShopCode);
                    CommonUtils.setCustomEvent(mContext, "214001001");// 加入购物车
                }
            }
        });
        // The image, the title and the whole row all open the product detail page, and each of
        // them is ignored in selection mode.
        favorHolder.favorSdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkBoxVisible) {
                    jumpToDetailActivity(productCode, shopCode);
                }
            }
        });
        favorHolder.favorTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkBoxVisible) {
                    jumpToDetailActivity(productCode, shopCode);
                }
            }
        });

        favorHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkBoxVisible) {
                    jumpToDetailActivity(productCode, shopCode);
                }
            }
        });

        // Captures the price as it stands after the prefix strip and the fallback, for use in the
        // click handler below.
        final String finalSubmitPrice = submitPrice;
        favorHolder.mSubmitWillBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cmmdtyCode;
                String cmmdtyName;
                String mainImage;
                String reason;

                cmmdtyCode = finalBean.getProductCode();
                cmmdtyName = finalBean.getProductName();
                mainImage = finalBean.getMainImageUrl();
                // Reason codes: status "1" gives "11" when the price is missing or zero ("0",
                // "0.00" or null) and "1" otherwise; status "2" gives "2"; status "4" gives "5";
                // everything else gives "1".
                if ("1".equals(finalBean.getInvStatus())) {
                    if (TextUtils.equals(finalSubmitPrice, "0") || finalSubmitPrice == null || TextUtils.equals(finalSubmitPrice, "0.00")) {
                        reason = "11"; //价格问题
                    } else {
                        reason = "1";//默认
                    }
                } else if ("2".equals(finalBean.getInvStatus())) {
                    reason = "2";
                } else if ("4".equals(finalBean.getInvStatus())) {
                    reason = "5";
                } else {
                    reason = "1"; //默认
                }
                String shopCode = finalBean.getShopCode();
                // Without a product code or name the wish form is not opened and a toast is shown
                // instead.
                if (TextUtils.isEmpty(cmmdtyCode) || TextUtils.isEmpty(cmmdtyName) || TextUtils.isEmpty(reason)) {
                    ToastUtils.show(mContext, R.string.product_exception);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("cmmdtyCode", cmmdtyCode);
                bundle.putString("cmmdtyName", cmmdtyName);
                bundle.putString("mainImageUrl", mainImage);
                bundle.putString("submitReason", reason);
                bundle.putString("shopCode", shopCode);
                ARouterUtils.navigation("/activity/createWishByProduct", bundle);
            }
        });
        // Even for orderable items, virtual goods keep the cart icon hidden.
        if (isInvalid) {
            favorHolder.addToCart.setVisibility(bean.isVirtualGoods() ? View.GONE : View.VISIBLE);
        }


    }

    /**
     * Removes a leading "¥" and formats the rest, so "¥12.5" is formatted from "12.5". Empty or
     * text-only input, or a formatter exception (which is reported), yields "".
     */
    private String getOriginalPrice(String originalPrice) {
        if (!TextUtils.isEmpty(originalPrice) && originalPrice.startsWith("¥")) {
            originalPrice = originalPrice.substring(1, originalPrice.length());
        }
        if (TextUtils.isEmpty(originalPrice) || StringUtils.isStrAllChinese(originalPrice)) {
            return "";
        } else {
            try {
                return StringUtils.getInputFormatePrice(originalPrice);
            } catch (Exception e) {
                CommonUtils.setExceptionData(e);
                return "";
            }
        }

    }

    /**
     * Adding to the cart is left entirely to the presenter passed to the constructor.
     */
    private void addtoCart(String productCode, String shopcode, String commonShopCode) {
        iFavoritePresenter.addtoCart(productCode, shopcode, commonShopCode);
    }

    /**
     * FourPagerController fills in the intent's target; the product code, shop code and a
     * "collect" origin marker are added after it, then the start is logged as a custom event.
     */
    private void jumpToDetailActivity(String productCode, String shopCode) {
        Intent intent = new Intent();
        FourPagerController.getInstance(mContext).switchFourPagerActivity(intent);
        intent.putExtra("extra_product_code", productCode);// 商品code
        intent.putExtra("extra_shopcode", shopCode);
        intent.putExtra("extra_from_page", "collect");// 从收藏进入
        mContext.startActivity(intent);
        CommonUtils.setCustomEvent(mContext, "214001002");// 商品详情页
    }

    /**
     * Out-of-range positions are ignored. After the toggle the whole list is scanned, so the
     * delete control is enabled exactly when at least one item is selected.
     */
    private void changeSelectState(int position) {
        if (selectArr == null || selectArr.isEmpty() || selectArr.size() <= position) {
            return;
        }
        selectArr.set(position, !selectArr.get(position));
        boolean clickable = false;
        for (boolean selected : selectArr) {
            if (selected) {
                clickable = true;
            }
        }
        ((FavoriteActivity) mContext).setDelTvClickable(clickable);
    }

    /**
     * A drawableId of -1 means plain text. Otherwise the resource id is written into an img tag,
     * and the ImageGetter parses it back into a drawable. The title is HTML-escaped so that markup
     * characters in a product name appear as text.
     */
    public void showProductTitle(TextView textView, String title, int drawableId) {
        if (-1 != drawableId) {
            Html.ImageGetter imgGetter = new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    int id;
                    id = Integer.parseInt(source);
                    Drawable d = ContextCompat.getDrawable(mContext, id);
                    if (d != null) {
                        // The bounds use the drawable's intrinsic size, which is required for it
                        // to be drawn in the Spanned text.
                        d.setBounds(1, 1, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                    }
                    return d;
                }
            };
            if (!TextUtils.isEmpty(title)) {
                textView.setText(Html.fromHtml("<img src=\"" + drawableId + "\"> " + TextUtils.htmlEncode(title), imgGetter, null));
            }
        } else {
            textView.setText(title);
        }
    }

    @Override
    public int getItemCount() {
        return favorList == null || favorList.isEmpty() ? 0 : favorList.size();
    }

    /**
     * Builds a JSON array with one {shopCode, productCode} object per selected index. Example:
     * flags [true, false, true] give two objects, for items 0 and 2. No selection yields "[]", and
     * any exception is reported and whatever was built so far is returned.
     */
    public String getCodes() {
        JSONArray array = new JSONArray();
        try {
            if (selectArr == null || selectArr.isEmpty()) {
                return array.toString();
            }
            for (int i = 0; i < selectArr.size(); i++) {
                if (selectArr.get(i)) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("shopCode", favorList.get(i).getShopCode());
                    jsonObject.put("productCode", favorList.get(i).getProductCode());
                    array.put(jsonObject);
                }
            }
        } catch (JSONException e) {
            CommonUtils.setExceptionData(e);
        } catch (Exception e) {
            CommonUtils.setExceptionData(e);
        }
        return array.toString();
    }

    /**
     * Counts the true flags, which is the number sent to onSelectListener after each checkbox tap.
     */
    public int getSelectCount() {
        int count = 0;
        if (selectArr == null || selectArr.isEmpty()) {
            return count;
        }
        for (int i = 0; i < selectArr.size(); i++) {
            if (selectArr.get(i)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Clears the stored list in place; since setListData keeps the caller's list without copying,
     * the caller's list is emptied too.
     */
    public void recycle() {
        if (favorList != null) {
            favorList.clear();
            favorList = null;
        }
    }

    /**
     * Looks up the row views once when the holder is created. Under the zsThemType preference it
     * also swaps in the red-themed cart icon, wish button color and arrow, and checkbox drawable,
     * so a change to that preference only reaches newly created holders.
     */
    private static class FavorViewHolder extends RecyclerView.ViewHolder {
        private CheckBox favorCheckBox;
        private SimpleDraweeView favorSdv;
        private TextView favorTitle;
        private TextView specialPrice;
        private ImageView addToCart;
        private RelativeLayout relativeLayout;
        private TextView mSubmitWillBtn;
        private TextView mProductStatus;

        public FavorViewHolder(View itemView) {
            super(itemView);
            relativeLayout = itemView.findViewById(R.id.adapter_favor_item_id_x);
            favorCheckBox = (CheckBox) itemView.findViewById(R.id.cb_favor_item);
            favorSdv = (SimpleDraweeView) itemView.findViewById(R.id.sdv_favor_item);
            favorTitle = (TextView) itemView.findViewById(R.id.tv_favor_item_title);
            specialPrice = (TextView) itemView.findViewById(R.id.tv_favor_item_specialprice);
            addToCart = (ImageView) itemView.findViewById(R.id.iv_favor_item_addtocart);
            mSubmitWillBtn = itemView.findViewById(R.id.submit_will_order_btn);
            mProductStatus = itemView.findViewById(R.id.product_status);

            if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
                addToCart.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.shopping_cart_blue_red));
                mSubmitWillBtn.setTextColor(ZSThem.getThemColor());
                mSubmitWillBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, itemView.getResources().getDrawable(R.drawable.invoice_more_red), null);
                favorCheckBox.setButtonDrawable(R.drawable.shopping_child_check_box_red);
            }
        }
    }
}
