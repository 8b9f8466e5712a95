/*
 * Shows the files uploaded for one order and lets the user add, delete, open or audit them. The
 * order comes in as a serialized OrderBean extra, and processLogic picks one of three bottom
 * panels from the bean's edit flag and the audit extra. It then gives CenterUploadPresenterImpl
 * the same list the adapter later displays, and the ICenterUploadView callbacks (showPicList,
 * updatePicList, openFile, reviewOrderSuccess) redraw the list and counters. Adding a file runs a
 * chain: showUploadDialog picks a source, PrivacyGrantManager gates the matching permission,
 * grantPermissionOver launches the gallery, camera or file picker, and onActivityResult passes the
 * result to the presenter for upload. Leaving goes through finishPage and finish, which set a
 * result or navigate based on the source page and broadcast whether files changed.
 */
package com.mivaro.proprietary.ui.centerorder;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valvavex.net.cn.common.upload.PictureModel;
import com.valvavex.net.cn.utils.JudgeNetwork;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.manager.PrivacyGrantManager;
import com.mivaro.proprietary.common.model.centerorder.OrderBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.FileUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.utils.ZSThem;
import com.mivaro.proprietary.common.widget.CustomDialog;
import com.mivaro.proprietary.ui.adapter.centerorder.CenterUploadAdapter;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.centerorder.presenter.CenterUploadPresenterImpl;
import com.mivaro.proprietary.ui.centerorder.presenter.ICenterUploadPresenter;
import com.mivaro.proprietary.ui.centerorder.view.ICenterUploadView;
import com.mivaro.proprietary.ui.centerorder.view.UploadFileDialog;
import com.mivaro.proprietary.ui.order.view.UploadPicDialog;
import com.mivaro.proprietary.ui.uploadpic.PictureSelectActivity;
import com.mivaro.proprietary.ui.uploadpic.UploadImageBrowseActicity;
import com.xrecycle.XRecyclerView;

import java.io.File;
import java.util.ArrayList;

/**
 * 上传详情
 *
 */
public class CenterUploadDetailActivity extends BaseAppcompatActivity implements ICenterUploadView {
    private RelativeLayout uploadLayout;
    private Button uploadBtn;
    private TextView uploadTv;
    private RelativeLayout editLayout;
    private Button editBtn;
    private XRecyclerView recyclerView;
    private ICenterUploadPresenter presenter;
    private TextView editTv;
    private CheckBox editCbox;
    /**
     * True while the list is in multi-select delete mode. It is toggled by the header button and
     * forced back to false when the last file is removed.
     */
    private boolean isNowEdit;
    /**
     * The single list shared by the presenter (via setList) and the adapter. Items where isFile()
     * is false are skipped by every count and selection loop here.
     */
    private ArrayList<PictureModel> currentList;
    private CenterUploadAdapter uploadAdapter;
    private OrderBean mOrderBean;
    // 当前显示文件数量
    private int currentFileNum;
    private LinearLayout bottomLayout;
    private LinearLayout auditLayout;
    private TextView confirmTv;
    private TextView cancelTv;
    /**
     * Read from the extra_review_order extra. When the order cannot be edited, this decides
     * whether the audit (confirm/reject) panel is shown.
     */
    private boolean isFromAudit;
    String orderNo;
    String subOrderNo;
    /**
     * Source page and page type from the intent extras. Together they choose the analytics event
     * ids on the audit buttons and how finishPage returns.
     */
    private String pageFrom;
    private String pageType;
    /**
     * Set once the review page or presenter reports success. finishPage reads it after
     * rejectStatus, so a reject takes priority.
     */
    private boolean aduitStstus;
    /**
     * Set when the reject page returns result code 100.
     */
    boolean rejectStatus;
    /**
     * Values compared against pageFrom. Any other value, including null, makes finishPage just
     * finish without a result.
     */
    private final String ORDER_LIST = "orderlist";
    private final String DETAIL = "detail";
    private final String HOME = "homepage";

    /**
     * Highlight colour for the numbers inside the counter texts. It is parsed with
     * Color.parseColor on every use.
     */
    private final String COLOR_BLUE = "#2e8efe";

    /**
     * Recorded by updatePicList. finish() broadcasts update_order_detail when it is true and
     * cancel_update_order otherwise.
     */
    private boolean hasChangeFile;

    /**
     * Permission-explanation texts loaded in processLogic from string arrays. Each array must hold
     * at least four entries, because showUploadDialog reads indexes 0 to 3.
     */
    private String[] mFileArray;
    private String[] mGalleryArray;
    private String[] mCameraArray;

