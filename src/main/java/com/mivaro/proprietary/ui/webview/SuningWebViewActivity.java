/*
 * Hosts a web page in a ShopWebView and connects it to native screens. The launching intent
 * supplies the URL, POST body, title and origin flags; processLogic configures the view, its
 * clients and three JavaScript bridge names, then either loads the page or first sends the user to
 * LoginActivity. Uploads run as a chain: a bridge call stores the batch number, origin and JS
 * callback name, the upload dialog picks a source, the permission listener launches a picker or
 * the camera, onActivityResult hands the file to the upload presenter, and updatePicList answers
 * the page through the stored callback. Back handling walks web history before leaving through
 * finishPage, and finish posts an order update event for return or cancel flows.
 */
package com.mivaro.proprietary.ui.webview;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valvavex.net.cn.common.SpConstants;
import com.valvavex.net.cn.common.upload.PictureModel;
import com.valvavex.net.cn.utils.JudgeNetwork;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.listener.HeaderCallBack;
import com.mivaro.proprietary.common.listener.JumpDetailCallBack;
import com.mivaro.proprietary.common.listener.WebviewFinishCallBack;
import com.mivaro.proprietary.common.manager.ActManager;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.manager.PrivacyGrantManager;
import com.mivaro.proprietary.common.model.order.PayPswdConfigDto;
import com.mivaro.proprietary.common.model.order.UploadCart2FileDto;
import com.mivaro.proprietary.common.model.protection.UserBindingDto;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.DeviceUtil;
import com.mivaro.proprietary.common.utils.FileUtils;
import com.mivaro.proprietary.common.utils.LogUtils;
import com.mivaro.proprietary.common.utils.LoginCookieUtils;
import com.mivaro.proprietary.common.utils.NetworkUtil;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.utils.UrlUtils;
import com.mivaro.proprietary.common.utils.WebViewCookieUtils;
import com.mivaro.proprietary.common.widget.CustomDialog;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.centerorder.view.ISettingView;
import com.mivaro.proprietary.ui.centerorder.view.UploadFileDialog;
import com.mivaro.proprietary.ui.fourpager.presenter.FourPagerController;
import com.mivaro.proprietary.ui.login.model.LoginCallBack;
import com.mivaro.proprietary.ui.login.presenter.LoginController;
import com.mivaro.proprietary.ui.login.presenter.LoginPresenter;
import com.mivaro.proprietary.ui.login.presenter.LoginPresenterInterface;
import com.mivaro.proprietary.ui.login.view.LoginActivity;
import com.mivaro.proprietary.ui.main.MainActivity;
import com.mivaro.proprietary.ui.more.presenter.IMorePresenter;
import com.mivaro.proprietary.ui.more.presenter.MorePresenterNewImpl;
import com.mivaro.proprietary.ui.order.FlutterSignActivity;
import com.mivaro.proprietary.ui.order.presenter.Cart2UploadPresenterImpl;
import com.mivaro.proprietary.ui.order.presenter.ICart2UploadPresenter;
import com.mivaro.proprietary.ui.order.view.ICart2UploadView;
import com.mivaro.proprietary.ui.order.view.UploadPicDialog;
import com.mivaro.proprietary.ui.orderlist.event.UpdateOrderMessageEvent;
import com.mivaro.proprietary.ui.splash.InitialActivity;
import com.mivaro.proprietary.ui.uploadpic.PictureSelectActivity;
import com.mivaro.proprietary.ui.uploadpic.UploadImageBrowseActicity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.util.EncodingUtils;
import org.greenrobot.eventbus.EventBus;

public class SuningWebViewActivity extends BaseAppcompatActivity implements ISettingView, ICart2UploadView {
    private View mSuningWebview;
    protected ShopWebView mShopWebView;
    /**
     * Folder under external storage where the web file chooser's camera shots are looked up,
     * joined with the file name reported by ShopWebView.
     */
    private String dirPath = Environment.getExternalStorageDirectory() + File.separator + "Suning" + File.separator;
    private String mTitle;
    /**
     * Page address, taken from the "background" extra or built from a product code in getData;
     * processLogic finishes the activity when it is empty.
     */
    protected String mLoadUrl = "";
    /**
     * Form body sent with postUrl when isPost is set, encoded as UTF-8 bytes.
     */
    protected String mLoadParam = "";
    protected String mBarCodeParam = "";
    protected String mShopCodeParam = "";
    private boolean needNarrow;
    private boolean fromMsgLogin;
    private boolean fromLogin;
    private boolean fromLoginProtect;
    private boolean isShowTitle;
    private String loginProtectUsername;
    /**
     * Chooses postUrl over loadUrl in loadPage; read from the "isPost" extra, which defaults to
     * GET.
     */
    private boolean isPost = false;
    protected int pageBackStatus = 0;
    /**
     * When non-empty, a back press with no web history shows the payment return dialog instead of
     * closing the page.
     */
    private String payReturnUrl;
    private boolean fromCart2;
    private boolean fromProtection;
    /**
     * Origin flag passed by the page to uploadFile. The value "0" means uploads go without a batch
     * number to the cart-two upload URL; anything else uploads against mBatchNo. It must be set
     * before any upload result arrives, because the result branches call equals on it.
     */
    private String pageFrom;
    /**
     * Marker inside a URL that, like "isSNMobileLogin", makes processLogic require a stored user
     * before loading; loadPage strips it from GET URLs.
     */
    public static final String YUERREQLOGIN = "yuerReqLogin";
    /**
     * Batch number for the current upload, cleared to "" when pageFrom is "0" and otherwise copied
     * from the bridge call.
     */
    private String mBatchNo;
    /**
     * Uploaded pictures list, shared with the upload presenter through setList and serialized by
     * updatePicList for the page callback.
     */
    private ArrayList<PictureModel> currentList;
    private ICart2UploadPresenter cart2UploadPresenter;
    /**
     * The three string arrays hold the permission dialog texts for camera, gallery and file
     * picking; showUploadDialog reads indexes 0 to 3, so each needs at least four entries.
     */
    private String[] mCameraArray;
    private String[] mGalleryArray;
    private String[] mFileArray;
    private PrivacyGrantManager mManager;
    /**
     * Permission requested for the current upload source; grantPermissionOver dispatches on it, so
     * it must be set before any dialog listener callback fires.
     */
    private String permissionName;
    private PrivacyGrantManager.NotifyListenterImpl notifyListenter;
    private String mCameraFolder;
    private String mTakePicName;
    private boolean selectTakePhone;
    /**
     * Subtracted from the selection limit in selectAlbum; while it is 0 the gallery allows 10
     * pictures for cart two and 1 otherwise.
     */
    private int currentFileNum;
    private String mBatchAccountsNo;
    private String mSecrectKey;
    private IMorePresenter iMorePresenter;
    /**
     * Upload source picked in the upload dialog: 1 gallery, 2 camera, 3 document.
     * grantPermissionOver uses it to tell documents from album selection.
     */
    private int selectType;
    /**
     * Request codes 1 to 3 are matched on requestCode alone at the top of onActivityResult, before
     * resultCode is looked at, so their results are handled even when not RESULT_OK.
     */
    private final int REQUEST_CODE_GALLERY = 1;
    private final int REQUEST_CODE_TAKE_PICTURE = 2;
    private final int REQUEST_CODE_SELECT_FILE = 3;
    /**
     * Request codes for the web file chooser and its camera path; onActivityResult only handles
     * them when the result is RESULT_OK.
     */
    public static final int FILECHOOSER_RESULTCODE = 1014;
    public static final int FILECHOOSER_CAMEAR = 1015;
    /**
     * Camera uploads need both permissions, because the shot is written to a file in external
     * storage before it is uploaded.
     */
    private String[] permissionArray = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private boolean fromOrderCancel;
    private boolean fromOrderRetrun;
    private String gcOrderNo;
    /**
     * Set to 1 by the signature bridge, so that a non-OK result from the signing screen leaves
     * this page open instead of finishing it.
     */
    private int fromH5 = -1;
    /**
     * JSON sent by the page with a signature request; a signFileId property is added to it before
     * it is passed back to the page.
     */
    private String jsonObjString;
    /**
     * Name of the page's JavaScript callback, set by uploadFile or signature. When the result
     * arrives it is overwritten with the full call expression, so each flow must store a fresh
     * name before it starts.
     */
    private String functionNameCallback;
    /**
     * Passed to ShopWebView.setClearTop; read from "isNeedClearTop", which defaults to true.
     */
    private boolean isNeedClearTop;
    private boolean isFromHref;
    private boolean isFromPersonalModify;

