package com.mivaro.proprietary.common.utils;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.update.UpdateContentAdapter;
import com.mivaro.proprietary.common.update.UpdateManager;
import com.mivaro.proprietary.common.update.VersionUpdateService;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

/**
 * 功能：版本更新对话框。普通更新由用户选择更新或以后再说；强制更新不可取消，在对话框内
 * 绑定 VersionUpdateService 下载并显示进度，下载完成后安装。
 */
public class DialogUtil {

    /** showForceUpdateDialog 的 state：未下载、下载了一部分、已下载完成 */
    public static final int STATE_NOT_DOWNLOADED = 0;
    public static final int STATE_PART_DOWNLOADED = 1;
    public static final int STATE_DOWNLOADED = 2;

    private final Context mContext;
    private UpdateManager.DialogStateListener mStateListener;

    public DialogUtil(Context context) {
        mContext = context;
    }

    public void setStateListener(UpdateManager.DialogStateListener stateListener) {
        mStateListener = stateListener;
    }

    private Dialog createDialog(Context context, String[] contents) {
        Dialog dialog = new Dialog(context, R.style.ZsApp_half_transparent);
        dialog.setContentView(R.layout.dialog_version_update);
        RecyclerView contentView = dialog.findViewById(R.id.dialogUpdate_contentRecyclerView);
        contentView.setLayoutManager(new LinearLayoutManager(context));
        contentView.setAdapter(new UpdateContentAdapter(contents, context));
        return dialog;
    }

    /**
     * 普通更新：确认时 doEnter(v, isFinished)，取消时 doCancel；对话框关闭后通知 updateNotForce。
     */
    public Dialog showVersionUpdateDialog(Context context, final DialogListener listener, String[] contents, final boolean isFinished) {
        final Dialog dialog = createDialog(context, contents);
        TextView cancelTv = dialog.findViewById(R.id.dialogUpdate_cancelTv);
        TextView confirmTv = dialog.findViewById(R.id.dialogUpdate_confirmTv);
        confirmTv.setText(isFinished ? R.string.update_install_now : R.string.update_now);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.doCancel(v);
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.doEnter(v, isFinished);
            }
        });
        dialog.setOnDismissListener(d -> {
            if (mStateListener != null) {
                mStateListener.updateNotForce();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * 强制更新：不可取消；点击后下载 url 的安装包（已下载完成时直接安装），进度显示在对话框里。
     */
    public Dialog showForceUpdateDialog(Context context, final int state, final String url, final String version,
                                        String saveFileName, String[] contents) {
        final Dialog dialog = createDialog(context, contents);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.dialogUpdate_cancelTv).setVisibility(View.GONE);
        final TextView confirmTv = dialog.findViewById(R.id.dialogUpdate_confirmTv);
        final TextView progressTv = dialog.findViewById(R.id.dialogUpdate_progressTv);
        final ProgressBar progressBar = dialog.findViewById(R.id.dialogUpdate_progressBar);
        confirmTv.setText(state == STATE_DOWNLOADED ? R.string.update_install_now : R.string.update_now);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmTv.setEnabled(false);
                progressBar.setVisibility(View.VISIBLE);
                progressTv.setVisibility(View.VISIBLE);
                bindUpdateService(state, url, version, confirmTv, progressTv, progressBar);
            }
        });
        dialog.show();
        return dialog;
    }

    private void bindUpdateService(final int state, String url, String version, final TextView confirmTv,
                                   final TextView progressTv, final ProgressBar progressBar) {
        Intent intent = new Intent(mContext, VersionUpdateService.class);
        intent.putExtra("apkUrl", url);
        intent.putExtra("apkVersion", version);
        intent.putExtra("isForced", 1);
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                final VersionUpdateService.VersionBinder binder = (VersionUpdateService.VersionBinder) service;
                if (state == STATE_DOWNLOADED) {
                    binder.getService().installApk();
                    confirmTv.setEnabled(true);
                    return;
                }
                binder.setInitialVersionUpdate(new VersionUpdateService.InitialVersionUpdate() {
                    @Override
                    public void progress(int progress) {
                        progressBar.setProgress(progress);
                        progressTv.setText(progress + "%");
                    }

                    @Override
                    public void over() {
                        progressBar.setProgress(100);
                        progressTv.setText(R.string.newversion_download_success);
                        confirmTv.setText(R.string.update_install_now);
                        confirmTv.setEnabled(true);
                        confirmTv.setOnClickListener(v -> binder.getService().installApk());
                    }

                    @Override
                    public void fail(int strRes) {
                        progressTv.setText(strRes);
                        // Only a network error stops the download; on other failures the service retries by itself.
                        confirmTv.setEnabled(strRes == R.string.net_error_check_net);
                    }
                });
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                ZSGlobleData.getInstance().mUpdateConnection = null;
            }
        };
        ZSGlobleData.getInstance().mUpdateConnection = connection;
        mContext.getApplicationContext().bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public interface DialogListener {
        /** isDialogForceUpdate：安装包已下载完成，确认即安装 */
        void doEnter(View v, boolean isDialogForceUpdate);

        void doCancel(View v);
    }
}
