/*
 * Declares picture and file operations: setting and uploading pictures singly or as a list, with
 * or without a file type, deleting, querying file records, downloading and fetching a key per
 * file.
 */
package com.mivaro.proprietary.ui.order.presenter;

import com.valvavex.net.cn.common.upload.PictureModel;
import com.mivaro.proprietary.common.model.order.UploadCart2FileDto;
import com.mivaro.proprietary.common.widget.CustomDialog;

import java.util.ArrayList;

/**
 * 智能采购图片上传presenter
 */
public interface ICart2UploadPresenter {
    /**
     * Returns an int of the same type that downloadFile takes as its mimeType argument.
     */
    int getFileMimeType(String fileType);

    /**
     * 传递初始化详情页的数据
     *
     * @param cart2FileDto
     */
    void initDetailData(UploadCart2FileDto cart2FileDto);

    void setList(ArrayList<PictureModel> pictureModels);

    void uploadFile(PictureModel pictureModel);

    void uploadFile(PictureModel pictureModel, String fileType);

    /**
     * The list variants also take the caller's CustomDialog along with the pictures.
     */
    void uploadPicList(ArrayList<PictureModel> pictureModels, CustomDialog loadingDialog);

    void uploadPicList(ArrayList<PictureModel> pictureModels, String fileType, CustomDialog loadingDialog);

    void deleteFiles(ArrayList<PictureModel> beanList, String delFileId, String b2bUnit);

    void queryFileRecord(String b2bUnit);

    void downloadFile(String filePath, String fileName, int mimeType);

    void downSecretKeyFromNet(String fileType, String fileId);
}
