/*
 * Binds one invalid product row in the cart: image, name, warehouse tag, and a failure message
 * chosen from the item status fail code. setData reads the CartProductBean at the given position.
 * It rounds the background only for the row marked as the last item, then switches between edit
 * and read-only layouts according to mCartPresenter.isCurrentInvalidEdit(). The selection and
 * quantity listeners change that bean and then call mCartPresenter.updateInvalidData with the
 * current edit state. Tapping the image or the name opens the product page using the supplier code
 * and part number captured at bind time.
 */
package com.mivaro.proprietary.ui.adapter.cart.viewholder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.cart.CartBean;
import com.mivaro.proprietary.common.model.cart.CartProductBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.ImageURIBuilder;
import com.mivaro.proprietary.common.widget.CheckedImageView;
import com.mivaro.proprietary.ui.adapter.cart.AbstractCartViewHolder;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.List;

/**
 * 失效商品item
 */

public class InvalidProductViewHolder extends AbstractCartViewHolder {
    private TextView invalidProductNameTv;//商品名称
    private SimpleDraweeView invalidProductIv;//商品图片
    private TextView cartSCSPTv;//商品标签
    private TextView cartInvalidItemPrice;//商品失效显示
    private RelativeLayout invalidCheckBoxRl;//选中框
    private CheckedImageView cartChildAdapterStateCb;//选中框（可编辑可点击）
    private ImageView unEditCheckBoxIcon;//预留选中框位置(不可编辑不可点击)
    private TextView cartChildAdApterSubTv;//减
    private TextView cartChildAdapterNumEdt;//数量
    private TextView cartChildAdapterPlusTv;//加一
    private LinearLayout numEditLl;//数量编辑
    private RelativeLayout invalidItemRlyt;//整个布局
    private LinearLayout invalidProductLayout;//失效商品总布局