    /**
     * Shows the page title in the header and sets the back button's visibility. Empty titles are
     * ignored, so the header keeps its previous text.
     */
    private void initTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            // Titles over 20 characters keep their first 21 and gain "...": a 25-character title
            // becomes 21 characters plus "...". Titles of 7 to 20 characters keep their full text
            // with "..." added. Longer titles also get a fixed 360 px width and selected state.
            if (title.length() > 20) {
                title = title.substring(0, 21) + "...";
                mHeadTitleTextV.setWidth(360);
                mHeadTitleTextV.setSelected(true);
            } else if (title.length() > 6) {
                title = title + "...";
                mHeadTitleTextV.setWidth(360);
                mHeadTitleTextV.setSelected(true);
            }

            mHeadTitleTextV.setText(title);

            // 一级页面不显示返回按钮
            if (title.equals("专属商城") || title.equals("分类") || title.equals("购物车") || title.equals("个人中心")) {
                mBackImgBtn.setVisibility(View.GONE);
            } else {
                mBackImgBtn.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Loads mLoadUrl into the web view, refusing URLs that fail UrlUtils.verifyUrlPrefix with a
     * toast, then registers a draw listener that injects page cleanup script.
     */
    public void loadPage() {
        if (!UrlUtils.verifyUrlPrefix(mLoadUrl)) {
            ToastUtils.show(this, R.string.url_error);
            return;
        }

        // 加载链接
        if (isPost) {
            mShopWebView.postUrl(mLoadUrl, EncodingUtils.getBytes(mLoadParam, "utf-8"));
        } else {
            if (mLoadUrl.contains(YUERREQLOGIN)) {
                mLoadUrl = mLoadUrl.replace(YUERREQLOGIN, "");
            }
            mShopWebView.loadUrl(mLoadUrl);
        }
        // On each draw callback, window.onload is replaced by a script that hides the first
        // element of each known header class or tag. When document.title is empty, the script
        // passes the inner HTML of a div with class 'sn-nav-title of' to window.stub.jsMethod.
        mShopWebView.setOnDrawListener(new SuningWebView.OnDrawListener() {

            @Override
            public void onDrawCallBack() {
                // 隐藏网页自带的头部导航；网页无标题时从页面中取标题
                mShopWebView.loadUrl("javascript:window.onload=function gettitle(){  " +
                        "   if(document.getElementsByClassName('header-nav').length > 0) { " +
                        "       document.getElementsByClassName('header-nav')[0].style.display='none';" +
                        "   } " +
                        "  " +
                        " var header=document.getElementById('sn-nav'); " +
                        " if (header){ " +
                        "header.style.display='none';" +
                        "  }  " +
                        " if(document.getElementsByClassName('m-header').length > 0) { " +
                        "      document.getElementsByClassName('m-header')[0].style.display='none';" +
                        "  } " +
                        " " +
                        "  if(document.getElementsByClassName('sn-nav sn-block').length > 0) { " +
                        "      document.getElementsByClassName('sn-nav sn-block')[0].style.display='none';" +
                        "  } " +
                        "  " +
                        "  if(document.getElementsByClassName('sn-nav-back').length > 0) { " +
                        "      document.getElementsByClassName('fb-top')[0].style.display='none';" +
                        "  } " +
                        " " +
                        "  if(document.getElementsByClassName('sn-nav-right tr pr').length > 0) { " +
                        "      document.getElementsByClassName('nav-head')[0].style.display='none';" +
                        "  } " +
                        " " +
                        "  if(document.getElementsByTagName('header').length > 0) { " +
                        "      document.getElementsByTagName('header')[0].style.display='none';" +
                        "  } " +
                        " " +
                        "  " +
                        "  if(document.getElementsByTagName('nav-head').length > 0) { " +
                        "      document.getElementsByTagName('nav-head')[0].style.display='none';" +
                        "  } " +
                        "  " +
                        "  if(document.getElementsByClassName('nav-head').length > 0) { " +
                        "      document.getElementsByClassName('nav-head')[0].style.display='none';" +
                        "  } " +
                        "   " +
                        "  if(document.getElementsByClassName('header-container').length > 0) { " +
                        "      document.getElementsByClassName('header-container')[0].style.display='none';" +
                        "  } " +
                        "  " +
                        "  if(document.title.length <= 0){" +
                        "var tagsObj = document.getElementsByTagName('div');" +
                        "for (var i in tagsObj) {" +
                        "if (tagsObj[i].className == 'sn-nav-title of'){" +
                        "window.stub.jsMethod(tagsObj[i].innerHTML);" +
                        "} " +
                        "} " +
                        "} " +
                        "  " +
                        " }");
            }
        });
    }

    /**
     * Reads the launch intent into fields and prepares the upload and permission helpers. It runs
     * first in processLogic, before the web view is looked up, so it must not touch mShopWebView.
     */
    private void getData() {
        // The login presenter is created here so that processLogic can pass it to the web view
        // client afterwards.
        presenterInterface = new LoginPresenter(this);
        SharePreferenceUtil mSharePref = ZSGlobleData.getInstance().mSharePref;

        // 同步登录 cookie
        String logincookie = mSharePref.getString("login_cookie", "");
        LoginCookieUtils.syncLoginCookie(logincookie);

        Intent intent = getIntent();
        if (intent != null) {
            mTitle = intent.getStringExtra("activityName");
            mLoadUrl = intent.getStringExtra("background");
            mLoadParam = intent.getStringExtra("param");
            mBarCodeParam = intent.getStringExtra("extra_product_code");
            isShowTitle = intent.getBooleanExtra("isShowTitle", false);
            mShopCodeParam = intent.getStringExtra("extra_shop_code");
            needNarrow = intent.getBooleanExtra("needNarrow", false);
            fromMsgLogin = intent.getBooleanExtra("from_msg_login", false);
            fromLogin = intent.getBooleanExtra("extra_from_login", false);
            fromLoginProtect = intent.getBooleanExtra("extra_from_login_protect", false);
            loginProtectUsername = intent.getStringExtra("extra_from_login_protect_username");
            payReturnUrl = intent.getStringExtra("returnUrl");
            fromCart2 = intent.getBooleanExtra("fromCart2", false);
            fromProtection = intent.getBooleanExtra("fromProtection", false);
            fromOrderCancel = intent.getBooleanExtra("fromOrderCancel", false);
            fromOrderRetrun = intent.getBooleanExtra("fromOrderReturn", false);
            gcOrderNo = intent.getStringExtra("gcOrderNo");

            // 传入商品编码时拼接商品详情地址
            if (!TextUtils.isEmpty(mBarCodeParam)) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(SuningUrl.getInstance().mProductDetailUrl);
                stringBuilder.append(mBarCodeParam).append("&sid=").append(mShopCodeParam);
                mLoadUrl = stringBuilder.toString();
            }

            // 判断页面提交方式，默认为get方式
            isPost = intent.getBooleanExtra("isPost", false);
            isNeedClearTop = intent.getBooleanExtra("isNeedClearTop", true);
            initTitle(TextUtils.isEmpty(mTitle) ? "" : mTitle);
            // Stores the launch title under "activityName" in shared preferences; it is stored as
            // empty when there is no intent.
            ZSGlobleData.getInstance().getmSharePref().setString("activityName", mTitle);

            isFromHref = intent.getBooleanExtra("extra_from_href", false);
            isFromPersonalModify = intent.getBooleanExtra("fromPersonalModify", false);

        } else {
            mTitle = "";
            ZSGlobleData.getInstance().getmSharePref().setString("activityName", "");
        }

        mCameraArray = getResources().getStringArray(R.array.cart2_camera_permission_array);
        mGalleryArray = getResources().getStringArray(R.array.cart2_galley_permission_array);
        mFileArray = getResources().getStringArray(R.array.order_file_permission_array);
        // The privacy manager reports dialog actions to mDialogListener, and the notify listener
        // is an inner instance of that manager whose texts showUploadDialog changes before each
        // request.
        mManager = new PrivacyGrantManager(this, mDialogListener);
        notifyListenter = mManager.new NotifyListenterImpl();

        currentList = new ArrayList<>();
        cart2UploadPresenter = new Cart2UploadPresenterImpl(this);

        // Record lookup only runs when a batch number is already known at this point.
        if (null != mBatchNo && !mBatchNo.isEmpty()) {
            cart2UploadPresenter.queryFileRecord(mBatchNo);
        }

        // Hands currentList itself to the presenter, so this activity and the presenter refer to
        // the same list object.
        cart2UploadPresenter.setList(currentList);
    }

