/*
 * Shows one row per ProErrorItemDTO with the product image, its name and its error message. Image
 * loading passes the hosting activity's simple class name when the context is one of three known
 * activities and uses the shorter overload otherwise.
 */
package com.mivaro.proprietary.ui.adapter.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.order.ProErrorItemDTO;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.ImageURIBuilder;
import com.mivaro.proprietary.ui.address.AddressListActivity;
import com.mivaro.proprietary.ui.address.EditAddressActivity;
import com.mivaro.proprietary.ui.order.SubmitOrderActivity;

import java.util.List;

public class ProductErrorAdapter extends RecyclerView.Adapter<ProductErrorAdapter.ProductViewHolder> {

    private List<ProErrorItemDTO> productInfoList;
    private Context mContext;

    public ProductErrorAdapter(List<ProErrorItemDTO> productInfoList, Context mContext) {
        this.productInfoList = productInfoList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_product_error_layout, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        // The image URI is built from the main image URL with the fixed size argument "100".
        String imageUrl = ImageURIBuilder.buildProductImgURI(productInfoList.get(position).getMainImageUrl(), "100");
        //展示商品图片
        if (mContext instanceof SubmitOrderActivity) {
            // The activity branches differ only in the class name passed, which is the simple name
            // of the context's runtime class.
            ImageLoaderUtil.display(imageUrl, holder.proImage, false,
                    ((SubmitOrderActivity) mContext).getClass().getSimpleName());
        }else if(mContext instanceof EditAddressActivity){
            ImageLoaderUtil.display(imageUrl, holder.proImage, false,
                    ((EditAddressActivity) mContext).getClass().getSimpleName());
        }else if(mContext instanceof AddressListActivity){
            ImageLoaderUtil.display(imageUrl, holder.proImage, false,
                    ((AddressListActivity) mContext).getClass().getSimpleName());
        } else {
            // Any other context, including a non-activity one, loads the image without a
            // class-name argument.
            ImageLoaderUtil.display(imageUrl, holder.proImage, false);
        }
        // Name and error text are set on every bind, overwriting whatever a recycled holder
        // showed.
        holder.proNameTv.setText(productInfoList.get(position).getCommdtyName());
        holder.statusTv.setText(productInfoList.get(position).getErrorMessage());
    }

    @Override
    public int getItemCount() {
        // A null list is reported as empty rather than failing.
        if (productInfoList == null) {
            return 0;
        }
        return productInfoList.size();
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView proImage;
        private TextView proNameTv, statusTv;

        public ProductViewHolder(View itemView) {
            super(itemView);
            // The cast means pro_item_image in the layout must be a SimpleDraweeView or the
            // constructor throws ClassCastException.
            proImage = (SimpleDraweeView) itemView.findViewById(R.id.pro_item_image);
            proNameTv = itemView.findViewById(R.id.pro_name_tv);
            statusTv = itemView.findViewById(R.id.status_tv);
        }
    }
}
