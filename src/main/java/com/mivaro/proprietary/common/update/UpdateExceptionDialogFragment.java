/*
 * Untitled, non-cancelable dialog that offers two choices after an update problem: give up, or go
 * on by opening the current version's app URL in an outside viewer. Each button logs its own
 * custom event before the shared dismiss at the end of onClick, so either choice closes the
 * dialog.
 */
package com.mivaro.proprietary.common.update;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

public class UpdateExceptionDialogFragment extends AppCompatDialogFragment implements View.OnClickListener {

  private TextView giveupTv, goonTv;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NO_TITLE, R.style.ZsApp_half_transparent_EditText);
    // Back press and outside taps cannot close it; only the two buttons do.
    setCancelable(false);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // Inflated without a parent because the dialog supplies its own window.
    View view = inflater.inflate(R.layout.dialog_update_exception, null);

    giveupTv = (TextView) view.findViewById(R.id.updateException_giveupTv);
    goonTv = (TextView) view.findViewById(R.id.updateException_goonTv);

    giveupTv.setOnClickListener(this);
    goonTv.setOnClickListener(this);

    return view;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.updateException_giveupTv:
        CommonUtils.setCustomEvent(BaseApplication.getInstance(), "200008013");
        break;
      case R.id.updateException_goonTv:
        CommonUtils.setCustomEvent(BaseApplication.getInstance(), "200008012");
        // Opens the URL only when the global version bean, its data and a non-empty app URL are
        // all present; otherwise the dialog just closes.
        if (ZSGlobleData.getInstance().mCurVersionBean != null &&
            ZSGlobleData.getInstance().mCurVersionBean.getData() != null &&
            !TextUtils.isEmpty(ZSGlobleData.getInstance().mCurVersionBean.getData().getAppUrl())) {
          Uri uri =
              Uri.parse(ZSGlobleData.getInstance().mCurVersionBean.getData().getAppUrl());
          Intent it = new Intent(Intent.ACTION_VIEW, uri);
          // NEW_TASK lets the viewer start as its own task.
          it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          startActivity(it);
        }

        break;
    }
    // Runs after both buttons, and still works after the host's state has been saved.
    dismissAllowingStateLoss();
  }

}
