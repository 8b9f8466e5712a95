/*
 * Static helpers for the app's on-disk files: choosing and creating storage folders, deleting,
 * searching, naming cached pictures, appending text, unzipping and formatting sizes. Most folder
 * getters pick a fixed folder under external storage when it is mounted and otherwise one under
 * /data/data/<package>/cache, creating it before returning a path that ends in "/".
 * getStoragePathByType maps the type constants to those getters. The suffix search collects its
 * results in the public static listFile, which each top-level call replaces before recursing. The
 * append and unzip helpers log or ignore I/O errors instead of throwing, while createFile reports
 * failures as IOException.
 */
package com.mivaro.mobile.common.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.util.ApkInfo;
import com.mivaro.proprietary.common.utils.ApkUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 文件操作帮助类
 */
public class FileUtil {
    private static final String TAG = "DownloadFileUtil";

    // 小图标文件
    public static final int ICON_FILE = 1;
    // 窗口截图文件
    public static final int SCREENSHOT_FILE = 2;
    // apk文件
    public static final int APK_FILE = 3;
    // 顶部广告图文件
    public static final int Top_Gallery_Pic = 4;

    /**
     * Result list shared by every suffix search; a top-level search swaps in a new list, so a list
     * returned earlier keeps its contents, and recursive calls append to the current one.
     */
    public static List<File> listFile = new ArrayList<File>();

    /**
     * 删除一个文件夹文件
     *
     * @param folderPath
     */

    public static void delFolder(String folderPath) {
        // Empties the folder first because File.delete only removes empty folders; any exception
        // is logged and the folder may be left partly deleted.
        try {
            delAllFile(folderPath);
            // 删除空文件夹。
            String filePath = folderPath;
            filePath = filePath.toString();
            File myFilePath = new File(filePath);
            myFilePath.delete();
        } catch (Exception e) {
            SuningLog.e("FileUtil", "-delFolder-删除文件夹操作出错");
            SuningLog.e("DownloadFileUtil", e);
        }
    }

