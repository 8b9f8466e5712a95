/*
 * Shows a bottom-positioned sheet offering album, camera, file or cancel, and reports the choice
 * as a numeric type code. The constructor builds the dialog, sets its position, inflates the
 * layout and wires the buttons, with an optional theme colour for the cancel button. showDialog
 * then displays it as non-cancelable, so it closes only through its own buttons, and each button
 * dismisses it. Choices are reported to the UploadPicDialog.UploadTypeSelectListener passed to the
 * constructor.
 */
package com.mivaro.proprietary.ui.centerorder.view;

import android.app.Dialog;
import android.content.Context;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ZSThem;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.order.view.UploadPicDialog;

public class UploadFileDialog implements View.OnClickListener {

    private Context mContext;
    final Dialog uploadDialog;
    private Button uploadAlbumBtn;
    private Button uploadTakePicBtn;
    private Button picCancelBtn;
    private Button uploadFile;
    View mRoleEditView;
    /**
     * Receives the type code chosen in onClick; it must be non-null, since each choice other than
     * cancel calls it directly.
     */
    private UploadPicDialog.UploadTypeSelectListener mUploadTypeListener;

    public interface UploadTypeSelectListener {
        // 选择上传类型时回调
        void selectPicType(int type);//type 1相册 2拍照 3文件
    }

    public UploadFileDialog(Context context, UploadPicDialog.UploadTypeSelectListener typeSelectListener) {
        this.mContext = context;
        uploadDialog = new Dialog(mContext, R.style.ZsApp_Dialog_Fullscreen);
        // Gravity is applied to the dialog before any content is set, anchoring the sheet at the
        // bottom of the screen.
        DialogManager.setDialogPosition(uploadDialog, Gravity.BOTTOM);
        mUploadTypeListener = typeSelectListener;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        mRoleEditView = inflater.inflate(R.layout.dialog_center_upload_file, null);
        initView(mRoleEditView);
        uploadDialog.setContentView(mRoleEditView);

    }

    private void initView(View mRoleEditView) {
        uploadAlbumBtn = mRoleEditView.findViewById(R.id.dialog_upload_album_btn);//从相册选取照片按钮
        uploadTakePicBtn = mRoleEditView.findViewById(R.id.dialog_upload_take_pic_btn);//拍照按钮
        picCancelBtn = mRoleEditView.findViewById(R.id.dialog_pic_cancel_btn);//取消按钮
        uploadFile = mRoleEditView.findViewById(R.id.dialog_upload_select_file);

        // 调整自定义皮肤变色
        SharePreferenceUtil mSharePref = ZSGlobleData.getInstance().getmSharePref();
        // A shared-preferences flag selects the custom skin. When it is true the cancel button
        // takes the theme colour; otherwise the layout's own background stays.
        boolean isCustomSkin = mSharePref.getBoolean("zsThemType", false);
        if (isCustomSkin) {
            picCancelBtn.setBackgroundColor(ZSThem.getThemColor());
        }

        setListener();

    }

    private void setListener() {
        uploadAlbumBtn.setOnClickListener(this);
        uploadTakePicBtn.setOnClickListener(this);
        picCancelBtn.setOnClickListener(this);
        uploadFile.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Album and camera also log a click event with page, module and element ids from string
        // resources, while file selection logs nothing. In each of those three cases the listener
        // is called before the dialog is dismissed. Cancel reports nothing to the listener.
        switch (v.getId()) {
            case R.id.dialog_upload_album_btn:
                CommonUtils.setComClick(mContext.getString(R.string.ssa_cart2_pageid),mContext.getString(R.string.ssa_cart2_beizhu_modid),mContext.getString(R.string.ssa_cart2_beizhu_eleid_xiangce));
                mUploadTypeListener.selectPicType(1);
                dialogDismiss();
                break;
            case R.id.dialog_upload_take_pic_btn:
                CommonUtils.setComClick(mContext.getString(R.string.ssa_cart2_pageid),mContext.getString(R.string.ssa_cart2_beizhu_modid),mContext.getString(R.string.ssa_cart2_beizhu_eleid_paizhao));
                mUploadTypeListener.selectPicType(2);
                dialogDismiss();
                break;
            case R.id.dialog_pic_cancel_btn:
                dialogDismiss();
                // The dialog is dismissed first, then a custom event with a fixed id string is
                // recorded against the context.
                CommonUtils.setCustomEvent(mContext, "204005005");
                break;
            case R.id.dialog_upload_select_file:
                mUploadTypeListener.selectPicType(3);
                dialogDismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Unlike dialogDismiss, there is no isShowing check here. The cancel flags are set right after
     * show, so the back key and outside touches cannot close the sheet.
     */
    public void showDialog() {
        uploadDialog.show();
        uploadDialog.setCancelable(false);
        uploadDialog.setCanceledOnTouchOutside(false);
    }

    public void dialogDismiss() {
        // Guarded so repeated calls on a hidden dialog do nothing. dismiss and cancel both run
        // while it is showing.
        if (uploadDialog.isShowing()) {
            uploadDialog.dismiss();
            uploadDialog.cancel();
        }
    }
}
