/*
 * Backs a pick list of areas with one optionally selected row and an index letter shown beside the
 * first area for each letter. notify replaces the list and clears the selection, while
 * setSelectPosition marks a row, so the selection has to be set after notify. getView asks
 * getFirstLetterPosition whether the row is the first non-special area with its letter. Areas that
 * AreaUtil marks as special towns never show a letter.
 */
package com.mivaro.service.ebuy.service.location.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.poiaddress.R;
import com.mivaro.mobile.ebuy.snaddress.util.AreaUtil;
import com.mivaro.service.ebuy.service.location.model.Area;

import java.util.ArrayList;
import java.util.List;

public class AreaAdapter extends BaseAdapter {

    private Context mContext;

    private List<Area> mAreaList;

    private int mSelectPosition = -1;

    public AreaAdapter(Context context) {
        super();
        this.mContext = context;
        mAreaList = new ArrayList<>();
    }


    public void notify(List<Area> provinces) {
        mSelectPosition = -1;
        mAreaList.clear();
        if (provinces != null){
            mAreaList.addAll(provinces);
        }
        notifyDataSetChanged();
    }

    /**
     * Negative positions clear the selection.
     */
    public void setSelectPosition(int position){
        mSelectPosition = position;
        if (position < 0 || position > mAreaList.size()){
            mSelectPosition = -1;
        }
    }

    @Override
    public int getCount() {
        return mAreaList.size();
    }

    @Override
    public Area getItem(int position) {
        return mAreaList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = convertView;
        if (view == null){
            holder = new ViewHolder();
            // Rows are inflated only when no recycled view is supplied, and the ViewHolder in the
            // tag saves repeated lookups.
            view = LayoutInflater.from(mContext).inflate(R.layout.cpt_list_item_select_area, parent,false);
            holder.tvName = (TextView) view.findViewById(R.id.tv_area_name);
            holder.imgSelected = (ImageView) view.findViewById(R.id.iv_area_selected);
            holder.tvLetter = (TextView) view.findViewById(R.id.tv_area_letter);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }

        // A position past the list or a null area returns the row unchanged, still showing
        // whatever a recycled view last held.
        if (mAreaList == null || position>= mAreaList.size() || getItem(position)==null) {
            return view;
        }

        Area area = getItem(position);
        holder.tvName.setText(area.getName());
        // Name highlight and check icon follow the selection; with no selection both are cleared.
        if (mSelectPosition != -1){
            holder.tvName.setSelected(position == mSelectPosition);
            holder.imgSelected.setVisibility(position == mSelectPosition? View.VISIBLE : View.GONE);
        } else {
            holder.tvName.setSelected(false);
            holder.imgSelected.setVisibility(View.GONE);
        }

        // Special towns are skipped here and in getFirstLetterPosition, so they neither show a
        // letter nor claim the first slot for one. INVISIBLE keeps the letter's space in the row
        // layout.
        if (AreaUtil.isSpecialTown(area)){
            holder.tvLetter.setText("");
            holder.tvLetter.setVisibility(View.INVISIBLE);
        }else if (getFirstLetterPosition(area.getFirstLetter()) == position){
            holder.tvLetter.setText(TextUtils.isEmpty(area.getFirstLetter())? "" : area.getFirstLetter());
            holder.tvLetter.setVisibility(View.VISIBLE);
        }else {
            holder.tvLetter.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    static class ViewHolder{
        TextView tvName;
        TextView tvLetter;
        ImageView imgSelected;
    }

    //获取某字母第一个省的位置
    private int getFirstLetterPosition(String letter){
        // Scans from the top and returns the first non-special area with an equal first letter, or
        // -1 for an empty letter or no match. For example, letters [A, B, B] with "B" give 1, so
        // only row 1 shows the letter. It runs for each bound row, so every bind costs a pass over
        // the list.
        int position = -1;
        if (TextUtils.isEmpty(letter)){
            return position;
        }

        int i = 0;
        int count = getCount();
        Area item;
        String itemLetter;
        while (i < count){
            item = getItem(i);
            if (item != null && !AreaUtil.isSpecialTown(item)) {
                itemLetter = getItem(i).getFirstLetter();
                if (letter.equals(itemLetter)) {
                    position = i;
                    break;
                }
            }
            i++;
        }
        return position;
    }
}
