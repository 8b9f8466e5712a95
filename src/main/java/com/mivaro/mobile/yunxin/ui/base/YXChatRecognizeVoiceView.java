/*
 * A panel that runs a speech-recognition session and swaps between a listening state and a
 * network-error state. openVoice stores the hosting activity, starts recognition, then shows the
 * panel, and closeVoice stops the wave view and hides it. Starting checks the network first:
 * online shows the animated wave and a finish button, offline shows an error image and a restart
 * button. Finish tells the RecordListener the session closed, and restart runs the same start path
 * again.
 */
package com.mivaro.mobile.yunxin.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.utils.common.NetworkUtil;
import com.mivaro.mobile.yunxin.ui.view.record.RecognizeLineWaveVoiceView;

public class YXChatRecognizeVoiceView extends FrameLayout implements View.OnClickListener {
    private TextView mRecognizeTipText;
    private Button mFinishRecognizeBT;
    private Button mRestartRecognizeBT;

    private RecognizeLineWaveVoiceView mWaveView;
    private ImageView mErrorImage;
    private RecordListener mListener;
    /**
     * Only openVoice assigns this, so displayToast does nothing until the panel has been opened.
     */
    private SuningBaseActivity mActivity;

    public YXChatRecognizeVoiceView(Context context) {
        this(context, null);
    }

    public YXChatRecognizeVoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YXChatRecognizeVoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflating with this as the root adds the layout's children to this view, so the findViewById
     * lookups below can find them. Every other method relies on these fields being set here.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_chat_recognize_voice_view, this);
        mRecognizeTipText = (TextView) findViewById(R.id.recognizeTipText);
        mFinishRecognizeBT = (Button) findViewById(R.id.finishRecognizeBT);
        mRestartRecognizeBT = (Button) findViewById(R.id.restartRecognizeBT);
        mWaveView = (RecognizeLineWaveVoiceView) findViewById(R.id.waveView);
        mErrorImage = (ImageView) findViewById(R.id.errorImage);
        mFinishRecognizeBT.setOnClickListener(this);
        mRestartRecognizeBT.setOnClickListener(this);
    }

    /**
     * When the network is down, the panel still becomes visible but shows the error state.
     */
    public void openVoice(SuningBaseActivity activity) {
        mActivity = activity;
        startRecognize();
        setVisibility(VISIBLE);
    }
    public void closeVoice() {
        // If the panel is already hidden, this does nothing, so calling it twice stops the wave
        // view only once.
        if (getVisibility() == VISIBLE) {
            stopRecognize();
            setVisibility(GONE);
        }
    }
    /**
     * The listener is told before the wave stops, and the panel stays visible. Hiding it is left
     * to closeVoice.
     */
    private void finishRecognize() {
        if (mListener != null) {
            mListener.onRecognizeClose();
        }
        mWaveView.stopRecognize();
    }
    private void startRecognize() {
        // For example, offline gives the error tip, a hidden wave and a visible restart button.
        if (NetworkUtil.isNetworkAvailable(getContext())) {
            mWaveView.startRecognize();
            mRecognizeTipText.setText(R.string.recognize_start_tip);
            mFinishRecognizeBT.setVisibility(VISIBLE);
            mRestartRecognizeBT.setVisibility(GONE);
            mErrorImage.setVisibility(GONE);
            mWaveView.setVisibility(VISIBLE);
        } else {
            showRecognizeErrorView();
        }
    }
    public void stopRecognize() {
        mWaveView.stopRecognize();
    }
    private void showRecognizeErrorView() {
        mWaveView.stopRecognize();
        mRecognizeTipText.setText(R.string.recognize_error_tip);
        // INVISIBLE, not GONE, keeps the finish button's space in the layout while it is hidden.
        mFinishRecognizeBT.setVisibility(INVISIBLE);
        mRestartRecognizeBT.setVisibility(VISIBLE);
        mErrorImage.setVisibility(VISIBLE);
        mWaveView.setVisibility(GONE);
    }

    public void displayToast(String string) {
        if(null != mActivity){
            mActivity.displayToast(string);
        }
    }
    public void setRecordListener(RecordListener listener){
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id because this one listener is set on both buttons.
        int id = v.getId();
        if (id == R.id.finishRecognizeBT) {
            finishRecognize();
        } else if (id == R.id.restartRecognizeBT) {
            startRecognize();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public interface RecordListener{
        void onRecognizeResult(String result);
        void onRecognizeClose();
    }
}
