package com.mivaro.proprietary.ui.centerorder.presenter;

import com.valvavex.net.cn.common.upload.PictureModel;
import com.mivaro.proprietary.common.model.centerorder.OrderBean;
import com.mivaro.proprietary.common.widget.CustomDialog;

import java.util.ArrayList;

/**
 * Presenter for the order picture page: single and batch upload, deletion, audit agreement and
 * file download. The final on the list parameters has no effect on implementations, which may
 * declare those parameters without it.
 */
public interface ICenterUploadPresenter {
    /**
     * 初始化数据
     */
    void initDetailData(OrderBean orderStatusBean);
    /**
     * 上传一张图片
     * @param pictureModel
     * @param orderStatus
     */
    void uploadFile(PictureModel pictureModel, String orderStatus);

    /**
     * 上传多张图片
     * @param pictureModel
     * @param orderStatus
     */
    void uploadPicList(final ArrayList<PictureModel> pictureModel,String orderStatus, CustomDialog customDialog);

    /**
     * 删除图片
     * @param pictureModel
     * @param orderStatus
     */
    void deleteFiles(final ArrayList<PictureModel> pictureModel, String orderStatus);

    /**
     * 不同意图片上传同意审核功能
     * @param orderId 订单编号
     */
    void agreeAduitOrder(String orderId, String aduitOrderId);

    /**
     * 设置集合数据
     * @param pictureModel2
     */
    void setList(ArrayList<PictureModel> pictureModel2);

    /**
     * 下载文件
     * @param urlPath
     * @param fileName
     * @param downloadType
     */
    void downloadFile(String urlPath, String fileName, int downloadType);

    /**
     * 获取文件类型
     * @param filePath
     */
    int getFileMimeType(String filePath);


}
