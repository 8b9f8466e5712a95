package com.mivaro.mobile.yunxin.ui.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mivaro.mobile.yunxin.R;

/**
 * Base of the IM screens: an optional title bar (back, title, right text) above the content,
 * toasts and a list menu.
 */
public class SuningBaseActivity extends AppCompatActivity {

    protected SuningBaseActivity mThat;

    /** This screen, as the IM pages name it. */
    public SuningBaseActivity that;

    /** Exit animation of the picture pages; 0 is none. */
    protected int yunxinAnimScaleSmall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mThat = this;
        that = this;
    }

    /**
     * @param withHeader true puts the title bar (yx_base_header) above the layout
     */
    public void setContentView(int layoutResID, boolean withHeader) {
        if (!withHeader) {
            setContentView(layoutResID);
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(this);
        inflater.inflate(R.layout.yx_base_header, root, true);
        View content = inflater.inflate(layoutResID, root, false);
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }

    /** The page name the statistics report; an IM page that reports one names it. */
    public String getStatisticsTitle() {
        return null;
    }

    public void displayToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A list of choices; a tap hands the position to the listener and closes the menu.
     */
    public void displayListOpDialog(String[] items, final AdapterView.OnItemClickListener listener) {
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (listener != null) {
                                    listener.onItemClick(null, null, which, which);
                                }
                            }
                        })
                .show();
    }

    /**
     * @param animated false closes the screen with no exit animation
     */
    public void finish(boolean animated) {
        super.finish();
        if (!animated) {
            overridePendingTransition(0, 0);
        }
    }
}
