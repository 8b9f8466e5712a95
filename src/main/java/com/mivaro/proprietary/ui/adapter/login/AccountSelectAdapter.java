/*
 * Lists stored account strings for selection, showing at most the first five and choosing between
 * two row layouts by the SMS flag. Row taps are passed with their position and view to an optional
 * ItemClicker set through setClicker. Without a clicker, taps do nothing.
 */
package com.mivaro.proprietary.ui.adapter.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.proprietary.R;

import java.util.ArrayList;
import java.util.List;

public class AccountSelectAdapter extends BaseAdapter{

	private Context mCtx;
	private List<String> accountList;
	private ItemClicker accountClicker;
	private boolean isSms;
	public void setClicker(ItemClicker clicker) {
		this.accountClicker = clicker;
	}
	
	public AccountSelectAdapter(Context ctx, List<String> list, boolean isSms) {
		super();
		this.mCtx = ctx;
		// A null list is replaced with an empty one so later calls never see null. A non-null list
		// is kept by reference.
		if (null == list) list = new ArrayList<>();
		this.isSms = isSms;
		this.accountList = list;
	}

	/**
	 * accountClick receives the tapped row's position in accountList and the row view.
	 */
	public interface ItemClicker {
		void accountClick(int position, View v);
		void clearAll();
	}
	
	@Override
	public int getCount() {
		if (null == accountList || accountList.isEmpty()) return 0;
		// Capped at five rows, so with eight accounts only positions 0-4 are shown.
		return (accountList.size() <= 5) ? accountList.size() : 5;
	}

	@Override
	public Object getItem(int position) {
		return accountList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		AccountViewHolder holder;
		if(v == null){
			holder = new AccountViewHolder();
			// isSms is fixed per adapter, so every recycled row already has the matching layout.
			if (isSms) {
				v = LayoutInflater.from(mCtx).inflate(R.layout.adapter_sms_account_select, null, false);
			} else {
				v = LayoutInflater.from(mCtx).inflate(R.layout.adapter_account_select, null, false);
			}
			v.setTag(holder);
			holder.account = (TextView) v.findViewById(R.id.tv_item_accountSelect);
		}else{
			holder = (AccountViewHolder) v.getTag();
		}
		holder.account.setText(accountList.get(position));
		// A fresh listener on each bind captures the current position, so a recycled row reports
		// its new index, not its old one.
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (accountClicker != null) {
					accountClicker.accountClick(position, view);
				}
			}
		});
		return v;
	}

	static class AccountViewHolder{
		TextView account;
	}
}
