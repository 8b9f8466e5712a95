/*
 * A RecyclerView adapter that shows one product thumbnail per OrderProductBean. The image address
 * is the product's main image URL when present, or else it is built from the supplier and
 * commodity codes. Both ways use size "100", and ImageLoaderUtil loads the address into the row's
 * drawee view.
 */
package com.mivaro.proprietary.ui.adapter.more;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.order.OrderProductBean;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.ImageURIBuilder;

import java.util.List;

public class PicAdapter extends RecyclerView.Adapter<PicAdapter.PicViewHolder>{
    /**
     * Held by reference with no setter; changes need a notify from the owner.
     */
    List<OrderProductBean> list;
    private Context context;
    public PicAdapter(List<OrderProductBean> list,Context context){
        this.list=list;
        this.context=context;
    }
    @Override
    public PicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_pic_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(PicViewHolder holder, int position) {
        OrderProductBean orderProductBean=list.get(position);
        String imageUrl;
        // The main image URL is preferred; only when it is null or empty is the address built from
        // the codes.
        if(!TextUtils.isEmpty(orderProductBean.getMainImageUrl())){
            imageUrl= ImageURIBuilder.buildProductImgURI(orderProductBean.getMainImageUrl(), "100");
        }else {
            imageUrl= ImageURIBuilder.buildProductImgURITimeStamp(context, orderProductBean.getSupplierCode(),
                    orderProductBean.getCommdtyCode(),1,"100",null);
        }
         ImageLoaderUtil.display(imageUrl, holder.commodityIv, false);
    }

    @Override
    public int getItemCount() {
        // Null or empty lists give zero rows.
        return list==null||list.isEmpty()?0:list.size();
    }

    class PicViewHolder extends  RecyclerView.ViewHolder{
        private SimpleDraweeView commodityIv;
        public PicViewHolder(View view) {
            super(view);
            commodityIv=(SimpleDraweeView)view.findViewById(R.id.commodity_iv);

        }
        }
    }
