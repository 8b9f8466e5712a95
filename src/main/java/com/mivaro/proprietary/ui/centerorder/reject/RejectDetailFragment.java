/*
 * Shows who rejected an order item, with their account, the reason and the time, fetched from the
 * server for the gcOrderNo and gcItemNo in the arguments. onCreate starts the request, and its
 * response object reports back through RejectDetailHandler. The handler forwards each message to
 * handleMessage, which fills the four text views on success or toasts an error on failure. The
 * handler holds the fragment only weakly, so a pending reply does not keep a closed dialog in
 * memory. A click on the close icon dismisses the dialog.
 */
package com.mivaro.proprietary.ui.centerorder.reject;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.config.ZsHandleMessage;
import com.mivaro.proprietary.common.model.centerorder.RejectDetailBean;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.response.centerorder.RejectDetailInfoResponse;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 审核驳回结果显示界面
 */
public class RejectDetailFragment extends AppCompatDialogFragment implements View.OnClickListener {

    private ImageView rejectCancelIv;
    private TextView aduitPersonNameTv;
    private TextView aduitPersonAccountTv;
    private TextView aduitReasonTv;
    private TextView aduitTimeTv;

    /**
     * Created in onCreate before queryRejectInfo runs, because the request's response object is
     * built around it.
     */
    private RejectDetailHandler handler;
    private String gcOrderNo;
    private String gcItemNo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new RejectDetailHandler(this);
        setStyle(STYLE_NO_TITLE, R.style.ZsApp_half_transparent_EditText);
        Bundle bundle = getArguments();
        // Without arguments no request is sent, and the text views keep whatever the layout gives
        // them.
        if (bundle != null) {
            gcOrderNo = bundle.getString("gcOrderNo");
            gcItemNo = bundle.getString("gcItemNo");
            queryRejectInfo(gcOrderNo, gcItemNo);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_reject_detail, container);
        rejectCancelIv = view.findViewById(R.id.reject_cancel_iv);
        rejectCancelIv.setOnClickListener(this);
        aduitPersonNameTv = view.findViewById(R.id.aduit_person_name_tv);
        aduitPersonAccountTv = view.findViewById(R.id.aduit_person_account_tv);
        aduitReasonTv = view.findViewById(R.id.aduit_reason_tv);
        aduitTimeTv = view.findViewById(R.id.aduit_time_tv);
        return view;
    }

    /**
     * Builds a parameter map with both numbers and a callback name. It wraps the map with the
     * stored cookie preferences into a request expecting RejectDetailBean and queues it on the
     * shared Volley service. The result comes back only through the handler.
     */
    public void queryRejectInfo(String gcOrderNo, String gcItemNo) {
        Map<String, String> map = new HashMap<>();
        map.put("gcOrderNo", gcOrderNo);
        map.put("gcItemNo", gcItemNo);
        map.put("callback", "queryRejectInfo");
        BaseCookieRequestData baseCookieRequestData = new BaseCookieRequestData(getContext(), map, SuningUrl.getInstance().queryRejectInfoUrl, 0, RejectDetailBean.class, ZSGlobleData.getInstance().mSharePref);
        RejectDetailInfoResponse jsonBaseResponse = new RejectDetailInfoResponse(handler, baseCookieRequestData);
        CustomGsonRequest gsonRequest = new CustomGsonRequest(baseCookieRequestData, jsonBaseResponse);
        VolleyNetService.getInstance().addRequest(gsonRequest, "queryRejectInfo");
    }

    /**
     * Runs on the thread that created the handler, the main thread during onCreate, so views can
     * be touched directly. It writes to the views bound in onCreateView.
     */
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case ZsHandleMessage.REJECT_Detail_SUC:
                // A success message whose payload is not a DataBean leaves the views unchanged.
                if (msg.obj instanceof RejectDetailBean.DataBean) {
                    RejectDetailBean.DataBean dataBean = (RejectDetailBean.DataBean) msg.obj;
                    aduitPersonNameTv.setText(dataBean.getAuditUserName());
                    aduitPersonAccountTv.setText(dataBean.getAuditUserAccount());
                    aduitReasonTv.setText(dataBean.getRejectReason());
                    aduitTimeTv.setText(dataBean.getCreateTime());
                }
                break;
            case ZsHandleMessage.REJECT_Detail_Fail:
                if (msg.obj instanceof String) {
                    String info = (String) msg.obj;
                    ToastUtils.show(BaseApplication.getInstance(), info);
                } else {
                    // When the failure carries no server text, a generic network-check message is
                    // shown instead.
                    ToastUtils.show(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.net_error_check_net));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        dismissAllowingStateLoss();
    }

    /**
     * Static, so it has no implicit reference to the fragment; the WeakReference is the only link.
     */
    public static class RejectDetailHandler extends Handler {
        private WeakReference<RejectDetailFragment> weakReference;

        RejectDetailHandler(RejectDetailFragment fragment) {
            weakReference = new WeakReference<>(fragment);

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the fragment has been garbage-collected, the message is dropped silently.
            if (weakReference.get() != null) {
                weakReference.get().handleMessage(msg);
            }
        }
    }
}
