/*
 * Forwards the home page template bean to the handler with a success or fail code chosen by its
 * isSuccess flag.
 */
package com.mivaro.proprietary.response.home;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.mivaro.proprietary.common.model.home.HomeCmsTemplateBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.response.BaseDataResponse;

/**
 * 首页模板状态详情
 *
 */
public class HomeCmsTemplateResponse extends BaseDataResponse<HomeCmsTemplateBean>
{

	public HomeCmsTemplateResponse(Handler handler, BaseCookieRequestData request)
	{
		super(handler, request);
	}
	
	@Override
	public void onResponse(HomeCmsTemplateBean response)
	{
	    try
	    {
	        if (response != null)
	        {
	            if (response.isSuccess())
	                sendMessage(response, ZsHandleMessage.MSG_CMS_TEMPLATE_SUCCESS);
	            else
	                sendMessage(response, ZsHandleMessage.MSG_CMS_TEMPLATE_FAIL);
	        }
	        else
	        {
	            // This fail message carries a null object, while the fail for an unsuccessful bean
	            // carries the bean itself so the receiver can inspect it.
	            sendMessage(response, ZsHandleMessage.MSG_CMS_TEMPLATE_FAIL);
	        }
        }
        catch (Exception e)
        {
            // Any exception thrown while checking or sending is logged and answered with the fail
            // code, still carrying the response as received.
            CommonUtils.setExceptionData(this.getClass().getSimpleName(), e);
            sendMessage(response, ZsHandleMessage.MSG_CMS_TEMPLATE_FAIL);
        }
	}


	@Override
	public void onErrorResponse(VolleyError error)
	{
		super.onErrorResponse(error);
		sendEmptyMessage(ZsHandleMessage.MSG_CMS_TEMPLATE_FAIL);
	}

}
