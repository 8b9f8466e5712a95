package com.mivaro.proprietary.ui.bigpicture.presenter;

import android.content.Intent;

import com.mivaro.proprietary.ui.bigpicture.view.ImageBrowseView;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the pictures to browse from the screen's intent: "images" (URL list) and "position" (the
 * page shown first), and keeps the page now shown.
 */
public class ImageBrowsePresenter {

    private final ImageBrowseView mView;
    private List<String> mImages = new ArrayList<>();
    private int mPosition;

    public ImageBrowsePresenter(ImageBrowseView view) {
        this.mView = view;
    }

    public void loadImage() {
        Intent intent = mView.getDataIntent();
        if (intent != null) {
            ArrayList<String> images = intent.getStringArrayListExtra("images");
            if (images != null) {
                mImages = images;
            }
            mPosition = intent.getIntExtra("position", 0);
        }
        mView.setImageBrowse(mImages, mPosition);
    }

    public List<String> getImages() {
        return mImages;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int position) {
        this.mPosition = position;
    }
}
