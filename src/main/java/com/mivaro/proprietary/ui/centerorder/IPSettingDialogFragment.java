/*
 * Dialog fragment with two text fields, an address and a port, that hands both entries to a
 * listener when submitted. The host sets the listener and the close-icon flag through the setters
 * before the dialog is shown. The flag is read only in onCreateView. Close and cancel simply
 * dismiss the dialog; submit calls the listener when one is set and then dismisses.
 */
package com.mivaro.proprietary.ui.centerorder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.mivaro.proprietary.R;

public class IPSettingDialogFragment extends AppCompatDialogFragment implements View.OnClickListener{
    /**修改临时代理IP**/
    private EditText ipEditTv;
    private EditText portEdt;

    private Button mCancelBtn;
    private Button mSubmitBtn;
    private ImageView mCloseIv;
    private boolean isShowCloseIv;
    private DialogSubmitListener listener;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void setDialogSubmitListener(DialogSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows no title bar and uses the half-transparent theme; setCancelable(true) lets the
        // back key close it.
        setStyle(STYLE_NO_TITLE, R.style.ZsApp_half_transparent_EditText);
        setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the inflater does not apply the layout parameters of the XML
        // root.
        View view = inflater.inflate(R.layout.dialog_input_flutter_proxy, null);

        mCloseIv = (ImageView) view.findViewById(R.id.iv_close);
        mCancelBtn = (Button) view.findViewById(R.id.cancel);
        mSubmitBtn = (Button) view.findViewById(R.id.submit);
        ipEditTv = (EditText) view.findViewById(R.id.dialogInput_ipEdt);
        portEdt = (EditText) view.findViewById(R.id.dialogInput_portEdt);
        mCloseIv.setOnClickListener(this);
        mSubmitBtn.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);

        if(isShowCloseIv){
            mCloseIv.setVisibility(View.VISIBLE);
        }else{
            mCloseIv.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_close:
            case R.id.cancel:
                // dismissAllowingStateLoss works even after the host has saved its state.
                dismissAllowingStateLoss();
                break;
            case R.id.submit:
                if(listener != null){
                    // Both fields are passed as raw, untrimmed text, so either may be empty. The
                    // dialog closes even when no listener is set.
                    listener.submit(ipEditTv.getText().toString(),portEdt.getText().toString());
                }
                dismissAllowingStateLoss();
                break;

        }

    }


    /**
     * Has effect only when called before the view is created, because onCreateView reads the flag
     * once.
     */
    public void setCloseIvVisibility(boolean isShowCloseIv){
        this.isShowCloseIv = isShowCloseIv;
    }


    public interface DialogSubmitListener{
        void submit(String ip,String port);
    }

}
