/*
 * Shows a horizontal strip of product images from a list of order commodity entries, each with a
 * quantity badge. The adapter keeps the list reference it was given rather than its own copy.
 * Every item tap calls a single listener that is not told which image was tapped.
 */
package com.mivaro.proprietary.ui.adapter.batchaudit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.batchaudit.OrderCommdtyInfoListBean;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;

import java.util.List;

/**
 * 商品图片Adapter
 */

public class HorizontalImgAdapter extends RecyclerView.Adapter<HorizontalImgAdapter.ImageHolder> {

    /**
     * May be null, in which case getItemCount reports zero items.
     */
    List<OrderCommdtyInfoListBean> mData;
    private OnItemClickListener mOnItemClickListener;

    public HorizontalImgAdapter(List<OrderCommdtyInfoListBean> data) {
        mData = data;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_batch_img, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        ImageLoaderUtil.display(mData.get(position).getMainPicUrl(), holder.mImg, false);
        // A quantity of exactly 1 hides the badge with INVISIBLE so every cell keeps the same
        // layout; any other quantity is shown as text, for example 3 shows "3".
        if (mData.get(position).getQuantity() == 1) {
            holder.mImgNumberTv.setVisibility(View.INVISIBLE);
        } else {
            holder.mImgNumberTv.setVisibility(View.VISIBLE);
            holder.mImgNumberTv.setText(String.valueOf(mData.get(position).getQuantity()));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps made before a listener is set are ignored.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Caches the image view and quantity badge, looked up once for each inflated cell.
     */
    class ImageHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mImg;
        TextView mImgNumberTv;

        public ImageHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.imageView);
            mImgNumberTv = view.findViewById(R.id.img_number_tv);
        }
    }

    /**
     * 对外方法声明
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * 定义一个接口
     */
    public interface OnItemClickListener {
        void onItemClick();
    }

}
