/*
 * Builds the RecyclerView row holder for each cart row type: getItemHolder switches on one of the
 * negative type constants, inflates the matching layout against the parent's context and wraps it
 * in the matching AbstractCartViewHolder subclass. Only the commonly-purchased-goods header branch
 * reads outside state, choosing between two header layouts from a stored preference flag. Callers
 * must pass a value from ItemType, because any other value yields null.
 */
package com.mivaro.proprietary.ui.adapter.cart;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.IntDef;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.ui.adapter.cart.viewholder.CartCommonlyGoodsViewHolder;
import com.mivaro.proprietary.ui.adapter.cart.viewholder.CartCommonlyTitleViewHolder;
import com.mivaro.proprietary.ui.adapter.cart.viewholder.CartGroupCartViewHolder;
import com.mivaro.proprietary.ui.adapter.cart.viewholder.InvalidPackageItemViewHolder;
import com.mivaro.proprietary.ui.adapter.cart.viewholder.InvalidPackageTitleViewHolder;
import com.mivaro.proprietary.ui.adapter.cart.viewholder.InvalidProductViewHolder;
import com.mivaro.proprietary.ui.adapter.cart.viewholder.InvalidTitleViewHolder;
import com.mivaro.proprietary.ui.adapter.cart.viewholder.NormalViewHolder;
import com.mivaro.proprietary.ui.adapter.cart.viewholder.PackageItemViewHolder;
import com.mivaro.proprietary.ui.adapter.cart.viewholder.PackageViewHolder;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 不同类型viewholder获取类
 *
 */
public class CartItemHolderFactory {

    /**
     * Row type codes that the adapter's view-type lookup returns and that come back into
     * getItemHolder; each value must stay distinct, because the switch maps one code to exactly
     * one holder and layout.
     */
    public static final int TYPE_NORMAL = -1;
    public static final int TYPE_PACKAGE = -2;
    public static final int TYPE_PACKAGE_ITEM = -3;
    public static final int TYPE_CARTGROUP = -4;
    public static final int TYPE_INVALID_TITLE = -5;
    public static final int TYPE_INVALID_PRODUCT = -6;
    public static final int TYPE_INVALID_PACKAGE_TITLE = -7;
    public static final int TYPE_INVALID_PACKAGE_ITEM = -8;
    public static final int TYPE_COMMONLY_GOODS = -9;
    public static final int TYPE_COMMONLY_GOODS_TITLE = -10;

    /**
     * Source-only retention means this annotation serves only lint checks on int arguments such as
     * getItemHolder's viewType; it adds nothing at runtime, and the order of values inside IntDef
     * carries no meaning.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TYPE_NORMAL, TYPE_PACKAGE, TYPE_PACKAGE_ITEM, TYPE_CARTGROUP, TYPE_INVALID_TITLE,
            TYPE_INVALID_PRODUCT, TYPE_INVALID_PACKAGE_ITEM, TYPE_INVALID_PACKAGE_TITLE,
            TYPE_COMMONLY_GOODS, TYPE_COMMONLY_GOODS_TITLE})
    @interface ItemType {
    }


    /**
     * Every branch inflates with attachToRoot false, so the row gets layout params from the parent
     * while RecyclerView stays in charge of adding the view.
     */
    static AbstractCartViewHolder getItemHolder(ViewGroup parent, @ItemType int viewType) {
        switch (viewType) {
            case TYPE_NORMAL:
                return new NormalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R
                        .layout.adapter_cart_item, parent, false));
            case TYPE_PACKAGE:
                return new PackageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R
                        .layout.adapter_cart_package_title, parent, false));
            case TYPE_PACKAGE_ITEM:
                return new PackageItemViewHolder(LayoutInflater.from(parent.getContext()).inflate
                        (R.layout.adapter_cart_package_item, parent, false));
            case TYPE_CARTGROUP:
                return new CartGroupCartViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_cart_group, parent, false));
            case TYPE_INVALID_TITLE:
                return new InvalidTitleViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_cart1_invalid_title, parent, false));
            case TYPE_INVALID_PRODUCT:
                return new InvalidProductViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_cart1_invalid_item, parent, false));
            case TYPE_INVALID_PACKAGE_TITLE:
                return new InvalidPackageTitleViewHolder(LayoutInflater.from(parent.getContext
                        ()).inflate(R.layout.adapter_cart1_invalid_package_title, parent, false));
            case TYPE_INVALID_PACKAGE_ITEM:
                return new InvalidPackageItemViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_cart1_invalid_package_item, parent, false));
            case TYPE_COMMONLY_GOODS:
                return new CartCommonlyGoodsViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_cart_commonly_purchased_goods, parent, false));
            case TYPE_COMMONLY_GOODS_TITLE:
                // Reads the boolean stored under "zsThemType" in the preferences exposed by
                // ZSGlobleData, which defaults to false when the key is absent; true selects the
                // adapter_cart_commonly_goods_head_red layout and false the plain one, and both
                // are wrapped by the same holder class.
                if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
                    return new CartCommonlyTitleViewHolder(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.adapter_cart_commonly_goods_head_red, parent, false));
                } else {
                    return new CartCommonlyTitleViewHolder(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.adapter_cart_commonly_goods_head, parent, false));
                }
        }
        // Reached only when viewType matches no case, since every case returns; the caller then
        // gets null instead of a holder.
        return null;
    }
}
