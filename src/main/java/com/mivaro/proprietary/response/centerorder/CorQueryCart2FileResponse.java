/*
 * Handles the enterprise purchase center's file query reply. It converts the reply into the
 * UploadCart2FileDto shape that QueryCart2FileResponse also sends, so the receivers of
 * MSG_QUERY_PICTURE_SUCCESS get one type from both. Success needs a non-null body, isSuccess()
 * true and a non-empty data list. Anything else, including an exception, sends
 * MSG_QUERY_PICTURE_FAIL.
 */
package com.mivaro.proprietary.response.centerorder;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.order.CorUploadCart2FileDto;
import com.mivaro.proprietary.common.model.order.UploadCart2FileDto;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业购中心查询文件
 *
 */
public class CorQueryCart2FileResponse extends BaseDataResponse<CorUploadCart2FileDto> {
    public CorQueryCart2FileResponse(Handler handler, BaseCookieRequestData requestData) {
        super(handler, requestData);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        sendEmptyMessage(ZsHandleMessage.MSG_QUERY_PICTURE_FAIL);
    }

    @Override
    public void onResponse(CorUploadCart2FileDto response) {
        try {
            // The checks run left to right, so getData() is only called on a non-null response. An
            // empty data list counts as failure, not as an empty success.
            if (response!=null && response.isSuccess() && response.getData()!=null && !response.getData().isEmpty() ) {
                //先转为之前的dto，再发送
                List<CorUploadCart2FileDto.DataBean> list=response.getData();
                UploadCart2FileDto dto=new UploadCart2FileDto();
                List<UploadCart2FileDto.CartTwoFilesBean> cartTwoFiles=new ArrayList<>();
                // Each DataBean becomes one CartTwoFilesBean with the same file name and path,
                // kept in order; for example, two entries give a cartTwoFiles list of size 2.
                // Other fields are not copied.
                for (int i=0;i<list.size();i++){
                    UploadCart2FileDto.CartTwoFilesBean bean=new UploadCart2FileDto.CartTwoFilesBean();
                    String cartTwoName= list.get(i).getFileName();
                    String cartTwoPath= list.get(i).getFilePath();
                    bean.setFileName(cartTwoName);
                    bean.setFilePath(cartTwoPath);
                    cartTwoFiles.add(bean);
                }
                dto.setCartTwoFiles(cartTwoFiles);
                // Only the converted dto is sent, not the original response.
                sendMessage(dto,ZsHandleMessage.MSG_QUERY_PICTURE_SUCCESS);
            } else {
                sendEmptyMessage(ZsHandleMessage.MSG_QUERY_PICTURE_FAIL);
            }
        } catch (Exception e) {
            sendEmptyMessage(ZsHandleMessage.MSG_QUERY_PICTURE_FAIL);
            CommonUtils.setExceptionData(this.getClass().getSimpleName(), e);
        }
    }
}
