/*
 * Holds a header row's view and looks up its header_layout container once, when the row is
 * created; the audit adapters bind nothing to it.
 */
package com.mivaro.proprietary.ui.adapter.auditprocess;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;

public class AuditProcessHeaderViewHolder extends RecyclerView.ViewHolder {
    LinearLayout mHeaderLayout;
    public AuditProcessHeaderViewHolder(View view) {
        super(view);
        mHeaderLayout = view.findViewById(R.id.header_layout);

    }

}
