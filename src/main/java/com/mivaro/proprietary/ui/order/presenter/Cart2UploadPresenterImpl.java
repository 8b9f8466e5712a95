/*
 * Presenter for an upload screen that keeps a shared list of PictureModel entries in step with
 * single and batch uploads, deletions, record queries, file downloads and a secret-key spreadsheet
 * download. The view supplies its context and its list through setList, and network work goes to
 * Cart2UploadModel, CompressUploadTask, UploadPicUtil and a Volley download request, which are all
 * handed one Handler built in the constructor. That handler's callback is where state changes: it
 * merges uploaded items into currentList, prunes deleted ones and asks the view to redraw. Upload
 * methods set isSingleFile, currentModel or uploadList first, because the handler reads them to
 * decide how to merge.
 */
package com.mivaro.proprietary.ui.order.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.valvavex.net.cn.common.upload.PictureModel;
import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.volley.request.download.CustomDownloadRequest;
import com.valvavex.net.cn.volley.request.download.DownloadInterceptor;
import com.valvavex.net.cn.volley.request.download.DownloadRequestData;
import com.valvavex.net.cn.volley.request.download.ProgressResponseBody;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ProprietaryConfig;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.manager.DialogManager;
import com.mivaro.proprietary.common.model.more.AuditOrderBean;
import com.mivaro.proprietary.common.model.order.UploadBean;
import com.mivaro.proprietary.common.model.order.UploadCart2FileDto;
import com.mivaro.proprietary.common.utils.CompressUploadTask;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.utils.UploadPicUtil;
import com.mivaro.proprietary.common.widget.CustomDialog;
import com.mivaro.proprietary.response.accountmanager.SecretDownloadResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.order.model.Cart2UploadModel;
import com.mivaro.proprietary.ui.order.model.ICart2UploadModel;
import com.mivaro.proprietary.ui.order.view.ICart2UploadView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Cart2UploadPresenterImpl implements ICart2UploadPresenter {
    private Context mContext;
    /**
     * Weak reference to the same context as mContext. Each toast in the handler first checks that
     * it still resolves, so those toasts are skipped once the context has been collected.
     */
    private WeakReference<Context> reference;
    /**
     * The view's own list object, assigned by setList and changed in place by the handler and
     * initDetailData. The view sees the changes when updatePicList is called.
     */
    private ArrayList<PictureModel> currentList;
    /**
     * Item of the latest single upload. It is inserted into currentList only when that upload's
     * success message arrives.
     */
    private PictureModel currentModel;
    /**
     * Chooses which branch of the upload success and failure cases runs: true after uploadFile,
     * false after uploadPicList.
     */
    private boolean isSingleFile = false;
    /**
     * Batch most recently passed to uploadPicList. The failure case prunes it, and the success
     * case sorts it and merges it into currentList.
     */
    private ArrayList<PictureModel> uploadList;
    private int totalFileSize = 0; // 总的上传图片个数
    private Handler mHandler;
    private ICart2UploadView iCart2UploadView;
    private ICart2UploadModel iCart2UploadModel;
    /**
     * localUrl, mimeType and fileName are stored by downloadFile because the download-success
     * message carries no data, and the handler needs them to open the right file.
     */
    private String localUrl;
    private int mimeType;
    private String fileName;
    /**
     * custNo is read from shared preferences; its hash, md5CustNo, gives the length of the prefix
     * that the batch sort skips in uploaded file names.
     */
    private String custNo;
    private String md5CustNo;

    /**
     * Shared by downloadFile and downSecretKeyFromNet. Its progress callback ignores every update,
     * so no download progress reaches the view.
     */
    private DownloadInterceptor interceptor = new DownloadInterceptor(new ProgressResponseBody.ProgressListener() {
        @Override
        public void currentProgress(long len, long contentLength, boolean done, String tag) {
        }
    });

    public Cart2UploadPresenterImpl(ICart2UploadView iCart2UploadView) {
        // Handler(Callback) binds to the looper of the constructing thread, so the presenter must
        // be built on a thread that has one, and every result below is handled on that thread.
        // Inside this callback the bare name iCart2UploadView is the constructor parameter, the
        // same object later stored in the field.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // The progress indicator is closed for every message, including codes that fall
                // through to default.
                if (iCart2UploadView != null) {
                    iCart2UploadView.closePorgress();
                }
                switch (msg.what) {
                    // The toast and the view callback run only when the payload is an
                    // AuditOrderBean; any other payload is ignored.
                    case ZsHandleMessage.AGREE_ADUIT_ORDER_SUCCESS:// 审核成功
                        if (msg.obj instanceof AuditOrderBean) {
                            ToastUtils.show(mContext, mContext.getString(R.string.uploadpic_aduit_success));
                            iCart2UploadView.reviewOrderSuccess();
                        }
                        break;
                    case ZsHandleMessage.AGREE_ADUIT_ORDER_FAILD:// 审核失败
                        if (msg.obj instanceof String) {
                            ToastUtils.show(mContext, (String) msg.obj);
                        }
                        break;
                    // This error text goes into a one-button dialog rather than a toast.
                    case ZsHandleMessage.AGREE_ADUIT_ORDER_ERROR:// 提示弹窗
                        if (msg.obj instanceof String) {
                            String message = (String) msg.obj;
                            showPromotDialog(message, R.string.dialog_btn_for_know);
                        }
                        break;
                    // Download results arrive as plain codes 4 and 5 with no payload, which is why
                    // downloadFile keeps the target path, mime type and name in fields.
                    case 4:// 文件下载成功
                        iCart2UploadView.openFile(localUrl, mimeType, fileName);
                        break;
                    case 5:// 文件下载失败
                        if (reference != null && reference.get() != null) {
                            ToastUtils.show(reference.get(), R.string.file_can_not_open);
                        }
                        break;
                    // New items are spliced into currentList according to the mime types of its
                    // leading entries, so entries of type 3 stay in front and an entry of type 0
                    // is replaced.
                    case ZsHandleMessage.MSG_UPLOAD_PICTURE_SUCCESS:// 上传成功
                        if (currentModel != null && isSingleFile) {
                            // 单个文件上传成功
                            if (currentList != null) {
                                // Placement rules. An empty list just appends. With one entry,
                                // type 3 gets the item after it, type 0 is replaced, and anything
                                // else gets it in front. With two, [3, 0] replaces the 0, [3,
                                // file] inserts at index 1, and otherwise at 0. With three or
                                // more, the item goes to index 1 if the first entry is type 3,
                                // else to index 0. Example: [3, 0] plus X becomes [3, X].
                                if (!currentList.isEmpty()) {
                                    if (currentList.size() == 1) {
                                        if (currentList.get(0).getMineType() == 3) {
                                            currentList.add(currentModel);
                                        } else if (currentList.get(0).getMineType() == 0) {
                                            currentList.remove(0);
                                            currentList.add(currentModel);
                                        } else {
                                            currentList.add(0, currentModel);
                                        }
                                    } else if (currentList.size() == 2) {
                                        if (currentList.get(0).getMineType() == 3
                                                && currentList.get(1).getMineType() == 0) {
                                            currentList.remove(1);
                                            currentList.add(currentModel);
                                        } else if (currentList.get(0).getMineType() == 3
                                                && currentList.get(1).isFile()) {
                                            currentList.add(1, currentModel);
                                        } else {
                                            currentList.add(0, currentModel);
                                        }
                                    } else {
                                        if (currentList.get(0).getMineType() == 3) {
                                            currentList.add(1, currentModel);
                                        } else {
                                            currentList.add(0, currentModel);
                                        }
                                    }
                                } else {
                                    currentList.add(currentModel);
                                }
                            }
                            Cart2UploadPresenterImpl.this.iCart2UploadView.updatePicList(true);

                        } else if (uploadList != null && !isSingleFile) {
                            // Sorts the batch in descending order of each upload path's name part.
                            // That part is what follows the last slash, minus a prefix as long as
                            // md5CustNo and minus the last four characters. Example with a hash H:
                            // '/d/H20.jpg' gives '20' and '/d/H3.jpg' gives '3'. The comparison is
                            // by string, so '3' sorts before '20'.
                            Collections.sort(uploadList, new Comparator<PictureModel>() {
                                @Override
                                public int compare(PictureModel o1, PictureModel o2) {
                                    int index1 = o1.getUploadFilePath().lastIndexOf("/");
                                    int index2 = o2.getUploadFilePath().lastIndexOf("/");
                                    String temp1 = o1.getUploadFilePath().substring(index1 + md5CustNo.length() + 1, o1.getUploadFilePath().length() - 4);
                                    String temp2 = o2.getUploadFilePath().substring(index2 + md5CustNo.length() + 1, o2.getUploadFilePath().length() - 4);
                                    return temp2.compareTo(temp1);
                                }
                            });
                            // The same placement rules as the single case, applied to the sorted
                            // batch with addAll so that its order is kept. currentList is used
                            // directly here, so setList must have run before a batch result
                            // arrives.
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
                                        currentList.remove(1);
                                        currentList.addAll(uploadList);
                                    } else if (currentList.get(0).getMineType() == 3
                                            && currentList.get(1).isFile()) {
                                        currentList.addAll(1, uploadList);
                                    } else {
                                        currentList.addAll(0, uploadList);
                                    }
                                } else {
                                    if (currentList.get(0).getMineType() == 3) {
                                        currentList.addAll(1, uploadList);
                                    } else {
                                        currentList.addAll(0, uploadList);
                                    }
                                }
                            } else {
                                currentList.addAll(uploadList);
                            }
                            Cart2UploadPresenterImpl.this.iCart2UploadView.updatePicList(true);
                        }
                        // The success toast shows after both branches, including when the failure
                        // case re-sends this code for a partly successful batch.
                        if (reference != null && reference.get() != null) {
                            ToastUtils.show(reference.get(), R.string.file_upload_success);
                        }
                        break;
                    case ZsHandleMessage.MSG_UPLOAD_PICTURE_FAIL:// 上传失败
                        // A String payload is present only when onFail matched the same-file error
                        // text; otherwise the generic failure text is shown.
                        if (currentModel != null && isSingleFile) {
                            if (reference != null && reference.get() != null) {
                                // 单个文件上传失败
                                if (msg.obj instanceof String) {
                                    ToastUtils.show(reference.get(), (String) msg.obj);
                                } else {
                                    ToastUtils.show(reference.get(), R.string.file_upload_failure);
                                }
                            }
                        } else if (uploadList != null && !isSingleFile) {
                            if (reference != null && reference.get() != null) {
                                // 图片批量上传失败
                                int validCount = 0;// 选中总数减去提示总数为有效的图片数
                                int noticeCount = 0;// 提示的弹窗数
                                List<PictureModel> temp = new ArrayList<PictureModel>();
                                for (int i = 0; i < uploadList.size(); i++) {
                                    if (TextUtils.isEmpty(uploadList.get(i).getUploadFileName()) ||
                                            TextUtils.isEmpty(uploadList.get(i).getUploadFilePath())) {
                                        noticeCount++;
                                        temp.add(uploadList.get(i));
                                    }
                                }
                                validCount = uploadList.size() - noticeCount;
                                uploadList.removeAll(temp);
                                DialogManager.showOneButtonAlertMessageDialog(reference.get(), validCount, noticeCount, R.string.dialog_btn_for_know,
                                        new DialogManager.YesOrNoDialogListener() {
                                            @Override
                                            public void selectYes() {

                                            }

                                            @Override
                                            public void selectNo() {

                                            }
                                        });
                                // Re-sending the success code makes the batch branch above merge
                                // the remaining items, since isSingleFile is still false.
                                if (!uploadList.isEmpty()) {
                                    // 只要有一张图片上传成功,就更新相关列表
                                    mHandler.sendEmptyMessage(ZsHandleMessage.MSG_UPLOAD_PICTURE_SUCCESS);
                                }
                            }
                        }
                        break;
                    case ZsHandleMessage.DELETE_CENTER_FILE_SUCCESS:// 删除成功
                        // Removes the same selection that deleteFiles sent: entries that are
                        // files, selected and have an upload path. If nothing is left, or only one
                        // non-file entry remains, a new entry of mime type 0 is appended. Example:
                        // [A non-file, B selected file] becomes [A], then [A, type 0].
                        if (currentList != null && !currentList.isEmpty()) {
                            List<PictureModel> temp = new ArrayList<PictureModel>();
                            for (int i = 0; i < currentList.size(); i++) {
                                if (currentList.get(i).isFile()
                                        && currentList.get(i).isSelected()
                                        && !TextUtils.isEmpty(currentList.get(i).getUploadFilePath())) {
                                    temp.add(currentList.get(i));
                                }
                            }
                            currentList.removeAll(temp);
                            if (currentList.isEmpty()) {
                                PictureModel model = new PictureModel();
                                model.setMineType(0);
                                currentList.add(model);
                            } else {
                                if (currentList.size() == 1 && !currentList.get(0).isFile()) {
                                    PictureModel model = new PictureModel();
                                    model.setMineType(0);
                                    currentList.add(model);
                                }
                            }
                            Cart2UploadPresenterImpl.this.iCart2UploadView.updatePicList(true);
                            if (reference != null && reference.get() != null) {
                                ToastUtils.show(reference.get(), R.string.file_delete_success);
                            }
                        }
                        break;
                    case ZsHandleMessage.DELETE_CENTER_FILE_FAILURE:// 删除失败
                        // Both branches show the same toast, so the payload type does not change
                        // the outcome.
                        if (msg.obj instanceof List) {
                            if (reference != null && reference.get() != null) {
                                ToastUtils.show(reference.get(), R.string.file_delete_failure);
                            }
                        } else {
                            if (reference != null && reference.get() != null) {
                                ToastUtils.show(reference.get(), R.string.file_delete_failure);
                            }
                        }
                        break;
                    case ZsHandleMessage.MSG_QUERY_PICTURE_SUCCESS:// 查询订单数据
                        // The record data reaches the view only when the payload is an
                        // UploadCart2FileDto.
                        if (msg.obj instanceof UploadCart2FileDto) {
                            UploadCart2FileDto dto = (UploadCart2FileDto) msg.obj;
                            Cart2UploadPresenterImpl.this.iCart2UploadView.queryRecordList(dto);
                        }
                        break;
                    case ZsHandleMessage.QUERY_DOWNLOAD_SECRET_KEY_SUCCESS:// 密钥文件下载成功
                        if (msg.obj instanceof String) {
                            String filePath = (String) msg.obj;
                            Cart2UploadPresenterImpl.this.iCart2UploadView.downloadSecretView(true, filePath);
                        }
                        break;
                    case ZsHandleMessage.QUERY_DOWNLOAD_SECRET_KEY_FAILURE:// 密钥文件下载失败
                        // On failure the view gets false and an empty path.
                        Cart2UploadPresenterImpl.this.iCart2UploadView.downloadSecretView(false, "");
                        break;
                    default:
                        break;
                }
                // Returning true marks every message as handled, so Handler's own handleMessage is
                // never called.
                return true;
            }
        });
        // The model is given mHandler, so it must be built after the handler. Messages sent
        // through the handler are queued, so they run only after the constructor has also stored
        // the view in the field.
        mContext = iCart2UploadView.getMyContext();
        this.reference = new WeakReference<Context>(mContext);
        iCart2UploadModel = new Cart2UploadModel(mHandler, mContext);
        this.iCart2UploadView = iCart2UploadView;
        // The value under key "user" (empty if absent) is hashed once here, and the batch sort
        // relies on the length of md5CustNo.
        custNo = ZSGlobleData.getInstance().getmSharePref().getString("user", "");
        md5CustNo = StringUtils.getMD5(custNo);
    }

    /**
     * 提示弹窗
     *
     * @param content 提示信息
     */
    private void showPromotDialog(String content, int btnRes) {
        // Both listener callbacks are empty, so the button triggers no further action from this
        // class.
        DialogManager.showOneButtonAlertMessageDialog(mContext, content
                , btnRes, new DialogManager.YesOrNoDialogListener() {

                    @Override
                    public void selectYes() {

                    }

                    @Override
                    public void selectNo() {

                    }
                });
    }

    /**
     * 设置图片的原始数据
     */
    @Override
    public void setList(ArrayList<PictureModel> list) {
        // Keeps the caller's list object itself, so changes made here also show in the view's
        // list.
        currentList = list;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initDetailData(UploadCart2FileDto dto) {
        // Appends the model's records to currentList, then tells the view whether the last entry
        // has a mime type other than 0, together with the model's file count. setList must have
        // been called first.
        currentList.addAll(iCart2UploadModel.getDetailData(dto));
        if (currentList != null && !currentList.isEmpty()) {
            this.iCart2UploadView.showPicList(
                    currentList.get(currentList.size() - 1).getMineType() != 0, iCart2UploadModel.fileNum());
        } else {
            iCart2UploadView.showPicList(false, iCart2UploadModel.fileNum());
        }
    }

    /**
     * 获取文件类型
     */
    @Override
    public int getFileMimeType(String file) {
        // Delegates entirely to the model.
        return iCart2UploadModel.getMineType(file);
    }

    /**
     * 单个图片上传
     *
     * @param model 需要上传的文件
     */
    @Override
    public void uploadFile(PictureModel model) {
        // Set before the upload starts so that the handler takes the single-item branch when the
        // result arrives.
        isSingleFile = true;
        currentModel = model;
        Map<String, String> params = new HashMap<String, String>();
        params.put("version", "1");
        // Items of mime type 1 go through CompressUploadTask, whose callbacks post to mHandler.
        // Every other type goes to UploadPicUtil along with mHandler, so the result comes back to
        // the same handler cases.
        if (model.getMineType() == 1) {
            List<PictureModel> temp = new ArrayList<PictureModel>();
            temp.add(model);
            new CompressUploadTask(temp, false, params, false).start(new CompressUploadTask.OnCompressUploadListener() {
                @Override
                public void onProgress(int finish, int failure, int allTask) {

                }

                @Override
                public void onSuccess() {
                    mHandler.sendEmptyMessage(ZsHandleMessage.MSG_UPLOAD_PICTURE_SUCCESS);
                }

                @Override
                public void onFail(String errorMsg) {
                    // Only the same-file error keeps its text as msg.obj, so the handler can show
                    // that exact message. Any other failure is sent without a payload and gets the
                    // generic text.
                    if (mContext != null && !TextUtils.isEmpty(errorMsg) && mContext.getString(R.string.file_upload_same_file).equals(errorMsg)) {
                        Message msg = Message.obtain();
                        msg.what = ZsHandleMessage.MSG_UPLOAD_PICTURE_FAIL;
                        msg.obj = errorMsg;
                        mHandler.sendMessage(msg);
                    } else {
                        mHandler.sendEmptyMessage(ZsHandleMessage.MSG_UPLOAD_PICTURE_FAIL);
                    }
                }

                @Override
                public void onCart2Success(UploadBean result) {
                }

                @Override
                public void onFeedbackSuccess(String batchNo) {

                }

            });
        } else {
            UploadPicUtil.uploadPic(model, mHandler, false, params, false);
        }
    }

    /**
     * 单个图片上传
     *
     * @param model       需要上传的文件
     * @param gcOrderNo 购物车订单
     */
    @Override
    public void uploadFile(PictureModel model, String gcOrderNo) {
        // Same flow as the one-argument uploadFile, with gcOrderNo added to the request
        // parameters.
        isSingleFile = true;
        currentModel = model;
        Map<String, String> params = new HashMap<String, String>();
        params.put("version", "1");
        params.put("gcOrderNo", gcOrderNo);
        if (model.getMineType() == 1) {
            List<PictureModel> temp = new ArrayList<PictureModel>();
            temp.add(model);
            new CompressUploadTask(temp, false, params, false).start(new CompressUploadTask.OnCompressUploadListener() {
                @Override
                public void onProgress(int finish, int failure, int allTask) {

                }

                @Override
                public void onSuccess() {
                    mHandler.sendEmptyMessage(ZsHandleMessage.MSG_UPLOAD_PICTURE_SUCCESS);
                }

                @Override
                public void onFail(String errorMsg) {
                    if (mContext != null && !TextUtils.isEmpty(errorMsg) && mContext.getString(R.string.file_upload_same_file).equals(errorMsg)) {
                        Message msg = Message.obtain();
                        msg.what = ZsHandleMessage.MSG_UPLOAD_PICTURE_FAIL;
                        msg.obj = errorMsg;
                        mHandler.sendMessage(msg);
                    } else {
                        mHandler.sendEmptyMessage(ZsHandleMessage.MSG_UPLOAD_PICTURE_FAIL);
                    }
                }

                @Override
                public void onCart2Success(UploadBean result) {
                }

                @Override
                public void onFeedbackSuccess(String batchNo) {

                }

            });
        } else {
            UploadPicUtil.uploadPic(model, mHandler, false, params, false);
        }
    }

    /**
     * 批量上传图片
     *
     * @param list         批量上传图片的集合
     * @param customDialog 加载的弹窗
     */
    @Override
    public void uploadPicList(ArrayList<PictureModel> list, final CustomDialog customDialog) {
        // Batch state is set before the task starts so that the handler's batch branches see it.
        // The list is kept by reference, so removals in the failure case also change the caller's
        // list.
        isSingleFile = false;
        totalFileSize = list.size();
        uploadList = list;
        Map<String, String> params = new HashMap<String, String>();
        params.put("version", "1");
        new CompressUploadTask(list, false, params, false)
                .start(new CompressUploadTask.OnCompressUploadListener() {
                    @Override
                    public void onProgress(int finish, int failure, int allTask) {
                        // The dialog counts finished and failed tasks together. Example: 3 done
                        // and 1 failed out of 6 shows 4 of 6.
                        if (customDialog != null) {
                            customDialog.showMsg(R.layout.activity_progress_multi_loading,
                                    mContext.getString(R.string.file_now_uploading), finish + failure, allTask);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        mHandler.sendEmptyMessage(ZsHandleMessage.MSG_UPLOAD_PICTURE_SUCCESS);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        // The error text is dropped here. The handler works out which items failed
                        // by checking each one's uploaded name and path.
                        mHandler.sendEmptyMessage(ZsHandleMessage.MSG_UPLOAD_PICTURE_FAIL);
                    }

                    @Override
                    public void onCart2Success(UploadBean result) {
                    }

                    @Override
                    public void onFeedbackSuccess(String batchNo) {

                    }
                });
    }

    /**
     * 批量上传图片
     *
     * @param list         批量上传图片的集合
     * @param customDialog 加载的弹窗
     * @param gcOrderNo    购物车订单号
     */
    @Override
    public void uploadPicList(ArrayList<PictureModel> list, String gcOrderNo, final CustomDialog customDialog) {
        // Same as the other uploadPicList, with gcOrderNo added to the request parameters.
        isSingleFile = false;
        totalFileSize = list.size();
        uploadList = list;
        Map<String, String> params = new HashMap<String, String>();
        params.put("version", "1");
        params.put("gcOrderNo", gcOrderNo);
        new CompressUploadTask(list, false, params, false)
                .start(new CompressUploadTask.OnCompressUploadListener() {
                    @Override
                    public void onProgress(int finish, int failure, int allTask) {
                        if (customDialog != null) {
                            customDialog.showMsg(R.layout.activity_progress_multi_loading,
                                    mContext.getString(R.string.file_now_uploading), finish + failure, allTask);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        mHandler.sendEmptyMessage(ZsHandleMessage.MSG_UPLOAD_PICTURE_SUCCESS);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        mHandler.sendEmptyMessage(ZsHandleMessage.MSG_UPLOAD_PICTURE_FAIL);
                    }

                    @Override
                    public void onCart2Success(UploadBean result) {
                    }

                    @Override
                    public void onFeedbackSuccess(String batchNo) {

                    }
                });
    }

    /**
     * 删除文件
     *
     * @param list 删除文件的列表
     */
    @Override
    public void deleteFiles(ArrayList<PictureModel> list, String gcOrderNo, String multiBatchNo) {
        Map<String, String> params = new HashMap<String, String>();
        StringBuilder sb = new StringBuilder();
        // Collects the upload paths of selected file entries, such as "a,b,", and strips the
        // trailing comma. The length check skips the request when nothing qualified, since one
        // path plus its comma already makes at least two characters.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isFile() && list.get(i).isSelected() && !TextUtils.isEmpty(list.get(i).getUploadFilePath())) {
                sb.append(list.get(i).getUploadFilePath());
                sb.append(",");
            }
        }
        if (sb.length() > 1) {
            // With a batch number, the joined paths go under filePath next to batchNo; without
            // one, they go under filePaths.
            if (!TextUtils.isEmpty(multiBatchNo)) {
                params.put("batchNo", multiBatchNo);
                params.put("filePath", sb.substring(0, sb.length() - 1));
            } else {
                params.put("filePaths", sb.substring(0, sb.length() - 1));
            }
            iCart2UploadModel.deleteFiles(params);
        }
    }


    /**
     * 下载文件
     *
     * @param fUrl  文件的url
     * @param fName 文件的名字
     */
    @Override
    public void downloadFile(String fUrl, String fName, int mimeType) {
        // The target is the cache directory plus the file name, so two files with the same name
        // share one cached copy. The fields are set before branching so that the download-success
        // message can open the file.
        String path = ProprietaryConfig.cachePath + File.separator + fName;
        localUrl = path;
        this.mimeType = mimeType;
        fileName = fName;
        // A file already in the cache is opened at once, with no request.
        if (new File(path).exists()) {
            iCart2UploadView.openFile(path, mimeType, fName);
        } else {
            iCart2UploadModel.downloadFile(fUrl, path, fName, interceptor);
        }
    }

    /**
     * 查询订单纪录
     */
    @Override
    public void queryFileRecord(String multiBatchNo) {
        iCart2UploadModel.queryFileRecordFromNet(multiBatchNo);
    }

    /**
     * 下载密钥文件
     *
     * @param secretKey    表单中带过来的密钥
     * @param multiBatchNo 群批次号
     */
    @Override
    public void downSecretKeyFromNet(String secretKey, String multiBatchNo) {
        // secretKey and multiBatchNo are appended to the query string exactly as given.
        String url = SuningUrl.getInstance().secretKeyDownloadUrl
                + "?secretKey=" + secretKey
                + "&multiBatchNo=" + multiBatchNo;
        // Saved in the app's external cache as the batch number plus .xlsx, so batch B1 gives
        // B1.xlsx. The handler's secret-key success case expects a String path as its payload.
        String filePath = mContext.getExternalCacheDir() + File.separator + multiBatchNo + ".xlsx";
        DownloadRequestData data = new DownloadRequestData(0, url,
                interceptor, ZSGlobleData.getInstance().mSharePref);
        // The response is given mHandler, the save path and the batch number. Its messages are
        // handled by the same callback as every other result.
        SecretDownloadResponse response = new SecretDownloadResponse(mHandler, null);
        response.setSavePath(filePath);
        response.setBatchNo(multiBatchNo);
        CustomDownloadRequest downloadRequest = new CustomDownloadRequest(data, response);
        // The request is queued under the tag "downSecretKeyFromNet".
        VolleyNetService.getInstance().addRequest(downloadRequest, "downSecretKeyFromNet");
    }
}
