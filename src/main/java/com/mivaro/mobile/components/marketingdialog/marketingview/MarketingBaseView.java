/*
 * Base frame layout for native marketing dialog views. It keeps the dialog it belongs to and
 * offers image-loading helpers. Its coupon-refresh and on-show hooks are empty, and subclasses can
 * override them.
 */
package com.mivaro.mobile.components.marketingdialog.marketingview;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mivaro.mobile.components.marketingdialog.NativeMarketingDialog;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.ImageInfo;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.LoadListener;

public class MarketingBaseView extends FrameLayout {

    /**
     * Null until setupDialog is called.
     */
    protected NativeMarketingDialog dialog;

    public MarketingBaseView(@NonNull Context context) {
        super(context);
    }

    public void refreshCouponListState(boolean isSuccess) {

    }

    public void setupDialog(NativeMarketingDialog dialog) {
        this.dialog = dialog;
    }

    protected void loadImage(View target, String path) {
        if (target == null) {
            return;
        }
        // A null target is skipped; otherwise the loader fills the view itself.
        Meteor.with(target.getContext()).loadImage(path, target, -1);
    }

    protected void loadImageOrClose(final View target, String path) {
        if (target == null) {
            return;
        }
        // With a listener, the drawable is applied by hand: as image content for an ImageView,
        // otherwise as the view's background. When loading yields no drawable, nothing changes.
        Meteor.with(target.getContext()).loadImage(path, target, new LoadListener() {
            @Override
            public void onLoadCompleted(View loadTarget, ImageInfo imageInfo) {
                if (imageInfo != null) {
                    if (imageInfo.getDrawable() != null) {
                        if (loadTarget != null) {
                            if (loadTarget instanceof ImageView) {
                                ((ImageView) loadTarget).setImageDrawable(imageInfo.getDrawable());
                            } else {
                                // Any target that is not an ImageView gets the drawable as its
                                // background.
                                loadTarget.setBackgroundDrawable(imageInfo.getDrawable());
                            }
                        }
                    }
                }
            }
        });
    }

    public void onDialogShow() {

    }

    private void hideDialog() {
    }

}
