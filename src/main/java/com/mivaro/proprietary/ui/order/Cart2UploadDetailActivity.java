/*
 * Shows the files attached to a cart or to one purchase batch, and lets the user add, open and
 * delete them. The batchNo extra picks the mode: with no batch, up to ten files go to the cart
 * upload URL; with a batch, one file goes to a batch-specific URL. Uploads start from a type
 * dialog, pass a privacy and permission flow, then run through the gallery picker, the camera or
 * the system file picker. The results return in onActivityResult and go to the presenter. The
 * presenter, the adapter and this activity share one currentList, and the presenter calls back
 * through ICart2UploadView to refresh counts, buttons and the list.
 */
package com.mivaro.proprietary.ui.order;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valvavex.net.cn.common.upload.PictureModel;
import com.valvavex.net.cn.utils.JudgeNetwork;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.manager.PrivacyGrantManager;
import com.mivaro.proprietary.common.model.order.UploadCart2FileDto;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.FileUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.utils.ZSThem;
import com.mivaro.proprietary.common.widget.CustomDialog;
import com.mivaro.proprietary.ui.adapter.centerorder.CenterUploadAdapter;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.centerorder.view.UploadFileDialog;
import com.mivaro.proprietary.ui.order.presenter.Cart2UploadPresenterImpl;
import com.mivaro.proprietary.ui.order.presenter.ICart2UploadPresenter;
import com.mivaro.proprietary.ui.order.view.ICart2UploadView;
import com.mivaro.proprietary.ui.order.view.UploadPicDialog;
import com.mivaro.proprietary.ui.uploadpic.PictureSelectActivity;
import com.mivaro.proprietary.ui.uploadpic.UploadImageBrowseActicity;
import com.xrecycle.XRecyclerView;

import java.io.File;
import java.util.ArrayList;

/**
 * 上传文件详情
 */
public class Cart2UploadDetailActivity extends BaseAppcompatActivity implements ICart2UploadView {
    /**
     * View references filled in findViewById(), which runs before processLogic() uses uploadTv.
     */
    private XRecyclerView recyclerView;
    private RelativeLayout uploadLayout;
    private RelativeLayout editLayout;
    private Button uploadBtn;
    private Button editBtn;
    private TextView uploadTv;
    private TextView editTv;
    private CheckBox editCbox;

    //请求码
    private final int REQUEST_CODE_GALLERY = 1;
    /**
     * Request codes that onActivityResult uses to tell the gallery picker, the camera and the file
     * picker apart; the gallery code is declared just above.
     */
    private final int REQUEST_CODE_TAKE_PICTURE = 2;
    private final int REQUEST_CODE_SELECT_FILE = 3;
    /**
     * Permissions requested together for the camera path, which also writes the photo to external
     * storage.
     */
    private String[] permissionArray = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Highlight colour for the counts in the upload and selection labels.
     */
    private final String COLOR_BLUE = "#2e8efe";
    /**
     * Shared-preference key holding the pending camera photo path, so the photo can still be found
     * if the field has been lost by the time the camera returns.
     */
    private final String TEMP_PIC_PATH = "tempPicPath";
    /**
     * Set on first use in takePicture() and reused after that.
     */
    private String mCameraFolder;
    /**
     * Full path of the photo the camera is asked to write.
     */
    private String mTakePicName;
    /**
     * True while the list is in multi-select delete mode; the header right button toggles it.
     */
    private boolean isNowEdit;
    /**
     * Number of entries in currentList whose isFile() is true; it caps the gallery selection and
     * decides whether every file is selected.
     */
    private int currentFileNum;
    /**
     * Empty or null means cart mode; any other value switches to batch mode with a limit of one
     * file and the batch-specific upload URL.
     */
    private String mBatchNo;
    private CenterUploadAdapter uploadAdapter;
    /**
     * Last type picked in the upload dialog (1 gallery, 2 camera, 3 file), read again in
     * grantPermissionOver() because gallery and file both need the same permission.
     */
    private int selectType;
    /**
     * Only written by updatePicList.
     */
    private boolean hasChangeFile;//true:standfor file is changed
    private ICart2UploadPresenter cart2UploadPresenter;

    /**
     * The single list instance handed to the presenter through setList and to the adapter, so
     * changes made by either appear after notifyDataSetChanged().
     */
    private ArrayList<PictureModel> currentList;
    /**
     * 10 in cart mode and 1 in batch mode; once the file count reaches it, the upload button is
     * disabled.
     */
    private int maxFileNum;
    /**
     * Last count shown by updateFileNumInfo, returned to the caller as "picCount" in finish().
     */
    private int mFileNum;

