/*
 * Shows recommended products in grid cells, each with an image, a name that may start with a tag
 * image, a current price, a struck-through list price, a price drop and a sales count. The
 * constructor turns the page source number into two labels. The list passed in is held as given
 * and read on every count and bind, so changes to it appear only after a notify call. Tapping a
 * cell hands its model to the model's own detail navigation.
 */
package com.mivaro.mobile.foldingscreen;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.mobile.R;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.proprietary.common.widget.MyImageSpan;

import java.util.List;

public class FSRecommendNewAdapter extends RecyclerView.Adapter<FSRecommendNewAdapter.RecommendViewHolder> {

    private Context context;
    private List<FSCartRecommendModel> recommendModelList;
    private LayoutInflater layoutInflater;
    private int pageFrom;
    private String pageName;
    private String modelName;
    private FSRecommendNewView.AddResultListener addResultListener;
    private FSRecommendNewView.AddCartListener addCartListener;
    private String fromActivity;

    /**
     * pageFrom values 0, 1, 2, 3, 4 and 6 each set a page name and a model name, and sources 2 to
     * 4 share one page name. Any other value, such as 5 or 8, leaves both fields null.
     */
    public FSRecommendNewAdapter(Context context, List<FSCartRecommendModel> recommendModelList, int pageFrom,
                                 FSRecommendNewView.AddResultListener addResultListener,
                                 FSRecommendNewView.AddCartListener addCartListener) {
        this.context = context;
        this.recommendModelList = recommendModelList;
        // Created once from the constructor's context and reused for every cell this adapter
        // inflates.
        this.layoutInflater = LayoutInflater.from(context);
        this.pageFrom = pageFrom;
        this.addResultListener = addResultListener;
        this.addCartListener = addCartListener;
        // 按来源页面确定页面名称和模块名称
        if (pageFrom == 0) {
            pageName = "ddxq";
        } else if (pageFrom == 1) {
            pageName = "wlxq";
        } else if (pageFrom == 2) {
            pageName = "mypage";
        } else if (pageFrom == 3) {
            pageName = "mypage";
        } else if (pageFrom == 4) {
            pageName = "mypage";
        }else if (pageFrom == 6) {
            pageName = "qrsh";
        }

        if (pageFrom == 0) {
            modelName = "recddxq";
        } else if (pageFrom == 1) {
            modelName = "recwlxq";
        } else if (pageFrom == 2) {
            modelName = "recddqbdd";
        } else if (pageFrom == 3) {
            modelName = "recdddzf";
        } else if (pageFrom == 4) {
            modelName = "recdddsh";
        } else if (pageFrom == 6) {
            modelName = "recqrshdzm";
        }
    }

    public void setFromActivity(String fromActivity){
        this.fromActivity = fromActivity;
    }

