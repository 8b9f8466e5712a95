/*
 * Runs one download task on a thread pool. downloadFile marks the task queued and submits it. run
 * first reconciles the task record with the database and the file on disk. startDownload then
 * learns the file size, checks storage, preallocates the file and starts a DownloadThread that
 * resumes at downloadSize. Every status change through updateStatus is written to the DAO and
 * broadcast. pause and cancle set flags that initDownload checks before it starts the worker, and
 * the worker reports progress through appendDownloadSize and saveLogFile.
 */
package com.mivaro.mobile.download.core;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.text.TextUtils;

import com.mivaro.mobile.R;
import com.mivaro.mobile.download.utils.BroadcastUtil;
import com.mivaro.mobile.download.utils.DownloadUtil;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.conn.ConnectTimeoutException;

public class FileDownloader implements Runnable {
	public Context mContext;
	public static final String TAG = "FileDownloader";
	private String mDownloadUrl;
	private String mFileSaveDir;
	private File mSaveFile;
	private String mFileName;
	private long mCreateTime = 0;
	private DownloadSql mDao;
	private DownloadThread mThread;
	/**
	 * Bytes already written to mSaveFile. It is the resume offset handed to DownloadThread, and it
	 * is persisted by saveLogFile.
	 */
	private int downloadSize = 0;
	private long mFileSize = 0;
	private DownloadProgressListener mListener;
	/**
	 * The constructor overwrites this initial value with the status of the DownloadInfo it is
	 * given.
	 */
	private int mStatus = 11;
	private boolean mCancleFlag = false;
	/**
	 * Allows exactly one automatic retry per failure sequence. It is set before the retry and
	 * cleared again when the retry also fails.
	 */
	private boolean mRetred = false;
	/**
	 * Records a pause that arrived before the worker started. initDownload consumes it just before
	 * creating the DownloadThread.
	 */
	private boolean mPreparePause = false;
	private DownloadInfo mOldDownloadInfo;
	private DownloadInfo mNewDownloadData;
	/**
	 * Reset at the start of each initDownload. It is true only when connectToGetFileSize saw a 200
	 * response without a host change, which lets initDownload skip the second host check.
	 */
	private boolean mHasCheckHost = false;
	public FileDownloader mFileDownloader;
	private Handler mHandler;
	private String mDownloadNetType;

	public String getDownloadNetType() {
		return mDownloadNetType;
	}

	public void setDownloadNetType(String mDownloadNetType) {
		this.mDownloadNetType = mDownloadNetType;
	}

	public FileDownloader(Context context, DownloadInfo downloadinfo,
			DownloadProgressListener listener, Handler handler) {
		mContext = context;
		mFileDownloader = this;
		mDao = SuningDownloadService.getmDownloadSql();
		mNewDownloadData = downloadinfo;
		mListener = listener;
		mStatus = downloadinfo.getStatus();
		mHandler = handler;
	}