    //当前权限框显示应该申请的权限
    private String permissionName;
    /**
     * Drives the privacy prompt; notifyListenter is an inner instance of it whose dialog text is
     * swapped before each request.
     */
    private PrivacyGrantManager mManager;
    private PrivacyGrantManager.NotifyListenterImpl notifyListenter;

    /**
     * Dialog texts for each upload type; each array is read at indices 0 to 3, so every resource
     * array needs at least four items.
     */
    private String[] mCameraArray;
    private String[] mGalleryArray;
    private String[] mFileArray;
    /**
     * True only on the camera path; it makes the permission callbacks request the whole
     * permissionArray instead of the single permissionName.
     */
    private boolean selectTakePhone;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_cart2_upload_detail);
    }

    @Override
    protected void processLogic() {
        // mDialogListener is a field initializer, so it is already set when the manager is built
        // here. notifyListenter must be created after mManager because it is an inner instance of
        // that manager.
        mCameraArray = getResources().getStringArray(R.array.cart2_camera_permission_array);
        mGalleryArray = getResources().getStringArray(R.array.cart2_galley_permission_array);
        mFileArray = getResources().getStringArray(R.array.order_file_permission_array);

        mManager = new PrivacyGrantManager(this, mDialogListener);
        notifyListenter = mManager.new NotifyListenterImpl();
        initBase(getString(R.string.upload_detail_title), "", null, getString(R.string.edit_prompt), true, false);
        // The batch number decides the page title, the file limit, the upload target and what the
        // pickers are told.
        mBatchNo = getIntent().getStringExtra("batchNo");
        if (!TextUtils.isEmpty(mBatchNo)) {
            setNewPageTitle(getString(R.string.ssa_pageid_334_corpurchase));
        } else {
            setNewPageTitle(getString(R.string.ssa_pageid_334_cart2));
        }
        if (TextUtils.isEmpty(mBatchNo)) {
            maxFileNum = 10;
        } else {
            maxFileNum = 1;
        }
        //初始化UI-------------------------------------Start--------------------------
        uploadTv.setText(String.format(getString(R.string.upload_file_max_num), 0, maxFileNum));
        // The list must exist before setList hands it to the presenter.
        currentList = new ArrayList<>();
        //初始化UI-------------------------------------end----------------------------
        cart2UploadPresenter = new Cart2UploadPresenterImpl(this);
        // Asks for the stored file records; queryRecordList receives them and passes non-empty
        // ones to initDetailData.
        cart2UploadPresenter.queryFileRecord(mBatchNo);
        cart2UploadPresenter.setList(currentList);
    }

    @Override
    protected void findViewById() {
        // A vertical list with a custom divider, pull-to-refresh off and a zero-height footer.
        recyclerView = (XRecyclerView) findViewById(R.id.upload_detail_recyclerView);
        recyclerView.setFooterViewHeightZero();
        recyclerView.setPullRefreshEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration division = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        division.setDrawable(ContextCompat.getDrawable(this, R.drawable.center_upload_divider));
        recyclerView.addItemDecoration(division);
        //初始化底部按钮和文本
        uploadLayout = (RelativeLayout) findViewById(R.id.upload_detail_uploadLayout);
        uploadBtn = (Button) findViewById(R.id.upload_detail_uploadBtn);
        uploadTv = (TextView) findViewById(R.id.upload_detail_uploadTv);
        editLayout = (RelativeLayout) findViewById(R.id.upload_detail_editLayout);
        editBtn = (Button) findViewById(R.id.upload_detail_deleteBtn);
        editTv = (TextView) findViewById(R.id.upload_detail_edit_num);
        editCbox = (CheckBox) findViewById(R.id.upload_detail_select_all);

        // When the stored theme flag is true, the checkbox and both buttons switch to the red
        // variants.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            editCbox.setBackgroundResource(R.drawable.shopping_child_check_box_red);
            uploadBtn.setBackgroundResource(R.drawable.blue_grey_square_button_selector_red);
            editBtn.setBackgroundResource(R.drawable.blue_grey_square_button_selector_red);
        }
    }

    @Override
    protected void setListener() {
        // Each of the four views is routed to onClickEvent through the base activity.
        mRightTextV.setOnClickListener(this);
        uploadBtn.setOnClickListener(this);
        editCbox.setOnClickListener(this);
        editBtn.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        // Handles the header edit toggle, upload, select-all and delete.
        switch (v.getId()) {
            case R.id.headRightTv:
                // The header text shows the action the next tap will take; the new state then goes
                // to every file row in changeEditState.
                if (isNowEdit) {
                    isNowEdit = false;
                    mRightTextV.setText(R.string.edit_prompt);
                } else {
                    CommonUtils.setComClick("063", "003", "212003009");
                    isNowEdit = true;
                    mRightTextV.setText(R.string.done);
                }
                changeEditState(isNowEdit);
                break;
            case R.id.upload_detail_uploadBtn:
                showUploadDialog();
                break;
            case R.id.upload_detail_select_all:
                // Applies the checkbox state to every file entry and counts the selected ones;
                // non-file entries are skipped. If the list is empty, nothing changes.
                if (currentList != null && !currentList.isEmpty()) {
                    int selectNum = 0;
                    for (int i = 0; i < currentList.size(); i++) {
                        if (currentList.get(i).isFile()) {
                            currentList.get(i).setSelected(editCbox.isChecked());
                            if (currentList.get(i).isSelected()) {
                                selectNum++;
                            }
                        }
                    }
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    String strPart1 = getString(R.string.file_part_4);
                    String strPart2 = getString(R.string.file_part_3);
                    builder.append(strPart1).append(String.valueOf(selectNum))
                            .append(strPart2);
                    // The span covers only the digits. For example, a prefix of length 4 and
                    // selectNum 12 give a span over characters 4 to 6.
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor(COLOR_BLUE)), strPart1.length(),
                            (strPart1 + selectNum).length(), Spanned
                                    .SPAN_EXCLUSIVE_EXCLUSIVE);
                    editTv.setText(builder);
                    // Here delete follows the checkbox state; editInfoChanged sets it from the
                    // actual selection count.
                    if (editCbox.isChecked()) {
                        editBtn.setEnabled(true);
                    } else {
                        editBtn.setEnabled(false);
                    }
                    if (uploadAdapter != null) {
                        uploadAdapter.notifyDataSetChanged();
                    }
                }
                break;

            case R.id.upload_detail_deleteBtn:
                // Delete needs the network, so without it the user gets a toast and no dialog.
                if (!JudgeNetwork.isNetWorkAvailable(this)) {
                    ToastUtils.show(this, R.string.net_error_check_net);
                    return;
                }
                CommonUtils.setComClick("063", "003", "212003010");
                if (!isFinishing()) {
                    // Only a Yes in the confirm dialog shows progress and hands the whole shared
                    // list, with the batch number, to the presenter's deleteFiles.
                    DialogManager.showYesOrNoDialog(this, R.string.confirm_delete_title, R.string.pub_cancel, R
                            .string.enter_delete_address, new DialogManager.YesOrNoDialogListener() {
                        @Override
                        public void selectYes() {
                            showProgressDialog(false, true);
                            if (progressDialog instanceof CustomDialog) {
                                ((CustomDialog) progressDialog).showDialog();
                            }
                            cart2UploadPresenter.deleteFiles(currentList, "", mBatchNo);
                        }

                        @Override
                        public void selectNo() {

                        }
                    });
                }
                break;
        }
    }

    /**
     * 修改编辑状态
     *
     * @param isNowEdit 是否处于编辑状态
     */
    private void changeEditState(boolean isNowEdit) {
        // Entering edit mode clears every file's selection so the count starts at 0; leaving it
        // keeps the flags. With an empty list, neither the rows nor the bottom bars change.
        if (currentList != null && !currentList.isEmpty()) {
            for (int i = 0; i < currentList.size(); i++) {
                if (currentList.get(i).isFile()) {
                    currentList.get(i).setNowEdit(isNowEdit);
                    if (isNowEdit) {
                        currentList.get(i).setSelected(false);
                    }
                }
            }
            // Recomputes the selection label, the select-all checkbox and the delete button from
            // the cleared or kept flags.
            adapterInterface.editInfoChanged();
            if (uploadAdapter != null) {
                uploadAdapter.notifyDataSetChanged();
            }
            // Edit mode swaps the upload bar for the delete bar, and leaving it swaps them back.
            if (isNowEdit) {
                editLayout.setVisibility(View.VISIBLE);
                uploadLayout.setVisibility(View.GONE);
            } else {
                editLayout.setVisibility(View.GONE);
                uploadLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 展示选择框
     */
    private void showUploadDialog() {
        // Needs the network before it offers upload types; the dialog is skipped if the activity
        // is finishing.
        if (!JudgeNetwork.isNetWorkAvailable(this)) {
            ToastUtils.show(this, R.string.net_error_check_net);
            return;
        }
        if (!isFinishing()) {
            CommonUtils.setComClick("063", "003", "212003008");
            new UploadFileDialog(this, new UploadPicDialog.UploadTypeSelectListener() {
                @Override
                public void selectPicType(int pictypes) {
                    // Stores the type, loads that type's privacy texts into the shared notify
                    // listener and starts the permission flow. The callbacks in mDialogListener
                    // continue once permission is settled.
                    selectType = pictypes;
                    if (pictypes == 1) {
                        //选择图片
                        selectTakePhone = false;
                        // Gallery and file picking both ask only for read access; selectType tells
                        // them apart later.
                        permissionName = Manifest.permission.READ_EXTERNAL_STORAGE;
                        notifyListenter.updateDialogContent(mGalleryArray[0], mGalleryArray[1], mGalleryArray[2],
                                mGalleryArray[3]);
                        grantPermission(mManager, Cart2UploadDetailActivity.this.getClass()
                                .getSimpleName(), "order", permissionName, notifyListenter);
                    } else if (pictypes == 2) {
                        //拍照
                        selectTakePhone = true;
                        // The camera path sets permissionName to CAMERA, which grantPermissionOver
                        // checks, but it requests the full permissionArray.
                        permissionName = Manifest.permission.CAMERA;
                        notifyListenter.updateDialogContent(mCameraArray[0], mCameraArray[1], mCameraArray[2],
                                mCameraArray[3]);
                        grantPermission(mManager, Cart2UploadDetailActivity.this.getClass()
                                .getSimpleName(), "order", permissionArray, notifyListenter);
                    } else if (pictypes == 3) {
                        //选择文件
                        selectTakePhone = false;
                        permissionName = Manifest.permission.READ_EXTERNAL_STORAGE;
                        notifyListenter.updateDialogContent(mFileArray[0], mFileArray[1], mFileArray[2],
                                mFileArray[3]);
                        grantPermission(mManager, Cart2UploadDetailActivity.this.getClass()
                                .getSimpleName(), "order", permissionName, notifyListenter);
                    }
                }
            }).showDialog();
        }
    }

    /**
     * 进入相册选择图片
     */
    private void selectAlbum() {
        // Tells the picker how many more it may select, in cart mode 10 minus current files. For
        // example, 7 files leave 3. In batch mode the picker also receives the batch number and a
        // different source tag.
        Intent intent = new Intent(this, PictureSelectActivity.class);
        if (TextUtils.isEmpty(mBatchNo)) {
            intent.putExtra("extra_count", 10 - currentFileNum);
            intent.putExtra("source", "cart2");
        } else {
            intent.putExtra("extra_count", 1 - currentFileNum);
            intent.putExtra("source", "cor");
            intent.putExtra("batchNo", mBatchNo);
        }
        startActivityForResult(intent, REQUEST_CODE_GALLERY);
    }

    /**
     * 拍照上传
     */
    private void takePicture() {
        // Uses the public DCIM/Camera folder on external storage, or stops with a toast if the
        // storage is not mounted.
        if (mCameraFolder == null) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                mCameraFolder = Environment.getExternalStorageDirectory() + "/DCIM/Camera";
            } else {
                ToastUtils.show(getApplicationContext(), R.string.toast_sdcard_not_avilable);
                return;
            }
        }
        File sd = new File(mCameraFolder, "");

        // Creates the folder if it is missing, then checks it is writable before starting the
        // camera.
        if (!sd.exists()) {
            sd.mkdirs();
        }
        if (sd.canWrite()) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // A timestamped name keeps each shot distinct. The path goes into preferences before
            // the camera starts so onActivityResult can recover it.
            mTakePicName = mCameraFolder + "/" + "IMG" + System.currentTimeMillis() + ".jpg";
            File file = new File(mTakePicName);

            ZSGlobleData.getInstance().getmSharePref().setString(TEMP_PIC_PATH,
                    mTakePicName);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(this, "com.mivaro.proprietary.provider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }

            if (uri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
            }
        } else {
            ToastUtils.show(this, R.string.toast_sdcard_not_writable);
        }
    }

    @Override
    public void finish() {
        // Every exit, including back, reports the last displayed file count to the caller as
        // "picCount" with RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("picCount", mFileNum);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not consulted; each branch depends on returned data or, for the camera, on
        // the file existing.
        if (requestCode == REQUEST_CODE_GALLERY) {
            if (data != null) {
                ArrayList<PictureModel> selectedList = data.getParcelableArrayListExtra("SELECTED_PICTURE_LIST");
                if (selectedList != null && !selectedList.isEmpty()) {
                    // One picture uses the single-file upload and progress layout. Several use the
                    // multi layout, starting at 0 of the list size, and the dialog is passed to
                    // the presenter.
                    if (selectedList.size() == 1) {
                        //只选择了一张图片，显示单独的
                        cart2UploadPresenter.uploadFile(selectedList.get(0), "");
                        showProgressDialog(false, true);
                        if (progressDialog instanceof CustomDialog) {
                            ((CustomDialog) progressDialog).showMsg(R.layout
                                    .activity_progress_single_loading, getString(R.string.file_now_uploading));
                        }
                    } else {
                        //多张图片一起上传
                        showProgressDialog(false, true);
                        if (progressDialog instanceof CustomDialog) {
                            ((CustomDialog) progressDialog).showMsg(R.layout.activity_progress_multi_loading, getString
                                    (R.string.file_now_uploading), 0, selectedList.size());
                        }
                        // The progress dialog is cast to CustomDialog whether or not the
                        // instanceof check above passed.
                        cart2UploadPresenter.uploadPicList(selectedList, "", (CustomDialog) progressDialog);
                    }
                }
            }
        } else if (requestCode == REQUEST_CODE_TAKE_PICTURE) {
            //上传上一次拍的照片
            if (mTakePicName == null || TextUtils.isEmpty(mTakePicName)) {
                // Falls back to the path saved before the camera started.
                mTakePicName = ZSGlobleData.getInstance().getmSharePref().getString(TEMP_PIC_PATH
                        , "");
            }
            File f = new File(mTakePicName);
            // Clears the saved path once it has been read so a later result cannot reuse an old
            // photo.
            ZSGlobleData.getInstance().getmSharePref().setString(TEMP_PIC_PATH, "");
            // If the camera was cancelled, no file was written and nothing is uploaded.
            if (f.exists()) {
                Uri uri = Uri.fromFile(f);
                PictureModel picmodel = new PictureModel();
                picmodel.setFilePath(uri.getPath());
                // The upload target follows the mode; batch mode appends the batch number as a
                // query parameter.
                if (TextUtils.isEmpty(mBatchNo)) {
                    picmodel.setTargetUpLoadPath(SuningUrl.getInstance().mUploadFileCartTwoUrl);
                } else {
                    picmodel.setTargetUpLoadPath(SuningUrl.getInstance().uploadNewUrl + "?batchNo=" + mBatchNo);
                }
                // A camera photo is always marked as type 1, which jumpToDetail opens in the image
                // browser.
                picmodel.setMineType(1);
                picmodel.setFile(true);
                cart2UploadPresenter.uploadFile(picmodel, "");
                showProgressDialog(false, true);
                if (progressDialog instanceof CustomDialog) {
                    ((CustomDialog) progressDialog).showMsg(R.layout.activity_progress_single_loading, getString(R
                            .string.file_now_uploading));
                }
            }
        } else if (requestCode == REQUEST_CODE_SELECT_FILE) {
            // Resolves the picked content URI to a filesystem path; an empty path gives the "not
            // supported" toast.
            if (data != null && data.getData() != null) {
                String filePathName = FileUtils.getPath(this, data.getData());
                if (!TextUtils.isEmpty(filePathName)) {
                    // Type 6 from the presenter's mime check is rejected as an unsupported format.
                    if (cart2UploadPresenter.getFileMimeType(filePathName) == 6) {
                        ToastUtils.show(this, R.string.file_format_error);
                        return;
                    }
                    File file = new File(filePathName);
                    // Non-image files over 20*1024*1024 = 20971520 bytes are refused. For example,
                    // a 25 MB PDF is refused, while a 25 MB type-1 image passes this check.
                    if (file.length() > 20*1024*1024 && cart2UploadPresenter.getFileMimeType(file.getName()) != 1) {
                        ToastUtils.show(this, R.string.file_over_max);
                        return;
                    }
                    //文件不存在
                    if (!file.exists()) {
                        // The size check runs first, but File.length() returns 0 for a missing
                        // file, so a missing file still reaches this check.
                        ToastUtils.show(this, R.string.file_already_delete);
                        return;
                    }
                    PictureModel model = new PictureModel();
                    // The name is cut from the last slash and keeps it. For example,
                    // "/sdcard/a/report.pdf" gives "/report.pdf", which is then used for the mime
                    // lookup.
                    String fileName = filePathName.substring(filePathName.lastIndexOf("/"), filePathName.length());
                    int mimeType = cart2UploadPresenter.getFileMimeType(fileName);
                    model.setMineType(mimeType);
                    model.setFilePath(filePathName);
                    if (TextUtils.isEmpty(mBatchNo)) {
                        model.setTargetUpLoadPath(SuningUrl.getInstance().mUploadFileCartTwoUrl);
                    } else {
                        model.setTargetUpLoadPath(SuningUrl.getInstance().uploadNewUrl + "?batchNo=" + mBatchNo);
                    }
                    model.setFile(true);
                    cart2UploadPresenter.uploadFile(model, "");
                    showProgressDialog(false, true);
                    if (progressDialog instanceof CustomDialog) {
                        ((CustomDialog) progressDialog).showMsg(R.layout.activity_progress_single_loading,
                                getString(R.string.file_now_uploading));
                    }
                } else {
                    ToastUtils.show(this, R.string.file_not_support);
                }
            }
        }
    }

    @Override
    public void closePorgress() {
        // Lets the presenter close the progress dialog opened by this activity.
        closeProgressDialog();
    }

    @Override
    public void showPicList(boolean canEdit, int fileNum) {
        currentFileNum = fileNum;
        if (canEdit) {
            mRightTextV.setVisibility(View.VISIBLE);
            mRightTextV.setEnabled(true);
        } else {
            mRightTextV.setVisibility(View.INVISIBLE);
            mRightTextV.setEnabled(false);
        }
        updateFileNumInfo(currentFileNum);
        updatePicList(false);
    }

    @Override
    public void updatePicList(boolean isFileChanged) {
        hasChangeFile = isFileChanged;
        currentFileNum = getCurrentFileNum();
        updateFileNumInfo(currentFileNum);
        adapterInterface.editInfoChanged();
        if (isFileChanged) {
            // After a change that leaves no files, edit mode is forced off and the edit button
            // hidden, since there is nothing to select.
            if (currentFileNum == 0) {
                isNowEdit = false;
                mRightTextV.setText(R.string.edit_prompt);
                editLayout.setVisibility(View.GONE);
                uploadLayout.setVisibility(View.VISIBLE);
                mRightTextV.setVisibility(View.INVISIBLE);
                mRightTextV.setEnabled(false);
            } else {
                mRightTextV.setVisibility(View.VISIBLE);
                mRightTextV.setEnabled(true);
            }
        }
        // The adapter is created once, bound to currentList and adapterInterface; later calls only
        // notify it.
        if (uploadAdapter == null) {
            uploadAdapter = new CenterUploadAdapter(currentList, this, adapterInterface);
            recyclerView.setAdapter(uploadAdapter);
        } else {
            uploadAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void downloadSecretView(boolean netReceived, String path) {

    }

    @Override
    public void openFile(String path, final int mineType, String fileName) {
        // Acts only on types 2 and 4, the document types; other types return without closing the
        // progress dialog.
        if (mineType == 2 || mineType == 4) {
            closeProgressDialog();
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(this, "com.mivaro.proprietary.provider", new File(path));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    uri = Uri.fromFile(new File(path));
                }
                // The view MIME type comes from the extension; any other extension leaves the type
                // unset before startActivity.
                if (fileName.endsWith(".doc") || fileName.endsWith(".docx")) {
                    intent.setDataAndType(uri, "application/msword");
                } else if (fileName.endsWith(".xls") || fileName.endsWith(".xlsx")) {
                    intent.setDataAndType(uri, "application/vnd.ms-excel");
                } else if (fileName.endsWith(".pdf")) {
                    intent.setDataAndType(uri, "application/pdf");
                }
                startActivity(intent);
            } catch (Exception e) {
                ToastUtils.show(this, R.string.file_can_not_open);
            }
        }

    }

    @Override
    public void queryRecordList(UploadCart2FileDto cartTwoFileRecord) {
        // Records with no files are ignored, so the list stays as it is.
        if (cartTwoFileRecord.getCartTwoFiles() != null && cartTwoFileRecord.getCartTwoFiles().size() > 0) {
            cart2UploadPresenter.initDetailData(cartTwoFileRecord);
        }
    }

    /**
     * 更新上传比率
     *
     * @param fileNum 已经上传的文件数量
     */
    private void updateFileNumInfo(int fileNum) {
        // Below the limit, the label shows used and remaining counts in blue. For example, max 10
        // and 3 files give prefix + "3" + part2 + "7" + part3. At or above the limit, only the
        // count is shown, in the theme colour, and upload is disabled.
        mFileNum = fileNum;
        if (fileNum >= maxFileNum) {
            uploadBtn.setEnabled(false);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            String strPart1 = getString(R.string.file_part_1);
            String num = String.valueOf(fileNum);
            String strPart2 = getString(R.string.file_part_5);
            builder.append(strPart1).append(num).append(strPart2);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ZSThem.getThemColor());
            builder.setSpan(colorSpan, strPart1.length(), strPart1.length() + String.valueOf(fileNum).length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            uploadTv.setText(builder);
            uploadBtn.setEnabled(false);
        } else {
            uploadBtn.setEnabled(true);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            String strPart1 = getString(R.string.file_part_1);
            String strPart2 = getString(R.string.file_part_2);
            String strPart3 = getString(R.string.file_part_3);
            builder.append(strPart1).append(String.valueOf(fileNum)).append(strPart2).append(String.valueOf
                    (maxFileNum - fileNum)).append(strPart3);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(COLOR_BLUE)), strPart1.length(),
                    (strPart1 + String.valueOf(fileNum)).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The second span starts after prefix + count + part2 and ends after the remaining
            // number. With 3 of 10 it covers the "7".
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(COLOR_BLUE)), (strPart1 + fileNum + strPart2)
                    .length(), (strPart1 + fileNum + strPart2 + (maxFileNum - fileNum)).length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            uploadTv.setText(builder);
            uploadBtn.setEnabled(true);
        }
    }

    /**
     * 获取列表中文件的数量
     *
     * @return 数量
     */
    private int getCurrentFileNum() {
        // Entries whose isFile() is false are not counted, so the count matches what select-all
        // and delete act on.
        int num = 0;
        if (currentList != null && !currentList.isEmpty()) {
            for (int i = 0; i < currentList.size(); i++) {
                if (currentList.get(i).isFile()) {
                    num++;
                }
            }
        }
        return num;
    }

    /**
     * Callbacks the adapter uses for row events; the activity also calls editInfoChanged directly
     * to refresh the edit bar.
     */
    private CenterUploadAdapter.FileAdapterInterface adapterInterface = new CenterUploadAdapter
            .FileAdapterInterface() {
        @Override
        public void editInfoChanged() {
            // Counts selected files for the label. The select-all box is checked only when that
            // count equals currentFileNum, for example 4 of 4.
            int selectNum = 0;
            if (currentList != null && !currentList.isEmpty()) {
                for (int i = 0; i < currentList.size(); i++) {
                    if (currentList.get(i).isFile() && currentList.get(i).isSelected()) {
                        selectNum++;
                    }
                }
                SpannableStringBuilder builder = new SpannableStringBuilder();
                String strPart1 = getString(R.string.file_part_4);
                String strPart2 = getString(R.string.file_part_3);
                builder.append(strPart1).append(String.valueOf(selectNum))
                        .append(strPart2);
                builder.setSpan(new ForegroundColorSpan(Color.parseColor(COLOR_BLUE)), strPart1.length(),
                        (strPart1 + selectNum).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                editTv.setText(builder);
                if (selectNum == currentFileNum) {
                    editCbox.setChecked(true);
                } else {
                    editCbox.setChecked(false);
                }
            }
            // Delete is enabled only while at least one file is selected, and this also holds when
            // the list is empty.
            if (selectNum == 0) {
                editBtn.setEnabled(false);
            } else {
                editBtn.setEnabled(true);
            }
        }

        @Override
        public void jumpToDetail(PictureModel item) {
            // While editing, a row tap only changes its selection.
            if (isNowEdit) {
                return;
            }
            // Path and name are URI-encoded, so a path such as "a b/c" becomes "a%20b%2Fc" and
            // cannot break the query string.
            StringBuilder builder = new StringBuilder();
            // The path and name are appended as encoded query parameter values.
            builder.append(SuningUrl.getInstance().mDownLoadFileUrl).append("?filePath=").append
                    (Uri.encode(item.getUploadFilePath())).append("&fileName=").append(Uri.encode(item.getUploadFileName()));
            // Type 1 opens the image browser with the download URL; types 2 and 4 download first;
            // type 5 and anything else show a "view on PC" toast.
            switch (item.getMineType()) {
                //图片
                case 1:
                    Intent intent = new Intent(Cart2UploadDetailActivity.this, UploadImageBrowseActicity.class);
                    intent.putExtra("extra_upload_filename", builder.toString());
                    startActivity(intent);
                    break;
                case 4:
                case 2:
                    //文档，下载后打开
                    showProgressDialog(false, false);
                    if (progressDialog instanceof CustomDialog) {
                        ((CustomDialog) progressDialog).showDialog();
                    }
                    cart2UploadPresenter.downloadFile(builder.toString(), item.getUploadFileName(), item
                            .getMineType());
                    break;
                case 5:
                    ToastUtils.show(Cart2UploadDetailActivity.this, getString(R
                            .string.file_check_from_pc));
                    break;
                default:
                    ToastUtils.show(Cart2UploadDetailActivity.this, getString(R
                            .string.file_check_from_pc));
                    break;
            }
        }
    };
    /**
     * 权限回调
     */
    private PrivacyGrantManager.PermissionDialogListener mDialogListener = new PrivacyGrantManager
            .PermissionDialogListener() {
        @Override
        public void selectAgree(int type) {
            // Types 3 and 4 request the system permission with request code 1011, type 5 opens the
            // app's settings page, and type 6 treats the permission as already granted.
            switch (type) {
                case 3:
                case 4:
                    //申请权限
                    if (selectTakePhone) {
                        // On the camera path, both permissions in permissionArray are requested;
                        // otherwise only permissionName is.
                        BaseApplication.startRequestPermision(Cart2UploadDetailActivity.this, permissionArray,
                                1011);
                    } else {
                        BaseApplication.startRequestPermision(Cart2UploadDetailActivity.this, permissionName,
                                1011);
                    }
                    break;
                case 5:
                    //去设置页开启权限
                    Uri packageURI = Uri.parse("package:" + getPackageName());
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                    startActivity(intent);
                    break;
                case 6:
                    //权限已开启
                    grantPermissionOver();
                    break;
            }
        }

        @Override
        public void selectDeny(int type) {
        }

        @Override
        public void grantPermissionOver() {
            // Continues the flow chosen in showUploadDialog. CAMERA goes to takePicture, and read
            // access opens the file picker for type 3 or the album otherwise.
            if (Manifest.permission.CAMERA.equals(permissionName)) {
                takePicture();
            } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissionName)) {
                if (selectType == 3) {
                    // Any MIME type is offered, but only openable content is shown. Type checks
                    // happen later in onActivityResult.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(intent, REQUEST_CODE_SELECT_FILE);
                } else {
                    selectAlbum();
                }
            }
        }

        @Override
        public void switchClosed() {
            // Skips the system request when everything needed is already held. On the camera path,
            // the first missing permission triggers a request for the whole array.
            if (selectTakePhone) {
                boolean isNeedRequesPermission = false;
                for (int i = 0; i < permissionArray.length; i++) {
                    if (!BaseApplication.checkPermission(Cart2UploadDetailActivity.this, permissionArray[i])) {
                        BaseApplication.startRequestPermision(Cart2UploadDetailActivity.this, permissionArray,
                                1011);
                        isNeedRequesPermission = true;
                        break;
                    }
                }
                if (!isNeedRequesPermission) {
                    grantPermissionOver();
                }
            } else {
                if (BaseApplication.checkPermission(Cart2UploadDetailActivity.this, permissionName)) {
                    grantPermissionOver();
                } else {
                    BaseApplication.startRequestPermision(Cart2UploadDetailActivity.this, permissionName,
                            1011);
                }
            }
        }
    };

    @Override
    public Context getMyContext() {
        // Gives the presenter a Context, which is this activity.
        return this;
    }

    @Override
    public void showProgress(String message, boolean isTransparent) {

    }

    @Override
    public void updateBottomLy(boolean hideView) {

    }

    @Override
    public void reviewOrderSuccess() {

    }
}