    @Override
    public RecommendViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the cell itself. The view type
        // argument is ignored, so every position gets the same layout.
        View itemView = layoutInflater.inflate(R.layout.foldingscreen_right_recommend, viewGroup, false);
        return new RecommendViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecommendViewHolder holder, int position) {
        final FSCartRecommendModel model = recommendModelList.get(position);
        if (model != null) {
            // The radius is set before the image load, so it is already stored when the image view
            // builds its rounded drawable.
            holder.imageProduct.setRoundRadius(context.getResources().getDimensionPixelSize(R.dimen.ios_public_space_12px));
            Meteor.with(context).loadImage(model.getUrl(), holder.imageProduct);
            showProductName(model, holder.textProductName);

            // Every branch below writes or hides its view, because a recycled holder would
            // otherwise keep the previous row's text. This one clears the price when it is empty.
            if (!TextUtils.isEmpty(model.price)) {
                String newPrice = FSTSTextViewUtil.subZeroAndDot(model.price);
                SpannableString nowPrice = FSTSTextViewUtil.setPriceView(context, context.getString(R.string.fs_cart2_rmb_prefix, newPrice), 12, 16);
                holder.textNowPrice.setText(nowPrice);
            } else {
                holder.textNowPrice.setText("");
            }

            //标价
            if (!TextUtils.isEmpty(model.refPrice)) {
                // The list price is formatted with the same currency prefix resource as the
                // current price.
                holder.textOldPrice.setText(context.getString(R.string.fs_cart2_rmb_prefix, model.refPrice));
                // setFlags replaces the whole flag set, so this paint keeps only strike-through
                // and anti-aliasing.
                holder.textOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                holder.textOldPrice.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the slot's space in the cell layout.
                holder.textOldPrice.setVisibility(View.INVISIBLE);
            }

            //已降
            if (!TextUtils.isEmpty(model.spread) && FSTSCommonUtil.parserDouble(model.spread) > 0) {
                // The tag shows only for a non-empty spread that parses above zero. For example,
                // "3" shows it, while "0" or "-1" hides it.
                holder.tvRecSnTag1.setVisibility(View.VISIBLE);
                holder.tvRecSnTag1.setText(context.getString(R.string.fs_product_already_down, model.spread));
            } else {
                holder.tvRecSnTag1.setVisibility(View.INVISIBLE);
            }
            //销量
            if (FSTSCommonUtil.parserInt(model.salesVolume) > 0) {
                holder.textBuyNum.setVisibility(View.VISIBLE);
                FSTSCommonUtil.setTextColor(context.getString(R.string.fs_cart_nostock_sales, model.salesVolume),
                        holder.textBuyNum, model.salesVolume, Color.BLACK);
            } else {
                holder.textBuyNum.setVisibility(View.INVISIBLE);
            }

            // A fresh listener is set on each bind and captures this bind's model, so a tap on a
            // recycled holder opens the row it shows now.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setItemClickEvent(model, position);
                }
            });
            // The add-to-cart image is hidden on every bind.
            holder.imageAddCart.setVisibility(View.GONE);
            holder.imageAddCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    private void setItemClickEvent(FSCartRecommendModel model, int position) {
        if (model != null) {
            // Navigation goes entirely through the model, using the adapter's context.
            model.toNewGoodDetail(context);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows.
        return FSListUtil.isNotEmpty(recommendModelList) ? recommendModelList.size() : 0;
    }

    /**
     * Adds at most one leading tag image, checking the three model flags in this order; the first
     * true flag wins, and with none the plain name is shown.
     */
    private void showProductName(FSCartRecommendModel model, TextView textView) {
        if (model.showSnTag()) {
            // The name gets two leading spaces. The image span covers only the first character,
            // and the second space stays as a gap before the name.
            SpannableString spannableString = new SpannableString("  " + model.sugGoodsName);
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.fs_common_sn_tag);
            // Each tag drawable is 15 dp tall, and its width depends on the tag: 32, 72 or 52 dp.
            drawable.setBounds(0, 0, FSTSCommonUtil.dp2px(context, 32), FSTSCommonUtil.dp2px(context, 15));
            spannableString.setSpan(new MyImageSpan(drawable), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        } else if (model.showSnHwgTag()) {
            SpannableString spannableString = new SpannableString("  " + model.sugGoodsName);
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.fs_common_sn_hwg);
            drawable.setBounds(0, 0, FSTSCommonUtil.dp2px(context, 72), FSTSCommonUtil.dp2px(context, 15));
            spannableString.setSpan(new MyImageSpan(drawable), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        } else if (model.isSNJiWu()) {
            SpannableString spannableString = new SpannableString("  " + model.sugGoodsName);
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.fs_common_snjw_tag);
            drawable.setBounds(0, 0, FSTSCommonUtil.dp2px(context, 52), FSTSCommonUtil.dp2px(context, 15));
            spannableString.setSpan(new MyImageSpan(drawable), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        } else {
            textView.setText(model.sugGoodsName);
        }
    }

    /**
     * Looks up the seven child views once per inflated cell, so binding does no view searches.
     */
    class RecommendViewHolder extends RecyclerView.ViewHolder {
        FSSquareRoundImageView imageProduct;
        TextView textProductName;
        TextView textNowPrice;
        TextView textOldPrice;
        TextView textBuyNum;
        ImageView imageAddCart;
        TextView tvRecSnTag1;

        RecommendViewHolder(View itemView) {
            super(itemView);
            imageProduct = itemView.findViewById(R.id.image_product);
            textProductName = itemView.findViewById(R.id.text_product_name);
            textNowPrice = itemView.findViewById(R.id.text_now_price);
            textOldPrice = itemView.findViewById(R.id.text_old_price);
            textBuyNum = itemView.findViewById(R.id.text_buy_num);
            imageAddCart = itemView.findViewById(R.id.image_add_cart);
            tvRecSnTag1 = itemView.findViewById(R.id.tv_cart_rec_sale_tag1);
        }
    }
}
