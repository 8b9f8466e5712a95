/*
 * Holds one download task both as an ORMLite row in table download_update and as a Parcelable
 * carried inside Intents. privateFileId is the primary key, so DownloadSql's lookups, updates,
 * inserts and deletes all match rows on it. The status field takes one of the STATUS_ constants,
 * from 0 for warm-up to 11 for the default state. writeToParcel and the Parcel constructor must
 * write and read the fields in exactly the same order and types, since a Parcel stores no field
 * names.
 */
package com.mivaro.mobile.download.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 要保存到数据库中的内容
 */

@DatabaseTable(tableName = "download_update")
public class DownloadInfo implements Parcelable {

    /**
     * Primary key of the row; queryForId, update, refresh, delete and createIfNotExists in
     * DownloadSql all locate the row by this value, so two tasks with the same id share one row.
     */
    @DatabaseField(id = true)
    private int privateFileId;// 文件ID

    @DatabaseField
    private String appname;// app 名称

    @DatabaseField
    private String downloadpath;// app 下载地址

    @DatabaseField
    private String verison;// app 版本号

    @DatabaseField
    private int vcode;// APP版本Build号

    @DatabaseField
    private String packageName;// app 包名

    @DatabaseField
    private boolean isNoticeDownloading;

    /**
     * Holds one of the STATUS_ constants below; DownloadManager.startDownload sets STATUS_WARM_UP
     * before starting the service.
     */
    @DatabaseField
    private int status;// 下载状态

    /**
     * An int, so the recorded length cannot go past 2,147,483,647 bytes, while filesize is a long.
     */
    @DatabaseField
    private int downlength;// 已下载的文件长度

    @DatabaseField
    private long filesize; // file长度

    @DatabaseField
    private String filedir;// 下载的Appdir

    @DatabaseField
    private String fileName;// 下载的App文件名称

    @DatabaseField
    private long createtime;// 任务添加时间

    /**
     * Copied from the caller's intentActionName in DownloadManager.startDownload, where an empty
     * action is rejected before this is set.
     */
    @DatabaseField
    private String noticeAction;// 广播的Action

    /**
     * Set from the boolean passed to startDownload: true through startDownloadApk, false through
     * startDownloadComFile.
     */
    @DatabaseField
    private boolean isAPKFile;

    @DatabaseField
    private boolean isNonWifiDownload;

    // 通知类型
    @DatabaseField
    private String mobileDownloadType;

    @DatabaseField
    private String md5;

    public static final int STATUS_WARM_UP = 0;// 正在预热

    public static final int STATUS_WAIT = 1;// 等待下载

    public static final int STATUS_CONNECTING = 2;// 连接中...

    public static final int STATUS_DOWNLOADING = 3;// 下载中...

    public static final int STATUS_PAUSE = 4;// 暂停

    public static final int STATUS_FINISH = 5;// 下载完成

    public static final int STATUS_NO_NETWORK = 6;// 无网络

    public static final int STATUS_CONNECT_TIMEOUT = 7;// 连接超时

    public static final int STATUS_CONNECT_RETRY = 8;// 重试下载

    public static final int STATUS_FAIL = 9;// 下载失败

    public static final int STATUS_CANCEL = 10;// 取消下载

    /**
     * DownloadSql.getStatus also returns this when no row has the requested id, so a caller cannot
     * tell a stored default from a missing task.
     */
    public static final int STATUS_DEFAULT = 11;// 初始状态

    public static String APK_ID = "apkId";

    /**
     * Used by DownloadSql as the column name in its package queries; it matches the packageName
     * field, whose name ORMLite uses as the column name by default. Because it is not final,
     * reassigning it would change the column those queries use.
     */
    public static String PACKAGENAME = "packageName";

    /**
     * ORMLite builds the objects it reads from the table through this no-argument constructor, so
     * it has to stay.
     */
    public DownloadInfo() {

    }

    /**
     * Copies only the twelve fields from privateFileId to createtime; isNoticeDownloading,
     * noticeAction, isAPKFile, isNonWifiDownload, mobileDownloadType and md5 keep their defaults
     * of false or null. A null argument leaves every field at its default.
     */
    public DownloadInfo(DownloadInfo downloadInfo) {
        if (downloadInfo == null) {
            return;
        }
        this.privateFileId = downloadInfo.privateFileId;
        this.appname = downloadInfo.appname;
        this.downloadpath = downloadInfo.downloadpath;
        this.verison = downloadInfo.verison;
        this.vcode = downloadInfo.vcode;
        this.packageName = downloadInfo.packageName;
        this.status = downloadInfo.status;
        this.downlength = downloadInfo.downlength;
        this.filesize = downloadInfo.filesize;
        this.filedir = downloadInfo.filedir;
        this.fileName = downloadInfo.fileName;
        this.createtime = downloadInfo.createtime;
    }

