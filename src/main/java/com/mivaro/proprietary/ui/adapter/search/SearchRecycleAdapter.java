/*
 * A RecyclerView adapter that shows either saved search history strings (type 0) or hot search
 * keywords (type 1, at most nine) in one shared text item layout. The type is fixed in the
 * constructor and decides which list is bound, how many rows there are, and which analytics codes
 * a click reports. On each click it reports an event through CommonUtils.setComClick and then
 * passes the view, adapter position and type to an optional OnItemClickL. Under a
 * FlexboxLayoutManager each item is set to grow so the chips fill their row.
 */
package com.mivaro.proprietary.ui.adapter.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.search.HotSearchBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.ui.app.BaseApplication;

import java.util.List;

/**
 * @Description:热门搜索和搜索历史的adpate
 */
public class SearchRecycleAdapter extends RecyclerView.Adapter<SearchRecycleAdapter.SearchViewHolder> {
    /**
     * Only one of the two lists is read, picked by type; both are held by reference and may be
     * null until set.
     */
    private List<String> historyList;
    private List<HotSearchBean> hotSearchBeans;
    /**
     * Type 0 means history and 1 means hot search; any other value counts zero rows.
     */
    private int type;
    private OnItemClickL onItemClickL;


    public SearchRecycleAdapter(int type){
        this.type = type;
    }

    /**
     * Only stores the reference and does not notify the adapter, so the caller must trigger a
     * refresh after setting data.
     */
    public void setHistoryList(List<String> historyList) {
        this.historyList = historyList;
    }

    public void setHotSearchBeans(List<HotSearchBean> hotSearchBeans) {
        this.hotSearchBeans = hotSearchBeans;
    }



    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SearchViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_search_history_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(SearchViewHolder searchViewHolder, int position) {
        if(type == 0){
            searchViewHolder.searchItem.setText(historyList.get(position));
        }else if(type == 1){
            // This never indexes past the list, because getItemCount caps hot rows at nine and the
            // list has at least that many entries.
            searchViewHolder.searchItem.setText(hotSearchBeans.get(position).getKeyWord());
        }

        // The position is read when the click happens, not captured at bind time, so it follows moves
        // made after binding. It is 1-based for the click code, so the first item formats 1
        // through R.string.three_num.
        searchViewHolder.searchItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String num = String.format(BaseApplication.getInstance().getApplicationContext().getString(R.string.three_num), searchViewHolder.getAdapterPosition() + 1);
                if (type == 0) {
                    // The third argument joins both codes with the formatted position, for example
                    // "004" + "001" + num for the first history item.
                    CommonUtils.setComClick("004", "001", "004" + "001" + num);
                } else if (type == 1) {
                    CommonUtils.setComClick("004", "002", "004" + "002" + num);
                }
                if(onItemClickL != null){
                    // The position is read again at click time, so it is -1 (NO_POSITION) if the
                    // item is no longer in the adapter.
                    onItemClickL.onItemClick(view,searchViewHolder.getAdapterPosition(),type);
                }
            }
        });
        // Grow 1 lets each chip stretch into leftover row space; with any other layout manager the
        // params are left unchanged.
        ViewGroup.LayoutParams lp = searchViewHolder.searchItem.getLayoutParams();
        if (lp instanceof FlexboxLayoutManager.LayoutParams) {
            FlexboxLayoutManager.LayoutParams flexboxLp = (FlexboxLayoutManager
                    .LayoutParams) lp;
            flexboxLp.setFlexGrow(1.0f);
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows. Hot search is capped, so 12 beans show 9 and 5 beans show 5.
        int size = 0;
        switch (type){
            case 0:
                if (historyList == null){
                    return 0;
                }
                size = historyList.size();
                break;
            case 1:
                if (hotSearchBeans == null){
                    return 0;
                }
                if(hotSearchBeans.size() > 9){
                    size = 9;
                }else {
                    size = hotSearchBeans.size();
                }
                break;
            default:
                break;
        }
        return size;
    }

    class SearchViewHolder extends RecyclerView.ViewHolder {
        private TextView searchItem;
        SearchViewHolder(View itemView) {
            super(itemView);
            searchItem = itemView.findViewById(R.id.searchHistory_item);
        }
    }

    public void setOnItemClickL(OnItemClickL onItemClickL){
        this.onItemClickL = onItemClickL;
    }

    /**
     * The type is passed along so one listener can tell history clicks from hot search clicks.
     */
    public interface OnItemClickL{
        void onItemClick( View view, int position,int type);
    }
}
