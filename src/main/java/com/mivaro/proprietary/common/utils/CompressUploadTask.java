/*
 * Compresses a batch of pictures into a local cache folder and then uploads each one, reporting
 * the outcome to a listener. start plans the target paths and compresses on a pool thread, then
 * posts a message to mHandler, whose thread starts one upload per picture and counts the success
 * and failure replies. The copied picture list, the three counters and the two source flags are
 * shared by both steps. Because mHandler is built along with the object, the constructor must run
 * on a thread that has a Looper, and that thread handles every message.
 */
package com.mivaro.proprietary.common.utils;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.valvavex.net.cn.common.upload.PictureModel;
import com.valvavex.net.cn.utils.upload.BitmapUtils;
import com.valvavex.net.cn.utils.upload.ThreadPoolManager;
import com.mivaro.proprietary.common.config.ProprietaryConfig;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.order.UploadBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CompressUploadTask {
    private final double COMPRESS_MAX_LENGTH = 1024 * 1024;
    private List<PictureModel> mPictureList;
    /**
     * These counters are changed only inside mHandler's callback, so they live on the constructing
     * thread; completeNum always equals successNum plus failureNum after a reset.
     */
    private int completeNum = 0;
    private int successNum = 0;
    private int failureNum = 0;
    private Map<String, String> requestMap;
    /**
     * fromCart2 picks timestamp file names and the onCart2Success callback; fromFeedback is only
     * passed on to the upload call.
     */
    private boolean fromCart2 = false;
    private boolean fromFeedback = false;
    /**
     * The list is copied, so a null or empty argument leaves an empty list; the PictureModel
     * objects are shared with the caller, who will see their compress paths change.
     */
    public CompressUploadTask(List<PictureModel> list, boolean fromCart2, Map<String, String> requestMap, boolean fromFeedback) {
        this.fromCart2 = fromCart2;
        this.requestMap = requestMap;
        this.fromFeedback = fromFeedback;
        mPictureList = new ArrayList<PictureModel>();
        if(list != null && list.size() > 0) {
            mPictureList.addAll(list);
        }
    }

    private boolean isImage(String filename) {
        if (TextUtils.isEmpty(filename)) {
            return false;
        }

        // Only all-lowercase or all-uppercase extensions match, so "a.Jpg" counts as not an image
        // and gets no compress path.
        if (!filename.endsWith(".jpg") && !filename.endsWith(".jpeg") && !filename.endsWith(".bmp") && !filename.endsWith(".png") &&
                !filename.endsWith(".JPG") && !filename.endsWith( ".JPEG") && !filename.endsWith(".BMP") && !filename.endsWith( ".PNG")) {
            return false;
        }
        return true;
    }

    /**
     * 开始压缩、上传图片
     */
    public void start(final OnCompressUploadListener listener) {
        this.mListener = listener;
        // With no pictures the listener is stored but never called back.
        if(mPictureList == null || mPictureList.size() == 0) {
            return;
        }
        ThreadPoolManager.getInstance().addExecuteTask(new Runnable() {
            @Override
            public void run() {
                // File naming and compression both run on the pool thread so the caller's thread
                // is not blocked by disk work.
                String fileDir = FileUtils.getDiskCacheDir(ProprietaryConfig.cachePath,
                        "zs_local_pic_folder");
                for(int i = 0; i < mPictureList.size(); i++) {
                    PictureModel model = mPictureList.get(i);
                    // Cart pictures get the current millisecond count, an underscore and the
                    // index, so two pictures named in the same millisecond still differ by index.
                    if(fromCart2) {
                        //从购物车调过来的，用当前时间生成文件名
                        String compressFileName = String.valueOf(System.currentTimeMillis()) + "_" + i + ".jpg";
                        model.setCompressPath(fileDir + File.separator + compressFileName);
                    } else {
                        String uploadFilePath = model.getFilePath();
                        // isImage guarantees a trailing extension, so lastIndexOf(".") finds that
                        // dot; a path with no "/" makes the start index -1 + 1 = 0.
                        if(isImage(model.getFilePath())) {
                            // For example, "/sdcard/DCIM/a.png" at index 0 becomes "0/a.jpg" inside
                            // the cache folder, so the uploaded name stays "a.jpg".
                            String compressFileName = uploadFilePath
                                    .substring(uploadFilePath.lastIndexOf("/") + 1,
                                            uploadFilePath.lastIndexOf("."))
                                    + ".jpg";
                            // The index subfolder keeps "/a/x.png" and "/b/x.png" apart as
                            // "0/x.jpg" and "1/x.jpg".
                            String compressPath = fileDir + File.separator + i + File.separator + compressFileName;
                            if (!compressPath.equals(uploadFilePath)) {
                                //不相等，说明进行压缩了，那么需要重新设置压缩之后的路径
                                model.setCompressPath(compressPath);
                            }
                        }
                    }
                }
                // Compression runs only after every path has been assigned in the loop above.
                compressImageList();
            }
        });
    }

    private OnCompressUploadListener mListener;
    public interface OnCompressUploadListener {
        void onProgress(int successNum, int failureNum, int allNum);
        void onSuccess();
        void onCart2Success(UploadBean bean);
        void onFeedbackSuccess(String url);
        void onFail(String msg);
    }

    /**
     * Runs on the pool thread; pictures without a compress path (such as non-images outside the
     * cart flow) are skipped and uploaded from their own path.
     */
    private void compressImageList() {
        for(int i = 0; i < mPictureList.size(); i++) {
            PictureModel model = mPictureList.get(i);
            if (TextUtils.isEmpty(model.getCompressPath())) {
                continue;
            }
            BitmapUtils.compressImage(model.getFilePath(),
                    model.getCompressPath(), 1024.0);
        }
        //压缩完毕
        mHandler.sendEmptyMessage(ZsHandleMessage.MSG_COMPRESS_PICTURE_LIST_SUCCESS);
    }

    /**
     * Built without a Looper argument, so it binds to the constructing thread's Looper and
     * serialises all counter updates there.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case ZsHandleMessage.MSG_COMPRESS_PICTURE_LIST_SUCCESS:
                    //压缩完毕，上传图片
                    completeNum = 0;
                    successNum = 0;
                    failureNum = 0;
                    // Every picture is uploaded, including skipped ones, and mHandler is passed
                    // along with the flags and request map.
                    for(int i = 0; i < mPictureList.size(); i++) {
                        UploadPicUtil.uploadPic(mPictureList.get(i), mHandler, fromCart2,
                                requestMap, fromFeedback);
                    }
                    break;
                case ZsHandleMessage.MSG_UPLOAD_PICTURE_SUCCESS:
                    //上传成功
                    completeNum++;
                    successNum++;
                    if(mListener != null) {
                        // A String payload only produces onFeedbackSuccess for a single picture;
                        // with several pictures it is counted but no callback fires.
                        if(msg.obj instanceof UploadBean) {
                            // In the cart flow each successful upload fires onCart2Success on its
                            // own, with no progress or final call.
                            if(fromCart2) {
                                mListener.onCart2Success((UploadBean)msg.obj);
                            } else {
                                if(mPictureList.size() == 1) {
                                    mListener.onSuccess();
                                } else {
                                    mListener.onProgress(successNum, failureNum, mPictureList.size());
                                    // For example, with three pictures and one failure, progress
                                    // reports (1,0,3), (1,1,3), (2,1,3) in arrival order, then
                                    // onFail(null) when completeNum reaches 3.
                                    if(completeNum == mPictureList.size()) {
                                        if(failureNum != 0) {
                                            mListener.onFail(null);
                                        } else {
                                            mListener.onSuccess();
                                        }
                                    }
                                }
                            }
                        } else if(msg.obj instanceof String){
                            if(mPictureList.size() == 1) {
                                mListener.onFeedbackSuccess((String) msg.obj);
                            }
                        }
                    }
                    break;
                case ZsHandleMessage.MSG_UPLOAD_PICTURE_FAIL:
                    //上传失败
                    completeNum++;
                    failureNum++;
                    if(mListener != null) {
                        // A lone picture reports its failure message directly; batches only get a
                        // null message once every reply is in.
                        if(mPictureList.size() == 1) {
                            if(msg.obj instanceof String) {
                                mListener.onFail((String)msg.obj);
                            } else {
                                mListener.onFail(null);
                            }
                        } else {
                            mListener.onProgress(successNum, failureNum, mPictureList.size());
                            if(completeNum == mPictureList.size()) {
                                if(failureNum != 0) {
                                    mListener.onFail(null);
                                } else {
                                    mListener.onSuccess();
                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
            // Returning true marks every message as handled, including unknown ones.
            return true;
        }
    });
}
