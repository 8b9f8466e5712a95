/*
 * A ListView adapter for picking an image folder. Each row shows the folder's preview image,
 * loaded through the caller's ImageLoaderForCamera at 120×120 with default_icon as fallback, next
 * to a label built from the folder name and image count. Data is set by reference through setData,
 * and a null list shows no rows.
 */
package com.mivaro.proprietary.ui.adapter.upload;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvavex.net.cn.common.upload.FolderModel;
import com.valvavex.net.cn.utils.upload.BitmapUtils;
import com.valvavex.net.cn.utils.upload.ImageLoaderForCamera;
import com.mivaro.proprietary.R;

import java.util.List;

public class SelectFolderAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Supplied by the caller, so folder thumbnails share that loader instead of one owned by this
	 * adapter.
	 */
	private ImageLoaderForCamera mImageLoader;
	private Context mContext;
	private List<FolderModel> mData;

	public SelectFolderAdapter(ImageLoaderForCamera mImageLoader, Context context) {
		this.mImageLoader = mImageLoader;
		this.mContext = context;
		inflater = LayoutInflater.from(context);
	}

	public void setData(List<FolderModel> data) {
		this.mData = data;
	}

	@Override
	public int getCount() {
		return mData != null ? mData.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// This reads the list directly and is only valid for positions below getCount.
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_select_folder, null);
			holder = new ViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.item_select_folder_iv);
			holder.folderNameAndNumberTv = (TextView) convertView.findViewById(R.id.item_select_folder_name_number_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final FolderModel folderModel = mData.get(position);
		// The null listener means the loaded bitmap is displayed without further processing.
		BitmapUtils.loadImageWithImageLoaderFromSD(mImageLoader, holder.imageView, folderModel.getImageShow(),
				R.drawable.default_icon, 120, 120, null);
		// A folder named Camera that holds 12 images reads "Camera ( 12 )".
		holder.folderNameAndNumberTv.setText(folderModel.getFolderName() + " ( " + folderModel.getImageNum() + " )");
		return convertView;
	}

	private class ViewHolder {
		ImageView imageView;
		TextView folderNameAndNumberTv;
	}

}
