/*
 * An adapter for the picture-picking grid. Each cell shows a thumbnail of a PictureModel's file
 * and a checkbox that mirrors the model's selected flag. Tapping a separate click area hands the
 * model to an OnPictureCbClickListener, which owns selection changes; the checkbox only follows
 * the model on the next bind. Thumbnails load at 200×200 only when the host PictureSelectActivity
 * allows it or the image is already cached; otherwise a default icon is shown. Loaded bitmaps pass
 * through BitmapUtils.dealBitmapIfDegree90 before they are displayed.
 */
package com.mivaro.proprietary.ui.adapter.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valvavex.net.cn.common.upload.PictureModel;
import com.valvavex.net.cn.utils.upload.BitmapUtils;
import com.valvavex.net.cn.utils.upload.ImageLoadedParams;
import com.valvavex.net.cn.utils.upload.ImageLoaderForCamera;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.uploadpic.PictureSelectActivity;

import java.util.List;

public class SelectPictureAdapter extends BaseAdapter {
	private ImageLoaderForCamera mImageLoader;
	private Context ctx;
	private List<PictureModel> mData;

	/**
	 * May be null, in which case taps on the click area do nothing.
	 */
	private OnPictureCbClickListener mPictureCbClickListener;

	public SelectPictureAdapter(ImageLoaderForCamera mImageLoader, Context context,
			OnPictureCbClickListener mPictureCbClickListener) {
		this.ctx = context;
		this.mImageLoader = mImageLoader;
		this.mPictureCbClickListener = mPictureCbClickListener;
	}

	public void setData(List<PictureModel> data) {
		this.mData = data;
	}

	@Override
	public int getCount() {
		if (mData == null) {
			return 0;
		}
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The inflater is fetched on each call, but it is only used when a new row must be
		// inflated.
		LayoutInflater mInflater = LayoutInflater.from(ctx);

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_select_picture, null);
			holder = new ViewHolder();
			holder.cameraImageView = convertView.findViewById(R.id.item_select_picture_first_item_2_rl);
			holder.pictureLayout = (RelativeLayout) convertView.findViewById(R.id.item_select_picture_item);
			holder.pictureImageView = (ImageView) convertView.findViewById(R.id.item_select_picture_iv);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_select_picture_cb);
			// The red checkbox background is applied only at inflation, so a change to the
			// zsThemType preference affects only newly inflated rows.
			if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {// 主题开关开启时使用红色勾选框
				holder.checkBox.setBackgroundResource(R.drawable.shopping_child_check_box_red);
			}
			holder.checkBoxForClickView = convertView.findViewById(R.id.item_select_picture_cb_for_click);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final PictureModel pictureModel = mData.get(position);
		// The camera view is hidden on every bind, so each row shows only the picture layout.
		holder.cameraImageView.setVisibility(View.GONE);
		holder.pictureLayout.setVisibility(View.VISIBLE);
		holder.pictureImageView.setTag(position);
		// The checks run in order: host's first load, then a cache hit at 200×200, then the host's
		// can-load flag. With a context that is not a PictureSelectActivity, only cached images
		// load and the rest show default_icon.
		if (ctx instanceof PictureSelectActivity && ((PictureSelectActivity) ctx).isFirstLoad()) {// 第一次加载时直接加载图片
			setImage(holder.pictureImageView, pictureModel.getFilePath());
		} else if (mImageLoader.isExistInLruCahe(pictureModel.getFilePath(), 200, 200)) {// 如果缓存中有，那么需要加载
			setImage(holder.pictureImageView, pictureModel.getFilePath());
		} else {
			if (ctx instanceof PictureSelectActivity && ((PictureSelectActivity) ctx).isCanLoadImage()) {
				setImage(holder.pictureImageView, pictureModel.getFilePath());
			} else {
				holder.pictureImageView.setImageResource(R.drawable.default_icon);
			}
		}

		// The listener does not toggle the checkbox itself; the caller has to update the model's
		// selected state and refresh for the tick to change.
		holder.checkBoxForClickView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mPictureCbClickListener != null)
					mPictureCbClickListener.onPictureCbClick(pictureModel);
			}
		});
		// Both branches set the state, because a recycled row may still carry the previous
		// picture's check.
		if (pictureModel.isSelected()) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}
		return convertView;
	}

	/**
	 * The 200×200 size matches the isExistInLruCahe check in getView, so a cached entry is found
	 * under the same dimensions. The callback casts the target view to ImageView and shows the
	 * processed bitmap for that file path.
	 */
	private void setImage(ImageView imageView, String filePath) {
		BitmapUtils.loadImageWithImageLoaderFromSD(mImageLoader, imageView, filePath, R.drawable.default_icon, 200,
				200, new ImageLoaderForCamera.OnLoadCompleteListener() {

					@Override
					public void onLoadComplete(Bitmap bitmap, View view, String url, ImageLoadedParams loadedParams) {
						((ImageView) view).setImageBitmap(BitmapUtils.dealBitmapIfDegree90(url, bitmap));
					}
				});
	}

	private class ViewHolder {
		View cameraImageView;
		RelativeLayout pictureLayout;
		ImageView pictureImageView;
		CheckBox checkBox;
		View checkBoxForClickView;
	}

	/**
	 * Receives the model of the tapped picture so the caller can change its selection.
	 */
	public interface OnPictureCbClickListener {
		void onPictureCbClick(PictureModel model);
	}
}
