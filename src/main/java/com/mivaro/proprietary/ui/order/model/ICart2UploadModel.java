/*
 * Contract for the cart document model: build PictureModel display items from a
 * UploadCart2FileDto, report their count, map file names to icon types, and query, delete and
 * download files.
 */
package com.mivaro.proprietary.ui.order.model;

import com.valvavex.net.cn.common.upload.PictureModel;
import com.valvavex.net.cn.volley.request.download.DownloadInterceptor;
import com.mivaro.proprietary.common.model.order.UploadCart2FileDto;

import java.util.List;
import java.util.Map;

public interface ICart2UploadModel {

    /**
     * 图片数据
     * @return 图片数据
     */
    List<PictureModel> getDetailData(UploadCart2FileDto dto);

    /**
     * In Cart2UploadModel this is the count set by the latest getDetailData call.
     */
    int fileNum();

    int getMineType(String fileName);

    void deleteFiles(Map<String, String> param);

    /**
     * 下载文件
     * @param filePath 下载地址
     */
    void downloadFile(String filePath, String param, String picName, DownloadInterceptor interceptor);

    /**
     * In Cart2UploadModel an empty batch number selects the plain query and any other value
     * selects the batch query.
     */
    void queryFileRecordFromNet(String bachNo);
}