    /**
     * The manager is created in processLogic with mDialogListener. notifyListenter is an inner
     * instance of that manager, so it can only be built after it.
     */
    private PrivacyGrantManager mManager;
    private PrivacyGrantManager.NotifyListenterImpl notifyListenter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_center_upload_detail);
    }

    @Override
    protected void findViewById() {
        // Pull-to-refresh is disabled and the footer collapsed, so the XRecyclerView acts as a
        // plain vertical list with dividers.
        recyclerView = (XRecyclerView) findViewById(R.id.upload_detail_recyclerView);
        recyclerView.setFooterViewHeightZero();
        recyclerView.setPullRefreshEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.center_upload_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);

        bottomLayout = (LinearLayout) findViewById(R.id.upload_detail_bottom_ly);
        auditLayout = (LinearLayout) findViewById(R.id.upload_detail_auditLayout);
        confirmTv = (TextView) findViewById(R.id.upload_detail_confirm_txt);
        cancelTv = (TextView) findViewById(R.id.upload_detail_cancel_txt);

        uploadLayout = (RelativeLayout) findViewById(R.id.upload_detail_uploadLayout);
        uploadBtn = (Button) findViewById(R.id.upload_detail_uploadBtn);
        uploadTv = (TextView) findViewById(R.id.upload_detail_uploadTv);
        editLayout = (RelativeLayout) findViewById(R.id.upload_detail_editLayout);
        editBtn = (Button) findViewById(R.id.upload_detail_deleteBtn);
        editTv = (TextView) findViewById(R.id.upload_detail_edit_num);
        editCbox = (CheckBox) findViewById(R.id.upload_detail_select_all);
        // The zsThemType shared-preference flag switches the checkbox and both buttons to red
        // drawables. Otherwise the layout defaults stay.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            editCbox.setBackgroundResource(R.drawable.shopping_child_check_box_red);
            uploadBtn.setBackgroundResource(R.drawable.blue_grey_square_button_selector_red);
            editBtn.setBackgroundResource(R.drawable.blue_grey_square_button_selector_red);
        }
        // These look up the same ids as bottomLayout, cancelTv and confirmTv, so both field pairs
        // point to the same views. updateBottomLy works through this set.
        uploadDetailBottomLy = (LinearLayout) findViewById(R.id.upload_detail_bottom_ly);
        uploadDetailCancelTxt = (TextView) findViewById(R.id.upload_detail_cancel_txt);
        uploadDetailConfirmTxt = (TextView) findViewById(R.id.upload_detail_confirm_txt);
    }

    @Override
    protected void setListener() {
        // Every listener is the activity itself, so all clicks go through onClickEvent and are
        // dispatched by view id.
        mRightTextV.setOnClickListener(this);
        confirmTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
        uploadBtn.setOnClickListener(this);
        editCbox.setOnClickListener(this);
        editBtn.setOnClickListener(this);
        uploadDetailCancelTxt.setOnClickListener(this);
        uploadDetailConfirmTxt.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            // The header right text toggles edit mode. Its label flips between edit and done, and
            // the click event is logged only when entering edit mode.
            case R.id.headRightTv:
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
            case R.id.upload_detail_confirm_txt:
                // Only the three pageFrom/pageType combinations listed send an analytics event;
                // any other combination opens the review page without one.
                if (ORDER_LIST.equals(pageFrom) && "5".equals(pageType)) {
                    CommonUtils.setCustomEvent(this, "212009007");
                } else if (ORDER_LIST.equals(pageFrom) && "6".equals(pageType)) {
                    CommonUtils.setCustomEvent(this, "212010008");
                } else if (DETAIL.equals(pageFrom) && "6".equals(pageType)) {
                    CommonUtils.setCustomEvent(this, "212013006");
                }
                jumpToReViewPage();
                break;
            case R.id.upload_detail_cancel_txt:
                if (ORDER_LIST.equals(pageFrom) && "5".equals(pageType)) {
                    CommonUtils.setCustomEvent(this, "212009008");
                } else if (ORDER_LIST.equals(pageFrom) && "6".equals(pageType)) {
                    CommonUtils.setCustomEvent(this, "212010009");
                } else if (DETAIL.equals(pageFrom) && "6".equals(pageType)) {
                    CommonUtils.setCustomEvent(this, "212013007");
                }
                jumpToRejectPage();
                break;
            case R.id.upload_detail_uploadBtn:
                showUploadDialog();
                break;
            // Select-all copies the checkbox state onto every file item and counts the selected
            // ones. For example, with part1 three characters long and 12 selected, the blue span
            // covers characters 3 to 5, i.e. both digits. The delete button simply follows the
            // checkbox.
            case R.id.upload_detail_select_all:
                // With an empty or null list nothing happens. The counter text and the delete
                // button keep their previous state.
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
                    String part1 = getString(R.string.file_part_4);
                    String part2 = getString(R.string.file_part_3);
                    builder.append(part1).append(String.valueOf(selectNum)).append(part2);
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor(COLOR_BLUE)), part1.length(), (part1 + selectNum).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    editTv.setText(builder);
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
            // Deletion needs network access and a yes/no confirmation. The presenter gets the
            // whole list and the order number and works out which entries are selected; the
            // progress dialog is shown first so the result callback can close it.
            case R.id.upload_detail_deleteBtn:
                if (!JudgeNetwork.isNetWorkAvailable(this)) {
                    ToastUtils.show(this, R.string.net_error_check_net);
                    return;
                }
                CommonUtils.setComClick("063", "003", "212003010");
                // The dialog is skipped if the activity is already finishing, since showing it on
                // a finishing activity can fail.
                if (!isFinishing()) {
                    DialogManager.showYesOrNoDialog(this, R.string.confirm_delete_title, R.string.pub_cancel, R.string.enter_delete_address, new DialogManager.YesOrNoDialogListener() {
                        @Override
                        public void selectYes() {
                            showProgressDialog(false, true);
                            if (progressDialog instanceof CustomDialog) {
                                ((CustomDialog) progressDialog).showDialog();
                            }
                            presenter.deleteFiles(currentList, mOrderBean.getGcOrderNo());
                        }

                        @Override
                        public void selectNo() {

                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    private void showUploadDialog() {
        // Without network the toast shows and no dialog opens, so no permission request starts
        // either.
        if (!JudgeNetwork.isNetWorkAvailable(this)) {
            ToastUtils.show(this, R.string.net_error_check_net);
            return;
        }
        if (!isFinishing()) {
            CommonUtils.setComClick("063", "003", "212003008");
            UploadFileDialog uploadFileDialog = new UploadFileDialog(this, new UploadPicDialog.UploadTypeSelectListener() {
                @Override
                public void selectPicType(int type) {
                    // selectType and permissionName are stored in fields because the permission
                    // callbacks run later and read them to decide what to launch. Type 1 ends in
                    // selectAlbum, 2 in takePicture and 3 in the system file picker.
                    selectType = type;
                    if (1 == type) {
                        /****************权限表申请权限 start**************/
                        selectTakePhone = false;
                        permissionName = Manifest.permission.READ_EXTERNAL_STORAGE;
                        // The explanation dialog text is set before grantPermission, so the
                        // manager shows wording for the source chosen.
                        notifyListenter.updateDialogContent(mGalleryArray[0], mGalleryArray[1], mGalleryArray[2],
                                mGalleryArray[3]);
                        grantPermission(mManager, CenterUploadDetailActivity.this.getClass().getSimpleName(), "order", permissionName, notifyListenter);
                        /****************权限表申请权限 end**************/
                    } else if (2 == type) {
                        /****************权限表申请权限 start**************/
                        selectTakePhone = true;
                        permissionName = Manifest.permission.CAMERA;
                        notifyListenter.updateDialogContent(mCameraArray[0], mCameraArray[1], mCameraArray[2],
                                mCameraArray[3]);
                        // The camera path asks for both entries of permissionArray, while the
                        // gallery and file paths pass only permissionName.
                        grantPermission(mManager, CenterUploadDetailActivity.this.getClass().getSimpleName(), "order", permissionArray, notifyListenter);
                        /****************权限表申请权限 end**************/
                    } else if (3 == type) {
                        /****************权限表申请权限 start**************/
                        selectTakePhone = false;
                        permissionName = Manifest.permission.READ_EXTERNAL_STORAGE;
                        notifyListenter.updateDialogContent(mFileArray[0], mFileArray[1],
                                mFileArray[2], mFileArray[3]);
                        grantPermission(mManager, CenterUploadDetailActivity.this.getClass().getSimpleName(), "order", permissionName, notifyListenter);
                        /****************权限表申请权限 end**************/
                    }
                }
            });
            uploadFileDialog.showDialog();
        }
    }

    /****************权限表申请权限 start**************/
    //隐私政策权限管理在选择相册类型
    private int selectType;
    //隐私政策权限管理在是否拍照
    private boolean selectTakePhone;
    /**
     * The camera path needs both of these granted. switchClosed checks each one and requests the
     * pair again if either is missing.
     */
    private String[] permissionArray = new String[]
            {
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
    private String permissionName;
    /**
     * Callbacks from PrivacyGrantManager. Types 3 and 4 start a runtime request with code 1011,
     * type 5 opens this app's system settings page, and type 6 goes straight to
     * grantPermissionOver. selectDeny does nothing, so a denial just ends the flow.
     */
    private PrivacyGrantManager.PermissionDialogListener mDialogListener = new
            PrivacyGrantManager.PermissionDialogListener() {
                @Override
                public void selectAgree(int type) {
                    if (type == 3 || type == 4) {
                        if (selectTakePhone) {
                            //是否拍照
                            BaseApplication.startRequestPermision(CenterUploadDetailActivity.this, permissionArray, 1011);
                        } else {
                            BaseApplication.startRequestPermision(CenterUploadDetailActivity.this, permissionName, 1011);
                        }
                    } else if (type == 5) {
                        String cameraPermission = "package:" + getPackageName();
                        Uri packageUri = Uri.parse(cameraPermission);
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
                        startActivity(intent);
                    } else if (type == 6) {
                        grantPermissionOver();
                    }
                }

                @Override
                public void selectDeny(int type) {

                }

                @Override
                public void switchClosed() {
                    // If any camera permission is missing, one request covers both; only when the
                    // loop finds none missing does the camera open.
                    if (selectTakePhone) {
                        boolean havePerssion = false;
                        for (int i = 0; i < permissionArray.length; i++) {
                            //缺有权限
                            if (!BaseApplication.checkPermission(CenterUploadDetailActivity.this, permissionArray[i])) {
                                havePerssion = true;
                                BaseApplication.startRequestPermision(CenterUploadDetailActivity.this, permissionArray, 1011);
                                break;
                            }
                        }
                        //两个权限都有
                        if (!havePerssion) {
                            grantPermissionOver();
                        }
                    } else {
                        if (BaseApplication.checkPermission(CenterUploadDetailActivity.this, permissionName)) {
                            grantPermissionOver();
                        } else {
                            BaseApplication.startRequestPermision(CenterUploadDetailActivity.this, permissionName, 1011);
                        }
                    }

                }

                @Override
                public void grantPermissionOver() {
                    // The follow-up is chosen from the stored permissionName and selectType.
                    // CAMERA goes to takePicture. READ_EXTERNAL_STORAGE with type 3 opens a file
                    // chooser accepting any openable MIME type, otherwise the in-app picture
                    // picker.
                    if (Manifest.permission.CAMERA.equals(permissionName)) {
                        takePicture();
                    } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissionName)) {
                        if (selectType == 3) {
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("*/*");
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            startActivityForResult(intent, REQUEST_CODE_SELECT_FILE);
                        } else {
                            selectAlbum();
                        }
                    }
                }
            };

    /****************权限表申请权限 end**************/
    public void jumpToRejectPage() {
        // Request code 5 does not match any REQUEST_CODE_* constant. onActivityResult therefore
        // ignores it and only reacts to result codes 100 or 101.
        Intent intent = new Intent(this, RejectReasonActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("subOrderNo", subOrderNo);
        startActivityForResult(intent, 5);
    }

    public void jumpToReViewPage() {
        // Uses request code 6 for the same reason. A 101 result from the review page marks the
        // order audited and closes this page.
        Intent intent = new Intent(this, ReviewRemarkActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("subOrderNo", subOrderNo);
        startActivityForResult(intent, 6);
    }

    @Override
    public void updateBottomLy(boolean isShow) {
        if (isShow) {
            uploadDetailBottomLy.setVisibility(View.VISIBLE);
        } else {
            uploadDetailBottomLy.setVisibility(View.GONE);
        }
    }

    @Override
    public void reviewOrderSuccess() {
        updateBottomLy(false);
        aduitStstus = true;
        finishPage();
    }

    private void finishPage() {
        // From the order list, the result carries extra_order_no with 100 for a reject or 101 for
        // an audit. From the detail page either status opens the order list instead. From the home
        // page the result is always 100. Every path ends in finish(), which also sends the change
        // broadcast.
        if (!TextUtils.isEmpty(pageFrom) && ORDER_LIST.equals(pageFrom)) {
            Intent intent = new Intent();
            intent.putExtra("extra_order_no", orderNo);
            if (rejectStatus) {
                setResult(100, intent);
            } else if (aduitStstus) {
                setResult(101, intent);
            }
        } else if (!TextUtils.isEmpty(pageFrom) && DETAIL.equals(pageFrom)) {
            if (rejectStatus || aduitStstus) {
                jumpToOrderActivity();
            }
        } else if (!TextUtils.isEmpty(pageFrom) && HOME.equals(pageFrom)) {
            setResult(100);
        }
        finish();
    }

    private void jumpToOrderActivity() {
        Intent intent = null;
        // The order_search_switch preference chooses which list activity opens. Both get
        // extra_order_state set to 1.
        if (ZSGlobleData.getInstance().mSharePref.getBoolean("order_search_switch", false)) {
            intent = new Intent(this, OrderListActivity.class);
        } else {
            intent = new Intent(this, CenterOrderListActivity.class);
        }
        intent.putExtra("extra_order_state", 1);
        startActivity(intent);
    }

    @Override
    protected void processLogic() {
        // The permission texts and the manager must exist before getData and the panel setup,
        // because the edit branch may call showUploadDialog at once.
        mCameraArray=getResources().getStringArray(R.array.cart2_camera_permission_array);
        mGalleryArray=getResources().getStringArray(R.array.cart2_galley_permission_array);
        mFileArray=getResources().getStringArray(R.array.order_file_permission_array);
        /****************权限表申请权限 start**************/
        mManager = new PrivacyGrantManager(this, mDialogListener);
        notifyListenter = mManager.new NotifyListenterImpl();
        /****************权限表申请权限 end**************/

        setNewPageTitle(getString(R.string.ssa_page_064));
        // getData must run first: mOrderBean is read right after it and would be null otherwise.
        getData();
        // Editable orders show the upload panel and an edit toggle in the header. If the bean has
        // no uploaded files yet, the source picker opens immediately.
        if (mOrderBean.isCanEditFiles()) {
            initBase(getString(R.string.review_remark_title), "", null, getString(R.string.edit_prompt), true, false);
            bottomLayout.setVisibility(View.VISIBLE);
            auditLayout.setVisibility(View.GONE);
            uploadLayout.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.GONE);
            if (mOrderBean.getUploadFiles() == null || mOrderBean.getUploadFiles().isEmpty()) {
                showUploadDialog();
            }
        } else {
            initBase(getString(R.string.review_remark_title), "", null, null, true, false);
            // Audit mode reads the order numbers here, and the confirm/reject bar appears only
            // when both are non-empty. The review and reject pages receive these same values.
            if (isFromAudit) {
                mHeadTitleTextV.setText(R.string.review_remark_title);
                orderNo = getIntent().getStringExtra("extra_order_no");
                subOrderNo = getIntent().getStringExtra("extra_sub_order_no");
                if (!TextUtils.isEmpty(orderNo) && !TextUtils.isEmpty(subOrderNo)) {
                    updateBottomLy(true);
                }
                auditLayout.setVisibility(View.VISIBLE);
                editLayout.setVisibility(View.GONE);
                uploadLayout.setVisibility(View.GONE);
            } else {
                auditLayout.setVisibility(View.GONE);
                uploadLayout.setVisibility(View.GONE);
                editLayout.setVisibility(View.GONE);
            }
        }
        // The list is created before the presenter and handed to it with setList, so the adapter
        // built later in updatePicList shows the same instance the presenter works on.
        currentList = new ArrayList<>();
        presenter = new CenterUploadPresenterImpl(this);
        presenter.setList(currentList);
        presenter.initDetailData(mOrderBean);
        // The header back button returns result 100 only when opened from the home page. It
        // bypasses finishPage but still goes through finish().
        mBackImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HOME.equals(pageFrom)) {
                    setResult(100);
                }
                finish();
            }
        });
    }

    private void getData() {
        Intent intent = getIntent();
        // Reads the serialized order and the source-page extras. A missing centerOrderList extra
        // leaves mOrderBean null, which processLogic then dereferences.
        mOrderBean = (OrderBean) intent.getSerializableExtra("centerOrderList");
        pageFrom = intent.getStringExtra("extra_from_page");
        pageType = intent.getStringExtra("extra_from_pagetype");
        isFromAudit = intent.getBooleanExtra("extra_review_order", false);
    }

    /**
     * Entering edit mode clears each file's selection so the count starts at zero. Leaving keeps
     * the selections but hides the edit panel. Non-file items are untouched.
     */
    private void changeEditState(boolean isNowEdit) {
        if (currentList == null || currentList.isEmpty()) {
            return;
        }
        for (int i = 0; i < currentList.size(); i++) {
            if (currentList.get(i).isFile()) {
                currentList.get(i).setNowEdit(isNowEdit);
                if (isNowEdit) {
                    currentList.get(i).setSelected(false);
                }
            }
        }
        // Recomputes the "N selected" text and the states of the checkbox and delete button from
        // the updated items before the adapter redraws.
        adapterInterface.editInfoChanged();
        if (uploadAdapter != null) {
            uploadAdapter.notifyDataSetChanged();
        }
        if (isNowEdit) {
            editLayout.setVisibility(View.VISIBLE);
            uploadLayout.setVisibility(View.GONE);
        } else {
            editLayout.setVisibility(View.GONE);
            uploadLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Context getMyContext() {
        return this;
    }

    @Override
    public void closePorgress() {
        closeProgressDialog();
    }

    @Override
    public void showPicList(boolean isEdit, int fileNum) {
        currentFileNum = fileNum;
        if (mOrderBean.isCanEditFiles()) {
            if (isEdit) {
                mRightTextV.setVisibility(View.VISIBLE);
                mRightTextV.setEnabled(true);
            } else {
                mRightTextV.setVisibility(View.INVISIBLE);
                mRightTextV.setEnabled(false);
            }
            updateFileNumInfo(fileNum);
        } else {
            mRightTextV.setVisibility(View.INVISIBLE);
            mRightTextV.setEnabled(false);
        }
        updatePicList(false);
    }

    @Override
    public void updatePicList(boolean hasChange) {
        hasChangeFile = hasChange;
        currentFileNum = getCurrentFileNum();
        updateFileNumInfo(currentFileNum);
        adapterInterface.editInfoChanged();
        if (hasChange) {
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
        // The adapter is created lazily on the first call and bound to currentList; later calls
        // only notify it.
        if (uploadAdapter == null) {
            uploadAdapter = new CenterUploadAdapter(currentList, this, adapterInterface);
            recyclerView.setAdapter(uploadAdapter);
        } else {
            uploadAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Callbacks from the adapter when a row's selection changes or a row is tapped.
     */
    private CenterUploadAdapter.FileAdapterInterface adapterInterface = new CenterUploadAdapter.FileAdapterInterface() {
        @Override
        public void editInfoChanged() {
            // Counts selected file items. The select-all box is checked only when that count
            // equals currentFileNum, e.g. 3 of 3 checks it and 2 of 3 clears it. The delete button
            // is enabled for any count above zero.
            int selectNum = 0;
            if (currentList != null && !currentList.isEmpty()) {
                for (int i = 0; i < currentList.size(); i++) {
                    if (currentList.get(i).isFile() && currentList.get(i).isSelected()) {
                        selectNum++;
                    }
                }
                SpannableStringBuilder builder = new SpannableStringBuilder();
                String part1 = getString(R.string.file_part_4);
                String part2 = getString(R.string.file_part_3);
                builder.append(part1).append(String.valueOf(selectNum)).append(part2);
                builder.setSpan(new ForegroundColorSpan(Color.parseColor(COLOR_BLUE)), part1.length(), (part1 + selectNum).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                editTv.setText(builder);
                if (selectNum == currentFileNum) {
                    editCbox.setChecked(true);
                } else {
                    editCbox.setChecked(false);
                }
            }
            if (selectNum == 0) {
                editBtn.setEnabled(false);
            } else {
                editBtn.setEnabled(true);
            }
        }

        @Override
        public void jumpToDetail(PictureModel data) {
            // Taps open nothing in edit mode, where they only toggle selection.
            if (isNowEdit) {
                return;
            }
            StringBuilder builder = new StringBuilder();
            // Builds the download URL from the configured base with the path and name URI-encoded,
            // so spaces or ampersands in names do not break the query.
            builder.append(SuningUrl.getInstance().mDownLoadFileUrl).append("?filePath=").append(Uri.encode(data.getUploadFilePath())).append("&fileName=").append(Uri.encode(data.getUploadFileName()));
            // Type 1 opens the in-app image viewer with the URL. Types 2 and 4 are downloaded by
            // the presenter first, with openFile expected to launch a viewer afterwards. Type 5
            // and anything else only show a toast.
            switch (data.getMineType()) {
                //图片
                case 1:
                    Intent intent = new Intent(CenterUploadDetailActivity.this, UploadImageBrowseActicity.class);
                    intent.putExtra("extra_upload_filename", builder.toString());
                    startActivity(intent);
                    break;
                // 先下载再打开的文档
                case 2:
                case 4:
                    showProgressDialog(false, false);
                    if (progressDialog instanceof CustomDialog) {
                        ((CustomDialog) progressDialog).showDialog();
                    }
                    presenter.downloadFile(builder.toString(), data.getUploadFileName(), data.getMineType());
                    break;
                //其他格式
                case 5:
                default:
                    ToastUtils.show(CenterUploadDetailActivity.this, getString(R.string.file_check_from_pc));
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 1 to 3 are checked before result codes, so the 100/101 branches only run
        // for other requests, such as 5 and 6 from the review pages.
        if (requestCode == REQUEST_CODE_GALLERY) {
            if (data == null) {
                return;
            }
            // One picture uses the single-upload path. Several use uploadPicList, which is given
            // the progress dialog, so the multi-item layout can start at 0 of N.
            ArrayList<PictureModel> pictureList = data.getParcelableArrayListExtra("SELECTED_PICTURE_LIST");
            if (pictureList == null || pictureList.isEmpty()) {
                return;
            }
            //只有一张图片时
            if (pictureList.size() == 1) {
                presenter.uploadFile(pictureList.get(0), mOrderBean.getGcOrderNo());
                showProgressDialog(false, true);
                if (progressDialog instanceof CustomDialog) {
                    ((CustomDialog) progressDialog).showMsg(R.layout.activity_progress_single_loading, getString(R.string.file_now_uploading));
                }
            } else {
                showProgressDialog(false, true);
                if (progressDialog instanceof CustomDialog) {
                    ((CustomDialog) progressDialog).showMsg(R.layout.activity_progress_multi_loading, getString(R.string.file_now_uploading), 0, pictureList.size());
                }
                // The cast assumes progressDialog is a CustomDialog, unlike the instanceof guard
                // just above.
                presenter.uploadPicList(pictureList, mOrderBean.getGcOrderNo(), (CustomDialog) progressDialog);
            }
        } else if (requestCode == REQUEST_CODE_TAKE_PICTURE) {
            // mTakePicName is empty when the activity was recreated while the camera was open, so
            // the path saved in preferences by takePicture is used. The preference is cleared
            // right after, so a stale path is not reused.
            if (mTakePicName == null || TextUtils.isEmpty(mTakePicName)) {
                mTakePicName = ZSGlobleData.getInstance().getmSharePref().getString(TEMP_PIC_PATH, "");
            }
            File file = new File(mTakePicName);
            ZSGlobleData.getInstance().getmSharePref().setString(TEMP_PIC_PATH, "");
            // A cancelled capture leaves no file at the path, so nothing is uploaded and no dialog
            // shown.
            if (file.exists()) {
                final Uri pictureUri = Uri.fromFile(file);
                PictureModel model = new PictureModel();
                model.setFilePath(pictureUri.getPath());
                model.setTargetUpLoadPath(SuningUrl.getInstance().mCenterUploadUrl);
                model.setMineType(1);
                model.setFile(true);
                presenter.uploadFile(model, mOrderBean.getGcOrderNo());
                showProgressDialog(false, true);
                if (progressDialog instanceof CustomDialog) {
                    ((CustomDialog) progressDialog).showMsg(R.layout.activity_progress_single_loading, getString(R.string.file_now_uploading));
                }
            }
        } else if (requestCode == REQUEST_CODE_SELECT_FILE) {
            // The chosen content URI is resolved to a file path. An empty path, type 6 (described
            // as an invalid format), a missing file, or a non-image above 20 MiB (1024 * 1024 * 20
            // = 20,971,520 bytes) each stop with a toast. Images (type 1) skip the size limit.
            if (data != null && data.getData() != null) {
                Uri uri = data.getData();
                String filePath = FileUtils.getPath(this, uri);
                if (TextUtils.isEmpty(filePath)) {
                    ToastUtils.show(this, R.string.file_not_support);
                    return;
                }
                int fileType = presenter.getFileMimeType(filePath);
                // 无效格式类型时
                if (fileType == 6) {
                    ToastUtils.show(this, R.string.file_format_error);
                    return;
                }
                File file = new File(filePath);
                if (file.length() > 1024 * 1024 * 20 && presenter.getFileMimeType(file.getName()) != 1) {
                    ToastUtils.show(this, R.string.file_over_max);
                    return;
                }
                if (!file.exists()) {
                    ToastUtils.show(this, R.string.file_already_delete);
                    return;
                }
                PictureModel model = new PictureModel();
                // The MIME type is taken again from the part of the path starting at its last
                // slash, and this is what the upload model stores.
                model.setMineType(presenter.getFileMimeType(filePath.substring(filePath.lastIndexOf("/"), filePath.length())));
                model.setFilePath(filePath);
                model.setTargetUpLoadPath(SuningUrl.getInstance().mCenterUploadUrl);
                model.setFile(true);
                presenter.uploadFile(model, mOrderBean.getGcOrderNo());
                showProgressDialog(false, true);
                if (progressDialog instanceof CustomDialog) {
                    ((CustomDialog) progressDialog).showMsg(R.layout.activity_progress_single_loading, getString(R.string.file_now_uploading));
                }
            }
        } else if (resultCode == 100) {
            rejectStatus = true;
            updateBottomLy(false);
            finishPage();
        } else if (resultCode == 101) {
            aduitStstus = true;
            updateBottomLy(false);
            finishPage();
        }
    }

    @Override
    public void openFile(String data, int fileType, String fileName) {
        if (fileType == 2 || fileType == 4) {
            closeProgressDialog();
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                //支持系统从7.0
                Uri filePathUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    File file = new File(data);
                    filePathUri = FileProvider.getUriForFile(
                            CenterUploadDetailActivity.this,
                            "com.mivaro.proprietary.provider",//与清单文件中的authorities保持一致
                            file);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    File file = new File(data);
                    filePathUri = Uri.fromFile(file);
                }
                // The MIME type comes from the file name's extension. Names ending in anything
                // else start the view intent with only a data URI set.
                if (fileName.endsWith(".doc") || fileName.endsWith(".docx")) {
                    //如果需要自动适配其他格式文件，需要获得以下扩展名在type中的对应写法。
                    intent.setDataAndType(filePathUri, "application/msword");
                } else if (fileName.endsWith(".xls") || fileName.endsWith(".xlsx")) {
                    intent.setDataAndType(filePathUri, "application/vnd.ms-excel");
                    //不支持PPT文档的阅读
                } else if (fileName.endsWith(".pdf")) {
                    intent.setDataAndType(filePathUri, "application/pdf");
                }
                //每个手机可能没有这个东西，所以要try一下
                startActivity(intent);
            } catch (Exception e) {
                //如果没手机上没有app接受你打算弹出的方法，那么就会抛出异常
                ToastUtils.show(this, R.string.file_can_not_open);
            }
        }
    }

    /**
     * Counts only items where isFile() is true. An empty or null list gives 0.
     */
    private int getCurrentFileNum() {
        int result = 0;
        if (currentList != null && !currentList.isEmpty()) {
            for (int i = 0; i < currentList.size(); i++) {
                if (currentList.get(i).isFile()) {
                    result++;
                }
            }
        }
        return result;
    }

    /**
     * At most 10 files are allowed. With fileSize 3 the text is part1 + "3" + part2 + "7" + part3,
     * and both numbers are highlighted. At 10 or more the upload button is disabled and only the
     * count is shown, in the theme colour.
     */
    private void updateFileNumInfo(int fileSize) {
        if (fileSize >= 10) {
            uploadBtn.setEnabled(false);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            String part1 = getString(R.string.file_part_1);
            String part2 = getString(R.string.file_part_5);
            builder.append(part1).append(String.valueOf(fileSize)).append(part2);
            builder.setSpan(new ForegroundColorSpan(ZSThem.getThemColor()), part1.length(), (part1 + String.valueOf(fileSize)).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            uploadTv.setText(builder);
            uploadBtn.setEnabled(false);
        } else {
            uploadBtn.setEnabled(true);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            String part1 = getString(R.string.file_part_1);
            String part2 = getString(R.string.file_part_2);
            String part3 = getString(R.string.file_part_3);
            builder.append(part1).append(String.valueOf(fileSize)).append(part2).append(String.valueOf(10 - fileSize)).append(part3);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(COLOR_BLUE)), part1.length(), (part1 + String.valueOf(fileSize)).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The second span starts after part1, the count and part2; e.g. with part1 and part2
            // four characters each and fileSize 3, it covers character 9, the "7".
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(COLOR_BLUE)), (part1 + fileSize + part2).length(), (part1 + fileSize + part2 + (10 - fileSize)).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            uploadTv.setText(builder);
            uploadBtn.setEnabled(true);
        }
    }

    @Override
    public void showProgress(String msg, boolean isWebOper) {

    }

    /**
     * Request codes for the three add-file paths. They differ from 5 and 6, used for the review
     * pages, so onActivityResult can tell them apart.
     */
    private final int REQUEST_CODE_GALLERY = 1;
    private final int REQUEST_CODE_TAKE_PICTURE = 2;
    private final int REQUEST_CODE_SELECT_FILE = 3;
    /**
     * Preference key holding the pending camera photo path while the camera app is open.
     */
    private final String TEMP_PIC_PATH = "tempPicPath";
    /**
     * Audit button bar; the same view as bottomLayout.
     */
    protected LinearLayout uploadDetailBottomLy; //审核按钮
    protected TextView uploadDetailCancelTxt;
    protected TextView uploadDetailConfirmTxt;


    /**
     * 拍照的照片存储位置
     */
    private String mCameraFolder;
    /**
     * Full path of the photo the camera is writing to. It is set in takePicture and read back in
     * onActivityResult.
     */
    private String mTakePicName;

    @Override
    public void finish() {
        LocalBroadcastManager manger = LocalBroadcastManager.getInstance(this);
        if (hasChangeFile) {
            manger.sendBroadcast(new Intent("update_order_detail"));
        } else {
            manger.sendBroadcast(new Intent("cancel_update_order"));
        }
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // From the home page the back key sets result 100 before finishing, matching the header
        // back button; otherwise default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && HOME.equals(pageFrom)) {
            setResult(100);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void selectAlbum() {
        Intent intent = new Intent(this, PictureSelectActivity.class);
        //可选图片数量
        intent.putExtra("extra_count", 10 - currentFileNum);
        startActivityForResult(intent, REQUEST_CODE_GALLERY);
    }

    private void takePicture() {
        // The folder is resolved once, on external storage under DCIM/Camera. If storage is not
        // mounted, a toast is shown and the camera is not opened.
        if (mCameraFolder == null) {
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                ToastUtils.show(getApplicationContext(), R.string.toast_sdcard_not_avilable);
                return;
            } else {
                mCameraFolder = Environment.getExternalStorageDirectory() + "/DCIM/Camera";
            }
        }
        File cameraFolder = new File(mCameraFolder, "");
        if (!cameraFolder.exists()) {
            cameraFolder.mkdirs();
        }
        if (cameraFolder.canWrite()) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The time-based name gives each capture a new file. The path is stored in preferences
            // before launching, so onActivityResult can find it even if this activity was
            // recreated.
            mTakePicName = mCameraFolder + "/IMG" + System.currentTimeMillis() + ".jpg";
            File takePic = new File(mTakePicName);
            ZSGlobleData.getInstance().getmSharePref().setString(TEMP_PIC_PATH, mTakePicName);
            Uri uri = null;
            //支持系统从7.0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 7.0以上要通过FileProvider将File转化为Uri
                uri = FileProvider.getUriForFile(this, "com.mivaro.proprietary.provider", takePic);
                // The grant lets the camera app use the content URI; on older versions the plain
                // file URI needs no grant.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            } else {
                // 7.0以下则直接使用Uri的fromFile方法将File转化为Uri
                uri = Uri.fromFile(takePic);
            }
            if (uri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
            }
        } else {
            ToastUtils.show(this, R.string.toast_sdcard_not_writable);
        }
    }
}
