/*
 * A full-screen, non-cancelable dialog that closes itself 1.5 seconds after its view is created.
 * onCreateView posts a delayed message to a static handler that holds the fragment weakly. The
 * handler notifies the optional dismiss listener and then dismisses the dialog. onDetach drops
 * pending messages so a detached fragment is not dismissed later.
 */
package com.mivaro.proprietary.ui.main;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.mivaro.proprietary.R;

import java.lang.ref.WeakReference;

public class ProtectionConfirmFragment extends AppCompatDialogFragment {

    private ProtectionHandler handler;
    private ProtectionConfirmDismissListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created on each attach. onCreateView uses it, so the fragment must be attached before
        // its view is made.
        handler = new ProtectionHandler(this);
    }

    //设置弹窗关闭回调
    public void setProtectionConfirmDismissListener(ProtectionConfirmDismissListener listener){
        this.listener = listener;
    }

    public interface ProtectionConfirmDismissListener{
        void dismiss();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Passing null removes all pending messages and callbacks, including the delayed close.
        if(null != handler){
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(AppCompatDialogFragment.STYLE_NO_TITLE, R.style.ZsApp_Dialog_Fullscreen_All);
        setCancelable(false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_setting_protection_layout, null);

        // handleMessage does not check the what value 200; any message closes the dialog, here
        // after 1500 ms.
        handler.sendEmptyMessageDelayed(200, 1500);
        return view;
    }


    /**
     * Static and holding a WeakReference, so a queued message does not keep the fragment alive.
     */
    private static class ProtectionHandler extends Handler{
        private WeakReference<ProtectionConfirmFragment> reference;

        public ProtectionHandler(ProtectionConfirmFragment fragment){
            this.reference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the fragment has been collected, the message is dropped. Otherwise the listener
            // is told first, then the dialog closes.
            if(null != reference && null != reference.get()){
                if(null != reference.get().listener){
                    reference.get().listener.dismiss();
                }
                reference.get().dismissAllowingStateLoss();
            }
        }
    }

}
