package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;

/**
 * 支付时补充卡信息：按参数要求填写信用卡背面末三位（needCvv2）和有效期 MMYY（needDate），
 * 交给调用方重新支付。调用方经 Handler 回结果：isFragmentClose 为 true 关闭本页，否则显示 errorMsg
 */
public class QPaySignCardInfoFragment extends BaseFragment implements View.OnClickListener {

    private boolean needCvv2;
    private boolean needDate;
    private EditText mCvv2Edit;
    private EditText mDateEdit;
    private TextView mErrorView;
    private Button mConfirmBtn;
    private getCardInfoListener mListener;

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (!isAdded()) {
                return;
            }
            Bundle data = msg.getData();
            if (data.getBoolean("isFragmentClose", false)) {
                getFragmentManager().popBackStack();
            } else {
                showError(data.getString("errorMsg"));
                mConfirmBtn.setEnabled(true);
            }
        }
    };

    public void setGetCardInfoListener(getCardInfoListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paysdk_fragment_sign_card_info, container, false);
        interceptViewClickListener(view);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        needCvv2 = args.getBoolean("needCvv2", false);
        needDate = args.getBoolean("needDate", false);
        ((TextView) view.findViewById(R.id.paysdk_card_info_title)).setText(args.getString("titleName"));
        mCvv2Edit = (EditText) view.findViewById(R.id.paysdk_card_info_cvv2);
        mDateEdit = (EditText) view.findViewById(R.id.paysdk_card_info_date);
        mCvv2Edit.setVisibility(needCvv2 ? View.VISIBLE : View.GONE);
        mDateEdit.setVisibility(needDate ? View.VISIBLE : View.GONE);
        mErrorView = (TextView) view.findViewById(R.id.paysdk_card_info_error);
        mConfirmBtn = (Button) view.findViewById(R.id.paysdk_card_info_confirm);
        mConfirmBtn.setOnClickListener(this);
        view.findViewById(R.id.paysdk_card_info_close).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.paysdk_card_info_confirm) {
            String cvv2 = needCvv2 ? mCvv2Edit.getText().toString().trim() : "";
            String expDate = needDate ? mDateEdit.getText().toString().trim() : "";
            if (needCvv2 && !cvv2.matches("\\d{3}")) {
                showError(getString(R.string.paysdk_card_info_cvv2_error));
                return;
            }
            if (needDate && !expDate.matches("(0[1-9]|1[0-2])\\d{2}")) {
                showError(getString(R.string.paysdk_card_info_date_error));
                return;
            }
            showError(null);
            if (mListener != null) {
                mConfirmBtn.setEnabled(false);
                mListener.onCardInfoCallBack(cvv2, expDate, mHandler);
            }
        } else if (id == R.id.paysdk_card_info_close) {
            if (mListener != null) {
                mListener.onCloseCallBack();
            }
        }
    }

    private void showError(String errorMsg) {
        mErrorView.setVisibility(TextUtils.isEmpty(errorMsg) ? View.GONE : View.VISIBLE);
        mErrorView.setText(errorMsg);
    }

    public interface getCardInfoListener {
        void onCardInfoCallBack(String cvv2, String expDate, Handler handler);

        void onCloseCallBack();
    }
}
