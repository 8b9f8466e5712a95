/*
 * Lists products in a RecyclerView where each tag's item type chooses a product card, a load-more
 * row, a look-up-more row or a bottom row. The three non-product rows share one footer layout and,
 * under a StaggeredGridLayoutManager, are stretched across every column when attached. Only the
 * look-up-more row reacts to taps, forwarding them to an optional OnCmsProductAdapterCallBack, and
 * modId is handed to each product card.
 */
package com.mivaro.proprietary.ui.cms.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.cms.CmsTagDto;
import com.mivaro.proprietary.ui.cms.holder.AbstractProductViewHolder;
import com.mivaro.proprietary.ui.cms.holder.CmsBottoViewHolder;
import com.mivaro.proprietary.ui.cms.holder.CmsLoadMoreViewHolder;
import com.mivaro.proprietary.ui.cms.holder.CmsLookUpMoreViewHolder;
import com.mivaro.proprietary.ui.cms.holder.CmsProductItemViewHolder;

import java.util.List;

public class CmsProductAdapter extends RecyclerView.Adapter<AbstractProductViewHolder> {

    /**
     * These are compared with CmsTagDto.getItemType results, so they must match the types the data
     * carries.
     */
    private final int CMS_RECOM_FLOOR = 11;
    private final int CMS_LOAD_MORE_FLOOR = 12;
    private final int CMS_FOOTER_FLOOR = 13;
    private final int CMS_LOOKUP_MORE_FLOOR = 14;

    private Context context;

    private LayoutInflater inflater;

    private List<CmsTagDto> tagDtos;

    private String modId;

    private OnCmsProductAdapterCallBack cmsProductAdapterCallBack;

    /**
     * Can be set after rows exist, since the click listener reads this field at tap time.
     */
    public void setOnCmsProductAdapterCallBack(OnCmsProductAdapterCallBack callBack){
        this.cmsProductAdapterCallBack=callBack;
    }

    public void setList(List<CmsTagDto> list) {
        this.tagDtos = list;
    }


    @Override
    public void onViewAttachedToWindow(AbstractProductViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        //加载更多、底部、查看更多占满整行
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Other layout managers, such as a linear one, need no span change, so the method stops
        // here.
        if (layoutParams == null || !(layoutParams instanceof StaggeredGridLayoutManager.LayoutParams)) {
            return;
        }
        StaggeredGridLayoutManager.LayoutParams layoutParam = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
        // The layout position selects the tag whose type decides the span, e.g. a tag of type 13
        // gets full span while type 11 stays in one column.
        int position = holder.getLayoutPosition();
        if (getItemViewType(position) == CMS_LOAD_MORE_FLOOR ||
                getItemViewType(position) == CMS_FOOTER_FLOOR ||
                getItemViewType(position) == CMS_LOOKUP_MORE_FLOOR) {
            layoutParam.setFullSpan(true);
        }
    }

    public CmsProductAdapter(List<CmsTagDto> tagDtos, Context context, String modId) {
        this.tagDtos = tagDtos;
        this.context = context;
        this.modId = modId;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public AbstractProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 商品区域
        if (viewType == CMS_RECOM_FLOOR) {
            View view = inflater.inflate(R.layout.adapter_cms_product_item, parent, false);
            return new CmsProductItemViewHolder(view, modId);
        } else if (viewType == CMS_LOAD_MORE_FLOOR) {
            View view = inflater.inflate(R.layout.adapter_cms_footer_load_more, parent, false);
            return new CmsLoadMoreViewHolder(view);
        }else if (viewType ==CMS_LOOKUP_MORE_FLOOR) {
            View view = inflater.inflate(R.layout.adapter_cms_footer_load_more, parent, false);
            CmsLookUpMoreViewHolder viewHolder = new CmsLookUpMoreViewHolder(view);
            // Added once per created holder rather than per bind, so recycled look-up-more rows
            // keep the listener.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(null!=cmsProductAdapterCallBack){
                        cmsProductAdapterCallBack.onClickLookUpMore();
                    }
                }
            });
            return viewHolder;
        }else {
            View view = inflater.inflate(R.layout.adapter_cms_footer_load_more, parent, false);
            return new CmsBottoViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(AbstractProductViewHolder holder, int position) {
        // Every row type is bound the same way, passing the tag at that position.
        holder.setData(tagDtos.get(position));
    }

    @Override
    public int getItemCount() {
        if (tagDtos == null) {
            return 0;
        }

        // No footer is added here; footer rows exist only as tags inside the list.
        return tagDtos.size();
    }

    @Override
    public int getItemViewType(int position) {
        return tagDtos.get(position).getItemType();
    }

    public interface OnCmsProductAdapterCallBack{
        void onClickLookUpMore();
    }
}
