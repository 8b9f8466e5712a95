/*
 * Shows a list of styled names and reports the plain text of a tapped name to the
 * NameClickListener given at construction. When a lead name has been set, the row whose text
 * equals it is drawn dark and the others light grey. Without a lead name, every row uses a middle
 * grey. setSpanData replaces the list and redraws, while the setters for the lead name and key
 * ignore empty input.
 */
package com.mivaro.proprietary.ui.adapter.order;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字样式
 */
public class TextSpanAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, so getItemCount returns 0 before setSpanData is called.
     */
    List<SpannableStringBuilder> nameList = new ArrayList<>();
    String key = "";
    String leadName = "";
    Context context;
    private NameClickListener nameClickListener;

    public TextSpanAdapter(Context context, NameClickListener nameClickListener) {
        this.context = context;
        this.nameClickListener = nameClickListener;
    }

    public void setMotherName(String motherName) {
        // Empty input is ignored, so once set, the lead name cannot be cleared through this
        // method.
        if (!TextUtils.isEmpty(motherName)) leadName = motherName;
    }

    public void setSpanData(List<SpannableStringBuilder> list) {
        List<SpannableStringBuilder> arrayList;
        // A null or empty input becomes a fresh empty list, so the adapter then shows no rows.
        if (list == null || list.isEmpty()) {
            arrayList = new ArrayList<>();
        } else {
            arrayList = list;
        }
        // nameList holds the caller's list, so clear() empties whatever list the previous call
        // passed in, before the reference is swapped, unless the same list is passed again.
        if (nameList != arrayList) nameList.clear();
        nameList = arrayList;
        notifyDataSetChanged();
    }


    public void setKey(String key) {
        // Like setMotherName, an empty key leaves the previous value in place.
        if (!TextUtils.isEmpty(key)) this.key = key;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextViewHolder(LayoutInflater.from(context).inflate(R.layout.item_companyname, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TextViewHolder textViewHolder = (TextViewHolder) holder;
        textViewHolder.textView.setText(nameList.get(position));
        if (!TextUtils.isEmpty(leadName)) {
            // Compares the plain text of the span with the lead name, exactly and
            // case-sensitively, so styling plays no part in the match.
            if (leadName.equals(nameList.get(position).toString())) {
                textViewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.zsapp_color_333333));
            } else {
                textViewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.zsapp_color_9F9F9F));
            }
        } else {
            textViewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.zsapp_color_666666));
        }
        textViewHolder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read from the view at tap time and converted to a String. Spans are
                // dropped, so the listener gets only the characters.
                nameClickListener.selectName(textViewHolder.textView.getText().toString());
            }
        });
    }

    @Override
    public int getItemCount() {
        return nameList.size();
    }

    public class TextViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;

        public TextViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.item_name);
        }
    }

    public interface NameClickListener {
        void selectName(String name);
    }
}
