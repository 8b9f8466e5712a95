/*
 * Feeds a horizontal strip of square thumbnails, one per previewData entry, each with a focus
 * frame drawn around it. The constructor reads the screen size once and derives the thumbnail side
 * from it. getView inflates or reuses a row, sizes the thumbnail and frame, and loads the image
 * through Meteor. It also records each frame view, tagged with its bound position, in focusList.
 * setFocusItem then walks those recorded frames to show only the one matching a path, so it has an
 * effect only after getView has run.
 */
package com.mivaro.mobile.components.imageselector;

import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.commonview.shape.RoundImageView;
import com.mivaro.mobile.components.R;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.meteor.options.LoadOptions;
import com.mivaro.service.ebuy.utils.DimenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 预览图片标题栏显示的adapter
 */
public class SNCPhotoAlbumTotalPreviewSwitchAdapter extends BaseAdapter {
    private ArrayList<SNCPhotoAlbumGridItemInfo> previewData;// 标题栏显示的内容（仅需要图片）
    private SuningBaseActivity context;
    private int headerWidth;// 标题栏单个图片显示宽度（正方形）
    /**
     * Grows only when a newly inflated row's frame is bound, so its size is the number of distinct
     * frame views created, not the item count.
     */
    private List<ImageView> focusList;// 持有标题栏图片列表的聚焦View
    private int phoneWidth = -1;// 屏幕width
    private int phoneHeight = -1;// 屏幕height

    public SNCPhotoAlbumTotalPreviewSwitchAdapter(SuningBaseActivity context, ArrayList<SNCPhotoAlbumGridItemInfo> previewData) {
        this.context = context;
        this.previewData = previewData;
        focusList = new ArrayList<>();
        iniSystemInfo();
    }

    /**
     * 初始化相关配置
     */
    private void iniSystemInfo() {
        DisplayMetrics metrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);// 获取手机屏幕大小
        phoneWidth = metrics.widthPixels;
        phoneHeight = metrics.heightPixels;
        // Integer division truncates. Example: if DimenUtils.dip2px(context, 80) gives 240 on a
        // 1080-pixel-wide screen, each thumbnail is (1080 - 240) / 5 = 168 px square.
        headerWidth = (phoneWidth - DimenUtils.dip2px(context, 80)) / 5;
    }

    /**
     * Shows the focus frame whose item path equals imagePath and hides the rest as INVISIBLE,
     * which keeps their space. Each focus view is paired with previewData by the position stored
     * in its tag. Does nothing until getView has registered focus views.
     */
    public void setFocusItem(String imagePath) {
        if (focusList == null || focusList.isEmpty()) {
            return;
        }
        int size = focusList.size();
        for (int i = 0; i < size; i++) {
            // The tag holds the position most recently bound in getView, so a recycled frame is
            // matched against the item it currently shows, not the one it was first created for.
            SNCPhotoAlbumGridItemInfo itemInfo = previewData.get((Integer) focusList.get(i).getTag());
            if (TextUtils.equals(itemInfo.getPhotoPath(), imagePath)) {
                focusList.get(i).setVisibility(View.VISIBLE);
            } else {
                focusList.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getCount() {
        // A null list yields no rows, but getItem and getView still index previewData directly.
        return previewData == null ? 0 : previewData.size();
    }

    @Nullable
    @Override
    public Object getItem(int position) {
        return previewData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay stable if previewData is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only freshly inflated rows look up their views and set the corner radius; recycled rows
        // reuse the holder stored in the row's tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.sn_c_photo_album_preview_switch_item_layout, parent, false);
            holder.imageView = (RoundImageView) convertView.findViewById(R.id.sn_c_photo_album_preview_switch_header);
            holder.imageView.setRoundRadius(DimenUtils.dip2px(context, 3));
            holder.focusView = (ImageView) convertView.findViewById(R.id.sn_c_photo_album_preview_switch_focus);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SNCPhotoAlbumGridItemInfo imageUrl = previewData.get(position);
        // The size is applied on every bind because headerWidth is only known at runtime, not in
        // the layout file.
        holder.imageView.getLayoutParams().width = headerWidth;
        holder.imageView.getLayoutParams().height = headerWidth;
        // The screen dimensions are passed as the load size, and sn_c_default_backgroud is the
        // fallback image.
        Meteor.with(context)
                .loadImage(imageUrl.getPhotoPath(), LoadOptions
                        .with(holder.imageView, phoneWidth, phoneHeight, R.drawable.sn_c_default_backgroud));
        // The initial state comes from isSelected and uses GONE, while setFocusItem later toggles
        // between VISIBLE and INVISIBLE.
        holder.focusView.setVisibility(imageUrl.isSelected() ? View.VISIBLE : View.GONE);
        // The frame is dip2px(context, 3) larger than the thumbnail on each axis so it outlines
        // it, for example 168 + that value.
        holder.focusView.getLayoutParams().width = headerWidth + DimenUtils.dip2px(context, 3);
        holder.focusView.getLayoutParams().height = headerWidth + DimenUtils.dip2px(context, 3);
        // Records the bound position on the view and lists each view only once, including
        // recycled views.
        holder.focusView.setTag(position);
        if (!focusList.contains(holder.focusView)) {
            focusList.add(holder.focusView);
        }
        return convertView;
    }

    private class ViewHolder {
        private RoundImageView imageView;
        private ImageView focusView;
    }

}