	/**
	 * A result of -1 from initDownload means it ran to the end. In that case the task finishes if
	 * downloadSize already covers mFileSize. If the status is 7, it retries once after one second
	 * by calling itself; the monitor is reentrant, so the nested call does not block. Any other
	 * result is an early exit and is returned unchanged.
	 */
	private synchronized int startDownload() {
		try {
			int result = initDownload(new URL(DownloadUtil
					.toUtf8String(mDownloadUrl)));
			if (result!=-1) {
				return result;
			}
			if (downloadSize >= mFileSize) {
				downloadFinish();
			} else {
				if (mStatus == 7) {
					if (!mRetred) {// 如果没有重试，则进行重试
						mRetred = true; 
						updateStatus(8);
						Thread.sleep(1000);
						startDownload();
					} else {// 重试过失败了，则下载失败
						setRetred(false);
						updateStatus(9);
					}
				}
			}
		} catch (UnknownHostException e) {
			// When a network is present the task gets status 9, otherwise 6. The catches below
			// follow the same rule.
			if (SuningDownloadService.hasNetwork())
				updateStatus(9);
			else
				updateStatus(6);
			if (SuningLog.logEnabled)
				SuningLog.e(this,e);
		} catch (MalformedURLException e) {
			if (SuningDownloadService.hasNetwork())
				updateStatus(9);
			else
				updateStatus(6);
			if (SuningLog.logEnabled)
				SuningLog.e(this,e);
		} catch (InterruptedException e) {
			if (SuningDownloadService.hasNetwork())
				updateStatus(9);
			else
				updateStatus(6);
			if (SuningLog.logEnabled)
				SuningLog.e(this,e);
		} catch (FileNotFoundException e) {
			if (SuningDownloadService.hasNetwork())
				updateStatus(9);
			else
				updateStatus(6);
			if (SuningLog.logEnabled)
				SuningLog.e(this,e);
		}  catch (ConnectTimeoutException e) { // 连接超时，则自动重试
			// A timeout gets status 7 and then one immediate retry with no sleep. A second timeout
			// gives status 9 and clears mRetred so a later run may retry again.
			updateStatus(7);
			if (!mRetred) { // 如果没有重试，则进行重试
				mRetred = true;
				updateStatus(8);
				startDownload();
			} else {// 重试过失败了，则下载失败
				setRetred(false);
				updateStatus(9);
			}
		} catch (IOException e) {
			if (SuningDownloadService.hasNetwork())
				updateStatus(9);
			else
				updateStatus(6);
			if (SuningLog.logEnabled)
				SuningLog.e(this,e);
		} 

		return downloadSize;
	}

	/**
	 * Learns the size and name of the remote file. The host is read before and after
	 * getResponseCode because HttpURLConnection reports the final URL once redirects are followed.
	 * The size is taken only for a 200 response whose host did not change; otherwise mFileSize
	 * keeps its value and initDownload decides. All exceptions are only logged, so callers must
	 * check mFileSize themselves.
	 */
	private void connectToGetFileSize() {
		HttpURLConnection firstconn = null;
		try {
			// Only the in-memory record is set to 2 here; the broadcast sends it, but the DAO is
			// not written.
			mNewDownloadData.setStatus(2);
			noticeDownloadResult();
			firstconn = getConnection();
			String host = firstconn.getURL().getHost();
			int responseCode = firstconn.getResponseCode();
			mFileName = getFileName(firstconn);
			mSaveFile = new File(mFileSaveDir, mFileName);
			String host2 = firstconn.getURL().getHost();
			if (responseCode == 200 && host.equals(host2)) {
				mHasCheckHost = true;
				// getContentLength returns -1 when the length is unknown. That triggers the
				// exception below, which the generic catch swallows, so the database update is
				// skipped.
				mFileSize = firstconn.getContentLength();
				if (mFileSize <= 0)
					throw new RuntimeException("Unkown file size ");
			}
			mNewDownloadData.setFilesize(mFileSize);
			mNewDownloadData.setFileName(mFileName);
			// 更新信息至数据库，暂不通知
			updateDBData(false);
		} catch (IOException e) {
			if (SuningLog.logEnabled)
				SuningLog.e(this,e);
		} catch (Exception e) {
			if (SuningLog.logEnabled)
				SuningLog.e(this,e);
		} finally {
			if (firstconn != null)
				firstconn.disconnect();
		}
	}

	/**
	 * Writes the whole record. A broadcast is sent only when isForce is true.
	 */
	private void updateDBData(boolean isForce) {
		mDao.update(mNewDownloadData);
		if (isForce)
			noticeDownloadResult();
	}

	public void noticeDownloadResult() {
		BroadcastUtil.sendDownloadStatusBroadcast(mContext, mNewDownloadData);
	}

	private void updateFileName(int yjpkgid, String filename) {
		mNewDownloadData.setFileName(filename);
		mDao.updateFileName(yjpkgid, filename);
	}

	private void updateFileSize(int yjpkgid, long fileSize) {
		mNewDownloadData.setFilesize(fileSize);
		mDao.updateFileSize(yjpkgid, fileSize);
	}

