/*
 * Binds product search results into a list, optionally followed by one footer row that shows
 * either a "loading more" or an "end of list" text. getItemCount adds the footer slot only when
 * the list is non-empty and fromProductList is false. getItemViewType marks that extra position,
 * whose index equals the list size, as type 1, and onCreateViewHolder turns type 1 into a
 * FooterHolder. Product rows get an image, a name led by an icon span, an add/remove button and
 * either a price or a status text. Button taps pass a chain of refusal checks before reaching the
 * OnClickListener.
 */
package com.mivaro.proprietary.ui.adapter.corpurchase;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.corpurchase.SearchResultItemDto;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.widget.MyImageSpan;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.util.ArrayList;

/**
 * 商品搜索结果适配器
 * 列表非空且不是从产品包商品列表进入时，最后会多一个底部item用于显示
 */
public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference as passed in; positions 0 to size-1 map directly to these items.
     */
    private ArrayList<SearchResultItemDto> itemDtos;
    private OnClickListener onClickListener;
    private LayoutInflater mInflater;
    /**
     * Icon placed before every product name; loaded once here and shared by all spans built in
     * onBindViewHolder.
     */
    private Drawable drawable;
    /**
     * When true, an already selected item's button is hidden instead of offering removal.
     */
    private boolean onlyAdd;
    //是否是从产品包商品列表进入
    private boolean fromProductList = false;
    //底部类型，1：显示加载更多，其他：最后一页了
    private int footerType = 1;

    class SearchResultViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView simpleDraweeView;
        TextView nameTv;
        TextView priceTv;
        TextView funcTv;

        public SearchResultViewHolder(View itemView) {
            super(itemView);
            simpleDraweeView = itemView.findViewById(R.id.needsResultItem_image);
            nameTv = itemView.findViewById(R.id.needsResultItem_name);
            priceTv = itemView.findViewById(R.id.needsResultItem_price);

            // The DIN typeface is applied only when it is available; otherwise the price keeps the
            // layout's font.
            Typeface d = StringUtils.getDinTypeface();
            if (d != null) {
                priceTv.setTypeface(d);
            }

            funcTv = itemView.findViewById(R.id.needsResultItem_addTv);
            //红橙主题
            if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
                funcTv.setBackgroundResource(R.drawable.cart2_address_save_btn_red);
            }
        }
    }

    class FooterHolder extends RecyclerView.ViewHolder {
        TextView tipTv;

        public FooterHolder(View itemView) {
            super(itemView);
            tipTv = itemView.findViewById(R.id.footer_tv);
        }
    }

    public SearchResultAdapter(Context context, ArrayList<SearchResultItemDto> itemDtos, boolean onlyAdd, boolean fromProductList) {
        this.mContext = context;
        this.itemDtos = itemDtos;
        this.onlyAdd = onlyAdd;
        this.fromProductList = fromProductList;
        mInflater = LayoutInflater.from(context);
        drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_zs);
        // Bounds are set to the drawable's intrinsic size once, so every span draws the icon at
        // the same size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    /**
     * 1 shows the loading-more text and any other value shows the end text. No notify is issued,
     * so the new text appears only when the footer is next bound.
     */
    public void setFooterType(int footerType) {
        this.footerType = footerType;
    }

    public void setListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 is returned by getItemViewType only for the footer position.
        if (viewType == 1) {
            View view = mInflater.inflate(R.layout.home_bottom_layout, parent, false);
            return new FooterHolder(view);
        }
        return new SearchResultViewHolder(mInflater.inflate(R.layout.adapter_needs_search_result_item, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // With no footer slot, every position is a product row.
        if (fromProductList) {
            return 0;
        }
        // Example: with 10 items getItemCount returns 11, and position 10 equals the size, so it
        // becomes the footer.
        if (position == itemDtos.size()) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof FooterHolder) {
            FooterHolder holder = (FooterHolder) viewHolder;
            holder.tipTv.setBackgroundColor(ContextCompat.getColor(mContext, R.color.zsapp_color_F2F2F7));
            if (footerType == 1) {
                holder.tipTv.setText(R.string.corpurchase_loading_more);
            } else {
                holder.tipTv.setText(R.string.corpurchase_loading_end);
            }
        } else if (viewHolder instanceof SearchResultViewHolder) {
            SearchResultViewHolder holder = (SearchResultViewHolder) viewHolder;
            // The position is always below the list size here, because the footer position is
            // bound by the FooterHolder branch.
            final SearchResultItemDto itemDto = itemDtos.get(position);
            ImageLoaderUtil.display(itemDto.getMainPicUrl(), holder.simpleDraweeView, false);
            MyImageSpan imageSpan = new MyImageSpan(drawable);
            // The two leading spaces give the span a character to cover at index 0, and the second
            // space is the gap before the name. Example: "Pen" becomes "  Pen" and the icon
            // replaces index 0.
            SpannableString spannableString = new SpannableString("  " + itemDto.getCommdtyName());
            spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.nameTv.setText(spannableString);
            // The listener is replaced on every bind, so a recycled holder acts on the item
            // captured for its current position.
            holder.funcTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checks run in order and the first match shows its toast and stops. Only
                    // an item that passes all three reaches the listener. Flags "01" to "04" share
                    // one message.
                    if ("01".equals(itemDto.getCommdtyFlag()) || "02".equals(itemDto.getCommdtyFlag())
                            || "03".equals(itemDto.getCommdtyFlag()) || "04".equals(itemDto.getCommdtyFlag())) {
                        ToastUtils.show(mContext, R.string.corpurchase_product_not_support_cards);
                        return;
                    }
                    if ("ZSRW".equals(itemDto.getCommdtyType()) || "ZSRV".equals(itemDto.getCommdtyType())) {
                        ToastUtils.show(mContext, R.string.corpurchase_product_not_support_zsrw);
                        return;
                    }
                    //产品包的商品不允许添加
                    if (itemDto.isPakcage()) {
                        ToastUtils.show(mContext, R.string.corpurchase_product_not_support_package);
                        return;
                    }
                    // Without setListener, a tap that passes every check does nothing.
                    if (onClickListener != null) {
                        onClickListener.operateProduct(itemDto);
                    }
                }
            });
            // A selected item shows a remove button, or is hidden when onlyAdd is set. An
            // unselected item shows an add button, visible only when salesStatus is "1".
            if (itemDto.isHasSelect()) {
                if (onlyAdd) {
                    holder.funcTv.setVisibility(View.INVISIBLE);
                } else {
                    holder.funcTv.setVisibility(View.VISIBLE);
                    // Each branch sets the background, text colour and text together, so the
                    // remove style never leaks into a recycled add row.
                    holder.funcTv.setBackgroundResource(R.drawable.gray_corner_unselect_f2f2f7);
                    holder.funcTv.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_007AFF));
                    holder.funcTv.setText(R.string.corpurchase_remove_product);
                }
            } else {
                if ("1".equals(itemDto.getSalesStatus())) {
                    holder.funcTv.setVisibility(View.VISIBLE);
                } else {
                    // The button is invisible rather than gone, so it keeps its space, and it is
                    // still styled below.
                    holder.funcTv.setVisibility(View.INVISIBLE);
                }
                //红橙主题
                if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
                    holder.funcTv.setBackgroundResource(R.drawable.cart2_address_save_btn_red);
                } else {
                    holder.funcTv.setBackgroundResource(R.drawable.blue_btn_corner_select);
                }
                holder.funcTv.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_FFFFFF));
                holder.funcTv.setText(R.string.corpurchase_add_product);
            }
            //商品销售状态，1：可销售
            if ("1".equals(itemDto.getSalesStatus())) {
                holder.priceTv.setText(StringUtils.getDecimalFormatPrice(itemDto.getUnitPrice()));
                holder.priceTv.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_EC1C1C));
            } else {
                //销售状态 1，正售 2，下架 ，3暂不销售，4，不在商品池
                if ("2".equals(itemDto.getSalesStatus())) {
                    holder.priceTv.setText(R.string.corpurchase_product_status_xiajia);
                } else if ("3".equals(itemDto.getSalesStatus())) {
                    holder.priceTv.setText(R.string.corpurchase_product_status_zanbuxiaoshou);
                } else if ("4".equals(itemDto.getSalesStatus())) {
                    holder.priceTv.setText(R.string.corpurchase_product_status_buzaishangpinchi);
                } else {
                    holder.priceTv.setText(R.string.corpurchase_product_status_wuhuo);
                }
                holder.priceTv.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_999999));
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so the footer is never shown by itself.
        if (itemDtos == null || itemDtos.isEmpty()) {
            return 0;
        } else if (fromProductList) {
            return itemDtos.size();
        } else {
            return itemDtos.size() + 1;
        }
    }

    /**
     * Called only for items that pass the refusal checks in the button's click handler.
     */
    public interface OnClickListener {
        void operateProduct(SearchResultItemDto itemDto);
    }
}
