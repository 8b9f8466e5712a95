/*
 * Holds the views of one search-result row. The constructor looks each view up by id in the row
 * view it is given, and gives zsPrice the DIN typeface when StringUtils returns one. The getters
 * then hand these views to whatever code binds product data to the row.
 */
package com.mivaro.proprietary.ui.search;

import android.graphics.Typeface;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.StringUtils;

public class SearchResultViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final SimpleDraweeView goodsPhoto;
    private final TextView goodsTitle;
    private final TextView zsPrice;
    private final TextView ygPrice;
    private final RelativeLayout itemLayout;
    private final View ygPriceLayout;
    private final ImageView cartImg;
    private final TextView wishTv;


    public SimpleDraweeView getGoodsPhoto() {
        return goodsPhoto;
    }

    public TextView getGoodsTitle() {
        return goodsTitle;
    }

    public TextView getZsPrice() {
        return zsPrice;
    }

    public TextView getYgPrice() {
        return ygPrice;
    }

    public RelativeLayout getItemLayout() {
        return itemLayout;
    }

    public View getYgPriceLayout() {
        return ygPriceLayout;
    }

    public ImageView getCartImg() {
        return cartImg;
    }

    public TextView getWishTv() {
        return wishTv;
    }

    public SearchResultViewHolder(View view) {
        super(view);
        // Each lookup casts the result of findViewById. A layout that lacks one of these ids
        // leaves that field null. An id that names a view of another type makes the cast throw.
        goodsPhoto = (SimpleDraweeView) view.findViewById(R.id.goods_photo);
        goodsTitle = (TextView) view.findViewById(R.id.goods_title);
        zsPrice = (TextView) view.findViewById(R.id.zsprice);
        wishTv = (TextView) view.findViewById(R.id.product_goodsBase_wishTv);
        //价格使用DIN字体
        Typeface dinTypeface = StringUtils.getDinTypeface();
        // A null typeface leaves zsPrice in the layout's own font. ygPrice is looked up after this
        // block and never gets the DIN face.
        if (dinTypeface != null) {
            zsPrice.setTypeface(dinTypeface);
        }
        ygPrice = (TextView) view.findViewById(R.id.yg_price);
        itemLayout = (RelativeLayout) view.findViewById(R.id.item_layout);
        ygPriceLayout = view.findViewById(R.id.yg_price_layout);
        cartImg = (ImageView) view.findViewById(R.id.product_goodsBase_cartNumImg);
    }
}
