/*
 * Binds one child product row inside a package card of the cart list, reading a PackageSubItemBean
 * from the CartBean at the given position and filling its image, name, spec chips, quantity,
 * price, tax rate and availability message. Spec chips come from the characteristic list when it
 * has entries and from the cluster list otherwise. Both sources inflate the same chip layout into
 * the wrapping layout. The row checkbox is disabled and only mirrors the sub-item's selected flag.
 * A cover view, shown while the presenter reports invalid-edit mode, takes every tap over the
 * card.
 */
package com.mivaro.proprietary.ui.adapter.cart.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.cart.CartBean;
import com.mivaro.proprietary.common.model.cart.CartClusterItemDto;
import com.mivaro.proprietary.common.model.cart.CartHasSource;
import com.mivaro.proprietary.common.model.cart.PackageSubItemBean;
import com.mivaro.proprietary.common.model.product.CharactorItemDto;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.ImageURIBuilder;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.widget.LinearLineWrapLayout;
import com.mivaro.proprietary.ui.adapter.cart.AbstractCartViewHolder;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.List;

public class PackageItemViewHolder extends AbstractCartViewHolder {

    /**
     * Format for the tax-rate label. It is static, so all instances share it; setData reloads it
     * from resources at the start of every bind, before the tax-rate step uses it.
     */
    private static String TAXRATEFORMAT;

    SimpleDraweeView cartPackageChildAdapterPhotoIv;
    TextView cartPackageChildAdapterNameTv;
    TextView cartPackageChildadapterNouseTv;
    TextView cartPackageChildAdapterPromotionTv;
    TextView cartPackageChildAdapterTaxRateTv;
    TextView cartPackageProductNumTv;
    RelativeLayout cartPackageProductLy;
    /**
     * Holds one inflated chip per spec value. It is emptied on every bind because holders are
     * reused for other rows.
     */
    LinearLineWrapLayout cartPackageWrapLayout;
    /**
     * 整个card是否可编辑的遮罩
     */
    private View mUnEditableCoverView;

    /**
     * Disabled in the constructor so it cannot be toggled from this row; setData sets its checked
     * state from the bean on each bind.
     */
    private final CheckBox packageCheckBox;

    public PackageItemViewHolder(View itemView) {
        super(itemView);
        this.cartPackageChildAdapterPhotoIv = itemView.findViewById(R.id.cart_package_childadapter_photo_iv);
        this.cartPackageChildAdapterNameTv = itemView.findViewById(R.id.cart_package_childadapter_name_tv);
        this.cartPackageChildadapterNouseTv = itemView.findViewById(R.id.cart_package_childadapter_nouse_tv);
        this.cartPackageChildAdapterPromotionTv = itemView.findViewById(R.id.cart_package_childadapter_promotion_tv);
        this.cartPackageChildAdapterTaxRateTv = (TextView) itemView.findViewById(R.id.cart_package_childadapter_taxrate_tv);
        this.cartPackageProductNumTv = (TextView) itemView.findViewById(R.id.cart_package_product_num_tv);
        this.cartPackageProductLy = (RelativeLayout) itemView.findViewById(R.id.cart_package_childadapter_product_ly);
        this.cartPackageWrapLayout = (LinearLineWrapLayout) itemView.findViewById(R.id.cart_package_childadapter_wrapLayout);
        this.packageCheckBox = itemView.findViewById(R.id.package_ck);
        this.packageCheckBox.setEnabled(false);
        this.mUnEditableCoverView = itemView.findViewById(R.id.uneditable_cover_view);
    }

