/*
 * Shows a brand filter list sorted with PinyinComparator, with a fixed group header for each first
 * initial and a SlideBar of initials that follows the scroll position. processLogic reads the
 * "brand_list" argument, copies it into sourceDateList, sorts that copy, and wires up the adapter,
 * header decoration, SlideBar and scroll listener. It uses views that findViewById must have set
 * first. Item clicks toggle each bean's select flag. The confirm button joins the selected brand
 * codes and hands them, with brandList, to the host activity through SelectBrandCodeL, then
 * removes this fragment.
 */
package com.mivaro.proprietary.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.search.SearchBrandBean;
import com.mivaro.proprietary.common.utils.PinyinComparator;
import com.mivaro.proprietary.common.view.SlideBar;
import com.mivaro.proprietary.ui.adapter.search.BrandSortAdapter;
import com.mivaro.proprietary.ui.adapter.search.FixedBarDecoration;
import com.mivaro.proprietary.ui.baseimpl.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 筛选品牌页面
 */
public class BrandListFragment extends BaseFragment implements BrandSortAdapter.OnItemClickListener {

    private Context mContext;
    private RecyclerView brandRecyclerView;
    /**
     * Sorted display order used by the adapter, the header callback and item clicks. It holds the
     * same bean objects as brandList, so a select flag set through one list is seen through the
     * other.
     */
    private List<SearchBrandBean> sourceDateList;
    private PinyinComparator pinyinComparator;
    private TextView backTv;
    private TextView confirmTv;
    /**
     * Brand beans in argument order. Confirm walks this list and passes it back to the activity,
     * and it is never null once processLogic has run.
     */
    private ArrayList<SearchBrandBean> brandList;
    private BrandSortAdapter brandSortAdapter;
    private SlideBar brandSlideBar;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Distinct SlideBar letters in first-appearance order from sourceDateList. The scroll listener
     * maps the top visible row back to an index in this array.
     */
    private String[] slideIndexArray;
    private String selectBrandCode;
    private SelectBrandCodeL selectBrandCodeL;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The host activity must implement SelectBrandCodeL; otherwise this cast throws
        // ClassCastException when the fragment attaches.
        selectBrandCodeL = (SelectBrandCodeL) getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment keeps no reference to the activity after it leaves.
        mContext = null;
        selectBrandCodeL = null;
    }

    @Override
    protected void processLogic() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            brandList = bundle.getParcelableArrayList("brand_list");
        }
        // A missing bundle or key leaves an empty list, so the sort, the adapter and the confirm
        // loop all work on zero brands.
        if (brandList == null) {
            brandList = new ArrayList<>();
        }
        sourceDateList = new ArrayList<>();
        pinyinComparator = new PinyinComparator();
        // addAll copies references, not beans. Sorting reorders only sourceDateList, while
        // brandList keeps argument order.
        sourceDateList.addAll(brandList);
        Collections.sort(sourceDateList, pinyinComparator);

        mLinearLayoutManager = new LinearLayoutManager(mContext);
        brandRecyclerView.setLayoutManager(mLinearLayoutManager);
        // 初始化固定头文件
        brandRecyclerView.addItemDecoration(new FixedBarDecoration(getActivity(), new FixedBarDecoration.DecorationCallback() {
            @Override
            public long getGroupId(int position) {
                // Items with the same group id share one fixed header. The id is the upper-cased
                // first initial, so "apple" gives 'A' (65). A null bean or empty initials fall
                // into group 0.
                SearchBrandBean bean = sourceDateList.get(position);
                if (bean == null || TextUtils.isEmpty(bean.getInitials())) {
                    return 0;
                }
                return Character.toUpperCase(bean.getInitials().charAt(0));
            }

            @Override
            public String getGroupFirstLine(int position) {
                if (sourceDateList.get(position) == null) {
                    return "";
                }
                // The header text is the bean's full initials string, not only the first character
                // used for grouping.
                return sourceDateList.get(position).getInitials();
            }
        }));
        // The adapter gets sourceDateList itself, so its positions match the sorted order used by
        // the header callback and onItemClick.
        brandSortAdapter = new BrandSortAdapter(mContext, sourceDateList);
        brandSortAdapter.setmOnItemClickListener(this);
        brandRecyclerView.setAdapter(brandSortAdapter);
        //将Brand根据首字母排序之后,再获取实际长度的slideBar
        slideIndexArray = getSlideIndexArray(sourceDateList);
        brandSlideBar.setLetters(slideIndexArray);
        brandSlideBar.setOnTouchLetterChangeListener(new SlideBar.OnTouchLetterChangeListener() {
            @Override
            public void onTouchLetterChange(boolean touch, String letter) {
                // Empty letters are ignored so that charAt(0) in brandSlideBarTouch never sees an
                // empty string.
                if (TextUtils.isEmpty(letter)) {
                    return;
                }
                brandSlideBarTouch(letter);
            }
        });
        //滚动列表获取字母index
        brandRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                brandRecycleViewScroll();
            }
        });
    }

    /**
     * brandRecycleView滚动
     */
    private void brandRecycleViewScroll() {
        // With no letters there is nothing to highlight; this also covers an empty brand list.
        if (slideIndexArray == null || slideIndexArray.length == 0) {
            return;
        }
        // Falls back to a new adapter on sourceDateList if none exists yet, so the section lookup
        // below still has an adapter.
        if (brandSortAdapter == null) {
            brandSortAdapter = new BrandSortAdapter(mContext, sourceDateList);
        }
        int pos = mLinearLayoutManager.findFirstVisibleItemPosition();
        // The adapter's section value is cast to a char and upper-cased so it can be compared with
        // the upper-case letters in slideIndexArray.
        char sectionForPosition = Character.toUpperCase((char) brandSortAdapter.getSectionForPosition(pos));
        // Letters in slideIndexArray are distinct, so at most one index matches and gets chosen. A
        // section not in the array leaves the SlideBar as it was.
        for (int i = 0; i < slideIndexArray.length; i++) {
            if (sectionForPosition == slideIndexArray[i].charAt(0)) {
                brandSlideBar.setChooseIndex(i);
            }
        }

    }

    /**
     * brandSlideBar touch
     */
    private void brandSlideBarTouch(String letter) {
        char firstChar = letter.charAt(0);
        if (brandSortAdapter == null) {
            brandSortAdapter = new BrandSortAdapter(mContext, sourceDateList);
        }
        int position = brandSortAdapter.getPositionForSection(firstChar);
        // Positions outside 0 to itemCount-1, such as a negative result, are ignored and no scroll
        // happens.
        if (position >= 0 && position < brandSortAdapter.getItemCount()) {
            brandRecyclerView.scrollToPosition(position);
            // An offset of 0 pins the row to the top edge, so the letter's section starts at the
            // top of the list rather than anywhere in view.
            mLinearLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    protected View loadViewLayout() {
        return mInflater.inflate(R.layout.layout_search_filter_brand_layout, null);
    }

    @Override
    protected void findViewById(View view) {
        brandRecyclerView = view.findViewById(R.id.brand_recylv);
        backTv = view.findViewById(R.id.back_tv);
        confirmTv = view.findViewById(R.id.confirm_tv);
        brandSlideBar = view.findViewById(R.id.brand_slide_bar);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.back_tv:
                removeCurrentFragment();
                break;
            case R.id.confirm_tv:
                // Builds a comma-separated string of selected brand codes in brandList order. For
                // example, selected codes X1 and Y2 give "X1,Y2,", which is trimmed to "X1,Y2".
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < brandList.size(); i++) {
                    if (brandList.get(i).isSelect()) {
                        sb.append(brandList.get(i).getBrandCode());
                        sb.append(",");
                    }
                }
                // A length over 1 means at least one code plus its trailing comma. With nothing
                // selected the builder is empty and the result is an empty string.
                if (sb.length() > 1) {
                    selectBrandCode = sb.substring(0, sb.length() - 1);
                } else {
                    selectBrandCode = "";
                }
                // The activity receives both the joined codes and the full list with its updated
                // select flags before this fragment is removed.
                selectBrandCodeL.callBack(selectBrandCode, brandList);
                removeCurrentFragment();
                break;
            default:
                //do nothing
                break;
        }
    }

    /**
     * Removes the fragment registered under the tag "brandListFragment"; if none is found, an
     * empty transaction is committed. A null FragmentManager skips everything.
     */
    private void removeCurrentFragment() {
        FragmentManager supportFragmentManager = getFragmentManager();
        if (supportFragmentManager == null) {
            return;
        }
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        Fragment targetFragment = supportFragmentManager.findFragmentByTag("brandListFragment");
        if (targetFragment != null) {
            beginTransaction.remove(targetFragment);
        }
        beginTransaction.commit();
    }

    @Override
    protected void setListener() {
        backTv.setOnClickListener(this);
        confirmTv.setOnClickListener(this);
    }

    /**
     * 根据slide中的字母顺序,分类品牌
     */
    public String[] getSlideIndexArray(List<SearchBrandBean> sourceDateList) {
        List<Character> characters = new ArrayList<>();
        if (sourceDateList == null || sourceDateList.isEmpty()) {
            // A null or empty list yields an empty array, which makes the scroll handler return
            // early.
            return new String[0];
        }
        for (SearchBrandBean bean : sourceDateList) {
            String initials = bean.getInitials();
            if (TextUtils.isEmpty(initials)) {
                continue;
            }
            char c = Character.toUpperCase(initials.charAt(0));
            if ((c >= 'A') && (c <= 'Z')) {
                if (!characters.contains(c)) {
                    characters.add(c);
                }
            } else {
                if (!characters.contains('#')) {
                    characters.add('#');
                }
            }
        }
        int length = characters.size();
        String[] result = new String[length];
        for (int i = 0; i < length; i++) {
            result[i] = String.valueOf(characters.get(i));
        }
        return result;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Flips the tapped bean's select flag in the sorted list.
        SearchBrandBean brandBean = sourceDateList.get(position);
        if (brandBean.isSelect()) {
            brandBean.setSelect(false);
        } else {
            brandBean.setSelect(true);
        }
        // Copies the new state onto every bean in brandList with the same non-empty brand code.
        // Both lists share bean objects, so the tapped bean is already updated; this loop also
        // covers other beans with that code.
        for (SearchBrandBean model : brandList) {
            if (!TextUtils.isEmpty(model.getBrandCode()) && model.getBrandCode().equals(brandBean.getBrandCode())) {
                model.setSelect(brandBean.isSelect());
            }
        }
        if (brandSortAdapter != null) {
            // Hands the same list back to the adapter and redraws the tapped row.
            brandSortAdapter.updateListView(sourceDateList);
            brandSortAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Implemented by the host activity. callBack receives the comma-joined selected codes (an
     * empty string when none are selected) and the full brandList.
     */
    public interface SelectBrandCodeL {
        void callBack(String selectBrandCode, ArrayList<SearchBrandBean> brandList);
    }
}
