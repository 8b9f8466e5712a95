/*
 * Reads images from the MediaStore through BitmapUtils queries to feed a picture picker.
 * getCameraFolderPath loads one folder's image paths into the list that getmPicturePaths returns.
 * getFolder builds the folder list with Camera moved to the front. getPicturePathList turns paths
 * into PictureModel items, marked selected when they match earlier picks. Only the
 * (IPicSelectView, Context) constructor creates the two lists that the first and third of these
 * methods clear, so an instance built from an IDetailView can only use getFolder. Each query
 * cursor is closed before its method returns.
 */
package com.mivaro.proprietary.ui.uploadpic.presenter;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.valvavex.net.cn.common.upload.FolderModel;
import com.valvavex.net.cn.common.upload.PictureModel;
import com.valvavex.net.cn.utils.upload.BitmapUtils;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.uploadpic.view.IDetailView;
import com.mivaro.proprietary.ui.uploadpic.view.IPicSelectView;

import java.util.ArrayList;
import java.util.List;

public class PicSelectPresenter {

    private Context mContext;
    private List<String> mPicturePaths;
    /**
     * Holds the cursor from the latest getCameraFolderPath call, which is already closed once that
     * call returns.
     */
    private Cursor mCursor;
    private List<FolderModel> mFolderList;
    /**
     * Kept across calls, so getCameraFolderPath can return a folder found by an earlier scan.
     */
    private String mCameraFolder;
    private List<PictureModel> mPicturePathList;
    IDetailView mDetailView;

    public PicSelectPresenter(IPicSelectView view, Context context) {
        mContext = context;
        mPicturePaths = new ArrayList<>();
        mPicturePathList = new ArrayList<>();
    }

    /**
     * Takes its context from the view's getMyContext and leaves the path lists unset.
     */
    public PicSelectPresenter(IDetailView view) {
        mDetailView = view;
        mContext = mDetailView.getMyContext();
    }

    public String getCameraFolderPath(String defaultName) {
        mPicturePaths.clear();
        String path;
        String lastPath = null;
        mCursor = BitmapUtils.queryImagesByFolder(mContext, defaultName);
        try {
            if (mCursor != null && mCursor.moveToFirst()) {
                for (int i = 0; i < mCursor.getCount(); i++) {
                    mCursor.moveToPosition(i);
                    path = mCursor.getString(mCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    mPicturePaths.add(path);
                    // The folder is the text before the last slash of each path, so
                    // /sdcard/DCIM/Camera/a.jpg gives /sdcard/DCIM/Camera; after the loop it holds
                    // the last row's folder.
                    lastPath = path.substring(0, path.lastIndexOf("/"));
                }
                // The stored folder changes only when defaultName is null or equals
                // "Camera". Otherwise, or when there are no rows, the previous value is returned,
                // which may be null.
                if ((defaultName == null || "Camera".equals(defaultName)) && lastPath != null) {
                    mCameraFolder = lastPath;
                }
            }
        } finally {
            if (mCursor != null) {
                mCursor.close();
            }
        }
        return mCameraFolder;
    }

    /**
     * 获取文件夹列表
     */
    public List<FolderModel> getFolder() {
        // A new list is built on every call, so lists returned earlier are not changed.
        mFolderList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = BitmapUtils.queryImageFolderList(mContext);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    for (int i = 0; i < cursor.getCount(); i++) {
                        cursor.moveToPosition(i);
                        String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                        String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                        // The folder query must supply a column named count alongside the DATA and
                        // bucket name columns.
                        String picNumber = cursor.getString(cursor.getColumnIndexOrThrow("count"));

                        FolderModel model = new FolderModel();
                        model.setImageShow(path);
                        model.setFolderName(title);
                        model.setImageNum(picNumber);

                        // Rows A, Camera, B give Camera, A, B; a Camera row that is already first
                        // just stays there.
                        if ("Camera".equals(title) && i != 0) {
                            mFolderList.add(0, model);
                        } else {
                            mFolderList.add(model);
                        }
                    }
                }
            } else {
                // With no cursor the user sees a toast and an empty list is returned.
                ToastUtils.show(mContext, mContext.getString(R.string.no_sdcard_check_has_install));
            }
        } catch (Exception e) {
            // Any failure is recorded, and whatever folders were added before it are still
            // returned.
            CommonUtils.setExceptionData(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mFolderList;
    }

    public List<PictureModel> getPicturePathList(List<String> picPathList, List<PictureModel> selectedPicList) {
        // The same list object is cleared and refilled on each call, so a list returned earlier
        // changes with it.
        mPicturePathList.clear();
        for (int i = 0; i < picPathList.size(); i++) {
            PictureModel pictureModel = new PictureModel();
            pictureModel.setFilePath(picPathList.get(i));
            for (int j = 0; j < selectedPicList.size(); j++) {
                // Null picks and picks without a path are skipped; paths a, b with picks [null, b]
                // give a unselected and b selected.
                if (selectedPicList.get(j) != null && selectedPicList.get(j).getFilePath() != null) {
                    if (selectedPicList.get(j).getFilePath().equals(pictureModel.getFilePath())) {
                        pictureModel.setSelected(true);
                    }
                }
            }
            mPicturePathList.add(pictureModel);
        }
        return mPicturePathList;
    }

    public List<String> getmPicturePaths() {
        return mPicturePaths;
    }

    /**
     * The list passed in is the one the next getCameraFolderPath call clears and fills.
     */
    public void setmPicturePaths(List<String> mPicturePaths) {
        this.mPicturePaths = mPicturePaths;
    }
}
