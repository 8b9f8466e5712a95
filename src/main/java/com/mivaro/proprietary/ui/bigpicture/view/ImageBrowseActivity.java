/*
 * Full-screen image viewer. A ViewPager pages through images while a label shows the current page
 * number and the total. The launching intent's "image_browse_type" picks the mode: 1 shows a
 * header and an info panel with nickname, star rating and text, and any other value shows only a
 * hint label. ImageBrowsePresenter owns the image list and position and reaches the screen through
 * the ImageBrowseView methods. setImageBrowse and onPageSelected both write the page label,
 * reading type to choose which TextView gets it.
 */
package com.mivaro.proprietary.ui.bigpicture.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.ui.adapter.bigpicture.ViewPageAdapter;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.bigpicture.presenter.ImageBrowsePresenter;

import java.util.List;

public class ImageBrowseActivity extends BaseAppcompatActivity implements ViewPager.OnPageChangeListener, ImageBrowseView {
    private ViewPagerFixed bigPicViewPager;
    private TextView bigPicHintTv;
    private RelativeLayout informationRlyt;
    private TextView nickNameTv;
    private RatingBar ratingBar;
    private TextView contentTv;
    private TextView pageNumTv;
    private ImageBrowsePresenter presenter;
    private ViewPageAdapter adapter;
    private RelativeLayout bigPicRlyt;
    private LinearLayout headLlyt;
    /**
     * Display mode from the intent extra "image_browse_type". 1 selects the info-panel layout;
     * anything else, including a missing extra (default 0), selects the hint-only layout.
     */
    private int type;

    @Override
    protected void processLogic() {
        // Builds the presenter with this activity as its view. The mode is read before loadImage,
        // so any setImageBrowse call that loading triggers already sees the right type. The view
        // fields used below must already be assigned by findViewById.
        presenter = new ImageBrowsePresenter(this);
        Intent intent = getIntent();
        type = intent.getIntExtra("image_browse_type", 0);
        presenter.loadImage();
        if (type == 1) {
            informationRlyt.setVisibility(View.VISIBLE);
            mBackImgBtn.setVisibility(View.VISIBLE);
            nickNameTv.setText(intent.getStringExtra("image_nick_name"));
            // A missing star extra shows 5 stars.
            ratingBar.setRating(intent.getIntExtra("image_star_num", 5));
            contentTv.setText(intent.getStringExtra("image_content"));
            bigPicRlyt.setBackgroundColor(ContextCompat.getColor(ImageBrowseActivity.this, R.color.zsapp_color_000000));
            headLlyt.setVisibility(View.VISIBLE);
        } else {
            informationRlyt.setVisibility(View.GONE);
            mBackImgBtn.setVisibility(View.GONE);
            bigPicHintTv.setVisibility(View.VISIBLE);
            headLlyt.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_image_browse);
    }

    @Override
    protected void findViewById() {
        bigPicViewPager = (ViewPagerFixed) findViewById(R.id.viewPager);
        bigPicHintTv = (TextView) findViewById(R.id.hint);
        informationRlyt = (RelativeLayout) findViewById(R.id.information_rlyt);
        nickNameTv = (TextView) findViewById(R.id.information_tv);
        ratingBar = (RatingBar) findViewById(R.id.rating_bar);
        contentTv = (TextView) findViewById(R.id.content_tv);
        pageNumTv = (TextView) findViewById(R.id.page_num_tv);
        bigPicRlyt = (RelativeLayout) findViewById(R.id.big_pic_rlyt);
        headLlyt = (LinearLayout) findViewById(R.id.head_llyt);
        // Shows the back button by default; processLogic hides it again unless type is 1.
        mBackImgBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setListener() {
        bigPicViewPager.addOnPageChangeListener(this);
        mBackImgBtn.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        // Every click that reaches this handler closes the viewer. The back button is the only
        // view this class registers for clicks.
        finish();
    }

    @Override
    public Intent getDataIntent() {
        return this.getIntent();
    }

    @Override
    public void setImageBrowse(List<String> lisImg, int position) {
        // Only the first call with a non-empty list builds the adapter. Later calls, and calls
        // with an empty or null list, change nothing.
        if (adapter == null) {
            if (lisImg == null || lisImg.size() == 0) {
                return;
            }
            adapter = new ViewPageAdapter(this, lisImg);
            bigPicViewPager.setAdapter(adapter);
            bigPicViewPager.setCurrentItem(position);
            if (type == 1) {
                // The total comes from presenter.getImages(), not lisImg. With position 2 and five
                // images, "3" and "5" are passed into the pic_num format.
                pageNumTv.setText(String.format(getResources().getString(R.string.pic_num),
                        String.valueOf(position + 1), String.valueOf(presenter.getImages().size())));
            } else {
                bigPicHintTv.setText(String.format(getResources().getString(R.string.pic_num),
                        String.valueOf(position + 1), String.valueOf(presenter.getImages().size())));
            }
        }
    }

    @Override
    public void showProgress(String msg, boolean cancelable) {

    }

    @Override
    public void closePorgress() {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the presenter's position in step with the pager before the label is rewritten.
        presenter.setPosition(position);
        if (type == 1) {
            pageNumTv.setText(String.format(getResources().getString(R.string.pic_num),
                    String.valueOf(position + 1), String.valueOf(presenter.getImages().size())));
        } else {
            bigPicHintTv.setText(String.format(getResources().getString(R.string.pic_num),
                    String.valueOf(position + 1), String.valueOf(presenter.getImages().size())));
        }
    }

    @Override
    public Context getMyContext() {
        return this;
    }
}
