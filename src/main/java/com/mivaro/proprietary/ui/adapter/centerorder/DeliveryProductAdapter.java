/*
 * Feeds a list view of product thumbnails for logistics tracking, one image per
 * LogisticProductBean. getView reuses convertView through a tagged ViewHolder, marks the frame
 * selected from the bean's select flag, and loads the bean's image URL through ImageLoaderUtil.
 * The list is held by reference, and setmDeliveryProductList swaps it without calling
 * notifyDataSetChanged, so the caller has to.
 */
package com.mivaro.proprietary.ui.adapter.centerorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.centerorder.LogisticProductBean;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.centerorder.LogisticsDetailActivity;

import java.util.List;

/**
 * <p>
 * Description: 物流追踪商品适配器 <br>
 */

public class DeliveryProductAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<LogisticProductBean> mDeliveryProductList;

    public DeliveryProductAdapter(Context context, List<LogisticProductBean> deliveryProductList) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.mDeliveryProductList = deliveryProductList;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getItem and getView are not reached.
        return (null != mDeliveryProductList) ? mDeliveryProductList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mDeliveryProductList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_product_gallery,
                    parent, false);
            viewHolder = new ViewHolder();
            viewHolder.iv = (SimpleDraweeView) convertView
                    .findViewById(R.id.galleryAdapter_photo);
            viewHolder.galleryPhotoLayout = (RelativeLayout) convertView
                    .findViewById(R.id.galleryAdapter_photoLayout);
            // The theme flag is checked only when a row is inflated, so recycled rows keep their
            // first background.
            if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
                viewHolder.galleryPhotoLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.photo_square_border_selector_red));
            }
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String mImageUrl = mDeliveryProductList.get(position).getImageUrl();

        // Set on every call, so a recycled row never keeps the previous product's selection.
        viewHolder.galleryPhotoLayout.setSelected(mDeliveryProductList.get(position).isSelect());

        // When hosted by LogisticsDetailActivity the activity's simple class name is passed as an
        // extra argument; any other context uses the overload without it.
        if (context instanceof LogisticsDetailActivity) {
            ImageLoaderUtil.display(mImageUrl, viewHolder.iv, false, ((LogisticsDetailActivity) context).getClass().getSimpleName());
        } else {
            ImageLoaderUtil.display(mImageUrl, viewHolder.iv, false);
        }

        return convertView;
    }

    class ViewHolder {
        public SimpleDraweeView iv;
        public RelativeLayout galleryPhotoLayout;
    }

    public List<LogisticProductBean> getmDeliveryProductList() {
        return mDeliveryProductList;
    }

    public void setmDeliveryProductList(List<LogisticProductBean> mDeliveryProductList) {
        this.mDeliveryProductList = mDeliveryProductList;
    }
}
