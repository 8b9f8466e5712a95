/*
 * Holds the list footer row; the constructor finds footer_tv and sets it to the search_footer
 * string once, at creation.
 */
package com.mivaro.proprietary.ui.adapter.centerorder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;

public class FooterOrderHolder extends RecyclerView.ViewHolder {
    public FooterOrderHolder(View itemView) {
        super(itemView);
        TextView tvFooter = itemView.findViewById(R.id.footer_tv);
        tvFooter.setText(itemView.getContext().getText(R.string.search_footer));
    }
}
