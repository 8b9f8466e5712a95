/*
 * Accumulates pages of product lines and shows each with its image, name, unit price and quantity.
 * It has no click handling. Despite its name, addPersonList takes product items. It is the only
 * way data enters the adapter.
 */
package com.mivaro.proprietary.ui.adapter.corpurchase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.corpurchase.ProductListBean;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ProductListHolder> {
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Starts empty and is never reassigned, so rows appear only after addPersonList adds a
     * non-empty page.
     */
    private List<ProductListBean.DataBean.ResultObjectBean> mProductList = new ArrayList<>();

    public ProductListAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Null or empty pages are ignored with no redraw; others are appended after existing rows and
     * every row is refreshed.
     */
    public void addPersonList(List<ProductListBean.DataBean.ResultObjectBean> personList) {
        if (personList != null && !personList.isEmpty()) {
            this.mProductList.addAll(personList);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ProductListHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ProductListHolder(inflater.inflate(R.layout.item_submit_product, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ProductListHolder holder, int position) {
        ProductListBean.DataBean.ResultObjectBean resultObjectBean = mProductList.get(position);
        // Image loading is handed to ImageLoaderUtil with the item's main picture URL.
        ImageLoaderUtil.display(resultObjectBean.getMainPicUrl(), holder.productImage, false);
        holder.productName.setText(resultObjectBean.getCommdtyName());
        // The unit price goes through the StringUtils price formatter, and the quantity is
        // prefixed with "x", so a quantity of 3 shows as "x3".
        holder.salePrice.setText(StringUtils.getInputFormatePriceBlank(resultObjectBean.getUnitPrice()));
        holder.saleCount.setText("x" + resultObjectBean.getQuantity());
    }

    @Override
    public int getItemCount() {
        return mProductList != null ? mProductList.size() : 0;
    }

    static class ProductListHolder extends RecyclerView.ViewHolder {
        /**
         * Image view type from the Fresco drawee library, which ImageLoaderUtil is given to
         * display into.
         */
        SimpleDraweeView productImage;
        TextView productName;
        TextView salePrice;
        TextView saleCount;

        public ProductListHolder(@NonNull View itemView) {
            super(itemView);
            productImage = itemView.findViewById(R.id.product_image);
            productName = itemView.findViewById(R.id.product_name);
            salePrice = itemView.findViewById(R.id.sale_price);
            saleCount = itemView.findViewById(R.id.sale_count);
        }
    }
}
