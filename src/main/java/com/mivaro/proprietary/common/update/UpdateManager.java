/*
 * Runs the app-update flow. getAppVersion sends a version query whose reply goes to the caller's
 * handler. checkVersion then compares the expected APK file in the cache folder with the database
 * download record and shows a forced dialog or a normal dialog, or starts a silent background
 * download. VersionUpdateService does the download using the URL, version, forced flag and auto
 * flag that checkVersion stores in fields, so checkVersion must run before the dialog listener or
 * installApk uses them. installApk gives the saved file to the system installer.
 */
package com.mivaro.proprietary.common.update;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;

import com.android.volley.Request;
import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ProprietaryConfig;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.db.db.bean.DownloadDto;
import com.mivaro.proprietary.common.model.update.AppVersionBean;
import com.mivaro.proprietary.common.utils.ApkUtil;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.DeviceUtil;
import com.mivaro.proprietary.common.utils.DialogUtil;
import com.mivaro.proprietary.common.utils.FileUtils;
import com.mivaro.proprietary.common.utils.NetworkUtil;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.greendao.gen.DownloadDtoDao;
import com.mivaro.proprietary.response.update.UpdateResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpdateManager {
	public static final String APK_DOWNLOAD_NAME = "ZsAppUpdate"; // 保存APK的文件目录
	private Context mContext;
	/** 保存APK的文件路径 **/
	private String savePath = ProprietaryConfig.cachePath + "/"+ APK_DOWNLOAD_NAME;
	/**
	 * Full path of the APK for the version last given to checkVersion; installApk reads it.
	 */
	private String saveFileName;
	private String apkUrl;
	/**
	 * 1 selects the forced-update dialogs; any other value takes the normal path.
	 */
	private int isForced;
	private String appVersion;

	private DialogUtil dialogUtil;

	public UpdateManager(Context context) {
		mContext = context;
		dialogUtil = new DialogUtil(context);
	}

	public void setDialogStateListener(DialogStateListener stateListener) {
		if (dialogUtil != null) {
			dialogUtil.setStateListener(stateListener);
		}
	}

	@FunctionalInterface
	public interface DialogStateListener {
		void updateNotForce();
	}

	/**
	 * On confirm in force mode the file is taken as already downloaded and installed; otherwise
	 * the update is marked manual and the download starts with a toast. Cancel does nothing.
	 */
	private DialogUtil.DialogListener dialogListener = new DialogUtil.DialogListener() {
		@Override
		public void doEnter(View v, boolean isDialogForceUpdate) {
			if (mContext != null) {
				if (isDialogForceUpdate) {
					// Built from appVersion, so it names the same file checkVersion chose.
					saveFileName = savePath + "/" + appVersion + ".apk";
					installApk();
				} else {
					ZSGlobleData.getInstance().mSharePref.setBoolean("manualUpdate", true);
					autoUpdateApk(false);
				}
			}
		}

		@Override
		public void doCancel(View v) {

		}
	};

	/**
	 * isAuto false means the user started it, so a toast announces the download; true starts
	 * silently.
	 */
	private void autoUpdateApk(boolean isAuto) {
		if (!isAuto) {
			ToastUtils.show(mContext, mContext.getString(R.string.new_version_start_download));
		}
		startUpdateService(isAuto);
	}

	private void startUpdateService(boolean isAuto) {
		Intent updateIntent = new Intent();
		updateIntent.setClass(mContext, VersionUpdateService.class);
		updateIntent.putExtra("apkUrl", apkUrl);
		updateIntent.putExtra("apkVersion", appVersion);
		updateIntent.putExtra("isForced", isForced);
		updateIntent.putExtra("isAuto", isAuto);
		CommonUtils.safeStartService(mContext, updateIntent);
	}

	/**
	 * 安装应用
	 */
	public void installApk() {
		try {
			File file = new File(saveFileName);
			// Skips a missing file and any path that resolves outside the save directory, such as
			// one built from a version string containing "../".
			if (!file.exists() || !isInsideSaveDir(file)) {
				return;
			}
			Intent intent;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Uri uri = FileProvider.getUriForFile(mContext, "com.mivaro.proprietary.provider", file);
				intent.setData(uri);
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			} else {
				intent = new Intent(Intent.ACTION_VIEW);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			}
			mContext.startActivity(intent);
		} catch (Exception e) {
			CommonUtils.setExceptionData(e);
		}
	}

	/**
	 * 获取应用版本
	 */
	public void getAppVersion(Handler handler) {
		Map<String, String> params = new HashMap<>();
		params.put("appVersion", ApkUtil.getVersionName(mContext));
		params.put("phoneBrand", DeviceUtil.getPhoneBrand());
		params.put("systemVersion", String.valueOf(DeviceUtil.getOSVersion()));
		params.put("equipmentModel", DeviceUtil.getPhoneModel());
		params.put("terminalId", "android");
		// Sends an empty customer number when no user is stored.
		params.put("custNo", ZSGlobleData.getInstance().getmSharePref().getString("user", ""));
		// 新建一个请求
		BaseCookieRequestData cookieRequestData = new BaseCookieRequestData<>(mContext, params,
				SuningUrl.getInstance().mUpdateVersionUrl, Request.Method.GET, AppVersionBean.class, ZSGlobleData.getInstance().mSharePref);
		// Connect timeout of 3000 ms.
		cookieRequestData.setConnectOutTime(3000);
		// 新建一个请求响应
		UpdateResponse response = new UpdateResponse(handler, cookieRequestData);
		// 新建一个Volley请求
		CustomGsonRequest request = new CustomGsonRequest<>(cookieRequestData, response);
		// 将请求添加的请求队列中去
		VolleyNetService.getInstance().addRequest(request, "update");
	}

	/**
	 * 判断是否需要更新，并按下载状态弹出更新对话框
	 *
	 * @param version     版本号
	 * @param description 更新内容，以#分隔
	 * @param url         apk的url
	 */
	public Dialog checkVersion(String version, String description, String url, int isForced) {
		this.isForced = isForced;
		apkUrl = url;
		appVersion = version;
		// Example: version "2.1.0" gives <savePath>/2.1.0.apk.
		saveFileName = savePath + File.separator + version + ".apk";
		File file = new File(saveFileName);
		Dialog resultDialog = null;
		// Returns null without touching files or the database when the URL is empty, there is no
		// context, or the path resolves outside the save directory.
		if (TextUtils.isEmpty(url) || mContext == null || !isInsideSaveDir(file)) {
			return resultDialog;
		}
		try {
			DownloadDtoDao downloadDto = ZSGlobleData.getInstance().getDaoSession().getDownloadDtoDao();
			// With no file, any stored record and leftover cache are dropped and a fresh download
			// is offered, with state 0 for the force dialog.
			if (!file.exists()) {
				// 移除数据库保存的数据
				downloadDto.deleteAll();
				// 删除本地文件
				FileUtils.deleteCache(savePath, true, false);
				if (isForced == 1) {
					resultDialog = dialogUtil.showForceUpdateDialog(mContext, 0, url, appVersion, saveFileName, description.split("#"));
				} else {
					resultDialog = normalUpdateApkDialog(description, false);
				}
			} else {
				// Looks up the record by URL; only the first match is used.
				List<DownloadDto> downloadInfo = downloadDto.queryBuilder().where(DownloadDtoDao.Properties.DownloadUrl.eq(url)).list();
				if (downloadInfo != null && !downloadInfo.isEmpty()) {
					// Unfinished: the file's current length becomes both the downloaded size and
					// the start offset, so the download resumes there; the force dialog gets state
					// 1.
					if (!downloadInfo.get(0).getHasFinished()) {
						// 没有下载完成，更新数据库，继续下载
						downloadInfo.get(0).setHasDownSize(file.length());
						downloadInfo.get(0).setStartPos(file.length());
						downloadDto.update(downloadInfo.get(0));

						if (isForced == 1) {
							resultDialog = dialogUtil.showForceUpdateDialog(mContext, 1, url, appVersion, saveFileName, description.split("#"));
						} else {
							resultDialog = normalUpdateApkDialog(description, false);
						}
					} else {
						// Finished: the force dialog gets state 2, and the normal dialog is shown
						// with isFinished true.
						if (isForced == 1) {
							resultDialog = dialogUtil.showForceUpdateDialog(mContext, 2, url, appVersion, saveFileName, description.split("#"));
						} else {
							resultDialog = normalUpdateApkDialog(description, true);
						}
					}
				} else {
					// 删除本地文件
					FileUtils.deleteCache(savePath, true, false);
					if (isForced == 1) {
						resultDialog = dialogUtil.showForceUpdateDialog(mContext, 0, url, appVersion, saveFileName, description.split("#"));
					} else {
						resultDialog = normalUpdateApkDialog(description, false);
					}
				}
			}
		} catch (Exception e) {
			CommonUtils.setExceptionData(e);
		}
		// Null when the silent path was taken or an exception was caught.
		return resultDialog;
	}


	private boolean isInsideSaveDir(File file) {
		try {
			// The added separator stops a sibling folder such as "ZsAppUpdate2" from matching the
			// "ZsAppUpdate" prefix.
			String base = new File(savePath).getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			CommonUtils.setExceptionData(e);
			return false;
		}
	}

	/**
	 * 非静默更新 普通
	 *
	 * @param description
	 * @param isFinished
	 */
	private Dialog normalUpdateApkDialog(String description, boolean isFinished) {
		// The "updateApk" preference allows automatic download.
		boolean isMobileDownload = ZSGlobleData.getInstance().mSharePref.getBoolean("updateApk", false);
		// 静默更新，自动下载
		if (isFinished || !NetworkUtil.isWifiConnected() || !isMobileDownload) {
			// 手动更新
			return dialogUtil.showVersionUpdateDialog(mContext, dialogListener, description.split("#"), isFinished);
		} else {
			// Marks this download as not started by the user.
			ZSGlobleData.getInstance().mSharePref.setBoolean("manualUpdate", false);
			autoUpdateApk(true);
		}
		return null;
	}
}
