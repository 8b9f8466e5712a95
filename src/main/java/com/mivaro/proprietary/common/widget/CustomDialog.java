/*
 * A ProgressDialog that shows custom layouts: by default onCreate installs dialog_progress and
 * sizes the window to its content, while hasLayout true leaves the content for the caller. showMsg
 * swaps in any layout and fills its dialog_content text and, in the four-argument form, a
 * "current/total" counter.
 */
package com.mivaro.proprietary.common.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.mivaro.proprietary.R;

public class CustomDialog extends ProgressDialog {
    private TextView txtView;
    private TextView proView;
    private boolean hasLayout;
    
    public CustomDialog(Context context) {
        super(context, R.style.ZsApp_CustomDialog);
    }
    
    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }
    public CustomDialog(Context context, int theme, boolean hasLayout) {
        super(context, theme);
        this.hasLayout = hasLayout;
        
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }
    private void init() {   
        // Skipped when the caller supplies its own layout through showMsg.
        if(!hasLayout){
            setContentView(R.layout.dialog_progress);
        }
        
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // WRAP_CONTENT lets the window shrink to the layout instead of the theme's default width.
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }
    
    public void showDialog() {  
        setContentView(R.layout.dialog_progress);
    }
    
    public void showMsg(int resouse, String msg) {
        setContentView(resouse);        
        txtView = (TextView) findViewById(R.id.dialog_content);
        if (txtView != null) {
            txtView.setText(msg);
        }
    }
    
    public void showMsg(int resouse, String msg, int current, int countSum) {
        setContentView(resouse);        
        txtView = (TextView) findViewById(R.id.dialog_content);
        proView = (TextView) findViewById(R.id.dialog_progress);
        // Both views must exist in the layout; if either is missing neither text is set.
        if (txtView != null && proView!=null) {
            txtView.setText(msg);
            // Shows the counter as, for example, 3 of 10 becoming "3/10".
            proView.setText(current+"/"+countSum);
        }
    }

    @Override
    public void show() {
        super.show();
    }
}
