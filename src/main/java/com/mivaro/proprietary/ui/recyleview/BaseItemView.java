/*
 * Inflates the given layout once in the constructor, sized against parent but not attached to it,
 * and keeps the view for getView to return.
 */
package com.mivaro.proprietary.ui.recyleview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseItemView {
	
	protected Context context;
	private View view;
	
	public BaseItemView(Context context , int layoutId,ViewGroup parent,int viewType) {
		this.context =context;
		 view=LayoutInflater.from(context).inflate(layoutId, parent, false);
		
	}
	
	public View   getView(){
		
		return view;
		
	}

}