    /**
     * Releases the web view through recyle and drops pending handler messages, so a queued login
     * jump, finish or reload does not act on a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mShopWebView != null) {
            mShopWebView.recyle();
        }
        if (mLoginHandler != null) {
            mLoginHandler.removeCallbacksAndMessages(null);
        }

        super.onDestroy();

    }

    /**
     * Dispatches results in a fixed order: request codes 1, 2 and 3 (gallery, camera, document)
     * are checked first whatever the result code; then RESULT_OK results for reload and the web
     * file chooser; then result code 305 from signing; and any other result finishes the page
     * unless a signature flow is pending.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1) {
            if (intent != null) {
                ArrayList<PictureModel> pictureModelList = intent.getParcelableArrayListExtra("SELECTED_PICTURE_LIST");
                if (pictureModelList == null || pictureModelList.isEmpty()) {
                    return;
                }
                // One picture uses the single upload with a single progress layout. Several
                // pictures use the list upload, which receives the dialog so it can update an N of
                // M counter that starts at 0 of the list size.
                if (pictureModelList.size() == 1) {
                    if (pageFrom.equals("0")) {
                        cart2UploadPresenter.uploadFile(pictureModelList.get(0));
                    } else {
                        cart2UploadPresenter.uploadFile(pictureModelList.get(0), mBatchNo);
                    }

                    showProgressDialog(false, true);
                    if (progressDialog instanceof CustomDialog) {
                        ((CustomDialog) progressDialog).showMsg(R.layout.activity_progress_single_loading,
                                getString(R.string.file_now_uploading));
                    }
                } else {
                    showProgressDialog(false, true);
                    if (progressDialog instanceof CustomDialog) {
                        ((CustomDialog) progressDialog).showMsg(R.layout.activity_progress_multi_loading,
                                getString(R.string.file_now_uploading), 0, pictureModelList.size());
                    }

                    if (pageFrom.equals("0")) {
                        cart2UploadPresenter.uploadPicList(pictureModelList, (CustomDialog) progressDialog);
                    } else {
                        cart2UploadPresenter.uploadPicList(pictureModelList, mBatchNo, (CustomDialog) progressDialog);
                    }
                }
            }
        } else if (requestCode == 2) {
            // 拍照
            if (mTakePicName == null || TextUtils.isEmpty(mTakePicName)) {
                mTakePicName = ZSGlobleData.getInstance().getmSharePref().getString("tempPicPath", "");
            }
            File picFile = new File(mTakePicName);
            ZSGlobleData.getInstance().getmSharePref().setString("tempPicPath", "");
            // When the camera wrote no file, for example because capture was cancelled, nothing is
            // uploaded and no dialog is shown.
            if (picFile.exists()) {
                Uri mUri = Uri.fromFile(picFile);
                PictureModel model = new PictureModel();
                model.setFilePath(mUri.getPath());

                if (pageFrom.equals("0")) {
                    model.setTargetUpLoadPath(SuningUrl.getInstance().mUploadFileCartTwoUrl);
                } else {
                    model.setTargetUpLoadPath(SuningUrl.getInstance().mCenterUploadUrl);
                }
                // Camera shots are always marked as type 1 and are sent to the cart-two or center
                // upload URL according to pageFrom.
                model.setMineType(1);
                model.setFile(true);


                if (pageFrom.equals("0")) {
                    cart2UploadPresenter.uploadFile(model);
                } else {
                    cart2UploadPresenter.uploadFile(model, mBatchNo);
                }

                showProgressDialog(false, true);
                if (progressDialog instanceof CustomDialog) {
                    ((CustomDialog) progressDialog).showMsg(R.layout.activity_progress_single_loading,
                            getString(R.string.file_now_uploading));
                }
            }
        } else if (requestCode == 3) {
            if (intent == null || intent.getData() == null) {
                return;
            }

            String selectedFilePath = FileUtils.getPath(this, intent.getData());
            if (TextUtils.isEmpty(selectedFilePath)) {
                ToastUtils.show(this, R.string.file_not_support);
                return;
            }

            // Type 6 from the presenter is rejected as an unsupported format before any size
            // check.
            if (cart2UploadPresenter.getFileMimeType(selectedFilePath) == 6) {
                ToastUtils.show(this, R.string.file_format_error);
                return;
            }

            File file = new File(selectedFilePath);
            // Files over 20 * 1024 * 1024 = 20,971,520 bytes are rejected unless the presenter
            // classifies them as type 1. A missing file reports length 0, passes this test, and is
            // caught by the existence check that follows.
            if (file.length() > 20 * 1024 * 1024 && cart2UploadPresenter.getFileMimeType(file.getName()) != 1) {
                ToastUtils.show(this, R.string.file_over_max);
                return;
            }
            if (!file.exists()) {
                ToastUtils.show(this, R.string.file_already_delete);
                return;
            }
            PictureModel model = new PictureModel();
            // The type is taken from the part of the path starting at the last "/", so the name
            // carries a leading slash.
            model.setMineType(cart2UploadPresenter.getFileMimeType(selectedFilePath.substring(
                    selectedFilePath.lastIndexOf("/"), selectedFilePath.length())));
            model.setFilePath(selectedFilePath);

            // The target URL is chosen by whether mBatchNo is empty, while the upload call below
            // is chosen by pageFrom. They agree because uploadFile clears mBatchNo when pageFrom
            // is "0".
            if (TextUtils.isEmpty(mBatchNo)) {
                model.setTargetUpLoadPath(SuningUrl.getInstance().mUploadFileCartTwoUrl);
            } else {
                model.setTargetUpLoadPath(SuningUrl.getInstance().mCenterUploadUrl);
            }

            model.setFile(true);

            if (pageFrom.equals("0")) {
                cart2UploadPresenter.uploadFile(model);
            } else {
                cart2UploadPresenter.uploadFile(model, mBatchNo);
            }

            showProgressDialog(false, true);
            if (progressDialog instanceof CustomDialog) {
                ((CustomDialog) progressDialog).showMsg(R.layout.activity_progress_single_loading,
                        getString(R.string.file_now_uploading));
            }
        } else if (resultCode == RESULT_OK) {
            if (requestCode == 538) {
                mShopWebView.reload();
            } else if (requestCode == FILECHOOSER_RESULTCODE || requestCode == FILECHOOSER_CAMEAR) {
                ValueCallback<Uri> mUploadMessage = mShopWebView.getmUploadMessage();
                if (null == mUploadMessage) {
                    return;
                }
                Uri result = intent == null || resultCode != RESULT_OK ? null
                        : intent.getData();
                if (result == null && intent == null) {
                    // 默认拍照图片路径
                    String cameraPath = dirPath + mShopWebView.getFileName();
                    File cameraFile = new File(cameraPath);
                    if (cameraFile.exists()) {
                        result = Uri.fromFile(cameraFile); // convert to uri
                    }

                }
                if (result != null) {
                    mUploadMessage.onReceiveValue(result);
                }
            } else if (requestCode == 1) {
                loadPage();
            }
        } else if (resultCode == 305) {
            String signId = intent.getStringExtra("signId");
            JsonParser parser = new JsonParser();
            JsonObject jsonObject = (JsonObject) parser.parse(jsonObjString);
            jsonObject.addProperty("signFileId", signId);
            functionNameCallback = functionNameCallback + "(" + jsonObject.toString() + ")";
            LogUtils.i("webview Info", "exec functionNameCallback is: " + functionNameCallback);
            mShopWebView.evaluateJavascript(functionNameCallback, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    LogUtils.i("webview Info", "exec result is: " + s);
                }
            });

        } else {
            // A non-OK result that no branch above claims (for example a cancelled reload request
            // 538) closes the page, except while a signature flow has set fromH5 to 1.
            if (fromH5 == 1) {
                return;
            }
            finish();
        }
    }

    /**
     * Before closing, tells order list subscribers through EventBus to refresh the order: code 5
     * after a return flow and code 7 after a cancel flow. The return flag wins when both are set,
     * and nothing is posted without an order number.
     */
    @Override
    public void finish() {
        if (fromOrderRetrun && !TextUtils.isEmpty(gcOrderNo)) {
            EventBus.getDefault().post(new UpdateOrderMessageEvent(gcOrderNo, 5));
        } else if (fromOrderCancel && !TextUtils.isEmpty(gcOrderNo)) {
            EventBus.getDefault().post(new UpdateOrderMessageEvent(gcOrderNo, 7));
        }
        super.finish();
    }

