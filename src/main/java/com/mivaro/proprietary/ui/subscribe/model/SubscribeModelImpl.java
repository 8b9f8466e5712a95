/*
 * Sends subscription requests over Volley. It also keeps, per logged-in user, the last phone
 * number typed, in a greenDAO table where both values are stored encrypted with AESUtils. submit
 * returns nothing: the response object is built with the handler passed to the constructor, so
 * results reach the presenter through that handler. The search and save tasks do their database
 * work off the main thread and call the presenter back from onPostExecute. The presenter's handler
 * starts the save after a successful submit.
 */
package com.mivaro.proprietary.ui.subscribe.model;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.utils.AESUtils;
import com.valvavex.net.cn.utils.SharePreferenceUtil;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.db.db.bean.SubsribeDto;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.greendao.gen.SubsribeDtoDao;
import com.mivaro.proprietary.response.subscribe.SubscribeResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.subscribe.presenter.SubscribePresenterInterface;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SubscribeModelImpl implements SubscribeModelInterface {

    private Context mContext;
    private Handler mHandler;
    /**
     * Taken from the global data once at construction and passed into every request that submit
     * builds.
     */
    private SharePreferenceUtil sharePreferenceUtil;

    public SubscribeModelImpl(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
        sharePreferenceUtil = ZSGlobleData.getInstance().mSharePref;
    }

    @Override
    public void submit(Map<String, String> map) {
        // 1 is the POST request method
        BaseCookieRequestData requestData =
                new BaseCookieRequestData<>(mContext, map, SuningUrl.getInstance().mSubscribeUrl,
                        1, JSONObject.class, sharePreferenceUtil);
        // Given mHandler so that the outcome of the request can come back to the presenter as a
        // handler message.
        SubscribeResponse response = new SubscribeResponse(mHandler, requestData);
        CustomGsonRequest<JSONObject> myRequest = new CustomGsonRequest<>(requestData, response);
        // The "subscribe" string is the tag this request is queued under in the shared Volley
        // service.
        VolleyNetService.getInstance().addRequest(myRequest, "subscribe");
    }

    @Override
    public boolean isPhoneAvailable(String phoneNum) {
        return StringUtils.checkingPhone(phoneNum);
    }

    @Override
    public void searchLatestInputphoneNum(String user, SubscribePresenterInterface presenterInterface) {
        // A new task is created on each call because an AsyncTask instance can be executed only
        // once.
        new SearchAsyncTask(presenterInterface).execute(user);
    }

    @Override
    public void saveInputPhonenum(String loginUser, String inputPhone, SubscribePresenterInterface presenterInterface, int resourceID) {
        new SaveAsyncTask(presenterInterface, resourceID).execute(loginUser, inputPhone);

    }

    class SearchAsyncTask extends AsyncTask<String, Void, String> {

        SubscribePresenterInterface subscribePresenterInterface;

        SearchAsyncTask(SubscribePresenterInterface subscribePresenterInterface) {
            this.subscribePresenterInterface = subscribePresenterInterface;
        }

        @Override
        protected String doInBackground(String... params) {
            // The user is encrypted before querying because CurrentNo is written encrypted by
            // SaveAsyncTask; a plain-text value would match no row.
            String currentNo = params[0];
            String lastInputPhoneNum = "";
            try {
                List<SubsribeDto> list = ZSGlobleData.getInstance().getDaoSession().getSubsribeDtoDao().
                        queryBuilder().where(SubsribeDtoDao.Properties.CurrentNo.eq(AESUtils.encrypt(currentNo))).list();

                // When several rows match, only the first is read; when none match, the empty
                // string is returned and still delivered to the presenter.
                if (null != list && !list.isEmpty()) {
                    lastInputPhoneNum = AESUtils.decrypt(list.get(0).getInputNumber());
                }
            } catch (Exception e) {
                // A failure in the query or in decryption is recorded and the empty string is
                // returned, so onPostExecute still runs.
                CommonUtils.setExceptionData(e);
            }
            return lastInputPhoneNum;
        }

        @Override
        protected void onPostExecute(String phoneNum) {
            // Runs on the main thread with the decrypted number or the empty string.
            subscribePresenterInterface.notifyHasInputNumber(phoneNum);
        }
    }

    class SaveAsyncTask extends AsyncTask<String, Void, Void> {

        SubscribePresenterInterface subscribePresenterInterface;
        int resourceId;

        SaveAsyncTask(SubscribePresenterInterface subscribePresenterInterface, int resourceID) {
            this.subscribePresenterInterface = subscribePresenterInterface;
            resourceId = resourceID;
        }

        @Override
        protected Void doInBackground(String... params) {
            try {
                // Same encryption as the search task, so a later lookup by the same user finds
                // this row.
                String loginUser = AESUtils.encrypt(params[0]);
                String inputPhone = AESUtils.encrypt(params[1]);
                List<SubsribeDto> subsribeDtoList =
                        ZSGlobleData.getInstance().getDaoSession().getSubsribeDtoDao().queryBuilder().
                                where(SubsribeDtoDao.Properties.CurrentNo.eq(loginUser)).list();
                // Acts as an upsert: the first row for this user gets the new number, otherwise a
                // new row is inserted.
                if (null != subsribeDtoList && !subsribeDtoList.isEmpty()) {
                    subsribeDtoList.get(0).setInputNumber(inputPhone);
                    ZSGlobleData.getInstance().getDaoSession().
                            getSubsribeDtoDao().update(subsribeDtoList.get(0));
                } else {
                    SubsribeDto subsribeDto = new SubsribeDto();
                    subsribeDto.setCurrentNo(loginUser);
                    subsribeDto.setInputNumber(inputPhone);
                    ZSGlobleData.getInstance().getDaoSession().
                            getSubsribeDtoDao().insert(subsribeDto);
                }

            } catch (Exception e) {
                // Errors are recorded but not reported, so the callback below runs whether or not
                // the save succeeded.
                CommonUtils.setExceptionData(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            // Passes on the message resource id chosen by the handler, so the view gets its
            // completion call after the save attempt.
            subscribePresenterInterface.saveOver(resourceId);
        }
    }

}