    /**
     * Looks up every child view once per holder. When the zsThemType shared-preference flag is
     * true, the checkbox is switched to the red drawable.
     */
    public InvalidProductViewHolder(View itemView) {
        super(itemView);
        invalidProductLayout = itemView.findViewById(R.id.cart_invalid_total_layout);
        invalidProductIv = itemView.findViewById(R.id.iv_cart1_invalid_item_img);
        invalidProductNameTv = itemView.findViewById(R.id.tv_cart_invalid_item_name);
        cartInvalidItemPrice = itemView.findViewById(R.id.cart_invalid_item_price);
        invalidItemRlyt = itemView.findViewById(R.id.invalid_item_rlyt);
        invalidCheckBoxRl = itemView.findViewById(R.id.tv_cart_invalid_item_invalidLayout);
        cartSCSPTv = itemView.findViewById(R.id.cart_scsp_tv);
        cartChildAdapterStateCb = itemView.findViewById(R.id.invalid_checkbox);
        unEditCheckBoxIcon = itemView.findViewById(R.id.tv_cart_invalid_item_invalid);
        cartChildAdApterSubTv = itemView.findViewById(R.id.cart_childadapter_sub_tv);
        cartChildAdapterNumEdt = itemView.findViewById(R.id.cart_childadapter_num_edt);
        cartChildAdapterPlusTv = itemView.findViewById(R.id.cart_childadapter_plus_tv);
        numEditLl = itemView.findViewById(R.id.cart_childadapter_edit_num_ly);
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            cartChildAdapterStateCb.setImageResource(R.drawable.check_box_company_red);
        }
    }

    @Override
    public void setData(final Context context, final int position, List<CartBean> cartBeans) {
        // The cast assumes the CartBean at this position wraps a CartProductBean; any other type
        // throws ClassCastException.
        final CartProductBean invalidBean = (CartProductBean) cartBeans.get(position).getBean();
        //判断当前是否是最后一项
        if (cartBeans.get(position).isLastItem()) {
            //如果是最后一项，设置下面的是圆角
            invalidItemRlyt.setBackground(ContextCompat.getDrawable(context, R.drawable.white_bg_bottom_left_right_4));
        } else {
            // Rows that are not last get a plain white background. Without this, a recycled holder
            // that earlier showed the last row would keep its rounded bottom corners.
            invalidItemRlyt.setBackgroundColor(ContextCompat.getColor(context, R.color.zsapp_color_FFFFFF));//白色背景
        }
        //商品名
        invalidProductNameTv.setText(invalidBean.getCmmdtyName());
        // 获取商家编码SupplierCode
        final String supplierCode = invalidBean.getSupplierCode();
        // 获取商品编码
        final String partNumber = invalidBean.getPartNumber();
        // 获取商品图片地址
        String productImageUrl = "";
        // If there is no main image URL, the empty string is passed to the image loader unchanged.
        if (!TextUtils.isEmpty(invalidBean.getMainImageUrl())) {
            // Builds the image URI from the main image URL through ImageURIBuilder, passing "200"
            // as the second argument.
            productImageUrl = ImageURIBuilder.buildProductImgURI(invalidBean.getMainImageUrl(), "200");
        }
        // 商品图片
        if (context instanceof Activity) {
            // When the context is an Activity, its simple class name goes to the four-argument
            // display overload. Otherwise the three-argument overload is used.
            ImageLoaderUtil.display(productImageUrl, invalidProductIv, false, ((Activity) context).getClass().getSimpleName());
        } else {
            ImageLoaderUtil.display(productImageUrl, invalidProductIv, false);
        }
        // 失效商品的商品标签
        if (invalidBean.getWarehouseTag() != null && !invalidBean.getWarehouseTag().isEmpty()) {
            // The warehouse tag is shown only when it is non-null and non-empty.
            cartSCSPTv.setText(invalidBean.getWarehouseTag());
            cartSCSPTv.setVisibility(View.VISIBLE);
        } else {
            // Hiding the tag when it is absent keeps a recycled row from showing an earlier
            // product's tag.
            cartSCSPTv.setVisibility(View.GONE);
        }
        // 失效类型
        if (invalidBean.getItemStatus() == null || TextUtils.isEmpty(invalidBean.getItemStatus().getFailCode())) {
            // A missing item status, or an empty fail code, falls back to the generic
            // invalid-product text.
            cartInvalidItemPrice.setText(R.string.shangpinshixiao);
        } else {
            // Fail codes are compared as strings. "03" and "06" share the low-stock text, code
            // "01" sets literal text instead of a resource, and any unknown code gets the generic
            // text.
            switch (invalidBean.getItemStatus().getFailCode()) {

                case "01":
                    cartInvalidItemPrice.setText("暂不销售");
                    break;
                case "02":
                    cartInvalidItemPrice.setText(R.string.no_product);
                    break;
                case "05":
                    cartInvalidItemPrice.setText(R.string.has_no_product);
                    break;
                case "03":
                case "06":
                    cartInvalidItemPrice.setText(R.string.low_stock);
                    break;
                default:
                    cartInvalidItemPrice.setText(R.string.shangpinshixiao);
                    break;
            }
        }
        //判断是否是编辑状态、编辑状态显示选中框、非编辑状态显示预留选中框位置、右侧图标切换、布局切换
        if (mCartPresenter.isCurrentInvalidEdit()) {
            // Edit mode swaps the placeholder icon for the clickable checkbox and shows the
            // quantity editor.
            unEditCheckBoxIcon.setVisibility(View.GONE); //预留选中框位置(不可编辑)
            cartChildAdapterStateCb.setVisibility(View.VISIBLE); //选中框（可编辑）
            // The box is checked only when isSelected is exactly 1.
            cartChildAdapterStateCb.setChecked(invalidBean.getIsSelected() == 1);
            invalidProductNameTv.setTextColor(context.getResources().getColor(R.color.zsapp_color_333333));//商品名颜色
            numEditLl.setVisibility(View.VISIBLE);//数量编辑布局
        } else {
            // Read-only mode greys the product name and hides the quantity editor and the
            // checkbox.
            unEditCheckBoxIcon.setVisibility(View.VISIBLE); //预留选中框位置(不可编辑)
            cartChildAdapterStateCb.setVisibility(View.GONE); //选中框（可编辑）
            invalidProductNameTv.setTextColor(context.getResources().getColor(R.color.zsapp_color_999999));//商品名颜色
            numEditLl.setVisibility(View.GONE);//数量编辑布局
        }
        //商品图片
        invalidProductIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the supplier code and part number captured when the row was bound, not
                // values read at click time.
                jumpToProductActivity(context, supplierCode, partNumber);
            }
        });
        //商品名
        invalidProductNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToProductActivity(context, supplierCode, partNumber);
            }
        });
        //选中框整个区域点击区域
        invalidCheckBoxRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 失效商品在编辑状态时
                if (mCartPresenter.isCurrentInvalidEdit()) {
                    // Toggles between 1 and 0 only in edit mode. Any value other than 1 becomes 1,
                    // so a value of 2 would be selected by one click.
                    invalidBean.setIsSelected(invalidBean.getIsSelected() == 1 ? 0 : 1);
                    cartChildAdapterStateCb.setChecked(invalidBean.getIsSelected() == 1);
                    if (mCartPresenter != null) {
                        mCartPresenter.updateInvalidData(mCartPresenter.isCurrentInvalidEdit());//刷新当前方法
                    }
                }
            }
        });
        //选中框点击
        cartChildAdapterStateCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox toggles without checking the edit mode itself, because it is
                // visible only in edit mode.
                invalidBean.setIsSelected(invalidBean.getIsSelected() == 1 ? 0 : 1);
                cartChildAdapterStateCb.setChecked(invalidBean.getIsSelected() == 1);
                if (mCartPresenter != null) {
                    mCartPresenter.updateInvalidData(mCartPresenter.isCurrentInvalidEdit());//刷新当前方法
                }
            }
        });
        //数字
        cartChildAdapterNumEdt.setText(String.valueOf(invalidBean.getQuantity()));
        // Minus is enabled only above 1, which keeps the lowest reachable quantity at 1.
        cartChildAdApterSubTv.setEnabled(invalidBean.getQuantity() > 1);
        //减少
        cartChildAdApterSubTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏键盘
                CommonUtils.hideKeyboard(context);
                // Traced: a quantity of 3 becomes 2 and minus stays enabled; a quantity of 2
                // becomes 1 and minus is disabled; a quantity of 1 is left as it is.
                int num = invalidBean.getQuantity();
                //数量减一
                if (num > 1) {
                    num = num - 1;
                }
                //减号是否可以点击（最小可以减到一）
                cartChildAdApterSubTv.setEnabled(num > 1);
                //判断当前数量是否改变
                if (num != invalidBean.getQuantity()) {
                    // The bean and the shown text change only when the quantity actually
                    // decreased.
                    invalidBean.setQuantity(num);
                    //设置当前item的数量
                    cartChildAdapterNumEdt.setText(String.valueOf(num));
                }
                // The presenter refresh runs even when the quantity did not change.
                if (mCartPresenter != null) {
                    mCartPresenter.updateInvalidData(mCartPresenter.isCurrentInvalidEdit());//刷新当前方法
                }
            }
        });
        //加号
        cartChildAdapterPlusTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏键盘
                CommonUtils.hideKeyboard(context);
                // Plus has no cap here; only the dialog limits input to 999999999. Going from 1 to
                // 2 enables minus through the setEnabled call below.
                int num = invalidBean.getQuantity() + 1;
                //设置当前item的数量
                if (mCartPresenter != null && num != invalidBean.getQuantity()) {//判断当前数量是否改变
                    invalidBean.setQuantity(num);
                    cartChildAdapterNumEdt.setText(String.valueOf(num));
                }
                //减号是否可点击状态
                cartChildAdApterSubTv.setEnabled(num > 1);
                if (mCartPresenter != null) {
                    mCartPresenter.updateInvalidData(mCartPresenter.isCurrentInvalidEdit());//刷新当前方法
                }
            }
        });
        //弹框
        cartChildAdapterNumEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The dialog opens at the current quantity, with 1 as the lower bound and
                // 999999999 as the upper bound.
                DialogManager.showCartUpdateNumDialog(context, invalidBean.getQuantity(), 1, 999999999, new DialogManager.SelectOverListener() {
                    @Override
                    public void selectOver(Bundle msg) {
                        // The result is read as a string under the "quantity" key. It is displayed
                        // as is, then parsed with Integer.valueOf, so it must be a decimal
                        // integer.
                        String quantity = msg.getString("quantity");
                        cartChildAdapterNumEdt.setText(String.valueOf(quantity));
                        invalidBean.setQuantity(Integer.valueOf(quantity));
                        if (mCartPresenter != null) {
                            mCartPresenter.updateInvalidData(mCartPresenter.isCurrentInvalidEdit());//刷新当前方法
                        }
                    }
                });
            }
        });
    }
}