	private String getFileName(HttpURLConnection conn) throws IOException {
		String filename = mDownloadUrl.substring(mDownloadUrl.lastIndexOf('/') + 1);
		if (filename == null || "".equals(filename.trim())) {// 没有得到文件名
			for (int i = 0;; i++) {
				String mine = conn.getHeaderField(i);
				if (mine == null)
					break;
				if ("content-disposition".equalsIgnoreCase(conn.getHeaderFieldKey(i))) {
					Matcher m = Pattern.compile("filename\\s*=\\s*\"?([^\";]*)").matcher(mine.toLowerCase());
					if (m.find()) {
						String headerName = stripPathComponents(m.group(1));
						if (headerName != null)
							return headerName;
					}
				}
			}
			filename = UUID.randomUUID() + ".tmp";// 默认取一个文件名
		}
		return filename;
	}

	/**
	 * Keeps only the text after the last '/' or '\', e.g. "../x/app.apk" gives "app.apk". It
	 * returns null for blank, "." or "..", so getFileName moves on to the next header. The
	 * untrimmed base is returned.
	 */
	private static String stripPathComponents(String name) {
		String base = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
		String trimmed = base.trim();
		if (trimmed.length() == 0 || ".".equals(trimmed) || "..".equals(trimmed))
			return null;
		return base;
	}

	public long getmFileSize() {
		return mFileSize;
	}

	public int getDownloadSize() {
		return downloadSize;
	}

	/**
	 * Called from the worker. It shares this object's monitor with startDownload and initDownload,
	 * and it mirrors the count into the record so broadcasts carry the progress.
	 */
	protected synchronized void appendDownloadSize(int size) {
		downloadSize += size;
		mNewDownloadData.setDownlength(downloadSize);
	}

	protected synchronized void saveLogFile() {
		this.mDao.updateDownloadLength(mNewDownloadData.getPrivateFileId(),downloadSize);
	}

	/**
	 * In states 1, 2, 11 and 0 the worker may not be running yet, so initDownload checks this flag
	 * before starting one. remove only drops a task still queued in the pool.
	 */
	public void pause() {
		if (mStatus == 1|| mStatus == 2|| mStatus == 11|| mStatus == 0) {
			mPreparePause = true;// 提前设置暂停
		} else {
			mPreparePause = false;
		}

		// Status 4 is set in every case, and initDownload returns at once when it sees it.
		updateStatus(4);
		
		FileDownloadManage.getThreadPoolExecutor(mContext).remove(this);//从线程池删除当前下载线程
	}

	public int getStatus() {
		return mStatus;
	}

	/**
	 * 更新下载状态，同时更新数据库并通知结果
	 */
	public void updateStatus(int status) {
		mStatus = status;
		if (SuningLog.logEnabled)
			SuningLog.d(TAG, "mNewDownloadData.getApkId()==" + mNewDownloadData.getPrivateFileId()+ " mStatus==" + mStatus);
		mNewDownloadData.setStatus(status);
		// 更新信息至数据库
		mDao.updateStatus(mNewDownloadData.getPrivateFileId(), status);
		noticeDownloadResult();
	}

	/**
	 * Marks the task cancelled so initDownload exits immediately. It broadcasts status 10, drops
	 * the database record and removes the task if it is still queued. The file is deleted on its
	 * own thread, so the caller does not wait on file I/O.
	 */
	public void cancle() {
		mCancleFlag = true;// 取消下载时将此标志位记录为true
		mStatus = 10;
		mNewDownloadData.setStatus(mStatus);
		noticeDownloadResult();
		mDao.delete(mNewDownloadData);
		FileDownloadManage.getThreadPoolExecutor(mContext).remove(this);// 从线程池删除当前下载线程
		new Thread() {
			@Override
			public void run() {
				DownloadUtil.deleteFile(mSaveFile);
			}
		}.start();
	}

