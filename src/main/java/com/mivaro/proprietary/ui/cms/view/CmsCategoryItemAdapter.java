/*
 * Fills a RecyclerView with category entries and always appends one extra last row that acts as a
 * "more" button, reported through OnCmsCategoryItemAdapterCallback. Item count, binding and layout
 * choice all depend on the shared list, and the same CmsViewPager is handed to every holder.
 */
package com.mivaro.proprietary.ui.cms.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.cms.CmsCategoryDto;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.cms.holder.CmsCategoryMenuItemViewHolder;

import java.util.List;

public class CmsCategoryItemAdapter extends RecyclerView.Adapter<CmsCategoryMenuItemViewHolder> {

    private CmsViewPager cmsViewPager;
    private Context context;

    private List<CmsCategoryDto> list;
    private OnCmsCategoryItemAdapterCallback onCmsCategoryItemAdapterCallback;
    private LayoutInflater inflater;

    /**
     * Only swaps the reference, so rows change after the owner refreshes the adapter.
     */
    public void setList(List<CmsCategoryDto> list){
        this.list = list;
    }

    public CmsCategoryItemAdapter(List<CmsCategoryDto> list, Context context,CmsViewPager cmsViewPager,OnCmsCategoryItemAdapterCallback onCmsCategoryItemAdapterCallback) {
        this.list = list;
        this.cmsViewPager=cmsViewPager;
        this.context=context;
        this.onCmsCategoryItemAdapterCallback=onCmsCategoryItemAdapterCallback;
        this.inflater=LayoutInflater.from(context);
    }

    @Override
    public CmsCategoryMenuItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // When the stored boolean preference "zsThemType" is true, rows use the red layout; a
        // missing key counts as false, and both layouts feed the same holder type.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            View view = inflater.inflate(R.layout.adapter_cms_category_menu_item_red, parent, false);
            return new CmsCategoryMenuItemViewHolder(view, cmsViewPager);
        }
        View view = inflater.inflate(R.layout.adapter_cms_category_menu_item, parent, false);
        return new CmsCategoryMenuItemViewHolder(view, cmsViewPager);
    }

    @Override
    public void onBindViewHolder(CmsCategoryMenuItemViewHolder holder, int position) {
        // The last position is the extra row: with 4 categories getItemCount gives 5, so positions
        // 0 to 3 show data and position 4 gets the more listener.
        if(position==getItemCount()-1){
            holder.setMoreBtn(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback is optional, so with none set a click does nothing.
                    if(null!=onCmsCategoryItemAdapterCallback){
                        onCmsCategoryItemAdapterCallback.onClickMore();
                    }
                }
            });
        }else{
            // Null entries are skipped, leaving whatever the recycled holder showed before.
            if(null!=list&&null!=list.get(position)){
                holder.setData(list.get(position));
            }
        }
    }

    @Override
    public int getItemCount() {
        int count=0;
        if(null==list){
            count=0;
        }else{
            count=list.size();
        }
        // A null or empty list still yields 1, so the more row always appears.
        return count+1;
    }

    public interface OnCmsCategoryItemAdapterCallback{
         void onClickMore();
    }
}
