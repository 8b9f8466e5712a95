/*
 * Feedback form: the user types text, a counter shows its length against 150, and the header's
 * right button submits it. Submission needs at least 20 characters after trimming. It then sends
 * the text with device and version details through the Volley service. The reply arrives on
 * handler, which closes the progress dialog and either finishes the page or toasts the server's
 * error. The isDestroyed flag and the watcher removal in onDestroy stop late work after teardown.
 */
package com.mivaro.proprietary.ui.more;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.DeviceUtil;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.response.CommonResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FeedBackActivity extends BaseAppcompatActivity {

    private EditText mFeedbackEditTxt;
    private LinearLayout nativeLayout;
    private FrameLayout containerLayout;
    private TextWatcher watcher;
    private TextView mNum;
    private boolean isDestroyed;

    @Override
    protected void processLogic() {
        // Uses header views from the base class; both back and the right text are routed to
        // onClickEvent.
        mHeadTitleTextV.setText(R.string.feedback_page_title);
        mRightTextV.setText(R.string.feedback_submit_title);
        mBackImgBtn.setVisibility(View.VISIBLE);
        mBackImgBtn.setOnClickListener(this);
        mRightTextV.setOnClickListener(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_feed_back_activity);
    }

    @Override
    protected void findViewById() {
        nativeLayout = (LinearLayout) findViewById(R.id.feedback_nativeLayout);
        containerLayout = (FrameLayout) findViewById(R.id.feedback_containerLayout);
        mFeedbackEditTxt = (EditText) findViewById(R.id.content_et);
        mNum = (TextView)findViewById(R.id.num_tv);
        mNum.setText("0/150");
    }

    @Override
    protected void setListener() {

        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the raw length, including spaces that the submit check trims away.
                // Example: 3 leading spaces plus 19 letters shows 22/150, but the text is rejected
                // as 19.
                int num = s.length();
                mNum.setText(num+"/150");
            }
        };
        mFeedbackEditTxt.addTextChangedListener(watcher);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.backImageButton:
                onBackPressed();
                break;
            case R.id.headRightTv:
                // The analytics event fires on every tap, before the length check.
                CommonUtils.setCustomEvent(this,"215001001");
                String replySugg = mFeedbackEditTxt.getText().toString().trim();
                // Shorter text only shows the limit toast; nothing is sent.
                if (replySugg.length() < 20) {
                    ToastUtils.show(getApplicationContext(), R.string.feedcontent_limit);
                    return;
                } else {
                    saveFeedContent(replySugg);
                }
                break;
            default:
                break;
        }
    }

    private void saveFeedContent(final String replySugg) {
        // Skips the request once the page is finishing or destroyed, so no dialog is opened on a
        // closing window.
        if (isFinishing() || isDestroyed) {
            return;
        }
        showProgressDialog(getString(R.string.loading), false);
        Map<String, String> params = new HashMap<String, String>();
        params.put("content", replySugg);
        params.put("wxType", "4");
        // deviceInfo has the form android-brand-model and is kept in a field.
        deviceInfo = "android-" + DeviceUtil.getPhoneBrand() + "-" + DeviceUtil.getPhoneModel();
        params.put("userDevice", deviceInfo);
        params.put("clientVersion", DeviceUtil.getVersionName(this));
        params.put("callback", "feedback");
        // 以POST方式提交
        BaseCookieRequestData<JSONObject> request = new BaseCookieRequestData(this, params, SuningUrl.getInstance().mFeedBackUrl, 1, JSONObject.class, ZSGlobleData.getInstance().mSharePref);
        // CommonResponse receives handler, so the outcome comes back as a Message handled below.
        CommonResponse feedBackResponse = new CommonResponse(handler, request);
        CustomGsonRequest gsonReq = new CustomGsonRequest(request, feedBackResponse);
        VolleyNetService.getInstance().addRequest(gsonReq);
    }

    /**
     * Built with the no-looper constructor while the activity is constructed, so it runs on the
     * main thread that creates activities.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Only a COMMON_SUCCESS message carrying a JSONObject is parsed; any other message
            // just closes the dialog, with no toast.
            if (msg.what == ZsHandleMessage.COMMON_SUCCESS && (msg.obj instanceof JSONObject)) {
                closeProgressDialog();
                CommonUtils.closeKeybord(mFeedbackEditTxt, FeedBackActivity.this);
                JSONObject json = (JSONObject) msg.obj;
                // A missing isSuccess counts as failure, and a missing errorMsg yields an empty
                // string for the toast.
                boolean success = json.optBoolean("isSuccess", false);
                if (success) {
                    ToastUtils.show(getApplicationContext(), R.string.submit_success);
                    finish();
                } else {
                    String string = json.optString("errorMsg");
                    ToastUtils.show(getApplicationContext(),string);
                }
            } else {
                closeProgressDialog();
            }

            // Returning true marks every message as handled.
            return true;
        }
    });
    String deviceInfo;


    @Override
    protected void onDestroy() {
        // Set first, so any later saveFeedContent call returns early.
        isDestroyed = true;
        if (mFeedbackEditTxt != null && watcher != null) {
            mFeedbackEditTxt.removeTextChangedListener(watcher);
        }
        super.onDestroy();
    }
}