	/**
	 * Status 5 is stored and broadcast before the listener is told, so the listener sees the final
	 * state.
	 */
	public void downloadFinish() {
		updateStatus(5);
		this.mListener.onDownloadFinished(mFileDownloader);// 通知目前已经下载完成
	}

	public DownloadInfo getmNewDownloadData() {
		return mNewDownloadData;
	}

	/**
	 * Clears any earlier early-pause so it cannot stop this new run, then queues the task with
	 * status 1.
	 */
	public void downloadFile() {
		mPreparePause = false;
		updateStatus(1);
		FileDownloadManage.getThreadPoolExecutor(mContext).execute(this);// 开始下载
	}

	public boolean isCancleFlag() {
		return mCancleFlag;
	}

	public void setRetred(boolean mRetred) {
		this.mRetred = mRetred;
	}

	public long getCreateTime() {
		return mCreateTime;
	}

	/**
	 * checkDownloadData must come first because it sets mDownloadUrl, mFileSaveDir and the saved
	 * progress that startDownload relies on.
	 */
	public void run() {
		checkDownloadData();
		startDownload();
	}

	/**
	 * Makes a fresh request and returns true only when the response did not move to another host.
	 * An IOException yields false, which fails the task.
	 */
	private boolean checkIsSameHost(String purl) {
		HttpURLConnection secondconn = null;
		try {
			secondconn = getConnection();
			String host4 = secondconn.getURL().getHost();
			secondconn.getResponseCode();
			String host5 = secondconn.getURL().getHost();
			return host4.equals(host5);
		} catch (IOException e) {
			if (SuningLog.logEnabled)
				SuningLog.e(this,e);
		} finally {
			if (secondconn != null)
				secondconn.disconnect();
		}
		return false;
	}

	public DownloadThread getDownloadThread() {
		return mThread;
	}

