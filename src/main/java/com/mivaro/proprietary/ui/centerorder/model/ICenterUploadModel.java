/*
 * Contract for building attachment display items from an order and reading their file count and
 * type codes. It also covers queuing Volley requests that delete attachments or download one.
 */
package com.mivaro.proprietary.ui.centerorder.model;

import com.valvavex.net.cn.common.upload.PictureModel;
import com.valvavex.net.cn.volley.request.download.DownloadInterceptor;
import com.mivaro.proprietary.common.model.centerorder.OrderBean;

import java.util.List;
import java.util.Map;

public interface ICenterUploadModel {

    //获取订单信息
    List<PictureModel> getDetailData(OrderBean centerBean);

    /**
     * Valid only after getDetailData, since it reports that call's count.
     */
    int fileNum();

    int getMineType(String filename);

    void deleteFiles(Map<String, String> mMoreFields);

    /**
     * 图片下载
     *
     * @param httpUrl     图片地址
     * @param picPath     图片保存路径
     * @param picName     图片名称
     * @param interceptor 下载进度回调
     */
    void downloadFile(String httpUrl, String picPath, String picName, DownloadInterceptor interceptor);
}
