/*
 * A ListView adapter for product search results. Each row shows the product name, a formatted
 * price or a not-for-sale text, an optional strikethrough price and a product image, and clicking
 * the row opens the product detail page. Data comes in through setList and is held by reference.
 * Rows reuse a tagged ViewHolder and are fully rebound for the current bean on each getView call.
 * The click path casts the stored context to Activity and starts the detail screen for a result
 * with request code 100.
 */
package com.mivaro.proprietary.ui.adapter.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.search.ResultProductBean;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.ImageURIBuilder;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.ui.fourpager.presenter.FourPagerController;

import java.util.List;

public class SearchResultProductAdapter extends BaseAdapter {

	private LayoutInflater mInflater;

	/**
	 * A null list counts as empty in getCount.
	 */
	private List<ResultProductBean> mContentList;
	/**
	 * Must be an Activity, because jumpToDetail casts it to start the detail screen.
	 */
	private Context mContext;

	public SearchResultProductAdapter(Context context) {
		this.mContext = context;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}


	public void setList(List<ResultProductBean> contentList) {
		this.mContentList = contentList;
	}

	@Override
	public int getCount() {
		if (mContentList == null) {
			return 0;
		}
		return mContentList.size();
	}

	@Override
	public Object getItem(int position) {
		// This reads the list directly, so it is only valid for positions below getCount after
		// setList has been called.
		return mContentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids do not stay stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.adapter_category_search_result_item, null);
			viewHolder = new ViewHolder();
			viewHolder.icon = (SimpleDraweeView) convertView.findViewById(R.id.item_image);
			viewHolder.price = (TextView) convertView.findViewById(R.id.goods_price_tv);
			viewHolder.desc = (TextView) convertView.findViewById(R.id.item_desc);
			viewHolder.ygPriceTypeTv=(TextView) convertView.findViewById(R.id.item_comment_num);
			viewHolder.goodsPriceTypeTv=(TextView)convertView.findViewById(R.id.goods_price_type_tv);
			viewHolder.layout =convertView.findViewById(R.id.small_product_layout);
			// The holder is stored as the tag so recycled rows skip the findViewById lookups.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		ResultProductBean itemBean = mContentList.get(position);
		if (itemBean != null) {
			String partNumber;
			final String supplierCode;
			String goodsPrice;
			String isShowYGPrice;
			String ygPrice;
			String desc;
			String stockStatus;
			desc = itemBean.getCmmdtyName();
			partNumber =itemBean.getPartNumber();
			supplierCode = itemBean.getSupplierCode();
			goodsPrice = itemBean.getZsPrice();
			isShowYGPrice = itemBean.getIsShowYGPrice(); //是否显示划线价：0显示 1不显示
			 ygPrice = itemBean.getYgPrice();//划线价
			 stockStatus = itemBean.getStockStatus();
			// The strikethrough text is cleared first because it is only written when
			// isShowYGPrice is "0", and a recycled row could still show an earlier product's
			// value.
			viewHolder.ygPriceTypeTv.setText("");
			if (!TextUtils.isEmpty(goodsPrice)) {
				// A stockStatus of "1" gives an unselected price and a grey badge; any other
				// value, including empty, gives a selected price and a blue badge.
				if(!TextUtils.isEmpty(stockStatus)&&"1".equals(stockStatus)){
					viewHolder.price.setSelected(false);
					viewHolder.goodsPriceTypeTv.setBackgroundResource(R.drawable.grey_oval_stroke_has_cornor);
				}else{
					viewHolder.price.setSelected(true);
					viewHolder.goodsPriceTypeTv.setBackgroundResource(R.drawable.blue_oval_stroke_has_cornor);
				}
				if (!TextUtils.isEmpty(isShowYGPrice)&&"0".equals(isShowYGPrice)) {
					// An empty strikethrough price is shown as blank text, even when display is
					// requested.
					viewHolder.ygPriceTypeTv.setText(TextUtils.isEmpty(ygPrice)?"":ygPrice);
					viewHolder.ygPriceTypeTv.getPaint().setFlags(viewHolder.ygPriceTypeTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				}
				viewHolder.price.setText(StringUtils.getInputFormatePrice(goodsPrice));
			} else {
				// When there is no price, the badge is grey, the price is unselected and the
				// no-sale string replaces the price.
				viewHolder.goodsPriceTypeTv.setBackgroundResource(R.drawable.grey_oval_stroke_has_cornor);
				viewHolder.price.setText( mContext.getString(R.string.category_result_no_sale));
				viewHolder.price.setSelected(false);
			}
			viewHolder.desc.setText(TextUtils.isEmpty(desc) ? "" : desc);
			// A main image URL, when present, is used at size "160". Otherwise the URI is built
			// from the supplier code, part number and image version at the same size.
			ImageLoaderUtil.display(TextUtils.isEmpty(itemBean.getMainImageUrl())?
					ImageURIBuilder.buildProductImgURITimeStamp(mContext, supplierCode, partNumber,
							1, "160",
							itemBean.getImgVersion()):
					ImageURIBuilder.buildProductImgURI(itemBean.getMainImageUrl(),
							"160"), viewHolder.icon, false);

			// The listener is set again on each bind, so a recycled row opens its current product
			// rather than an earlier one.
			viewHolder.layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {//详情页
					jumpToDetail(partNumber,supplierCode);
				}
			});

		}

		return convertView;
	}

	/**
	 * The same intent object goes to the controller first, then gets the product code, shop code
	 * and "search" origin extras, and is started with request code 100 so the calling activity's
	 * onActivityResult receives the result. A non-Activity context makes the cast throw
	 * ClassCastException.
	 */
	private void jumpToDetail(String productCode, String shopCode) {
		Intent intentForFourPage = new Intent();
		FourPagerController fourPagerController=FourPagerController.getInstance(mContext);
		fourPagerController.switchFourPagerActivity(intentForFourPage);//启动新详
		intentForFourPage.putExtra("extra_product_code", productCode);
		intentForFourPage.putExtra("extra_shopcode", shopCode);
		intentForFourPage.putExtra("extra_from_page", "search");

		((Activity)mContext).startActivityForResult(intentForFourPage,100);


	}

	private static class ViewHolder {
		public SimpleDraweeView icon;
		public TextView        desc, price,ygPriceTypeTv,goodsPriceTypeTv;
		public RelativeLayout layout;
	}
}
