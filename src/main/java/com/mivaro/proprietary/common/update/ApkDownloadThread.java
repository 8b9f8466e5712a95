/*
 * Downloads a file over HTTPS on its own thread into a local file, resuming from a byte offset
 * kept in a DownloadDto record that the greenDAO DownloadDtoDao finds by URL and save path. If no
 * record matches, a new one is inserted; otherwise a Range request asks for the bytes from the
 * stored start position. Each chunk is written at the tracked position and reported to the
 * ProgressListener. If the thread ends unfinished, the record is saved and the listener gets -1 or
 * -2, chosen by network state and the "updateApk" preference.
 */
package com.mivaro.proprietary.common.update;

import android.text.TextUtils;

import com.valvavex.net.cn.common.HeaderConstants;
import com.valvavex.net.cn.utils.JudgeNetwork;
import com.mivaro.proprietary.common.db.db.bean.DownloadDto;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.NetworkUtil;
import com.mivaro.proprietary.greendao.gen.DownloadDtoDao;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class ApkDownloadThread extends Thread {
	
    private String urlString;
    
    private final int CONNECT_OUT_TIME = 20000;
    
    private final int READ_OUT_TIME = 20000;
    
    private DownloadDtoDao dao;
    
    private ProgressListener progressListener;
    
    private String savePath;
	
	long currentProgress;
	
	@FunctionalInterface
	public interface ProgressListener {
		
		/**
		 * max is the block size stored in the record and position is the running byte count; a
		 * finished download reports (blockSize, blockSize), and a stopped one reports an equal
		 * negative pair.
		 */
		void update(long max, long position);
		
	}

	public ApkDownloadThread(String p_UrlString, String p_SavePath, DownloadDtoDao p_Dao, ProgressListener p_Listener, long p_CurrentProgress) {
		this.urlString = p_UrlString;
		this.savePath = p_SavePath;
		this.dao = p_Dao;
		this.progressListener = p_Listener;
		this.currentProgress = p_CurrentProgress;
	}

	@Override
	public void run() {
		super.run();
		HttpsURLConnection conn = null;
		RandomAccessFile saveFile = null;
		InputStream inputStream = null;
		DownloadDto dto = null;
		try {
			// 根据传过来的地址下载安装包。
			URL url = new URL(urlString);
			SSLContext sslcontext = null;
			// Null key and trust managers make the context use the platform defaults; setting it
			// as the default affects every HttpsURLConnection created afterwards in the process.
			sslcontext = SSLContext.getInstance("TLS");
			// 使用系统默认的证书校验
			sslcontext.init(null, null, new SecureRandom());
			// 从上述SSLContext对象中得到SSLSocketFactory对象
			HttpsURLConnection.setDefaultSSLSocketFactory(sslcontext.getSocketFactory());

			conn = (HttpsURLConnection) url.openConnection();
			// 给连接超时赋值。
			conn.setConnectTimeout(CONNECT_OUT_TIME);
			// 设置读取数据超时的时间
			conn.setReadTimeout(READ_OUT_TIME);
			// 不使用缓存。
			conn.setUseCaches(false);
			conn.setRequestMethod("GET");
			conn.setRequestProperty("User-Agent", HeaderConstants.APP_USER_AGENT);
			// The stored login cookie is sent only when it is non-empty, so anonymous downloads
			// carry no Cookie header.
			String sessionid = ZSGlobleData.getInstance().mSharePref.getString("login_cookie", "");
			if (!TextUtils.isEmpty(sessionid)) {
				conn.setRequestProperty("Cookie", sessionid);
			}
			// Matching on both URL and path keeps the same URL saved to different files apart;
			// when several records match, the first one is used.
			List<DownloadDto> dtoList = dao.queryBuilder().where(DownloadDtoDao.Properties.DownloadUrl.eq(urlString), DownloadDtoDao.Properties.SavePath.eq(savePath)).list();
			if (dtoList == null || dtoList.isEmpty()) {
				// getContentLength returns -1 when the server sends no length, and then the end
				// position and block size are -1 too.
				long length = conn.getContentLength();
				dto = new DownloadDto();
				dto.setHasFinished(false);
				dto.setDownloadUrl(urlString);
				dto.setHasDownSize(0L);
				dto.setThreadId(String.valueOf(System.currentTimeMillis()));
				dto.setSavePath(savePath);
				dto.setStartPos(0L);
				dto.setEndPos(length);
				dto.setBlockSize(length);
				dao.insert(dto);
			}else{
				dto = dtoList.get(0);
				// a header can't be set once getContentLength has connected: a new record asks for the whole file
				conn.setRequestProperty("Range", "bytes=" + dto.getStartPos() + "-" + dto.getEndPos());
			}
			// Taken from the record, so a resumed download keeps the total length from its first
			// run as the progress maximum.
			long blockSize = dto.getBlockSize();
			// 判断请求是否成功，请求部分数据时状态码为206
			if ((conn.getResponseCode() == 206) || conn.getResponseCode() == 200) {
				// 开始读取数据
				inputStream = conn.getInputStream();
				// Mode "rwd" writes each chunk's content through to storage, so bytes counted in
				// the record are on disk.
				saveFile = new RandomAccessFile(dto.getSavePath(), "rwd");
				// 200 means the whole file is sent, so writing and counting start again from the beginning.
				if (conn.getResponseCode() == 200) {
					dto.setStartPos(0L);
					dto.setHasDownSize(0L);
				}
				// With a start position of 4096, writing resumes at byte 4096; after one full
				// 1024-byte chunk, the start becomes 5120.
				saveFile.seek(dto.getStartPos());
				// 设置一个读取的缓存大小
				byte[] buffer = new byte[1024];
				// 用于保存当前读取的长度
				int len3 = -1;
				long hasReadSize = dto.getHasDownSize();
				while ((len3 = inputStream.read(buffer)) != -1) {
					saveFile.write(buffer, 0, len3);
					hasReadSize += len3;
					dto.setHasDownSize(hasReadSize);
					// Advancing the start position chunk by chunk lets a later Range request
					// resume right after the last written byte.
					dto.setStartPos(dto.getStartPos() + len3);
					progressListener.update(blockSize, hasReadSize);
				}
				dto.setHasFinished(true);
				// Only in-memory fields change inside the loop, so the record reaches the database
				// here or in the finally block.
				dao.update(dto);
				progressListener.update(blockSize, blockSize);
			}
		} catch (MalformedURLException e) {
			CommonUtils.setExceptionData(e);
		} catch (IOException e) {
			CommonUtils.setExceptionData(e);
		} catch (NoSuchAlgorithmException e) {
			CommonUtils.setExceptionData(e);
		} catch (KeyManagementException e) {
			CommonUtils.setExceptionData(e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					CommonUtils.setExceptionData(e);
				}
			}
			if (saveFile != null) {
				try {
					saveFile.close();
				} catch (IOException e) {
					CommonUtils.setExceptionData(e);
				}
			}
			// Reached when reading failed or the response was neither 200 nor 206.
			if (dto != null && (!dto.getHasFinished())) {  // 现在是被停止掉了。
				dao.update(dto);
				if (!JudgeNetwork.isNetWorkAvailable(BaseApplication.getInstance())) {
					progressListener.update(-1, -1);
				} else {
					// -1 is reported when the preference (default true) is set and Wi-Fi is not
					// connected; -2 is reported otherwise.
					boolean isOK = ZSGlobleData.getInstance().mSharePref.getBoolean("updateApk", true);
					if (isOK && !NetworkUtil.isWifiConnected()) {
						progressListener.update(-1, -1);
					} else {
						progressListener.update(-2, -2);
					}
				}
			}
		}
	}

}
