/*
 * Stores a context, a handler and the global shared-preferences reference taken from ZSGlobleData
 * at construction; it defines no request or other methods.
 */
package com.mivaro.proprietary.ui.oftenbuy.model;

import android.content.Context;
import android.os.Handler;

import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

public class SearchModel {
    private SharePreferenceUtil preferenceUtil;
    private Context mContext;
    private Handler mHandler;
    public SearchModel(Context context,Handler handler){
        this.mContext=context;
        this.mHandler=handler;
        preferenceUtil= ZSGlobleData.getInstance().mSharePref;
    }

}