    @Override
    protected void processLogic() {
        LogUtils.logEnabled = true;
        setNewPageTitle(getString(R.string.ssa_pageid_339));
        getData();

        mShopWebView = (ShopWebView) findViewById(R.id.mWebView);
        mShopWebView.getSettings().setSavePassword(false);
        if (!NetworkUtil.isNetworkConnected(this)) {
            ToastUtils.show(this, R.string.network_exception);
            return;
        }

        if (TextUtils.isEmpty(mLoadUrl)) {
            finish();
            return;
        }
        iMorePresenter = new MorePresenterNewImpl(this);
        setAcceptThirdPartyCookies();

        // URLs containing "assss" get a special user agent from ShopWebView before anything loads.
        if (!TextUtils.isEmpty(mLoadUrl) && mLoadUrl.contains("assss")) {
            mShopWebView.setUserAgentForAssss();
        }
        if (needNarrow) {
            mShopWebView.resetColumn();
        }

        mShopWebView.setActivity(this);
        // 添加js接口 Android暴露出来的类 别名
        mShopWebView.addJavascriptInterface(this, "client");
        mShopWebView.addJavascriptInterface(this, "SNNativeClient");
        mShopWebView.addJavascriptInterface(new JavaScriptInterObject(), "android");

        mShopWebView.setClearTop(isNeedClearTop);

        // 设置浏览器参数：禁止 file 协议页面跨域访问
        mShopWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        mShopWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // Javascript
        mShopWebView.getSettings().setJavaScriptEnabled(true);
        // The web view client gets the finish, product-jump and login callbacks together with the
        // login origin flags, so pages it intercepts can report back here.
        mShopWebView.getmWebViewClient().setmWebviewFinish(mWebviewfinishCallBack);
        mShopWebView.getmWebViewClient().setmJumpDetailCallBack(mJumpDetailCallBack);
        mShopWebView.getmWebViewClient().setAfterLoginCallBack(loginFinishCallback);
        mShopWebView.getmWebViewClient().setFromLogin(fromLogin);
        mShopWebView.getmWebViewClient().setFromLoginProtect(fromLoginProtect);
        mShopWebView.getmWebViewClient().setLoginProtectUsername(loginProtectUsername);
        mShopWebView.getmWebViewClient().setLoginPresenter(presenterInterface);
        mShopWebView.getmWebViewClient().setPayReturnUrl(payReturnUrl, fromCart2);
        mShopWebView.getmWebViewClient().setFromMsgLogin(fromMsgLogin);
        mShopWebView.getmWebViewClient().setFromProtection(fromProtection);
        // A title from the chrome client replaces the header unless isShowTitle fixes the launch
        // title. Titles contained in the fixed literal below are skipped, because contains tests
        // whether that literal includes the page title.
        mShopWebView.getmWebChromeClient().setmHeaderCallBack(new HeaderCallBack() {

            @Override
            public void headerCallBack(String title) {
                if (isShowTitle) {
                    return;
                }
                if (!TextUtils.isEmpty(title) && !"mall.example".contains(title)) {
                    mTitle = title;
                    initTitle(mTitle);
                }
            }
        });

        // 同步cookie
        WebViewCookieUtils.syncCookie(this, mLoadUrl);

        /**
         * 需要登录的链接先判断是否已登录，未登录则先跳转登录
         */
        if (mLoadUrl.contains("isSNMobileLogin") || mLoadUrl.contains(YUERREQLOGIN)) {
            String state = ZSGlobleData.getInstance().getmSharePref().getString(
                    "user", "");
            if (!TextUtils.isEmpty(state)) {
                loadPage();
            } else {// 未登录
                mLoginHandler.sendEmptyMessage(56);
            }
        } else {
            loadPage();
        }
    }

