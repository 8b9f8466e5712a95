/*
 * Shows a bottom-anchored full-screen dialog with three buttons for choosing how to supply a
 * picture, and reports the choice to the listener given at construction. The constructor inflates
 * the layout, wires the buttons to this object's onClick and sets the layout as the dialog
 * content; showDialog then displays it. Each button records a custom event through CommonUtils,
 * passes a type code to the listener and closes the dialog.
 */
package com.mivaro.proprietary.ui.order.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.utils.CommonUtils;

/**
 * 选择上传图片类型弹框
 */
public class UploadPicDialog implements View.OnClickListener {

    private Button uploadAlbumBtn;
    private Button uploadTakePicBtn;
    private Button picCancelBtn;
    final Dialog uploadDialog;

    private UploadTypeSelectListener mUploadTypeListener;
    View mRoleEditView;

    /**
     * 上传图片方式选择监听器接口
     */
    public interface UploadTypeSelectListener {
        /**
         * 选择上传方式后回调：0 取消，1 拍照，2 相册
         */
        void selectPicType(int picType);
    }

    private Context mContext;

    public UploadPicDialog(Context context, UploadTypeSelectListener uploadTypeListener) {
        mContext = context;
        uploadDialog = new Dialog(mContext, R.style.ZsApp_Dialog_Fullscreen);
        DialogManager.setDialogPosition(uploadDialog, Gravity.BOTTOM);
        mUploadTypeListener = uploadTypeListener;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root because the dialog has no parent view yet. The buttons are
        // found and wired before the view becomes the dialog content, so onClick can rely on them.
        mRoleEditView = inflater.inflate(R.layout.dialog_order_upload_pic, null);
        initView(mRoleEditView);
        uploadDialog.setContentView(mRoleEditView);
    }

    private void initView(View view) {
        uploadAlbumBtn = (Button) view.findViewById(R.id.dialog_upload_album_btn);
        uploadTakePicBtn = (Button) view.findViewById(R.id.dialog_upload_take_pic_btn);
        picCancelBtn = (Button) view.findViewById(R.id.dialog_pic_cancel_btn);
        setListener();
    }

    private void setListener() {
        uploadAlbumBtn.setOnClickListener(this);
        uploadTakePicBtn.setOnClickListener(this);
        picCancelBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The album and camera buttons notify the listener before closing, while cancel closes
        // first and notifies afterwards. The listener must be non-null, because it is called
        // without a check.
        switch (view.getId()) {
            case R.id.dialog_upload_album_btn:
                CommonUtils.setCustomEvent(mContext, "204005003");
                mUploadTypeListener.selectPicType(2);
                dialogDismiss();
                break;

            case R.id.dialog_upload_take_pic_btn:
                CommonUtils.setCustomEvent(mContext, "204005004");
                mUploadTypeListener.selectPicType(1);
                dialogDismiss();
                break;

            case R.id.dialog_pic_cancel_btn:
                dialogDismiss();
                mUploadTypeListener.selectPicType(0);
                CommonUtils.setCustomEvent(mContext, "204005005");
                break;
        }
    }

    /**
     * 显示弹框
     */
    public void showDialog() {
        // Cancellation is turned off after the dialog is shown, so back presses and touches
        // outside do not close it; the buttons close it through dialogDismiss.
        uploadDialog.show();
        uploadDialog.setCancelable(false);
        uploadDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 关闭弹框
     */
    public void dialogDismiss() {
        // The isShowing guard makes a second call, or a call before showDialog, do nothing.
        if (uploadDialog.isShowing()) {
            uploadDialog.dismiss();
            uploadDialog.cancel();
        }
    }
}
