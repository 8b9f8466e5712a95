/*
 * Holds the placeholder view that the list adapter creates while the list has no data.
 */
package com.mivaro.proprietary.ui.recyleview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyViewHolder extends RecyclerView.ViewHolder {
	
	public EmptyViewHolder(View view) {
		super(view);
		
	}

}