    public final void setAcceptThirdPartyCookies() {
    }

    @Override
    protected void loadViewLayout() {
        mSuningWebview = LayoutInflater.from(this).inflate(
                R.layout.activity_webview_base, null);
        setContentView(mSuningWebview);
    }

    @Override
    public void updateBottomLy(boolean isCenterShow) {

    }

    @Override
    public void exitSuccess() {

    }

    @Override
    public void showFinishedNet() {

    }

    @Override
    public void reviewOrderSuccess() {

    }

    @Override
    public Context getMyContext() {
        return this;
    }

    @Override
    public ProgressBar getProgressBar() {
        return null;
    }

    @Override
    public void closePorgress() {
        closeProgressDialog();
    }

    /**
     * Asks for confirmation before dialing: the prompt is the call text followed by the number and
     * "?". An empty number shows nothing, and only the confirm button calls
     * DeviceUtil.actionDialPhone.
     */
    public void h5CallPhoneDialog(final String hotTelephone) {
        if (!TextUtils.isEmpty(hotTelephone)) {
            String promptText = getMyContext().getString(R.string.home_dialog_call_promot);
            DialogManager.showYesOrNoDialog(getMyContext(), promptText + hotTelephone + "?",
                    R.string.pub_cancel, R.string.home_dialog_call,
                    new DialogManager.YesOrNoDialogListener() {
                        @Override
                        public void selectNo() {
                        }

                        @Override
                        public void selectYes() {
                            DeviceUtil.actionDialPhone(
                                    getMyContext(), hotTelephone);
                        }
                    });
        }

    }

