/*
 * Drives the file list of one order's upload screen: uploading one or many files, deleting
 * selected files, downloading or opening a file, and sending an agree request for the audit order.
 * Each operation starts work in a model, a CompressUploadTask or UploadPicUtil. Every result comes
 * back as a Message on mHandler, which first closes the view's progress, then edits the shared
 * currentList in place and asks the view to redraw it. currentList is the view's own list, handed
 * in through setList, which must be called before initDetailData, uploads or deletes.
 * isSingleFile, currentModel and uploadList remember the last upload started, so starting another
 * upload before a reply arrives changes what the handler inserts.
 */
package com.mivaro.proprietary.ui.centerorder.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.valvavex.net.cn.common.upload.PictureModel;
import com.valvavex.net.cn.volley.request.download.DownloadInterceptor;
import com.valvavex.net.cn.volley.request.download.ProgressResponseBody;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ProprietaryConfig;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.centerorder.OrderBean;
import com.mivaro.proprietary.common.model.more.AuditOrderBean;
import com.mivaro.proprietary.common.model.order.UploadBean;
import com.mivaro.proprietary.common.utils.CompressUploadTask;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.utils.UploadPicUtil;
import com.mivaro.proprietary.common.widget.CustomDialog;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.centerorder.model.CenterModelImpl;
import com.mivaro.proprietary.ui.centerorder.model.CenterUploadModel;
import com.mivaro.proprietary.ui.centerorder.model.ICenterModel;
import com.mivaro.proprietary.ui.centerorder.model.ICenterUploadModel;
import com.mivaro.proprietary.ui.centerorder.view.ICenterUploadView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CenterUploadPresenterImpl implements ICenterUploadPresenter {
    private ICenterUploadView iCenterUploadView;
    private ICenterUploadModel iCenterUploadModel;
    private Context mContext;
    /**
     * List shown by the view, set by setList and changed in place by the handler; updatePicList is
     * called after each change.
     */
    private ArrayList<PictureModel> currentList;
    private PictureModel currentModel;
    private ArrayList<PictureModel> uploadList;
    /**
     * Chooses whether an upload success inserts currentModel (true, set by uploadFile) or the
     * whole uploadList (false, set by uploadPicList).
     */
    private boolean isSingleFile = false;
    private String custNo;
    /**
     * MD5 of custNo; the sort in the success handler uses its length to skip a fixed-length prefix
     * in each uploaded file name.
     */
    private String md5CustNo;
    private int totalFileSize = 0;
    /**
     * Weak reference to the view's context, checked before each toast so that nothing is shown
     * once the context has been collected.
     */
    private WeakReference<Context> reference;
    /**
     * localUrl, fileName and mimeType are stored by downloadFile so that the handler can open the
     * file when a message with what 4 arrives.
     */
    private String localUrl;
    private String fileName;
    private int mimeType;
    private String orderNo;
    private String subCustNo;

    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The progress is closed for every message, including codes with no case below.
            if (iCenterUploadView != null) {
                iCenterUploadView.closePorgress();
            }
            switch (msg.what) {
                case ZsHandleMessage.MSG_UPLOAD_PICTURE_SUCCESS:// 文件上传成功
                    // The insert position depends on the list size and on the types at its head.
                    // For example, [type 0] becomes [new], and [type 3, type 0] becomes [type 3,
                    // new]. A head that is neither type 3 nor type 0 gets the new entry in front
                    // of it.
                    if (currentModel != null && isSingleFile) {// 单个文件上传成功
                        if (currentList != null) {
                            if (currentList.isEmpty()) {
                                currentList.add(currentModel);
                            } else {
                                if (currentList.size() == 1) {
                                    if (currentList.get(0).getMineType() == 3) {
                                        currentList.add(currentModel);
                                    } else if (currentList.get(0).getMineType() == 0) {// 当前可操作项只有添加项
                                        currentList.remove(0);
                                        currentList.add(currentModel);
                                    } else {
                                        currentList.add(0, currentModel);
                                    }
                                } else if (currentList.size() == 2) {
                                    if (currentList.get(0).getMineType() == 3
                                            && currentList.get(1).getMineType() == 0) {// 当前可操作项有一般文件和添加项
                                        currentList.remove(1);
                                        currentList.add(currentModel);
                                    } else if (currentList.get(0).getMineType() == 3
                                            && currentList.get(1).isFile()) {
                                        // 当前可操作项全是一般文件
                                        currentList.add(1, currentModel);
                                    } else {
                                        currentList.add(0, currentModel);
                                    }
                                } else {// 三个数据及以上，头部数据只有：添加项、一般文件、图片
                                    if (currentList.get(0).getMineType() == 3) {
                                        currentList.add(1, currentModel);
                                    } else {
                                        currentList.add(0, currentModel);
                                    }
                                }
                            }
                        }
                        iCenterUploadView.updatePicList(true);
                    } else if (uploadList != null && !isSingleFile) {// 多文件上传成功
                        // The sort key is the file name after the last "/", with the
                        // md5CustNo-length prefix and the last four characters cut off. For
                        // example, "/dir/" + md5CustNo + "123.jpg" gives the key "123".
                        Collections.sort(uploadList, new Comparator<PictureModel>() {
                            @Override
                            public int compare(PictureModel presentModel, PictureModel nextModel) {
                                int start = presentModel.getUploadFilePath().lastIndexOf("/");
                                String presentName = presentModel.getUploadFilePath().substring(start + md5CustNo.length() + 1,
                                        presentModel.getUploadFilePath().length() - 4);
                                int nextStart = nextModel.getUploadFilePath().lastIndexOf("/");
                                String nextName = nextModel.getUploadFilePath().substring(nextStart + md5CustNo.length() + 1,
                                        nextModel.getUploadFilePath().length() - 4);
                                // Comparing next against present sorts the keys in descending
                                // order, so "125" comes before "123".
                                return nextName.compareTo(presentName);
                            }
                        });

                        // Same placement rules as the single-file branch, applied to the whole
                        // sorted uploadList so that it stays in one block.
                        if (!currentList.isEmpty()) {
                            if (currentList.size() == 1) {
                                if (currentList.get(0).getMineType() == 3) {
                                    currentList.addAll(uploadList);
                                } else if (currentList.get(0).getMineType() == 0) {
                                    currentList.remove(0);
                                    currentList.addAll(uploadList);
                                } else {
                                    currentList.addAll(0, uploadList);
                                }
                            } else if (currentList.size() == 2) {
                                if (currentList.get(0).getMineType() == 3
                                        && currentList.get(1).getMineType() == 0) {
                                    // 当前可操作项有一般文件和添加项
                                    currentList.remove(1);
                                    currentList.addAll(uploadList);
                                } else if (currentList.get(0).getMineType() == 3
                                        && currentList.get(1).isFile()) {
                                    // 当前可操作项全是一般文件
                                    currentList.addAll(1, uploadList);
                                } else {
                                    currentList.addAll(0, uploadList);
                                }
                            } else {// 三个数据及以上，头部数据只有：添加项、一般文件、图片
                                if (currentList.get(0).getMineType() == 3) {
                                    currentList.addAll(1, uploadList);
                                } else {
                                    currentList.addAll(0, uploadList);
                                }
                            }
                        } else {
                            // An empty list simply takes all uploaded entries in sorted order.
                            currentList.addAll(uploadList);
                        }
                        iCenterUploadView.updatePicList(true);
                    }
                    if (reference != null && reference.get() != null) {
                        ToastUtils.show(reference.get(), R.string.file_upload_success);
                    }
                    break;
                case ZsHandleMessage.MSG_UPLOAD_PICTURE_FAIL:// 文件上传失败
                    if (currentModel != null && isSingleFile) {// 单个文件上传出现失败
                        if (reference != null && reference.get() != null) {
                            // A String obj is only sent by uploadFile when the error equals the
                            // same-file message; any other failure shows the generic text.
                            if (msg.obj instanceof String) {
                                ToastUtils.show(reference.get(), (String) msg.obj);
                            } else {
                                ToastUtils.show(reference.get(), R.string.file_upload_failure);
                            }
                        }
                    } else if (uploadList != null && !isSingleFile
                            && reference != null && reference.get() != null) {
                        // A file counts as failed when its upload name or path is still empty. For
                        // example, five files with two empty paths give successSize 3 and
                        // failureSize 2, and the two failed entries are removed. The dialog shows
                        // both counts, and because three remain, a success message is posted so
                        // that those three are inserted.
                        List<PictureModel> failureList = new ArrayList<PictureModel>();
                        int failureSize = 0;
                        for (int i = 0; i < uploadList.size(); i++) {
                            if (TextUtils.isEmpty(uploadList.get(i).getUploadFileName())
                                    || TextUtils.isEmpty(uploadList.get(i).getUploadFilePath())) {
                                failureSize++;
                                failureList.add(uploadList.get(i));
                            }
                        }
                        int successSize = uploadList.size() - failureSize;
                        // uploadList is the list the caller passed to uploadPicList, so this
                        // removal also changes the caller's list.
                        uploadList.removeAll(failureList);
                        DialogManager.showOneButtonAlertMessageDialog(reference.get(), successSize, failureSize,
                                R.string.dialog_btn_for_know, new DialogManager.YesOrNoDialogListener() {
                            @Override
                            public void selectYes() {
                            }

                            @Override
                            public void selectNo() {
                            }
                        });
                        // 仍有上传成功的文件时按成功处理
                        if (!uploadList.isEmpty()) {
                            // Posting the message instead of calling the branch directly runs the
                            // success path after this message finishes. isSingleFile is still
                            // false then, so the remaining uploadList is what gets inserted.
                            mHandler.sendEmptyMessage(ZsHandleMessage.MSG_UPLOAD_PICTURE_SUCCESS);
                        }
                    }
                    break;
                case ZsHandleMessage.DELETE_CENTER_FILE_SUCCESS:// 删除文件成功
                    if (currentList != null && !currentList.isEmpty()) {
                        List<PictureModel> delteList = new ArrayList<PictureModel>();
                        for (int i = 0; i < currentList.size(); i++) {
                            // The filter matches the one deleteFiles used to build the request, so
                            // the entries removed are those that were sent for deletion.
                            if (currentList.get(i).isFile() && currentList.get(i).isSelected()
                                    && !TextUtils.isEmpty(currentList.get(i).getUploadFilePath())) {
                                delteList.add(currentList.get(i));
                            }
                        }
                        currentList.removeAll(delteList);
                        // 加载删除后的数据
                        if (currentList.isEmpty()) {
                            PictureModel tempModel = new PictureModel();
                            tempModel.setMineType(0);
                            currentList.add(tempModel);
                        } else {
                            // If one entry remains and it is not a file, a type 0 entry is
                            // appended behind it.
                            if (currentList.size() == 1
                                    && !currentList.get(0).isFile()) {
                                PictureModel tempModel = new PictureModel();
                                tempModel.setMineType(0);
                                currentList.add(tempModel);
                            }
                        }
                        iCenterUploadView.updatePicList(true);
                        if (reference != null && reference.get() != null) {
                            ToastUtils.show(reference.get(), R.string.file_delete_success);
                        }
                    }
                    break;
                case ZsHandleMessage.DELETE_CENTER_FILE_FAILURE:// 删除文件失败
                    // Both branches show the same delete-failure toast whatever obj holds.
                    if (msg.obj instanceof List<?>) {
                        if (reference != null && reference.get() != null) {
                            ToastUtils.show(reference.get(), R.string.file_delete_failure);
                        }
                    } else {
                        if (reference != null && reference.get() != null) {
                            ToastUtils.show(reference.get(), R.string.file_delete_failure);
                        }
                    }
                    break;

                case 4:// 下载文件成功
                    // Opens the file using the path, type and name stored by the last downloadFile
                    // call.
                    iCenterUploadView.openFile(localUrl, mimeType, fileName);
                    break;

                case 5:// 下载文件失败
                    if (reference != null && reference.get() != null) {
                        ToastUtils.show(reference.get(), R.string.file_can_not_open);
                    }
                    break;

                case ZsHandleMessage.AGREE_ADUIT_ORDER_ERROR:
                    if(msg.obj instanceof String){
                        String serverMesage = (String) msg.obj;
                        // Only a String obj is shown, in a one-button dialog rather than a toast.
                        showPromotDialog(serverMesage, R.string.dialog_btn_for_know);
                    }
                    break;

                case ZsHandleMessage.AGREE_ADUIT_ORDER_SUCCESS:// 同意上传审核单成功
                    // Any obj other than an AuditOrderBean is ignored, and the view is not told of
                    // success.
                    if(msg.obj instanceof AuditOrderBean){
                        ToastUtils.show(mContext, mContext.getString(R.string.uploadpic_aduit_success));
                        iCenterUploadView.reviewOrderSuccess();
                    }
                    break;

                case ZsHandleMessage.AGREE_ADUIT_ORDER_FAILD:// 同意上传审核单失败
                    if(msg.obj instanceof String){
                        ToastUtils.show(mContext, (String) msg.obj);
                    }
                    break;

                default:
                    break;
            }
            return true;
        }
    });

    public CenterUploadPresenterImpl(ICenterUploadView iCenterUploadView) {
        this.iCenterUploadView = iCenterUploadView;
        // Context comes from the view; the handler keeps only a weak reference to it for toasts,
        // but mContext holds a strong one.
        mContext = iCenterUploadView.getMyContext();
        reference = new WeakReference<Context>(mContext);
        iCenterUploadModel = new CenterUploadModel(mHandler, mContext);
        // The customer number is read from shared preferences under "user", with an empty string
        // as the default.
        custNo = ZSGlobleData.getInstance().getmSharePref().getString("user", "");
        md5CustNo = StringUtils.getMD5(custNo);
    }

    /**
     * 显示提示对话框
     *
     * @param msg
     * @param leftBtnTextId
     */
    private void showPromotDialog(String msg, int leftBtnTextId) {
        // Both listener methods are empty, so the dialog only informs and pressing its button
        // triggers nothing here.
        DialogManager.showOneButtonAlertMessageDialog(mContext, msg, leftBtnTextId,
                new DialogManager.YesOrNoDialogListener() {
            @Override
            public void selectYes() {

            }

            @Override
            public void selectNo() {

            }
        });
    }

    @Override
    public void setList(ArrayList<PictureModel> currentList) {
        this.currentList = currentList;
    }

    @Override
    public void initDetailData(OrderBean intentObject) {
        // Appends the model's detail entries to currentList. The view is then told whether the
        // last entry is anything other than type 0, together with the model's fileNum.
        currentList.addAll(iCenterUploadModel.getDetailData(intentObject));
        if (currentList != null && !currentList.isEmpty()) {
            iCenterUploadView.showPicList(currentList.get(currentList.size() - 1).getMineType() != 0,
                    iCenterUploadModel.fileNum());
        } else {
            iCenterUploadView.showPicList(false, iCenterUploadModel.fileNum());
        }
    }

    @Override
    public int getFileMimeType(String localUrl) {
        // Delegates to the model; the returned number is the type code used throughout this class.
        return iCenterUploadModel.getMineType(localUrl);
    }

    @Override
    public void uploadFile(final PictureModel pictureModel, String gcOrderNo) {
        // The single-mode state is set before the upload starts, so the success handler inserts
        // this model.
        isSingleFile = true;
        currentModel = pictureModel;
        Map<String, String> param = new HashMap<>();
        param.put("version", "1");
        param.put("gcOrderNo", gcOrderNo);
        // Type 1 goes through CompressUploadTask as a one-element list; other types go to
        // UploadPicUtil, which is given mHandler directly.
        if(pictureModel.getMineType() == 1){
            List<PictureModel> list = new ArrayList<>();
            list.add(pictureModel);
            new CompressUploadTask(list, false, param, false).start(
                new CompressUploadTask.OnCompressUploadListener(){
                    @Override
                    public void onSuccess() {
                        mHandler.sendEmptyMessage(ZsHandleMessage.MSG_UPLOAD_PICTURE_SUCCESS);
                    }
                    @Override
                    public void onFeedbackSuccess(String json) {}

                    @Override
                    public void onFail(String errorMsg) {
                        // Only the same-file error text is forwarded as obj; every other failure
                        // posts an empty failure message.
                        if(mContext != null && !TextUtils.isEmpty(errorMsg) && mContext.getString(R.string.file_upload_same_file).equals(errorMsg)){
                            Message message = Message.obtain();
                            message.what = ZsHandleMessage.MSG_UPLOAD_PICTURE_FAIL;
                            message.obj = errorMsg;
                            mHandler.sendMessage(message);
                        }else{
                            mHandler.sendEmptyMessage(ZsHandleMessage.MSG_UPLOAD_PICTURE_FAIL);
                        }
                    }

                    @Override
                    public void onProgress(int success, int failure, int total) {}

                    @Override
                    public void onCart2Success(UploadBean upload) {

                    }
                });

        } else {
            UploadPicUtil.uploadPic(pictureModel, mHandler, false, param, false);
        }

    }

    /**
     * 多文件上传的业务处理
     */
    @Override
    public void uploadPicList(ArrayList<PictureModel> list, String gcOrderNo, final CustomDialog mDialog) {
        // uploadList holds the caller's list by reference; the handler later sorts it and removes
        // failed entries in place.
        isSingleFile = false;
        totalFileSize = list.size();
        uploadList = list;
        Map<String, String> param = new HashMap<>();
        param.put("version", "1");
        param.put("gcOrderNo", gcOrderNo);
        new CompressUploadTask(list, false, param, false).start(new CompressUploadTask.OnCompressUploadListener() {
            @Override
            public void onSuccess() {
                mHandler.sendEmptyMessage(ZsHandleMessage.MSG_UPLOAD_PICTURE_SUCCESS);
            }

            @Override
            public void onFail(String errorMsg) {
                mHandler.sendEmptyMessage(ZsHandleMessage.MSG_UPLOAD_PICTURE_FAIL);
            }

            @Override
            public void onProgress(int success, int failure, int total) {
                // The dialog shows finished files over the total, e.g. success 2 and failure 1 of
                // 5 show as 3 of 5.
                if (mDialog != null) {
                    mDialog.showMsg(R.layout.activity_progress_multi_loading,
                            mContext.getString(R.string.file_now_uploading), success + failure, total);
                }
            }

            @Override
            public void onFeedbackSuccess(String json) {
            }

            @Override
            public void onCart2Success(UploadBean upload) {

            }
        });
    }

    @Override
    public void deleteFiles(ArrayList<PictureModel> list, String gcOrderNo) {
        Map<String, String> param = new HashMap<>();
        param.put("gcOrderNo", gcOrderNo);
        param.put("version", "1");
        StringBuilder filesBuilder = new StringBuilder();
        // Only entries that are files, selected and have an upload path are sent, joined with
        // commas.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isFile() && list.get(i).isSelected()
                    && !TextUtils.isEmpty(list.get(i).getUploadFilePath())) {
                filesBuilder.append(list.get(i).getUploadFilePath()).append(",");
            }
        }
        // Paths "a" and "b" give "a,b," and then "a,b" once the trailing comma is cut off. With
        // nothing selected the builder stays empty and no request is made.
        if (filesBuilder.length() > 1) {
            param.put("filePath",
                    filesBuilder.substring(0, filesBuilder.length() - 1));
            iCenterUploadModel.deleteFiles(param);
        }
    }

    @Override
    public void downloadFile(String fileUrl, String localUrl, int mimeType) {
        // The file is kept under the cache path with its given name, e.g. "a.pdf" becomes
        // cachePath + separator + "a.pdf", and fileName stays "a.pdf".
        this.localUrl = ProprietaryConfig.cachePath + File.separator + localUrl;
        this.mimeType = mimeType;
        this.fileName = localUrl;
        // A file already in the cache is opened at once, with no network request.
        if (new File(this.localUrl).exists()) {
            iCenterUploadView.openFile(this.localUrl, mimeType, localUrl);
        } else {
            iCenterUploadModel.downloadFile(fileUrl, this.localUrl, localUrl, interceptor);
        }
    }

    /**
     * The progress listener ignores every update; the interceptor is passed to each download
     * request.
     */
    private DownloadInterceptor interceptor = new DownloadInterceptor(
            new ProgressResponseBody.ProgressListener() {
                @Override
                public void currentProgress(long currentBytes, long contentLength, boolean done, String urls) {
                }
            });

    @Override
    public void agreeAduitOrder(String orderNo, String subCustNo) {
        this.orderNo = orderNo;
        this.subCustNo = subCustNo;
        // A new CenterModelImpl is built on each call with the same mHandler, so the reply arrives
        // in one of the AGREE_ADUIT_ORDER cases.
        ICenterModel agreeUploadModel = new CenterModelImpl(mContext, mHandler);
        HashMap<String, String> param = new HashMap<>();
        param.put("callback", "agree");
        param.put("orderNo",orderNo);
        param.put("subCustNo",subCustNo);
        // The current time in milliseconds is sent as "_", so the parameter value differs on each
        // call.
        param.put("_", String.valueOf(System.currentTimeMillis()));
        agreeUploadModel.agreeAduitOrderData(param,orderNo);
    }

}