    /**
     * The bean at position must be a PackageSubItemBean, or the cast throws. If the bean is null,
     * the checkbox is unchecked and the chips are cleared, but the other views keep whatever they
     * showed before. The last step reads mCartPresenter, so the presenter must be set before
     * binding.
     */
    @Override
    public void setData(final Context context, final int position, final List<CartBean> cartDatas) {
        TAXRATEFORMAT = context.getString(R.string.tax_rate_no_money);
        PackageSubItemBean packageSubItemBean = (PackageSubItemBean) cartDatas.get(position).getBean();
        // The last child row of a package gets a drawable background, and the other rows get a
        // flat color, so the end of the card is drawn differently from the rows above it.
        if (cartDatas.get(position).isLastItem()) {
            this.cartPackageProductLy.setBackground(ContextCompat.getDrawable(context, R.drawable.white_bg_bottom_left_right_4));
        } else {
            this.cartPackageProductLy.setBackgroundColor(ContextCompat.getColor(context, R.color.zsapp_color_F5FAFF));
        }
        packageCheckBox.setChecked(packageSubItemBean != null && packageSubItemBean.isSelected());
        // Computed before the null check, so it is false when the bean is null.
        final boolean isFactoryOutBoolean = packageSubItemBean != null && packageSubItemBean.isFactorySend();
        /**
         * 清空wrapLayout数据，规格背景
         */
        cartPackageWrapLayout.removeAllViews();
        if (packageSubItemBean != null) {
            String cmmdtyName = packageSubItemBean.getCmmdtyName();
            int quantity = packageSubItemBean.getQuantity();
            // The raw web price is formatted here, and the result is formatted again with the
            // blank variant when it is shown.
            String price = StringUtils.getInputFormatePrice(packageSubItemBean.getWebPrice());
            List<CharactorItemDto> charactorItemDtoList = packageSubItemBean.getCharactorList();//获取cart的新规格接口
            List<CartClusterItemDto> mCartClusterItemDtoList = packageSubItemBean.getClusterInfoList();
            /**
             * 添加规格背景和数据
             */
            if (charactorItemDtoList != null && !charactorItemDtoList.isEmpty()) {
                initCharWrapView(context, charactorItemDtoList);
                cartPackageWrapLayout.setVisibility(View.VISIBLE);
            } else if (mCartClusterItemDtoList != null && !mCartClusterItemDtoList.isEmpty()) {
                initClusterWrapView(context, mCartClusterItemDtoList);
                cartPackageWrapLayout.setVisibility(View.VISIBLE);
            } else {
                cartPackageWrapLayout.setVisibility(View.GONE);
            }
            String supplierCode = packageSubItemBean.getSupplierCode();
            String partNumber = packageSubItemBean.getPartNumber();
            //子货品的图片链接缺失，需要补上
            String imagePath;
            // A main image URL is used directly at size "200". Without one, the URL is built from
            // supplier code and part number, and the literal default supplier value replaces an
            // empty supplier code.
            if (!TextUtils.isEmpty(packageSubItemBean.getMainImageUrl())) {
                imagePath = ImageURIBuilder.buildProductImgURI(packageSubItemBean.getMainImageUrl(), "200");
            } else {
                String sendzelos = "000000000";
                if (!TextUtils.isEmpty(supplierCode)) {
                    sendzelos = supplierCode;
                }
                imagePath = ImageURIBuilder.buildProductImgURITimeStamp(context, sendzelos, partNumber, 1, "200", null);
            }
            // When the context is an Activity, its simple class name is passed to the loader as an
            // extra argument; otherwise the shorter overload is used.
            if (context instanceof Activity) {
                ImageLoaderUtil.display(imagePath, cartPackageChildAdapterPhotoIv, false, ((Activity) context).getClass().getSimpleName());
            } else {
                ImageLoaderUtil.display(imagePath, cartPackageChildAdapterPhotoIv, false);
            }
            // The message is hidden when the status is null, the item has source, or failCode is
            // empty or "00". Otherwise "01" shows no_sale, "05" shows bottom_no_published, "03"
            // and "06" show low_stock, and any other code shows no_product. For example, failCode
            // "06" without source shows the low_stock text.
            CartHasSource itemStatus = packageSubItemBean.getItemStatus();
            if (null != itemStatus) {
                String failCode = itemStatus.getFailCode();
                if (itemStatus.isHasSource()) {
                    cartPackageChildadapterNouseTv.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(failCode) && !"00".equals(failCode)) {
                        String dialog = context.getString(R.string.no_product);
                        if ("01".equals(failCode)) {
                            dialog = context.getString(R.string.no_sale);
                        } else if ("05".equals(failCode)) {
                            dialog = context.getString(R.string.bottom_no_published);
                        } else if ("03".equals(failCode) || "06".equals(failCode)) {
                            dialog = context.getString(R.string.low_stock);
                        }
                        cartPackageChildadapterNouseTv.setVisibility(View.VISIBLE);
                        cartPackageChildadapterNouseTv.setText(dialog);
                    } else {
                        cartPackageChildadapterNouseTv.setVisibility(View.GONE);
                    }
                }
            } else {
                cartPackageChildadapterNouseTv.setVisibility(View.GONE);
            }
            // The factory icon appears only when the sub-item is factory-sent, factorySendSwitch
            // is true and factorySendSwitchV2 is false. Both flags default to false, so turning V2
            // on falls back to the plain name.
            boolean isShowFactory = ZSGlobleData.getInstance().getmSharePref().getBoolean("factorySendSwitch", false);
            boolean isShowFactoryAfterSale = ZSGlobleData.getInstance().getmSharePref().getBoolean("factorySendSwitchV2", false);
            if (isFactoryOutBoolean && isShowFactory && !isShowFactoryAfterSale) {
                showProductTitle(context, cartPackageChildAdapterNameTv, TextUtils.isEmpty(cmmdtyName) ? "" : cmmdtyName, R.drawable.cart1_factory_icon);
            } else {
                cartPackageChildAdapterNameTv.setText(TextUtils.isEmpty(cmmdtyName) ? "" : cmmdtyName);
            }
            // Zero or negative quantities display as "x1".
            if (quantity > 0) {
                cartPackageProductNumTv.setText("x" + quantity);
            } else {
                cartPackageProductNumTv.setText("x1");
            }
            cartPackageChildAdapterPromotionTv.setTypeface(StringUtils.getDinTypeface());
            cartPackageChildAdapterPromotionTv.setText(TextUtils.isEmpty(price) ? "" : StringUtils.getInputFormatePriceBlank(price));
            String taxRate = packageSubItemBean.getTaxRate();
            // The tax rate is inserted into TAXRATEFORMAT with String.format, and an empty rate
            // hides the label.
            if (!TextUtils.isEmpty(taxRate)) {
                cartPackageChildAdapterTaxRateTv.setVisibility(View.VISIBLE);
                cartPackageChildAdapterTaxRateTv.setText(String.format(TAXRATEFORMAT, taxRate));
            } else {
                cartPackageChildAdapterTaxRateTv.setVisibility(View.GONE);
            }

            // The listeners are replaced on every bind and capture this bind's supplier code and
            // part number, so a reused row opens the product it currently shows.
            cartPackageChildAdapterPhotoIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToProductActivity(context, supplierCode, partNumber);
                }
            });
            cartPackageChildAdapterNameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToProductActivity(context, supplierCode, partNumber);
                }
            });

        }

        // 吞掉点击，防止遮罩下的控件被点到
        mUnEditableCoverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Shown only in invalid-edit mode. The empty listener set just above makes the cover
        // consume taps instead of passing them to the views below it.
        if (mCartPresenter.isCurrentInvalidEdit()) {
            mUnEditableCoverView.setVisibility(View.VISIBLE);
        } else {
            mUnEditableCoverView.setVisibility(View.GONE);
        }
    }

    /**
     * Appends one chip per characteristic, using getCharactorValue as its text. It does not clear
     * the layout first; setData does that. Each chip is inflated without a parent, so its layout
     * params are supplied when it is added.
     */
    private void initCharWrapView(Context context, List<CharactorItemDto> charactorItemDtoList) {
        for (int i = 0; i < charactorItemDtoList.size(); i++) {
            //填充每一个子类item
            View characterView = LayoutInflater.from(context).inflate(R.layout.adapter_cart1_char_child_item, null);
            TextView characterTv = (TextView) characterView.findViewById(R.id.cart_char_child_itemView);
            characterTv.setText(charactorItemDtoList.get(i).getCharactorValue());
            // ViewGroup.LayoutParams.WRAP_CONTENT, so each chip is sized to its text in both
            // directions.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            cartPackageWrapLayout.addView(characterView, params);
        }
    }

    /**
     * Same as initCharWrapView but reads getCharacterValueName. setData calls only one of the two
     * per bind.
     */
    private void initClusterWrapView(Context context, List<CartClusterItemDto> mCartClusterItemDtoList) {
        for (int i = 0; i < mCartClusterItemDtoList.size(); i++) {
            //填充每一个子类item
            View characterView = LayoutInflater.from(context).inflate(R.layout.adapter_cart1_char_child_item, null);
            TextView characterTv = (TextView) characterView.findViewById(R.id.cart_char_child_itemView);
            characterTv.setText(mCartClusterItemDtoList.get(i).getCharacterValueName());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            cartPackageWrapLayout.addView(characterView, params);
        }
    }

    /**
     * 拼装title名称
     *
     * @param context     上下文
     * @param target      目标
     * @param productName 名称
     * @param iconResId   图片id
     */
    public void showProductTitle(final Context context, TextView target,
                                 String productName, int iconResId) {
        // -1 means no icon, and the plain name is set. Otherwise the text is built as an HTML img
        // tag whose src is the resource id, then a space, then the HTML-escaped name, so
        // characters such as < or & in the name are not read as markup.
        if (-1 != iconResId) {
            Html.ImageGetter imgGetter = new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    Drawable drawable;
                    // The only img tag in the text is the one built below with an integer resource
                    // id, so parsing succeeds for titles built here.
                    int id = Integer.parseInt(source);
                    drawable = ContextCompat.getDrawable(context, id);
                    if (drawable != null) {
                        // The bounds start at 1,1, so the icon is drawn one pixel smaller than its
                        // intrinsic size; a 40x40 icon gets a 39x39 area.
                        drawable.setBounds(1, 1,
                                drawable.getIntrinsicWidth(),
                                drawable.getIntrinsicHeight());
                    }
                    return drawable;
                }
            };
            String icTag = "<img src=\"" + iconResId + "\"> ";
            target.setText(Html.fromHtml(icTag + TextUtils.htmlEncode(productName), imgGetter, null));
        } else {
            target.setText(productName);
        }
    }
}
