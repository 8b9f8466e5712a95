/*
 * Hosts an order-report screen whose UI runs in Flutter, talking to it over one method channel and
 * driving a native fragment that shows either a buyer list or a date panel placed under a tap
 * point. Flutter's init call stores the tap's vertical position and the screen height, starts an
 * asynchronous sub-user query and sends back a default date; the query reply reaches
 * handleMessage, which caches the user map and opens the buyer list. Later "select" calls open or
 * collapse the panel for the chosen tab, and "openUrl" downloads a file into the external cache
 * and opens it, optionally after a confirmation dialog. All replies to Flutter are JSON strings
 * sent through the setContent method, and processLogic builds the channel, fragment and date range
 * that every later step relies on.
 */
package com.mivaro.proprietary.ui.more.orderreport;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.WindowManager;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.valvavex.net.cn.volley.request.download.CustomDownloadRequest;
import com.valvavex.net.cn.volley.request.download.DownloadInterceptor;
import com.valvavex.net.cn.volley.request.download.DownloadRequestData;
import com.valvavex.net.cn.volley.request.download.ProgressResponseBody;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.more.AllSubUserNewBean;
import com.mivaro.proprietary.common.model.more.UserEntityResp;
import com.mivaro.proprietary.common.update.DownloadResponse;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.DateUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseFlutterActivity;
import com.mivaro.proprietary.ui.report.view.DateSelectFragment;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class FlutterOrderReportActivity extends BaseFlutterActivity implements MethodChannel.MethodCallHandler, DateSelectFragment.OnDateSelectListener {


    /**
     * Set from the download-complete message and read by goToWeb, so it holds the path of the most
     * recently finished download.
     */
    private String fileLocalPath;
    private MethodChannel methodChannel;
    /**
     * Created once in processLogic and reused for both tabs; it is given the channel so it can
     * also message Flutter itself.
     */
    private OrderReportFragment orderReportFragment;
    /**
     * Last non-empty sub-user map from the query, handed to the fragment each time the buyer tab
     * opens; it stays null until a query succeeds.
     */
    private HashMap<String,List<UserEntityResp>> originalMapUserEntityRespList;
    /**
     * Vertical tap position from Flutter's init call, passed with screenHight to the fragment
     * through setPointY whenever the panel is shown.
     */
    private int point_y;
    private int screenHight;
    /**
     * Taken from the "alter" argument of openUrl; "1" asks before opening the downloaded file, any
     * other value opens it at once.
     */
    private String alert;

    /**
     * Range bounds in "yyyy-MM-dd" form, filled by getDefaultTime and copied into the fragment.
     */
    private String startTime = "";
    private String endTime = "";


    /**
     * 0采购单位
     * 1采购时间
     */
    private int tapIndex;

    @Override
    protected void processLogic() {
        super.processLogic();
        setNewPageTitle(getString(R.string.ssa_pageid_362));
        // Must run before the fragment is created below, otherwise the fragment would receive the
        // empty initial start and end times.
        getDefaultTime();
        // The channel name must match the one the Flutter side registers, or no calls arrive here.
        methodChannel = new MethodChannel(mFlutterEngine.getDartExecutor().getBinaryMessenger(), FlutterOrderReportNotification.MORE_ORDER_REPORT_STR);
        methodChannel.setMethodCallHandler(this);
        mFragmentManager=getSupportFragmentManager();
        orderReportFragment = new OrderReportFragment();
        orderReportFragment.setMethodChannel(methodChannel);
        orderReportFragment.setStartTime(startTime);
        orderReportFragment.setEndTime(endTime);
    }

    @Override
    protected void onDestroy() {
        if (methodChannel != null) {
            // Detaching the handler stops the engine from delivering calls to this activity after
            // it is destroyed.
            methodChannel.setMethodCallHandler(null);
        }
        super.onDestroy();
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Any failure here, such as a missing or wrongly typed argument breaking a cast, is
        // reported through setExceptionData instead of being thrown back to Flutter.
        try {
            String method = call.method;
            //页面结束
            if(FlutterOrderReportNotification.METHOD_FINISH_ACTIVITY.equals(method)){
                finish();
                return;
            }
            //初始化内容
            if(FlutterOrderReportNotification.MORE_ORDER_REPORT_INIT_CONTENT.equals(method)){
                tapIndex = 0;
                // Flutter sends numbers as Double; intValue truncates, so 120.7 becomes 120.
                point_y = ((Double) call.argument("point_y")).intValue();
                screenHight = getScreenHeight(this);
                // An empty condition is sent as the filter; the answer arrives later in
                // handleMessage, which opens the buyer list when users come back.
                queryAllSubUserList("");
                JSONObject jsonObject = new JSONObject();
                try {
                    // Tells Flutter the fragment's default calendar value for the date tab, with
                    // tabIndex "1" and operation "date".
                    jsonObject.put("defaultTime",orderReportFragment.defaultCalender());
                    jsonObject.put("tabIndex","1");
                    jsonObject.put("operation","date");
                }catch (JSONException e){
                    e.printStackTrace();
                }
                methodChannel.invokeMethod(FlutterOrderReportNotification.MORE_ORDER_REPORT_SET_CONTENT,jsonObject.toString());
                return;
            }
            //设置内容
            if(FlutterOrderReportNotification.MORE_ORDER_REPORT_SET_CONTENT.equals(method)){
                String operation = (String) call.argument("operation");
                //选择日历面板操作
                if(operation.equals("select")){
                    // SelectType must arrive as an Integer: 0 is the buyer tab, 1 the date tab;
                    // isDown true means the user is opening that tab.
                    tapIndex = ((Integer)call.argument("SelectType")).intValue();
                    boolean isDown = (Boolean) call.argument("isDown");
                    if(isDown){
                        //采购方
                        if(tapIndex == 0){
                            // The buyer list is shown only when closeDate returns false; the date
                            // panel below follows the same rule with closeCompany.
                            if (!orderReportFragment.closeDate()){
                                showPrivacyUpdateDialog(originalMapUserEntityRespList);
                            }
                        }
                        //采购时间
                        else if(tapIndex == 1){
                            if (!orderReportFragment.closeCompany()){
                                showTimeUpdateDialog();
                            }
                        }
                    }else{
                        // Any "select" with isDown false collapses the panel, whichever tab sent
                        // it.
                        orderReportFragment.closeFlutterState();
                        orderReportFragment.collapsePurchaseDateView();
                    }
                    return;
                }
                //通知打开下载地址
                if(operation.equals("openUrl")){
                    downloadExcel((String) call.argument("url"));
                    // The download finishes asynchronously through the handler, so alert is
                    // already stored when the completion message is handled.
                    alert = (String) call.argument("alter");
                    return;
                }
            }
        }catch (Exception e){
            CommonUtils.setExceptionData(e);
        }
    }

    /**
     * 获取状态栏高度
     * @param activity
     * @return
     */
    public static int getStatusBarHeight(Context activity)
    {
        // Looks up the platform dimension by name; 0 is returned when the resource is not defined.
        int resourceId=activity.getResources().getIdentifier("status_bar_height","dimen", "android");
        if (resourceId > 0)
        {
            return activity.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }
    /**
     * 获取底部导航栏高度
     * @param activity
     * @return
     */
    public static int getNavigationBarHeight(Context activity) {
        int result = 0;
        // Same lookup as getStatusBarHeight, for the navigation bar; 0 when absent.
        int resourceId = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
    /**
     * 获取屏幕高度
     * @param activity
     * @return
     */

    public static int getScreenHeight(Context activity) {
        WindowManager windowManager = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        // From API 17 getRealSize gives the full display height including system bars; older
        // devices fall back to getSize, which leaves system decorations out.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            windowManager.getDefaultDisplay().getRealSize(point);
        }
        else {
            windowManager.getDefaultDisplay().getSize(point);
        }
        return point.y;
    }

    /**
     * Used both by the "select" path and by a successful sub-user query; it loads the fragment
     * with the tab, user map and position, shows it, and for tab 0 tells Flutter with operation
     * "show", tabIndex "0", open true.
     */
    private void showPrivacyUpdateDialog(HashMap<String,List<UserEntityResp>> mList) {
        orderReportFragment.setTapIndex(this.tapIndex);
        orderReportFragment.setAllData(mList);
        orderReportFragment.setPointY(this.point_y,screenHight);
        orderReportFragment.show(getSupportFragmentManager(),"123");
        if(this.tapIndex == 0){
            JSONObject object = new JSONObject();
            try{
                object.put("operation","show");
                object.put("tabIndex","0");
                object.put("open",true);
            }catch (JSONException e){
                e.printStackTrace();
            }
            methodChannel.invokeMethod(FlutterOrderReportNotification.MORE_ORDER_REPORT_SET_CONTENT,object.toString());
        }
    }

    /**
     * Date-tab counterpart of showPrivacyUpdateDialog: no user data is passed, and Flutter is
     * notified with tabIndex "1" only when tapIndex is 1.
     */
    private void showTimeUpdateDialog() {
        orderReportFragment.setTapIndex(this.tapIndex);
        orderReportFragment.setPointY(this.point_y,screenHight);
        orderReportFragment.show(getSupportFragmentManager(),"123");
        if(this.tapIndex == 1){
            JSONObject object = new JSONObject();
            try{
                object.put("operation","show");
                object.put("tabIndex","1");
                object.put("open",true);
            }catch (JSONException e){
                e.printStackTrace();
            }
            methodChannel.invokeMethod(FlutterOrderReportNotification.MORE_ORDER_REPORT_SET_CONTENT,object.toString());
        }
    }

    /**
     * 查询子用户列表
     */
    public void queryAllSubUserList(String userName) {
        HashMap<String, String> queryMap = new HashMap<>();
        // The "condition" key carries the name filter; init passes an empty string.
        queryMap.put("condition",userName);
        BaseCookieRequestData custGsonJsonRequestData = new BaseCookieRequestData<AllSubUserNewBean>
                (this, queryMap, SuningUrl.getInstance().queryOrderReportUrl, 0,
                        AllSubUserNewBean.class, ZSGlobleData.getInstance().mSharePref);
        // The reply is delivered through the activity's base handler, where handleMessage
        // processes the sub-user success and failure messages.
        QueryOrderReportResponse fileResponse = new QueryOrderReportResponse(getBaseHandler(), custGsonJsonRequestData);
        CustomGsonRequest tmpGsonRequest = new CustomGsonRequest<AllSubUserNewBean>(custGsonJsonRequestData, fileResponse);
        VolleyNetService.getInstance().addRequest(tmpGsonRequest, "queryOrderReportUrl");
    }

    public void closeOrderReportFragment(){
        this.orderReportFragment= null;
    }

    /**
     * 提示报表已生成，确认后打开Excel
     */
    private void openExcelUseWeb() {
        // Choosing confirm opens the downloaded file; cancel only closes the dialog and the file
        // stays in the cache folder.
        DialogManager.showYesOrNoDialog(FlutterOrderReportActivity.this, "订单报表已生成，您可以直接打开或稍后在历史报表中查看", R.string.app_dialog_cancel,
                R.string.app_dialog_confirm, new DialogManager.YesOrNoDialogListener() {

                    @Override
                    public void selectYes() {
                        goToWeb();
                    }

                    @Override
                    public void selectNo() {
                    }
                });
    }

    /**
     * 打开已下载的本地文件
     */
    private void goToWeb() {
        OpenOtherFile.openFile(this, fileLocalPath);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what){
            //文件下载完成
            case 4:
                if (msg.obj instanceof String) {
                    fileLocalPath = (String) msg.obj;
                    // alert comes from the most recent openUrl call and decides between asking
                    // first and opening directly.
                    if (alert.equals("1")){
                        openExcelUseWeb();
                    } else {
                        goToWeb();
                    }
                }
                break;

            case 5:
                ToastUtils.show(this, R.string.get_pickup_info_failure);
                break;

            //查询子用户成功
            case ZsHandleMessage.ALL_SUB_USER_LIST_SUC:
                // When the map is missing or empty, nothing opens and the cached map keeps its
                // earlier value.
                if(msg.obj instanceof AllSubUserNewBean){
                        AllSubUserNewBean mUserData = (AllSubUserNewBean) msg.obj;
                        HashMap<String, List<UserEntityResp>> userMap = mUserData.getUserMap();
                        if(userMap == null || userMap.isEmpty()){
                            return;
                        }
                        originalMapUserEntityRespList = userMap;
                        // At init tapIndex was reset to 0, so this also sends Flutter the
                        // buyer-tab "show" message.
                        showPrivacyUpdateDialog(mUserData.getUserMap());
                        return;
                }
                break;

            //查询子用户失败
            case ZsHandleMessage.ALL_SUB_USER_LIST_FAIL:
                if(msg.obj instanceof String){
                    String errorMessage =(String) msg.obj;
                    // Shows the server's message when there is one, otherwise the generic
                    // no_account text.
                    if (!StringUtils.isEmpty(errorMessage)) {
                        ToastUtils.show(BaseApplication.getInstance().getApplicationContext(), errorMessage);
                    } else {
                        ToastUtils.show(BaseApplication.getInstance().getApplicationContext(), getString(R.string.no_account));
                    }
                }
                break;
        }
    }

    /**
     * 刷新获取传回来的数据
     * @param type
     */

    public void refreshCommitBtn(int type) {
        // After the fragment refreshes, Flutter receives the cached user's name with operation
        // "company" on tab "0"; if the fragment holds no cached user, nothing is sent.
        orderReportFragment.refreshCommitBtn(type);
        JSONObject object = new JSONObject();
        UserEntityResp cacheUserData = orderReportFragment.getCacheUserData();
        if(cacheUserData != null){
            try{
                object.put("defaultName",cacheUserData.getUserName());
                object.put("tabIndex","0");
                object.put("operation","company");
            }catch (JSONException e){
                e.printStackTrace();
            }
            methodChannel.invokeMethod(FlutterOrderReportNotification.MORE_ORDER_REPORT_SET_CONTENT,object.toString());
        }
    }

    /**
     * 下载文件
     *
     * @param fileURL 文件路径
     */
    public void downloadExcel(String fileURL) {
        String suningPath = "";
        // getExternalCacheDir can return null when external storage is unavailable; the path then
        // stays empty, and the user gets a toast and nothing is downloaded.
        if (this.getExternalCacheDir() != null) {
            suningPath = this.getExternalCacheDir().getPath() + "/filedoc";
        }
        if (TextUtils.isEmpty(suningPath)) {
            ToastUtils.show(BaseApplication.getInstance().getApplicationContext(), "文件路径不存在");
            return;
        }
        File file = new File(suningPath);
        if (!file.exists()) {
            // A folder that cannot be created also ends the download with a toast.
            if (!file.mkdirs()) {
                ToastUtils.show(BaseApplication.getInstance().getApplicationContext(), "文件路径创建失败");
                return;
            }
        }
        // The local file name is the text after the last "/", so ".../exports/report.xlsx" is
        // saved as "<cache>/filedoc/report.xlsx", replacing any earlier file with that name.
        String[] urls = fileURL.split("/");
        String fileLocalAddress = suningPath + "/" + urls[urls.length - 1];
        DownloadRequestData downloadRequestData = new DownloadRequestData(0,
                fileURL, new DownloadInterceptor(new ProgressResponseBody.ProgressListener() {
            // Progress updates are ignored; only the final result is handled.
            @Override
            public void currentProgress(long currentProgress, long totalProgress, boolean done, String url) {

            }
        }), ZSGlobleData.getInstance().mSharePref);
        // The response object is given the save path and reports its outcome to the activity's
        // base handler, which handleMessage processes.
        DownloadResponse downloadResponse = new DownloadResponse(getBaseHandler(), null);
        downloadResponse.setSavePath(fileLocalAddress);
        CustomDownloadRequest mCustomDownloadRequest = new CustomDownloadRequest(downloadRequestData, downloadResponse);
        VolleyNetService.getInstance().addRequest(mCustomDownloadRequest, FlutterOrderReportActivity.class);
    }

    private  String getDefaultTime() {
        // Offsets -30 and 0 passed to getOldDate give the start and end of the default range.
        Date date = new Date(DateUtils.getOldDate(-30));
        Date date2 = new Date(DateUtils.getOldDate(0));
        startTime = DateUtils.dateToString(date, "yyyy-MM-dd");
        endTime = DateUtils.dateToString(date2, "yyyy-MM-dd");
        // Returns the same range in dotted form, "yyyy.MM.dd-yyyy.MM.dd", while the fields keep
        // the dashed form.
        return DateUtils.dateToString(date, "yyyy.MM.dd") + "-" + DateUtils.dateToString(date2, "yyyy.MM.dd");
    }

    @Override
    public void selected(String startTime, String endTime) {
    }
}
