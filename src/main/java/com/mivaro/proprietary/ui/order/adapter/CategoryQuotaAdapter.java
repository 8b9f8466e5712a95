/*
 * Lists categories with their quota figures. Each row shows the name, total quota, remaining quota
 * and current purchase amount, plus a nested list of over-limit products. The caller supplies rows
 * through setDataList, and getView builds a fresh ProductAdapter for the row's products each time
 * a row is bound.
 */
package com.mivaro.proprietary.ui.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.widget.MeasureListView;

import java.util.List;

public class CategoryQuotaAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * May be null until setDataList is called; getCount then reports zero. setDataList does not
     * call notifyDataSetChanged, so the caller must refresh the list after replacing the data.
     */
    private List<CategoryQuotaModel> dataList;

    public CategoryQuotaAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setDataList(List<CategoryQuotaModel> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return dataList != null ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FirstHolder holder;
        // Rows are recycled: the holder is created once per inflated view and reused through the
        // tag.
        if (convertView == null) {
            holder = new FirstHolder();
            convertView = mInflater.inflate(R.layout.item_categoryquto_first, parent, false);
            holder.categoryNameTv = (TextView) convertView.findViewById(R.id.textview_category_name);
            holder.totalQuotaTv = (TextView) convertView.findViewById(R.id.textview_total_quota);
            holder.leftQuotaTv = (TextView) convertView.findViewById(R.id.textview_left_quota);
            holder.buyValueTv = (TextView) convertView.findViewById(R.id.textview_buy_value);
            holder.productListView = (MeasureListView) convertView.findViewById(R.id.listview_product);
            convertView.setTag(holder);
        } else {
            holder = (FirstHolder) convertView.getTag();
        }
        // getView is only reached for positions below getCount, so dataList is non-null here.
        final CategoryQuotaModel categoryQuotaModel = dataList.get(position);
        holder.categoryNameTv.setText(categoryQuotaModel.getCategoryName());
        // The label resource is concatenated with the raw string value; a null value appends the
        // text "null".
        holder.totalQuotaTv.setText(mContext.getString(R.string.total_quota) + categoryQuotaModel.getCreditValue());
        holder.leftQuotaTv.setText(mContext.getString(R.string.left_quota) + categoryQuotaModel.getRemainCreditValue());
        holder.buyValueTv.setText(mContext.getString(R.string.buy_value) + categoryQuotaModel.getCurrentPurchaseAmount());

        // A new nested adapter on every bind means a recycled row never keeps the previous
        // category's products.
        ProductAdapter productAdapter = new ProductAdapter(mContext);
        productAdapter.setDataList(categoryQuotaModel.getOverLimitCommodities());
        holder.productListView.setAdapter(productAdapter);

        return convertView;
    }

    /**
     * Caches the row's views so reuse skips findViewById.
     */
    class FirstHolder {
        TextView categoryNameTv;
        TextView totalQuotaTv;
        TextView leftQuotaTv;
        TextView buyValueTv;
        MeasureListView productListView;
    }
}