	/**
	 * Returns -1 after it starts the worker, or when the file is already complete. Every early
	 * exit returns downloadSize instead, or 0 for an early pause.
	 */
	private synchronized int initDownload(URL url) throws IOException {
		if (mCancleFlag || mStatus == 4
				|| mStatus == 6)
			return downloadSize;
		mHasCheckHost = false;
		DownloadInfo dataold = mDao.getDownloadData(mNewDownloadData.getPrivateFileId());
		// A record with size 0 has never learned its size, so it is fetched now. A missing record
		// is inserted first; checkDownloadData deletes stale records, so this case follows it.
		if (dataold != null && dataold.getFilesize() == 0l) {
			// 开始获取文件大小和文件名，并更新数据库
			connectToGetFileSize();
		} else {
			if (dataold == null) {// 如果没有下载信息，则新插入一条
				mDao.insert(mNewDownloadData);
				connectToGetFileSize();
			} else {// 如果有下载信息则获取已下载的文件的大小
				if (mSaveFile == null) {
					if(TextUtils.isEmpty(mFileName)){
						mFileName = getFileNameByURL();//以前没有获得文件名
					}
					mSaveFile = new File(mFileSaveDir,mFileName);
				}
				// Progress is useless without the file, so the download restarts from byte 0.
				if (!mSaveFile.exists()) {// 如果完整文件不存在则重置缓存
					downloadSize = 0;
				}
			}
		}
		// 0 or less means the size could not be learned, so the task fails.
		if (mFileSize <= 0) {// 获取不到文件大小或服务器没有提供文件,则失败
			updateStatus(9);
			return downloadSize;
		}
		// Code 0 means too little space and -1 means storage could not be queried. Each fails the
		// task and, when a Handler was given, sends it a message with what 11 and the matching
		// text.
		int checkStore = checkStore(mFileSaveDir, mFileSize);
		if (checkStore == 0) {
			updateStatus(9);
			if (mHandler != null) {
				Message msg = Message.obtain();
				msg.obj = mContext.getString(R.string.no_sdcard_volume);
				msg.what = 11;
				mHandler.sendMessage(msg);
			}
			return downloadSize;
		} else if (checkStore == -1) {
			updateStatus(9);
			if (mHandler != null) {
				Message msg = Message.obtain();
				msg.obj = mContext.getString(R.string.no_sdcard_permission);
				msg.what = 11;
				mHandler.sendMessage(msg);
			}
			return downloadSize;
		}
		if (mFileSize>0) {			
			// Preallocates the file to its full size so the worker can write at any offset in the
			// range.
			RandomAccessFile fuction = new RandomAccessFile(mSaveFile, "rw");
			fuction.setLength(mFileSize);// 设置本地文件大小
			fuction.close();
		}
		// This write reaches the DAO directly with no broadcast.
		mStatus = 2;
		mDao.updateStatus(mNewDownloadData.getPrivateFileId(), mStatus);
		if (mHasCheckHost || checkIsSameHost(mDownloadUrl)) {
			// 提前暂停下载
			if (mPreparePause) {
				mPreparePause = false;
				updateStatus(4);
				return 0;
			}
			if (downloadSize < mFileSize) {
				// The range always spans the whole file, and the worker starts at downloadSize.
				// For example, a 1000-byte file with 400 bytes done gives range 0..999 with a
				// resume point of 400.
				mThread = new DownloadThread(mFileDownloader, url, mSaveFile,
						0, mFileSize - 1, downloadSize);
				DownloadInfo downloadinfo = mFileDownloader.getmNewDownloadData();
				if(downloadinfo!=null){
					boolean checkIfIsAPKFile = downloadinfo.isAPKFile();
					String packageName = downloadinfo.getPackageName();
					// An APK whose package name matches this app's own package gets maximum thread
					// priority.
					if(checkIfIsAPKFile && mContext.getPackageName().equalsIgnoreCase(packageName)){
						//sdk服务apk,提升优先级
						mThread.setPriority(Thread.MAX_PRIORITY);
					}else{						
						mThread.setPriority(Thread.NORM_PRIORITY);
					}
				}
				mThread.start();
			} else {
				mThread = null;
			}
			// 更新数据库
			mDao.updateDownloadLength(mNewDownloadData.getPrivateFileId(),downloadSize);
		} else {
			updateStatus(9);
			return downloadSize;
		}
		return -1;
	}

	/**
	 * Loads the save directory and URL, then reconciles them with the stored record. A changed URL
	 * updates the record, resets the size and deletes the old file. The same URL with its file
	 * present restores the saved progress and fills any blank fields of the new record. Otherwise
	 * the stale record is deleted so initDownload inserts a fresh one.
	 */
	private void checkDownloadData() {
		mFileSaveDir = mNewDownloadData.getFiledir();// 下载路径
		if (TextUtils.isEmpty(mFileSaveDir)) {
			return;
		}
		File kk = new File(mFileSaveDir);
		if (!kk.exists())
			kk.mkdirs(); // 建立路径
		mDownloadUrl = mNewDownloadData.getDownloadpath();
		mOldDownloadInfo = mDao.getDownloadData(mNewDownloadData.getPrivateFileId());// 获取当前下载任务记录
		if (mOldDownloadInfo != null) {
			mFileName = mOldDownloadInfo.getFileName();
			// 如果新旧下载文件路径不同(同名文件在不同的服务器进行下载情况)
			String oldPath = mOldDownloadInfo.getDownloadpath();
			String newPath = mNewDownloadData.getDownloadpath();
			if (!TextUtils.isEmpty(newPath) && !newPath.equals(oldPath)) {
				// 去更新新的下载任务记录下载路径
				mDao.update(mNewDownloadData);
				mFileSize = 0;
				if(!TextUtils.isEmpty(mFileName)){					
					mSaveFile = new File(mFileSaveDir, mFileName);
					if (mSaveFile.exists())// 删除原文件
						mSaveFile.delete();
				}
			}else{
				if (!TextUtils.isEmpty(mFileName)) {
					mSaveFile = new File(mFileSaveDir, mFileName);
					if (mSaveFile.exists()) {// 如果文件真实存在
						downloadSize = mOldDownloadInfo.getDownlength();
						mFileSize = (int)mOldDownloadInfo.getFilesize();
						mFileName = mOldDownloadInfo.getFileName();
						mStatus = mOldDownloadInfo.getStatus();
						mCreateTime = mOldDownloadInfo.getCreatetime();
						if(TextUtils.isEmpty(mNewDownloadData.getFileName())){
							mNewDownloadData.setFileName(mFileName);
						}
						if(mNewDownloadData.getDownlength()==0){
							mNewDownloadData.setDownlength(downloadSize);
							}
						if(mNewDownloadData.getFilesize()==0l){
							mNewDownloadData.setFilesize(mFileSize);
						}
					} else { // 如果文件不存在，则删除数据
						mDao.delete(mNewDownloadData);
						mFileName = "";
						mCreateTime = System.currentTimeMillis();
					}
				}else {
					mDao.delete(mNewDownloadData);
					mCreateTime = System.currentTimeMillis();
				}
			}
		} else {
			// 首次下载，上面条件不成立则进入下载状态，将数据插入数据库
			mDao.insert(mNewDownloadData);
			mStatus = mNewDownloadData.getStatus();
			mCreateTime = System.currentTimeMillis();
		}
	}

