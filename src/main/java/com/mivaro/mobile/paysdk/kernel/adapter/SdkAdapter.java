/*
 * Base list adapter that keeps its items in the datas list, with helpers to append, clear and read
 * them, and position-based item ids. Subclasses must assign datas, because addAll, addItem and
 * getCount use it without a null check.
 */
package com.mivaro.mobile.paysdk.kernel.adapter;

import android.widget.BaseAdapter;

import java.util.List;

public abstract class SdkAdapter <T> extends BaseAdapter{
	protected List<T> datas;

   /**
    * 在末尾添加一组item列表
    * @param list
    */
   public void addAll(List<T> list) {
   		datas.addAll(list);
   }
   
   /**
    * 在末尾添加一个item
    * @param item
    */
   public void addItem(T item) {
   		datas.add(item);
   }
   
   /**
    * Unlike getCount, this and getListSize tolerate a null list.
    */
   public void clearList() {
	   if (datas != null && datas.size() > 0) {
		   datas.clear();
		}
   }
   
   public int getListSize() {
	   if (datas != null && datas.size() > 0) {
		   return datas.size();
	   } else {
		   return 0;
	   }
   }
   
	@Override
	public int getCount() {
		if (datas.size() > 0) {
			return datas.size();
		}
		return 0;
	}

	@Override
	public T getItem(int position) {
		if (datas == null || datas.size() <= 0) {
			return null;
		} else {
			return datas.get(position);
		}
	}
	
	 public List<T> getList() {
		 return datas;
	 }
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
}