    /**
     * Deletes everything inside path but keeps path itself; a missing path or a plain file is left
     * alone.
     */
    public static void delAllFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        if (!file.isDirectory()) {
            return;
        }
        String[] tempList = file.list();
        File temp = null;
        for (int i = 0; i < tempList.length; i++) {
            // Joins with a separator only when path lacks a trailing one, so "a/" and "a" both
            // give "a/x".
            if (path.endsWith(File.separator)) {
                temp = new File(path + tempList[i]);
            } else {
                temp = new File(path + File.separator + tempList[i]);
            }
            if (temp.isFile()) {
                temp.delete();
            }
            if (temp.isDirectory()) {
                // Recursion goes through delFolder, which empties the subfolder again and then
                // removes it, so the tree is removed bottom-up.
                delAllFile(path + "/" + tempList[i]);// 先删除文件夹里面的文件
                delFolder(path + "/" + tempList[i]);// 再删除空文件夹
            }
        }
    }

    /**
     * 文件删除
     *
     * @param file
     * @return
     */
    public static boolean deleteFile(File file) {
        // Returns false for null or missing files; otherwise returns File.delete's result.
        if (file != null && file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * 更加安全的删除文件(我们要删除PATH底下这个文件，所以我们在删除前先将其重命名，这样我们再也无法通过路径定位到这个文件，当它被删到只剩最后一个句柄还
     * 被占用的时候，我们再将方才重命名过后的文件删掉)
     *
     * @param file
     * @return
     */
    public static boolean deleteFileSafely(File file) {
        if (file != null && file.exists()) {
            // The new name is the absolute path with the current milliseconds appended, e.g.
            // "/x/a.apk" becomes "/x/a.apk1700000000000". The rename result is ignored: if it
            // fails, the renamed file does not exist and the method returns false without deleting
            // the original.
            File to = new File(file.getAbsolutePath() + System.currentTimeMillis());
            file.renameTo(to);
            return to.delete();
        }
        return false;
    }

    /**
     * Recursive search from path that starts a fresh result list; suffix is matched against the
     * lower-cased file name, so it must be lower case to match anything.
     */
    public static List<File> searchFilesBySuffix(String path, String suffix) {
        return searchFilesBySuffix(path, suffix, true);
    }

    private static List<File> searchFilesBySuffix(String path, String suffix, boolean isbegin) {
        try {
            if (isbegin) {
                // Only the outermost call resets the shared list; nested calls pass false so their
                // matches accumulate into it.
                listFile = new ArrayList<File>();
            }
            File file = new File(path);
            File files[] = file.listFiles();
            if (files != null) {
                for (File file2 : files) {
                    if (file2.isDirectory()) {
                        searchFilesBySuffix(file2.getAbsolutePath(), suffix, false);
                    } else if (file2.isFile()) {
                        if (file2.canRead()) {
                            // A null or empty suffix matches every readable file.
                            if (suffix == null || suffix.equals("")) {
                                listFile.add(file2);
                            } else {
                                // Only readable regular files are added; unreadable ones are
                                // skipped silently.
                                if (file2.getName().toLowerCase().endsWith(suffix)) {
                                    listFile.add(file2);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            SuningLog.e("DownloadFileUtil", e);
            // Any exception anywhere in the walk makes the whole search return null, not a partial
            // list.
            return null;
        }
        return listFile;
    }

    /*******************************************************************************
     * 功能：将文件大小B转化为M(兆),G(千兆),K(千字节)
     ******************************************************************************/

    public static String formatFileSize(int fileSize) {
        String fileSizeStr = null;
        // Converts a byte count to text with two decimals by cutting, not rounding, the float's
        // string form. Example: 1536 gives 1536/1024f = 1.5, "1.5", and "1.5000" cut to four chars
        // is "1.50K". Because fileSize is an int, the G branch only sees values from 1G up to
        // about 2G.
        if (fileSize >= 1024 * 1024 * 1024) { // 1G以上
            fileSizeStr = fileSize / (1024f * 1024 * 1024) + "";
            // The end index is two characters past the dot; the "000" padding added below keeps
            // short strings such as "3.0" long enough, giving "3.00".
            int length = (fileSizeStr.indexOf(".") + 3);
            fileSizeStr = (fileSizeStr + "000").substring(0, length) + "G";
        } else if (fileSize >= 1024 * 1024 && fileSize < 1024 * 1024 * 1024) { // MB~1G
            fileSizeStr = fileSize / (1024f * 1024) + "";
            int length = (fileSizeStr.indexOf(".") + 3);
            fileSizeStr = (fileSizeStr + "000").substring(0, length) + "M";
        } else if (fileSize >= 1024 && fileSize < 1024 * 1024) { // KB~MB
            fileSizeStr = fileSize / (float) 1024 + "";
            int length = (fileSizeStr.indexOf(".") + 3);
            fileSizeStr = (fileSizeStr + "000").substring(0, length) + "K";
        } else if (fileSize < 1024) { // 小于KB
            // Anything under 1024 bytes, zero and negative values included, is reported as "0M".
            fileSizeStr = "0M";
        }
        return fileSizeStr;
    }

    /**
     * 功能：检测该CPN下,当前版本是否有了兼容安卓的版本，如果有直接返回文件
     */
    public static File existfile(Context context, String url, String vName, int vCode) {
        String versionName = "0";
        int version = -1;
        try {
            // Looks for the APK under the cache folder, named after the last URL segment; e.g.
            // ".../dl/app.apk" gives "<apk folder>app.apk".
            String sDStateString = getSoftwareFilePath(context) + getApkFileName(url);
            ApkInfo apkInfo = ApkUtil.getApkFileInfo(context, sDStateString);
            if (apkInfo != null) {
                versionName = apkInfo.getVersionName();
                version = apkInfo.getVersionCode();
            }
            // Returns the cached file when its version code and name both match, or when its
            // version code is newer. If no APK info is read, the defaults -1 and "0" are compared
            // instead.
            if (version == vCode && versionName.equals(vName)) {
                return new File(sDStateString);
            } else if (version > vCode) {
                return new File(sDStateString);
            }
        } catch (Exception e) {
            SuningLog.e("DownloadFileUtil", e);
            return null;
        }
        return null;
    }

    /**
     * 获取文件名
     */
    private static String getApkFileName(String url) {
        // Takes the text after the last '/'; a URL without '/' is returned whole.
        return url.substring(url.lastIndexOf('/') + 1);
    }

    public static String toUtf8String(String s) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Characters 0 to 255 are copied as-is; every other character is written as its UTF-8
            // bytes in %XX form. Example: '中' encodes to bytes E4 B8 AD and gives "%E4%B8%AD".
            if (c >= 0 && c <= 255) {
                sb.append(c);
            } else {
                byte[] b;
                try {
                    b = Character.toString(c).getBytes("utf-8");
                } catch (Exception ex) {
                    b = new byte[0];
                }
                for (int j = 0; j < b.length; j++) {
                    // Java bytes are signed, so 256 is added to negatives; e.g. -28 becomes 228,
                    // which prints as "E4". Multi-byte UTF-8 bytes are all at least 0x80, so each
                    // prints as two hex digits.
                    int k = b[j];
                    if (k < 0)
                        k += 256;
                    sb.append("%" + Integer.toHexString(k).toUpperCase());
                }
            }
        }
        return sb.toString();
    }

    /**
     * 删除文件directory
     *
     * @param file
     */
    public static void deleteDirOrFile(File file) {
        // Depth-first: children are deleted before the folder itself, because delete fails on
        // non-empty folders. A plain file skips the loop and is deleted directly.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    deleteDirOrFile(f);
                }
            }
        }
        file.delete();
    }

    /**
     * 根据类型动态获取存储路径
     *
     * @param context
     * @param type
     * @return string
     */
    public static String getStoragePathByType(Context context, int type) {
        String pathString = "";
        // Any unknown type falls back to the icon folder, the same as ICON_FILE.
        switch (type) {
            case ICON_FILE:
                // 软件LOGO图标
                pathString = getSoftwareLOGOPath(context);
                break;
            case SCREENSHOT_FILE:
                pathString = getScreenShotPath(context);
                break;
            case APK_FILE:
                pathString = getSoftwareFilePath(context);
                break;
            case Top_Gallery_Pic:
                pathString = getTop_Gallery_PicPath(context);
                break;

            default:
                pathString = getSoftwareLOGOPath(context);
                break;
        }
        return pathString;
    }

    /**
     * 获得缓存安装包的路径
     *
     * @param context
     * @return string
     */
    public static String getSoftwareFilePath(Context context) {
        String path = "";
        // Uses external storage only when it is mounted; otherwise it uses the app's private
        // cache, which needs the context for the package name.
        if (isExistSDcard()) {
            path = getSDcardSoftWarePath();
        } else {
            path = getDataSoftWarePath(context);
        }
        // The mkdirs result is not checked, so the path is returned even if the folder could not
        // be created.
        File file = new File(path);
        if (!file.exists())
            file.mkdirs();
        return path;
    }

    /**
     * 保价单图片
     *
     * @param context
     * @return string
     */
    public static String getGuaranteePicFilePath(Context context) {
        String path = "";
        if (isExistSDcard()) {
            path = getSDcardGuaranteePicPath();
        } else {
            path = getDataGuaranteePicPath(context);
        }
        File file = new File(path);
        if (!file.exists())
            file.mkdirs();
        return path;
    }

    private static String getSDcardGuaranteePicPath() {
        return Environment.getExternalStorageDirectory() + "/suning.ns/guaranteePic/";
    }

    private static String getDataGuaranteePicPath(Context context) {
        return "/data/data/" + context.getPackageName() + "/cache/pic/";
    }

    /**
     * 获得软LOGO存储路径
     *
     * @param context
     * @return string
     */
    public static String getSoftwareLOGOPath(Context context) {
        String path = "";
        if (isExistSDcard()) {
            path = getSDcardSoftWarIconPath();
        } else {
            path = getDataSoftWareIconPath(context);
        }
        File file = new File(path);
        if (!file.exists())
            file.mkdirs();
        return path;
    }

    /**
     * 获得窗口截图存储路径
     *
     * @param context
     * @return string
     */
    public static String getScreenShotPath(Context context) {
        String path = "";
        if (isExistSDcard()) {
            path = getSDcardScreenShotPath();
        } else {
            path = getDataScreenShotPath(context);
        }
        File file = new File(path);
        if (!file.exists())
            file.mkdirs();
        return path;
    }

    /**
     * 获取顶部广告图片存储路径
     *
     * @param context
     * @return string
     */
    public static String getTop_Gallery_PicPath(Context context) {
        String path = "";
        if (isExistSDcard()) {
            path = getSDcardTop_Gallery_PicPath();
        } else {
            path = getDataTop_Gallery_PicPath(context);
        }
        File file = new File(path);
        if (!file.exists())
            file.mkdirs();
        return path;
    }

    /**
     * 获取文件缓存的路径
     */
    public static String getLocalFileCachePath() {
        String cacheDir = getCacheDir();
        // Null when external storage is unmounted. Otherwise the cache dir already ends in "/",
        // giving ".../.cache/localFileCache".
        return null == cacheDir ? cacheDir : cacheDir + "localFileCache";
    }

    public static String getCacheDir() {
        // Only external storage is used here; there is no internal fallback, so callers must
        // handle null.
        String path = null;
        if (isExistSDcard()) {
            path = getSDcardCacheDir();
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return path;
    }

    public static String getPicName(String url) {
        String picName = "";
        if (url == null) {
            return picName;
        }
        // A null URL gives an empty name; otherwise the name is the 32-character lower-case hex
        // MD5 of the URL, so the same URL always maps to the same file name.
        return toMD5(url);
    }

    private static String getSDcardCacheDir() {
        return Environment.getExternalStorageDirectory() + "/suning.ns/.cache/";
    }

    private static String toMD5(String line) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset. If MD5 is unavailable, the exception is
            // logged and an empty string is returned.
            digest.update(line.getBytes());
            return toHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            SuningLog.e(TAG, e);
        }
        return "";
    }

    private static String toHex(byte[] bytes) {
        StringBuffer ret = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // Writes the high nibble then the low nibble of each byte as lower-case hex; e.g. byte
            // 0x0A gives "0a", so the output is always twice the byte count.
            ret.append(Character.forDigit((bytes[i] & 0xF0) >> 4, 16));
            ret.append(Character.forDigit(bytes[i] & 0x0F, 16));
        }
        return ret.toString();
    }

    /**
     * SD卡软件安装包存储目录
     */
    private static String getSDcardSoftWarePath() {
        return Environment.getExternalStorageDirectory() + "/suning.ns/apk/";
    }

    /**
     * 手机数据文件存储的路径
     *
     * @param context
     * @return string
     */
    public static String getDataSoftWarePath(Context context) {
        return "/data/data/" + context.getPackageName() + "/cache/apk/";
    }

    /**
     * SD卡软件LOGO存储路径
     */
    private static String getSDcardSoftWarIconPath() {
        return Environment.getExternalStorageDirectory() + "/suning.ns/icon/";
    }

    /**
     * 手机数据文件存储的路径
     *
     * @param context
     * @return string
     */
    private static String getDataSoftWareIconPath(Context context) {
        return "/data/data/" + context.getPackageName() + "/cache/icon/";
    }

    private static String getSDcardScreenShotPath() {
        return Environment.getExternalStorageDirectory() + "/suning.ns/screenshot/";
    }

    /**
     * 获得窗口截图存储路径
     *
     * @param context
     * @return string
     */
    private static String getDataScreenShotPath(Context context) {
        return "/data/data/" + context.getPackageName() + "/cache/screenshot/";
    }

    private static String getSDcardTop_Gallery_PicPath() {
        return Environment.getExternalStorageDirectory() + "/suning.ns/topGalleryPic/";
    }

    /**
     * 获得顶部广告图片存储路径
     *
     * @param context
     * @return string
     */
    private static String getDataTop_Gallery_PicPath(Context context) {
        return "/data/data/" + context.getPackageName() + "/cache/topGalleryPic/";
    }

    /**
     * 获得文件存储的路径
     *
     * @param context
     * @return string
     */
    public static String getLocalDataPath(Context context) {
        return "/data/data/" + context.getPackageName();
    }

    public static void writeStringToFile(String content, String pathName) {
        // Only makes sure the external exception folder exists; pathName may point anywhere and is
        // not derived from that folder.
        createExDir();
        File file = new File(pathName);
        BufferedWriter writer = null;
        try {
            // Opens in append mode, so each call adds content plus a line separator at the end of
            // the file; write errors are dropped and the file may be left unchanged.
            writer = new BufferedWriter(new FileWriter(file, true));
            writer.write(content);
            writer.newLine();
        } catch (IOException e) {
            // 写入失败时忽略
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException e) {
                // 关闭失败时忽略
            }
        }
    }

    public static void writeStringToOneFile(String content, String pathName) {
        createExDir();
        File file = new File(pathName);
        BufferedWriter writer = null;
        try {
            // Same append behaviour as writeStringToFile: the file is never truncated, and each
            // call adds one line.
            writer = new BufferedWriter(new FileWriter(file, true));
            writer.write(content);
            writer.newLine();
        } catch (IOException e) {
            // 写入失败时忽略
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException e) {
                // 关闭失败时忽略
            }
        }
    }

    /**
     * 根据路径创建一个文件
     *
     * @param pathName
     * @return file
     * @throws IOException
     */
    public static File createFile(String pathName) throws IOException {
        // Returns a new empty file at pathName. A missing file is just created; an existing plain
        // file is deleted and created again; an existing folder is not deleted, so createNewFile
        // fails on it and IOException is thrown.
        File tFile = new File(pathName);

        if (!checkFileExist(tFile)) {
            if (!tFile.createNewFile()) {
                throw new IOException("create file fail.");
            }
            return tFile;
        }
        if (!tFile.isDirectory()) {
            if (!tFile.delete()) {
                throw new IOException("delete file fail.");
            }
        }
        if (!tFile.createNewFile())
            throw new IOException("create file fail.");
        return tFile;
    }

    /**
     * 检查文件是否存在
     *
     * @param file
     * @return boolean
     */
    public static boolean checkFileExist(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return true;
        }
        return false;
    }

    /**
     * 创建卡存储异常日志目录
     */
    public static void createExDir() {
        if (isExistSDcard()) {
            File tFiles = new File(Environment.getExternalStorageDirectory() + "/suning.ns/exception");
            if (!tFiles.exists())
                tFiles.mkdirs();
        }
    }

    /**
     * 解压压缩包
     *
     * @param zipPath
     * @param descDir
     */
    public static void unZipFolder(String zipPath, String descDir) {
        // 记录开始时间
        long startTime = System.currentTimeMillis();
        // Null or empty arguments return at once, before the timing log.
        if (TextUtils.isEmpty(zipPath) || TextUtils.isEmpty(descDir)) {
            return;
        }
        File tFile = new File(descDir);
        if (!tFile.exists()) {
            tFile.mkdirs();
        }
        FileOutputStream out = null;
        FileInputStream fileInputStream = null;
        ZipInputStream inZip = null;
        try {
            fileInputStream = new FileInputStream(zipPath);
            inZip = new ZipInputStream(fileInputStream);
            // 解压目标目录的规范路径，用于拒绝跳出该目录的条目
            String destRoot = tFile.getCanonicalPath() + File.separator;
            ZipEntry zipEntry;
            String szName;
            while ((zipEntry = inZip.getNextEntry()) != null) {
                szName = zipEntry.getName();
                if (zipEntry.isDirectory()) {
                    // 获取部件的文件夹名
                    szName = szName.substring(0, szName.length() - 1);
                    File folder = new File(descDir + File.separator + szName);
                    // A separator is appended before the prefix test so the target folder itself
                    // ("dest/") passes, while an entry such as "../x/" that resolves outside it is
                    // skipped.
                    if (!(folder.getCanonicalPath() + File.separator).startsWith(destRoot)) {
                        continue;
                    }
                    folder.mkdirs();
                } else {
                    File file = new File(descDir + File.separator + szName);
                    // File entries whose canonical path falls outside the target folder are
                    // skipped, and the rest of the archive is still processed.
                    if (!file.getCanonicalPath().startsWith(destRoot)) {
                        continue;
                    }
                    // createNewFile needs the parent directory to exist, so it is created here
                    // when the archive lists no directory entry before the files in it.
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                    // 获取文件的输出流
                    out = new FileOutputStream(file);

                    // Copies the current entry in 1 KB chunks until read returns -1 at the end of
                    // that entry, not the end of the archive.
                    byte[] buffer = new byte[1024];
                    int len;
                    // 读取（字节）字节到缓冲区
                    while ((len = inZip.read(buffer)) != -1) {
                        // 从缓冲区（0）位置写入（字节）字节
                        out.write(buffer, 0, len);
                        out.flush();
                    }
                    out.close();
                    // Cleared so the finally block does not close an output stream that is already
                    // closed.
                    out = null;
                }
            }
        } catch (FileNotFoundException e) {
            // An error stops the loop, so entries after the failing one are not extracted; files
            // already written stay on disk.
            SuningLog.e("UNZIP FILE FAIL", e);
        } catch (IOException e) {
            SuningLog.e("UNZIP FILE FAIL", e);
        } finally {
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (inZip != null) {
                    inZip.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                SuningLog.e("UNZIP FILE FAIL", e);
            }
        }
        // 记录结束时间
        long endTime = System.currentTimeMillis();
        // Elapsed time is logged in seconds, e.g. 2500 ms prints as "2.5s by" followed by the zip
        // path.
        SuningLog.i("total unzip time:", ((endTime - startTime) / 1000.f) + "s by" + zipPath);
    }

    /**
     * 判断SD卡是否存在
     *
     * @return boolean
     */
    public static boolean isExistSDcard() {
        // True only for the MEDIA_MOUNTED state; read-only or missing storage counts as absent.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    public static String getDMWapFilePath(Context context) {
        String path = "";
        if (isExistSDcard()) {
            path = Environment.getExternalStorageDirectory() + "/suning.ns/dm/";
        } else {
            path = "/data/data/" + context.getPackageName() + "/cache/dm/";
        }
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    public static String dmH5Path(Context context, String url) {
        String modelId = "";
        String path = null;
        if (TextUtils.isEmpty(url)) {
            return path;
        }
        // Takes the last path segment and drops its extension to get the model folder name; e.g.
        // ".../h5/123.zip" gives "123". The segment must contain a '.', because with none, end is
        // -1 and substring throws.
        int begin = url.lastIndexOf("/");
        String substring = url.substring(begin + 1);
        int end = substring.lastIndexOf(".");
        modelId = substring.substring(0, end);
        path = getDMWapFilePath(context);
        String dir = path + modelId;
        File file = new File(dir);
        File[] files = file.listFiles();
        if (files == null) {
            return null;
        }
        // Returns the first .html or .htm child in listFiles order; null when the folder is
        // missing or has no such file.
        for (File child : files) {
            if (child != null) {
                String name = child.getName();
                if (!TextUtils.isEmpty(name) && (name.endsWith(".html") || name.endsWith(".htm"))) {
                    return child.getAbsolutePath();
                }
            }
        }
        return null;
    }
}