	/**
	 * Each call opens a new connection, with the download URL itself sent as Referer.
	 */
	private HttpURLConnection getConnection() throws SecurityException,
			IOException {
		HttpURLConnection conn = HttpConnectionUtils.openConnection(mDownloadUrl.toString());
		conn.addRequestProperty("Referer", mDownloadUrl);
		conn.addRequestProperty("Charset", "UTF-8");
		conn.addRequestProperty("http.keepAlive", "false");
		return conn;
	}

	/**
	 * Return codes of checkStore.
	 */
	private final static int CHECK_STORE_STATE_SUCC = 1;
	private final static int CHECK_STORE_STATE_STORAGE_SPACE_SMALL = 0;
	private final static int CHECK_STORE_STATE_NO_PERMISSION = -1;

	/**
	 * 检测sdcard当前剩余空间和权限时候允许读写
	 * 
	 * @param dir
	 * @param file_size
	 * @return 返回1代表可以读写且空间大于需要写入的数据；返回0代表空间不足；返回-1代表权限不够无法进行读写。
	 */
	private int checkStore(String dir, long file_size) {
		int result = CHECK_STORE_STATE_SUCC;
		// Directories under /data are measured against the internal data partition. Every other
		// directory is measured against the external storage root.
		if (dir.startsWith("/data")) {
			File dataDir = Environment.getDataDirectory();
			result = checkStore(dataDir, file_size);
		} else {
			File newFile = Environment.getExternalStorageDirectory();
			result = checkStore(newFile, file_size);
		}
		return result;
	}

	private int checkStore(File path, long file_size) {
		try {
			StatFs statsF = new StatFs(path.getPath());
			// The cast to long comes before the multiplication. For example, 1,000,000 blocks of
			// 4096 bytes is 4,096,000,000, which would overflow an int.
			long sdcardSize = (long) statsF.getAvailableBlocks() * statsF.getBlockSize();
			if (sdcardSize < file_size) {
				return CHECK_STORE_STATE_STORAGE_SPACE_SMALL;
			}
		} catch (Exception e) {
			if (SuningLog.logEnabled)
				SuningLog.e(this,e);
			return CHECK_STORE_STATE_NO_PERMISSION;
		}
		return CHECK_STORE_STATE_SUCC;
	}

	/**
	 * Applies the same URL-segment rule as getFileName, but without the header lookup.
	 */
	public String getFileNameByURL() {// 没有得到文件名
		String filename = mDownloadUrl.substring(mDownloadUrl.lastIndexOf('/') + 1);
		if (filename == null || "".equals(filename.trim())) {
			filename = UUID.randomUUID() + ".tmp";// 默认取一个文件名
		}
		return filename;
	}
}
