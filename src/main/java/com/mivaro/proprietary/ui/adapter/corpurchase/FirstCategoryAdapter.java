/*
 * Drives a two-pane category picker: this adapter lists first-level categories, and tapping one
 * installs a new SecondCategoryAdapter for that category's second-level list into a separate
 * RecyclerView. Selection and the rounded-corner flags of the rows next to it are stored on the
 * DTOs themselves. resetFirstSelectItem writes these flags, and onBindViewHolder only reads them
 * to choose one of four styles. Each second-level adapter it creates is kept in a map keyed by
 * first-level position. setIntentData can then push new region codes and flags both to the
 * adapters already made and to ones made on later taps.
 */
package com.mivaro.proprietary.ui.adapter.corpurchase;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.corpurchase.NeedsFirstCategoryDto;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FirstCategoryAdapter extends RecyclerView.Adapter<FirstCategoryAdapter.FirstViewHolder> {

    private List<NeedsFirstCategoryDto> list;
    private ZsRecyclerView secondReyclerView;
    private LayoutInflater mInflater;
    private Context mContext;
    private SecondCategoryAdapter secondCategoryAdapter;
    /**
     * Region codes and products default to empty strings until setIntentData is called; assistNo
     * starts null.
     */
    private String cityCode = "";
    private String distCode = "";
    private String townCode = "";
    private String assistNo;
    private String products = "";
    private boolean onlyAdd;
    /**
     * Holds one adapter per tapped position; tapping the same position again replaces its entry
     * with a freshly built adapter.
     */
    private Map<Integer, SecondCategoryAdapter> secondCategoryAdapterMap;

    public FirstCategoryAdapter(List<NeedsFirstCategoryDto> list, ZsRecyclerView secondReyclerView, Context context) {
        this.list = list;
        this.mContext = context;
        this.secondReyclerView = secondReyclerView;
        this.mInflater = LayoutInflater.from(context);
        secondCategoryAdapterMap = new HashMap<>();
    }

    /**
     * Returns the live map itself, so changes the caller makes to it affect this adapter.
     */
    public Map<Integer, SecondCategoryAdapter> getSecondCategoryAdapterMap(){
        return secondCategoryAdapterMap;
    }

    public void setIntentData(String cityCode, String distCode, String townCode, String assistNo, String products, boolean onlyAdd) {
        this.cityCode = cityCode;
        this.distCode = distCode;
        this.townCode = townCode;
        this.assistNo = assistNo;
        this.products = products;
        this.onlyAdd = onlyAdd;
        // Besides storing the values for future taps, copies them into every second-level adapter
        // already created so lists built earlier stay in step.
        if (secondCategoryAdapterMap!=null){
            Set<Integer> set = secondCategoryAdapterMap.keySet();
            if (set!=null&&!set.isEmpty()){
                Iterator<Integer> iterator = set.iterator();
                while (iterator.hasNext()){
                    SecondCategoryAdapter adapter = secondCategoryAdapterMap.get(iterator.next());
                    if (adapter!=null){
                        adapter.setIntentData(cityCode,distCode,townCode,assistNo,products,onlyAdd);
                    }
                }
            }
        }
    }

    @Override
    public FirstViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without a parent, so the item root's layout_ attributes are not resolved
        // against the list.
        return new FirstViewHolder(mInflater.inflate(R.layout.item_category_first, null));
    }

    @Override
    public void onBindViewHolder(FirstViewHolder holder, final int position) {

        String categoryName = list.get(position).getFloorTitle();

        holder.tvCategoryName.setText(categoryName);

        holder.firstRy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the last row are ignored; with 5 categories, a tap at position 4 does
                // nothing, while a tap at position 3 proceeds.
                if(position >= list.size() - 1){
                    return;
                }
                // Restyles the rows first, then builds the second-level adapter and gives it the
                // current intent data before attaching it, so its first bind already sees those
                // values.
                resetFirstSelectItem(position);
                secondCategoryAdapter = new SecondCategoryAdapter(list.get(position).getSecondCategoryList(), mContext);
                secondCategoryAdapter.setIntentData(cityCode, distCode, townCode, assistNo, products, onlyAdd);
                secondReyclerView.setAdapter(secondCategoryAdapter);
                secondCategoryAdapterMap.put(position,secondCategoryAdapter);
            }
        });

        // The selected flag takes priority over the top and bottom radius flags. Each branch sets
        // text color, background, typeface and indicator visibility, so a recycled holder never
        // keeps the previous row's style.
        if (list.get(position).isSelect()) {
            holder.tvCategoryName.setTextColor(ContextCompat.getColor(mContext,R.color.zsapp_color_007AFF));
            holder.tvCategoryName.setBackgroundColor(ContextCompat.getColor(mContext, R.color.zsapp_color_00000000));
            holder.firstRy.setBackgroundResource(R.color.zsapp_color_FFFFFF);
            holder.view.setVisibility(View.VISIBLE);
            holder.tvCategoryName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else if(list.get(position).isTopRadious()){
            holder.firstRy.setBackgroundResource(R.color.zsapp_color_FFFFFF);
            holder.tvCategoryName.setBackgroundResource(R.drawable.grey_bg_right_top_btn);
            holder.tvCategoryName.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_333333));
            holder.tvCategoryName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.view.setVisibility(View.GONE);
        } else if(list.get(position).isBottomRadious()) {
            holder.firstRy.setBackgroundResource(R.color.zsapp_color_FFFFFF);
            holder.tvCategoryName.setBackgroundResource(R.drawable.grey_bg_right_bottom_btn);
            holder.tvCategoryName.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_333333));
            holder.tvCategoryName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.view.setVisibility(View.GONE);
        } else{
            holder.tvCategoryName.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_333333));
            holder.tvCategoryName.setBackgroundColor(ContextCompat.getColor(mContext, R.color.zsapp_color_00000000));
            holder.tvCategoryName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.firstRy.setBackgroundResource(R.color.zsapp_color_00000000);
            holder.view.setVisibility(View.GONE);
        }
    }

    /**
     * Rewrites the flags on every item. The item just above the chosen one gets a rounded bottom,
     * the item just below gets a rounded top, and all others are cleared. Only the chosen item is
     * marked selected. For example, with 5 items and position 2, item 1 is bottom-rounded, item 3
     * top-rounded, item 2 selected, and items 0 and 4 are plain. With position 0 no item is
     * bottom-rounded and item 1 is top-rounded.
     */
    private void resetFirstSelectItem(int position) {
        int listSize = list.size();
        for (int i = 0; i < listSize; i++) {
            NeedsFirstCategoryDto itemData = list.get(i);
            if (position >= 1 && i == position - 1){
                itemData.setBottomRadious(true);
                itemData.setTopRadious(false);
            }else if(position < listSize - 1 && i == position + 1){
                itemData.setTopRadious(true);
                itemData.setBottomRadious(false);
            }else{
                itemData.setBottomRadious(false);
                itemData.setTopRadious(false);
            }
            if (i == position) {
                itemData.setSelect(true);
            } else {
                itemData.setSelect(false);
            }

        }


        // Refreshes every row, because the old selection and its neighbours can be anywhere in the
        // list.
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    static class FirstViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout firstRy;
        private TextView tvCategoryName;
        private TextView radiusTv;
        private View view;

        public FirstViewHolder(View itemView) {
            super(itemView);

            firstRy = itemView.findViewById(R.id.cate_first_list_item);
            tvCategoryName = itemView.findViewById(R.id.tv_name);
            radiusTv = itemView.findViewById(R.id.radius_tv);
            // Indicator view, shown only on the selected row.
            view = itemView.findViewById(R.id.checked_v);

        }
    }
}
