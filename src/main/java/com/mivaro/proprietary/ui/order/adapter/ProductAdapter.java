/*
 * Shows products as rows of an image plus a name, used as the nested list inside each
 * CategoryQuotaAdapter row. Data comes through setDataList and may be null, which gives an empty
 * list.
 */
package com.mivaro.proprietary.ui.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;

import java.util.List;

public class ProductAdapter extends BaseAdapter {
    private Context mContext;
    private List<ProductModel> dataList;

    public ProductAdapter(Context context) {
        mContext = context;
    }

    public void setDataList(List<ProductModel> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public ProductModel getItem(int position) {
        // Returns null when no list is set; getView checks for it.
        return dataList != null ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the layout root's layout_ attributes are not
            // resolved against the list.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_categoryquto_second, null);
            holder = new ProductHolder();
            holder.posterImageView = (SimpleDraweeView) convertView.findViewById(R.id.imageview_poster);
            holder.productNameTv = (TextView) convertView.findViewById(R.id.textview_product_name);
            convertView.setTag(holder);
        } else {
            holder = (ProductHolder) convertView.getTag();
        }
        final ProductModel productModel = getItem(position);
        // A null element leaves the row as inflated or as last bound.
        if (productModel == null) {
            return convertView;
        }
        // Loads the image through ImageLoaderUtil into the drawee view, with false passed as the
        // last argument.
        ImageLoaderUtil.display(productModel.getCommodityImgUrl(), holder.posterImageView, false);
        holder.productNameTv.setText(productModel.getCommodityName());

        return convertView;
    }

    class ProductHolder {
        SimpleDraweeView posterImageView;
        TextView productNameTv;
    }
}