    @Override
    protected void findViewById() {
        mBackImgBtn = (TextView) mSuningWebview.findViewById(R.id.backImageButton);
        mLeftTextV = (TextView) mSuningWebview.findViewById(R.id.headLeftTv);
        mHeadTitleTextV = (TextView) mSuningWebview.findViewById(R.id.headTitleTv);

        mBackImgBtn.setVisibility(View.VISIBLE);
        mHeadTitleTextV.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setListener() {
        mBackImgBtn.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        String isH5AndNativeLogin = ZSGlobleData.getInstance().getmSharePref().getString(SpConstants.LOGIN_WITH_H5_AND_NATIVE_FLAG, "0");
        switch (v.getId()) {
            case R.id.backImageButton:
                if (mShopWebView != null && mShopWebView.canGoBack()) {
                    mShopWebView.goBack();
                } else {
                    if (!TextUtils.isEmpty(payReturnUrl)) {
                        showReturnDialog();
                    } else {
                        if (isH5AndNativeLogin.equals("1")) {
                            return;
                        }
                        finishPage();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Chooses how to leave. When this is the only activity on the ActManager stack, the splash
     * activity is started so the app does not close. Pages opened from a link go to MainActivity,
     * personal-info edits return result 0x64 (100), and others return RESULT_OK.
     */
    private void finishPage() {
        if (ActManager.getInstance().getActivityStackNum() == 1) {
            startActivity(new Intent(this, InitialActivity.class));
            finish();
        } else {
            if (isFromHref) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else if (isFromPersonalModify) {
                setResult(0x64);
                finish();
            } else {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * Callable from page scripts; the third argument is ignored and the codes go to the same
     * product jump used by the web view client.
     */
    @JavascriptInterface
    public void goToProductDetail(String productCode, String shopCode, String isJumpToPayMainPage) {
        mJumpDetailCallBack.jumpToDetail(productCode, shopCode);
    }

    /**
     * Receives page-finished events from the web view client. Title handling follows the same
     * rules as the chrome client's header callback, and hideBackButton lets the client hide or
     * show the back button.
     */
    private WebviewFinishCallBack mWebviewfinishCallBack = new WebviewFinishCallBack() {

        @Override
        public void webviewFinishCallBack(String title) {
            if (isShowTitle) {
                return;
            }
            if (!TextUtils.isEmpty(title) && !"mall.example".contains(title)) {
                mTitle = title;
                initTitle(mTitle);
            }

        }

        @Override
        public void hideBackButton(boolean isContained) {
            if (isContained) {
                mBackImgBtn.setVisibility(View.GONE);
            } else {
                mBackImgBtn.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void setCostTime(long endTime, long startTime, String title) {

        }
    };

    /**
     * Opens the product detail screen. switchFourPagerActivity fills the intent first and the
     * product and shop codes are added afterwards.
     */
    private JumpDetailCallBack mJumpDetailCallBack = new JumpDetailCallBack() {

        @Override
        public void jumpToDetail(final String detailId, final String shopCode) {

            Intent intent = new Intent();
            FourPagerController.getInstance(SuningWebViewActivity.this).switchFourPagerActivity(intent);

            // 商品编码只保留开头的数字部分
            String code = detailId;
            // Codes that are not all digits are cut at the first non-digit: "12345abc" becomes
            // "12345", and "abc" becomes "".
            if (!TextUtils.isDigitsOnly(code)) {

                char[] arry = detailId.toCharArray();
                int k = 0;
                for (k = 0; arry != null && k < arry.length; k++) {
                    if (arry[k] < '0' || arry[k] > '9') {
                        break;
                    }
                }
                code = detailId.substring(0, k);
            }

            intent.putExtra("extra_product_code", code);
            intent.putExtra("extra_shopcode", shopCode);
            startActivity(intent);

        }
    };

    /**
     * Runs on the main thread: 56 closes any progress dialog and starts LoginActivity for request
     * code 1, 57 finishes, and MSG_JUMPACTIVITY reloads through loadPage. Every message is
     * reported as handled.
     */
    private Handler mLoginHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 56:
                    closeProgressDialog();
                    Intent intent = new Intent(SuningWebViewActivity.this, LoginActivity.class);
                    startActivityForResult(intent, 1);
                    break;
                case 57:
                    finish();
                    break;

                case ZsHandleMessage.MSG_JUMPACTIVITY:
                    loadPage();
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    SuningWebViewClient.LoginFinishCallback loginFinishCallback = new SuningWebViewClient.LoginFinishCallback() {
        @Override
        public void afterLogin() {
            closeProgressDialog();
        }

        @Override
        public void showProgressDialog() {
            // 同名方法会遮蔽外部类的重载，需指明外部实例
            SuningWebViewActivity.this.showProgressDialog(getString(R.string.loading_simple), false);
        }

        @Override
        public void jumpToLogin() {
            // Installs a global login callback that closes LoginActivity after success or cancel,
            // then asks LoginController to start the login flow.
            ZSGlobleData.getInstance().mLoginCallBack = new LoginCallBack() {
                @Override
                public void onSuccess() {
                    ActManager.getInstance().closeActivity(LoginActivity.class);
                }

                @Override
                public void onCancel() {
                    ActManager.getInstance().closeActivity(LoginActivity.class);
                }
            };
            LoginController.getInstance(SuningWebViewActivity.this).reqLogin();
        }
    };

    /**
     * Created in getData and passed to the web view client in processLogic.
     */
    private LoginPresenterInterface presenterInterface;

    /**
     * Methods exposed to page scripts as "android". WebView calls them on its own bridge thread,
     * so the ones that show dialogs or start pickers post that work to the UI thread with
     * runOnUiThread.
     */
    public class JavaScriptInterObject {
        /**
         * 通过浏览器注销APP
         */
        @android.webkit.JavascriptInterface
        public void logoutApp() {
            iMorePresenter.loginOut();
        }

        /**
         * 通过浏览器回退
         */
        @android.webkit.JavascriptInterface
        public void zs_success() {
            finishPage();
        }

        /**
         * 通过浏览器回退
         */
        @android.webkit.JavascriptInterface
        public void zs_fail() {
            finishPage();
        }

        /**
         * 重置cookie
         */
        @android.webkit.JavascriptInterface
        public void modifyCookie(String strCookie) {
            // Expects a JSON object with string fields "cookie" and "url". The cookie is stored
            // and synced before the web view client reloads login info for the url, and malformed
            // JSON or a missing key throws inside the bridge call.
            JsonParser parse = new JsonParser();
            JsonObject jsonObject = (JsonObject) parse.parse(strCookie);
            String cookie = jsonObject.get("cookie").getAsString();
            String url = jsonObject.get("url").getAsString();
            LoginCookieUtils.updateCookie(cookie);
            LoginCookieUtils.syncLoginCookie(cookie);
            mShopWebView.getmWebViewClient().getLoginInfo(url);
        }

        /**
         * 跳转单品(服务包)
         */
        @android.webkit.JavascriptInterface
        public void toProductDetail(String productCode) {
            //服务包跳转到四级页面
            Intent intent = new Intent();
            // switchFourPagerActivity prepares the intent, and the product code is added with an
            // empty shop code.
            FourPagerController.getInstance(SuningWebViewActivity.this).switchFourPagerActivity(intent);
            intent.putExtra("extra_product_code", productCode);
            intent.putExtra("extra_shopcode", "");
            startActivity(intent);
        }

        /**
         * 打电话(服务包)
         */
        @android.webkit.JavascriptInterface
        public void makePhoneCall(String phone) {
            final String hotTelephone;
            // An empty number falls back to a fixed hotline number.
            if (!TextUtils.isEmpty(phone)) {
                hotTelephone = phone;
            } else {
                hotTelephone = "4000-000-000";
            }
            SuningWebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    h5CallPhoneDialog(hotTelephone);
                }
            });
        }

        @android.webkit.JavascriptInterface
        public void uploadFile(String batchNo, String fromH5, String jsMethod) {
            // Records how the upload will be sent: origin "0" drops the batch number, and any
            // other origin keeps the page's batch. The JS callback name and an empty picture list
            // are set up before the source dialog opens on the UI thread.
            pageFrom = fromH5;
            if (pageFrom.equals("0")) {
                mBatchNo = "";
            } else {
                mBatchNo = batchNo;
            }

            functionNameCallback = jsMethod;
            if (!currentList.isEmpty()) {
                currentList.clear();
            }

            SuningWebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showUploadDialog();
                }
            });
        }

        @android.webkit.JavascriptInterface
        public void downloadFile(String secrectKey, String batchNo) {
            // Keeps both values in fields and passes the secret key as the first argument and the
            // batch number as the second to shareFileWithKey. That method names them filePath and
            // secretKey, so the cached file is named after the batch number.
            mSecrectKey = secrectKey;
            mBatchAccountsNo = batchNo;
            SuningWebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    shareFileWithKey(mSecrectKey, mBatchAccountsNo);
                }
            });
        }

        @android.webkit.JavascriptInterface
        public void openFile(final String filePath) {
            SuningWebViewActivity.this.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Type 1 opens the image browser. Types 2 and 4 download with a progress
                    // dialog and later open through openFile(savePath, fileType, fileName). Every
                    // other type shows the check-from-PC toast.
                    int fileType = cart2UploadPresenter.getFileMimeType(filePath);
                    switch (fileType) {
                        case 1:
                            Intent intent = new Intent(SuningWebViewActivity.this, UploadImageBrowseActicity.class);
                            intent.putExtra("extra_upload_filename", filePath.toString());
                            startActivity(intent);
                            break;
                        case 2:
                        case 4:
                            showProgressDialog(false, false);
                            if (progressDialog instanceof CustomDialog) {
                                ((CustomDialog) progressDialog).showDialog();
                            }
                            String fileName = "";
                            // The name is the text after the last "fileName=" (9 characters) or
                            // after the last "/geep/report/" (13 characters). For example,
                            // ".../get?filePath=a&fileName=r.pdf" gives "r.pdf", and other paths
                            // download with an empty name.
                            if (filePath.contains("fileName=") && filePath.contains("filePath")) {
                                fileName = filePath.substring(filePath.lastIndexOf("fileName=") + 9);
                            } else if (filePath.contains("/geep/report/")) {
                                fileName = filePath.substring(filePath.lastIndexOf("/geep/report/") + 13);
                            }
                            cart2UploadPresenter.downloadFile(filePath, fileName, fileType);
                            break;
                        case 5:
                            ToastUtils.show(SuningWebViewActivity.this, getString(R.string.file_check_from_pc));
                            break;
                        default:
                            ToastUtils.show(SuningWebViewActivity.this, getString(R.string.file_check_from_pc));
                            break;
                    }
                }
            });
        }

        @android.webkit.JavascriptInterface
        public void signature(String signJson, String functionNameCallback) {
            SuningWebViewActivity.this.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // fromH5 set to 1 keeps the page open if signing is cancelled. The JSON and
                    // callback name are read again when result code 305 comes back to
                    // onActivityResult.
                    fromH5 = 1;
                    jsonObjString = signJson;
                    SuningWebViewActivity.this.functionNameCallback = functionNameCallback;
                    Intent intent = new Intent(SuningWebViewActivity.this, FlutterSignActivity.class);
                    intent.putExtra("from", "h5");
                    startActivityForResult(intent, 305);
                }
            });
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        String isH5AndNativeLogin = ZSGlobleData.getInstance().getmSharePref().getString(SpConstants.LOGIN_WITH_H5_AND_NATIVE_FLAG, "0");
        if (mShopWebView != null && keyCode == KeyEvent.KEYCODE_BACK
                && mShopWebView.canGoBack()) {
            mShopWebView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!TextUtils.isEmpty(payReturnUrl)) {
                showReturnDialog();
            } else {
                if (isH5AndNativeLogin.equals("1")) {
                    return false;
                }
                finishPage();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Asks whether to leave the payment page. selectNo closes it through finishPage and selectYes
     * does nothing; a finishing activity gets no dialog.
     */
    private void showReturnDialog() {
        if (isFinishing()) {
            return;
        }

        DialogManager.showYesOrNoDialog(this, R.string.pay_return_back_title,
                R.string.pay_return_opt, R.string.pay_return_goon,
                new DialogManager.YesOrNoDialogListener() {

                    @Override
                    public void selectYes() {

                    }

                    @Override
                    public void selectNo() {

                        finishPage();

                    }
                });

    }

    /**
     * Offers the three upload sources once the network is reachable. Each choice stores the
     * source, the permission to check and the dialog texts before calling grantPermission, which
     * reports back through mDialogListener.
     */
    private void showUploadDialog() {
        if (!JudgeNetwork.isNetWorkAvailable(SuningWebViewActivity.this)) {
            ToastUtils.show(this, R.string.net_error_check_net);
            return;
        }

        if (isFinishing()) {
            return;
        }

        // Records a click event with fixed page and element codes before the dialog is shown.
        CommonUtils.setComClick("063", "003", "212003008");
        UploadFileDialog dialog = new UploadFileDialog(this, new UploadPicDialog.UploadTypeSelectListener() {
            @Override
            public void selectPicType(int pos) {
                selectType = pos;
                if (pos == 1) {
                    selectTakePhone = false;
                    permissionName = Manifest.permission.READ_EXTERNAL_STORAGE;
                    notifyListenter.updateDialogContent(mGalleryArray[0], mGalleryArray[1], mGalleryArray[2],
                            mGalleryArray[3]);
                    grantPermission(mManager, SuningWebViewActivity.this.getClass().getSimpleName(), "order",
                            permissionName, notifyListenter);
                } else if (pos == 2) {
                    selectTakePhone = true;
                    permissionName = Manifest.permission.CAMERA;
                    notifyListenter.updateDialogContent(mCameraArray[0], mCameraArray[1], mCameraArray[2],
                            mCameraArray[3]);
                    // The camera asks for the full permissionArray, while gallery and documents
                    // ask only for read storage.
                    grantPermission(mManager, SuningWebViewActivity.this.getClass().getSimpleName(), "order",
                            permissionArray, notifyListenter);
                } else if (pos == 3) {
                    selectTakePhone = false;
                    permissionName = Manifest.permission.READ_EXTERNAL_STORAGE;
                    notifyListenter.updateDialogContent(mFileArray[0], mFileArray[1], mFileArray[2], mFileArray[3]);
                    // 选择文件使用READ_EXTERNAL_STORAGE权限
                    grantPermission(mManager, SuningWebViewActivity.this.getClass().getSimpleName(), "order",
                            permissionName, notifyListenter);
                }
            }
        });
        dialog.showDialog();
    }

    /**
     * Receives the privacy manager's outcomes. Ids 3 and 4 request the system permissions with
     * code 1011, id 5 opens this app's settings page, and id 6 continues as granted.
     */
    private PrivacyGrantManager.PermissionDialogListener mDialogListener = new PrivacyGrantManager.PermissionDialogListener() {
        @Override
        public void selectAgree(int id) {
            if (id == 3 || id == 4) {
                if (selectTakePhone) {
                    BaseApplication.startRequestPermision(SuningWebViewActivity.this, permissionArray,
                            1011);
                } else {
                    BaseApplication.startRequestPermision(SuningWebViewActivity.this, permissionName,
                            1011);
                }
            } else if (id == 5) {
                //进入app详情页面
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                startActivity(intent);
            } else if (id == 6) {
                grantPermissionOver();
            }
        }

        @Override
        public void selectDeny(int id) {

        }

        @Override
        public void switchClosed() {
            if (selectTakePhone) {
                boolean canTakePhotoDirectly = true;
                for (int i = 0; i < permissionArray.length; i++) {
                    if (!BaseApplication.checkPermission(SuningWebViewActivity.this, permissionArray[i])) {
                        canTakePhotoDirectly = false;
                        BaseApplication.startRequestPermision(SuningWebViewActivity.this, permissionArray,
                                1011);
                        break;
                    }
                }
                if (canTakePhotoDirectly) {
                    grantPermissionOver();
                }
            } else {
                if (BaseApplication.checkPermission(SuningWebViewActivity.this, permissionName)) {
                    grantPermissionOver();
                } else {
                    BaseApplication.startRequestPermision(SuningWebViewActivity.this, permissionName,
                            1011);
                }
            }
        }

        @Override
        public void grantPermissionOver() {
            if (Manifest.permission.CAMERA.equals(permissionName)) {
                takePicture();
            } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissionName)) {
                if (selectType == 3) {
                    // 上传文档
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    // Any MIME type is offered with openable content only. onActivityResult
                    // filters the choice by type and size afterwards.
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(intent, REQUEST_CODE_SELECT_FILE);
                } else {
                    selectAlbum();
                }

            }
        }
    };

    /**
     * Opens the in-app picture picker for request code 1. The limit is 10 minus currentFileNum for
     * cart two, with source "cart2", and 1 minus currentFileNum otherwise, with the batch number.
     */
    private void selectAlbum() {
        Intent intent = new Intent(this, PictureSelectActivity.class);

        if (pageFrom.equals("0")) {
            intent.putExtra("extra_count", 10 - currentFileNum);
            intent.putExtra("source", "cart2");
        } else {
            intent.putExtra("extra_count", 1 - currentFileNum);
            intent.putExtra("batchNo", mBatchNo);
        }

        startActivityForResult(intent, REQUEST_CODE_GALLERY);
    }

    /**
     * Launches the camera for request code 2 with an output file under the external DCIM/Camera
     * folder, which is chosen once and kept in mCameraFolder. A missing or unwritable card shows a
     * toast instead.
     */
    private void takePicture() {
        if (mCameraFolder == null) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                mCameraFolder = Environment.getExternalStorageDirectory() + "/DCIM/Camera";
            } else {
                ToastUtils.show(getApplicationContext(), R.string.toast_sdcard_not_avilable);
                return;
            }
        }
        File folder = new File(mCameraFolder, "");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        boolean canWrite = folder.canWrite();
        if (canWrite) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Names the shot IMG plus the current milliseconds with .jpg, and also saves the path
            // in preferences so the result branch can find it if the field is lost.
            mTakePicName = mCameraFolder + "/" + "IMG" + System.currentTimeMillis() + ".jpg";

            File imageFile = new File(mTakePicName);
            Uri imageUri;
            ZSGlobleData.getInstance().getmSharePref().setString("tempPicPath", mTakePicName);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(this, "com.mivaro.proprietary.provider", imageFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//兼容
            } else {
                imageUri = Uri.fromFile(imageFile);
            }
            if (imageUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
            }
        } else {
            ToastUtils.show(this, R.string.toast_sdcard_not_writable);
        }
    }

    @Override
    public void updatePicList(boolean flag) {
        JsonArray jsonArray = new JsonArray();
        for (PictureModel pictureModel : currentList) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("fileName", pictureModel.getUploadFileName());
            jsonObject.addProperty("path", pictureModel.getUploadFilePath());
            jsonArray.add(jsonObject);
        }

        functionNameCallback = functionNameCallback + "(" + jsonArray.toString() + ")";
        LogUtils.i("webview Info", "exec functionNameCallback is: " + functionNameCallback);
        mShopWebView.evaluateJavascript(functionNameCallback, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                LogUtils.i("webview Info", "exec result is: " + s);
            }
        });
    }

    @Override
    public void showPicList(boolean flag, int fileSize) {

    }

    @Override
    public void queryRecordList(UploadCart2FileDto uploadCart2FileDto) {

    }

    @Override
    public void showPaypswdConfig(PayPswdConfigDto dto) {

    }

    @Override
    public void showBindingDialog(String userIdentity, String phoneNum, int from, int level) {

    }

    @Override
    public void jumpToSettingPhone(UserBindingDto userBindingDto) {

    }

    @Override
    public void showPromotDialog(String title, boolean needJump) {

    }

    @Override
    public void openFile(String savePath, int fileType, String fileName) {
        if (fileType == 2 || fileType == 4) {
            closeProgressDialog();
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                Uri uri;
                File file = new File(savePath);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(this, "com.mivaro.proprietary.provider", file);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    uri = Uri.fromFile(new File(savePath));
                }

				/* 按扩展名设置 MIME 类型 */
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
    public void showSendMessageWithContact(String phoneNumber, String body) {

    }

    @Override
    public void showProgress(String progress, boolean imgVisible) {

    }

    @Override
    public void downloadSecretView(boolean isSuccess, String secretKey) {
        closePorgress();

        String filePath = getExternalCacheDir() + File.separator + secretKey + ".xlsx";
        File file = new File(filePath);
        if (isSuccess && isInsideFolder(new File(String.valueOf(getExternalCacheDir())), file) && file.exists()) {
            sendFileByOtherApp(this, filePath);
        } else {
            ToastUtils.show(this, getString(R.string.account_manager_download_secret_fail));
        }
    }

    /**
     * Uses cacheDir/secretKey.xlsx. An existing copy is shared at once; otherwise the presenter
     * downloads it and downloadSecretView finishes the flow. Names whose path leaves the cache
     * folder stop here with the failure toast.
     */
    public void shareFileWithKey(String filePath, String secretKey) {
        String savePath = getExternalCacheDir() + File.separator + secretKey + ".xlsx";
        File saveFile = new File(savePath);

        if (!isInsideFolder(new File(String.valueOf(getExternalCacheDir())), saveFile)) {
            ToastUtils.show(this, getString(R.string.account_manager_download_secret_fail));
            return;
        }

        if (saveFile.exists()) {
            sendFileByOtherApp(this, savePath);
        } else {
            showProgress("下载中", true);
            cart2UploadPresenter.downSecretKeyFromNet(filePath, secretKey);
        }
    }

    /**
     * Compares canonical paths, so "..", "." and symbolic links are resolved first. The folder
     * path gets a trailing separator so that "/cache2/x" does not count as inside "/cache": a name
     * like "../k" resolves outside and returns false. An IOException also returns false.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String folderPath = folder.getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(folderPath.endsWith(File.separator) ? folderPath : folderPath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Offers the file to other apps through a chooser as an Excel attachment. The FileProvider
     * authority must match the one used in takePicture and openFile, and nothing happens if the
     * file is missing.
     */
    public static void sendFileByOtherApp(Context context, String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            Uri uri = FileProvider.getUriForFile(context, "com.mivaro.proprietary.provider", file);

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//兼容
            intent.setType("application/vnd.ms-excel");
            context.startActivity(Intent.createChooser(intent, "分享文件"));
        }
    }
}