    public int getPrivateFileId() {
        return privateFileId;
    }

    public void setPrivateFileId(int privateFileId) {
        this.privateFileId = privateFileId;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getDownloadpath() {
        return downloadpath;
    }

    public void setDownloadpath(String downloadpath) {
        this.downloadpath = downloadpath;
    }

    public String getVerison() {
        return verison;
    }

    public void setVerison(String verison) {
        this.verison = verison;
    }

    public boolean isNoticeDownloading() {
        return isNoticeDownloading;
    }

    public void setNoticeDownloading(boolean isNoticeDownloading) {
        this.isNoticeDownloading = isNoticeDownloading;
    }

    public int getVcode() {
        return vcode;
    }

    public void setVcode(int vcode) {
        this.vcode = vcode;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDownlength() {
        return downlength;
    }

    public void setDownlength(int downlength) {
        this.downlength = downlength;
    }

    public long getFilesize() {
        return filesize;
    }

    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }

    public String getFiledir() {
        return filedir;
    }

    public void setFiledir(String filedir) {
        this.filedir = filedir;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public String getNoticeAction() {
        return noticeAction;
    }

    public void setNoticeAction(String noticeAction) {
        this.noticeAction = noticeAction;
    }

    public boolean isAPKFile() {
        return isAPKFile;
    }

    public void setAPKFile(boolean isAPKFile) {
        this.isAPKFile = isAPKFile;
    }

    public boolean isNonWifiDownload() {
        return isNonWifiDownload;
    }

    public void setNonWifiDownload(boolean isNonWifiDownload) {
        this.isNonWifiDownload = isNonWifiDownload;
    }

    public String getMobileDownloadType() {
        return mobileDownloadType;
    }

    public void setMobileDownloadType(String mobileDownloadType) {
        this.mobileDownloadType = mobileDownloadType;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out in declaration order; each boolean is one byte, 1 for true and 0 for
        // false. A new field must be added at the same position here and in the Parcel
        // constructor, or every later read is shifted.
        dest.writeInt(this.privateFileId);
        dest.writeString(this.appname);
        dest.writeString(this.downloadpath);
        dest.writeString(this.verison);
        dest.writeInt(this.vcode);
        dest.writeString(this.packageName);
        dest.writeByte(isNoticeDownloading ? (byte) 1 : (byte) 0);
        dest.writeInt(this.status);
        dest.writeInt(this.downlength);
        dest.writeLong(this.filesize);
        dest.writeString(this.filedir);
        dest.writeString(this.fileName);
        dest.writeLong(this.createtime);
        dest.writeString(this.noticeAction);
        dest.writeByte(isAPKFile ? (byte) 1 : (byte) 0);
        dest.writeByte(isNonWifiDownload ? (byte) 1 : (byte) 0);
        dest.writeString(this.mobileDownloadType);
        dest.writeString(this.md5);
    }

    /**
     * Reads back in exactly the order writeToParcel writes; any byte other than 0 is taken as
     * true.
     */
    protected DownloadInfo(Parcel in) {
        this.privateFileId = in.readInt();
        this.appname = in.readString();
        this.downloadpath = in.readString();
        this.verison = in.readString();
        this.vcode = in.readInt();
        this.packageName = in.readString();
        this.isNoticeDownloading = in.readByte() != 0;
        this.status = in.readInt();
        this.downlength = in.readInt();
        this.filesize = in.readLong();
        this.filedir = in.readString();
        this.fileName = in.readString();
        this.createtime = in.readLong();
        this.noticeAction = in.readString();
        this.isAPKFile = in.readByte() != 0;
        this.isNonWifiDownload = in.readByte() != 0;
        this.mobileDownloadType = in.readString();
        this.md5 = in.readString();
    }

    /**
     * Used when a Bundle rebuilds the task from its parcel on the receiving side; createFromParcel
     * delegates to the Parcel constructor and newArray only sizes the array.
     */
    public static final Parcelable.Creator<DownloadInfo> CREATOR = new Parcelable.Creator<DownloadInfo>() {
        @Override
        public DownloadInfo createFromParcel(Parcel source) {
            return new DownloadInfo(source);
        }

        @Override
        public DownloadInfo[] newArray(int size) {
            return new DownloadInfo[size];
        }
    };

}
