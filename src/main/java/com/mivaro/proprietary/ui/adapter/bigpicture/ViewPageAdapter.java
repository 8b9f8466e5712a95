/*
 * Pager adapter that shows a list of image URLs as full-screen pages, each holding one zoomable
 * PhotoDraweeView. instantiateItem inflates a page, tags it with its position, loads the image and
 * adds it to the container. destroyItem removes it again. isViewFromObject can compare by identity
 * because the page view itself is returned as the key object.
 */
package com.mivaro.proprietary.ui.adapter.bigpicture;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.DeviceUtil;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;

import java.util.List;

import me.relex.photodraweeview.OnPhotoTapListener;
import me.relex.photodraweeview.PhotoDraweeView;

public class ViewPageAdapter extends PagerAdapter {
    private Context context;
    private List<String> imagesList;
    private ViewGroup containerTemp;

    public ViewPageAdapter(Context context, List<String> imagesList) {
        this.context = context;
        this.imagesList = imagesList;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        if (containerTemp == null) {
            containerTemp = container;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View pageView = inflater.inflate(R.layout.adapter_viewpager_product_big_picture, container, false);
        pageView.setTag(position);
        PhotoDraweeView draweeView = (PhotoDraweeView) pageView.findViewById(R.id.adapter_pic_photo);
        ImageLoaderUtil.loadPhotoDraweeView(imagesList.get(position), draweeView);

        draweeView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                ((Activity) context).finish();
            }
        });

        // Resize the new page and every page already in the container to the screen width
        int num = container.getChildCount();
        // num is read before addView below, so the loop visits only pages added earlier; each of
        // those children must contain an adapter_pic_photo view, or the cast fails.
        for (int i = 0; i < num; i++) {
            draweeView.update(DeviceUtil.getWidth(), DeviceUtil.getWidth());
            PhotoDraweeView childDraweeView = (PhotoDraweeView) container.getChildAt(i).findViewById(R.id.adapter_pic_photo);
            childDraweeView.update(DeviceUtil.getWidth(), DeviceUtil.getWidth());

        }

        container.addView(pageView);
        return pageView;
    }

    @Override
    public int getCount() {
        // The page count follows the list size, so the list must not change without notifying the
        // pager.
        return imagesList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
