/*
 * Shows a dialog with camera, gallery and dismiss options and passes the choice to a
 * PickerListener. The host must call setPickerListener before showing it.
 */
package com.mivaro.proprietary.ui.more.feedback;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.mivaro.proprietary.R;

/**
 * 选取相册和拍照的弹窗
 */

public class ImagePickerDialogFragment extends AppCompatDialogFragment implements View.OnClickListener {

    private TextView mDismissTv;
    private TextView mCameraTv;
    private TextView mGalleryTv;
    private LinearLayout mRootView;
    /**
     * Held only in this field, so an instance recreated by the system has no listener.
     */
    private PickerListener mPickerListener;

    public void setPickerListener(PickerListener listener) {
        this.mPickerListener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the title bar and applies a custom style to the dialog window.
        setStyle(STYLE_NO_TITLE, R.style.ZsApp_half_transparent_EditText);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the container does not apply its layout parameters to
        // the root view.
        View view = inflater.inflate(R.layout.dialog_image_picker, null);
        mDismissTv = view.findViewById(R.id.dismiss_tv);
        mCameraTv = view.findViewById(R.id.camera_tv);
        mGalleryTv = view.findViewById(R.id.gallery_tv);
        mRootView = view.findViewById(R.id.root_dialog_layout);
        mDismissTv.setOnClickListener(this);
        mCameraTv.setOnClickListener(this);
        mGalleryTv.setOnClickListener(this);
        // Tapping the root layout outside the options also dismisses the dialog.
        mRootView.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera_tv:
                // With no listener set, a tap neither calls back nor dismisses the dialog.
                if (null != mPickerListener) {
                    mPickerListener.onCamera();
                    // Dismisses after the callback; dismissAllowingStateLoss avoids an
                    // IllegalStateException once state is saved.
                    this.dismissAllowingStateLoss();
                }
                break;
            case R.id.dismiss_tv:
            case R.id.root_dialog_layout:
                this.dismissAllowingStateLoss();
                break;
            case R.id.gallery_tv:
                if (null != mPickerListener) {
                    mPickerListener.onGallery();
                    this.dismissAllowingStateLoss();
                }
                break;
        }
    }

    /**
     * Implemented by FlutterFeedbackActivity, which starts the permission flow for the chosen
     * source.
     */
    public interface PickerListener {
        void onCamera();

        void onGallery();
    }
}
