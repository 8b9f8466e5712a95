/*
 * Lets the user pick one MP4 video and returns the path of a local copy. onCreate launches the
 * document picker at once, and onActivityResult hands the chosen URI to saveFileToSH, which copies
 * the content into the app's external cache directory on a worker thread. On Android Q and later
 * the copy uses uriToFileApiQ, which falls back to the stream copy in getPathFromInputStreamUri;
 * older versions use that stream copy directly. setActivityResult reports the path or a cancel and
 * finishes the activity.
 */
package com.mivaro.mobile.albumselect;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.FileUtils;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Window;

import androidx.annotation.Nullable;

import com.mivaro.mobile.snbase.SNBaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SNVideoSelectActivity extends SNBaseActivity {
    /**
     * Request code for the picker; results with any other code are reported as cancelled.
     */
    private static final int REQUEST_CODE_ONE_VIDEO_NORMAL = 257;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        openSystemAlbumWithOneVideo();
    }

    /**
     * 系统相册、视频选择一个
     */
    private void openSystemAlbumWithOneVideo() {
        // Only video/mp4 documents are offered, and a single one is picked.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        intent.setType("video/mp4");
        startActivityForResult(intent, REQUEST_CODE_ONE_VIDEO_NORMAL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_ONE_VIDEO_NORMAL://相册选取一个视频
                    // A missing intent or URI is reported as cancelled through an empty string.
                    if (data != null && data.getData() != null) {
                        Uri resultUri = data.getData();
                        saveFileToSH(resultUri);
                    } else {
                        setActivityResult("");
                    }
                    break;
                default:
                    setActivityResult("");
                    break;
            }
        } else {//resultCode != Activity.RESULT_OK
            setActivityResult("");
        }
    }

    /**
     * 结果统一回调处理
     */
    public void setActivityResult(final String snVideoSelectResult) {//toUI
        // Posted to the UI thread because the worker thread in saveFileToSH calls it. An empty or
        // null path gives RESULT_CANCELED; otherwise the single path string is stored under
        // ALBUM_RESULT_URI_LIST_KEY.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoadingView();
                Intent result = new Intent();
                if (TextUtils.isEmpty(snVideoSelectResult)) {
                    setResult(Activity.RESULT_CANCELED, result);
                    finish();
                } else {
                    result.putExtra(ReadMediaUtil.ALBUM_RESULT_URI_LIST_KEY, snVideoSelectResult);
                    setResult(Activity.RESULT_OK, result);
                    finish();
                }
            }
        });
    }

    private void saveFileToSH(Uri uriCropOut) {
        // The loading view is shown before the worker starts and is hidden again in
        // setActivityResult.
        showLoadingView();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String sdPath = null;
                // The candidate name "/SN_video_<ms>.mp4" is passed with the URI to
                // AlbumUtil.getMediaSaveName; baseName later keeps only the last component of the
                // result.
                String curTime = "/SN_video_" + System.currentTimeMillis() + ".mp4";
                // FileUtils.copy exists only from API 29, so earlier versions take the manual
                // stream copy.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    sdPath = uriToFileApiQ(uriCropOut, AlbumUtil.getMediaSaveName(SNVideoSelectActivity.this, uriCropOut, curTime));
                } else {
                    sdPath = getPathFromInputStreamUri(uriCropOut, AlbumUtil.getMediaSaveName(SNVideoSelectActivity.this, uriCropOut, curTime));
                }
                //结果通过setActivityResults返回
                setActivityResult(sdPath);
            }
        }).start();
    }

    /**
     * 通过uri获取文件的绝对路径
     *
     * @param uri
     * @return
     */
    public String getPathFromInputStreamUri(Uri uri, String FileName) {
        String filePath = null;
        InputStream inputStream = null;
        // A URI without an authority is not opened and yields null.
        if (uri.getAuthority() != null) {
            try {
                // Any failure is swallowed and leaves filePath null. This includes a null stream,
                // which makes createTemporalFileFrom return null and its getPath call throw.
                inputStream = getContentResolver().openInputStream(uri);
                File file = createTemporalFileFrom(inputStream, FileName);
                filePath = file.getPath();

            } catch (Exception e) {
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (Exception e) {
                }
            }
        }
        return filePath;
    }

    /**
     * @param inputStream
     * @param FileName
     * @return
     * @throws IOException
     */
    private File createTemporalFileFrom(InputStream inputStream, String FileName) throws IOException {
        File targetFile = null;
        if (inputStream != null) {
            int read = -1;
            byte[] buffer = new byte[8 * 1024];
            //自己定义拷贝文件路径
            targetFile = new File(getExternalCacheDir(), baseName(FileName));
            // The target lives in the external cache directory under the last component of the
            // name, via baseName; an older file with that name is deleted first so the new content
            // replaces it.
            if (targetFile.exists()) {
                targetFile.delete();
            }
            OutputStream outputStream = new FileOutputStream(targetFile);
            try {
                // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                while ((read = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                }
                outputStream.flush();
            } finally {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }

        }
        return targetFile;
    }

    private static String baseName(String fileName) throws IOException {
        String name = new File(fileName).getName();
        if (name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            throw new IOException("invalid file name: " + fileName);
        }
        return name;
    }

    /**
     * Android Q 及以上通过uri把视频复制到沙盒，返回文件路径
     *
     * @param uri
     * @return
     */
    private String uriToFileApiQ(Uri uri, String FileName) {
        File file = null;
        String resultFile = null;
        ContentResolver contentResolver = getContentResolver();
        //把文件保存到沙盒
        InputStream contentStream = null;
        OutputStream outputStream = null;
        try {
            contentStream = contentResolver.openInputStream(uri);
            //自己定义拷贝文件路径
            File cacheDir = new File(getExternalCacheDir().getAbsolutePath(), baseName(FileName));
            // cacheDir is the target file in the external cache directory, not a directory; an
            // older copy with the same name is removed first.
            if (cacheDir.exists()) {
                cacheDir.delete();
            }
            outputStream = new FileOutputStream(cacheDir);
            // A copy failure leaves file null, which triggers the fallback below.
            FileUtils.copy(contentStream, outputStream);
            file = cacheDir;
        } catch (IOException e) {
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
            if (contentStream != null)
                try {
                    contentStream.close();
                } catch (IOException e) {
                }
        }
        // On fallback the same URI is opened again and copied by getPathFromInputStreamUri; if
        // that also fails, null is returned and the caller reports a cancel.
        if (file != null && !TextUtils.isEmpty(file.getAbsolutePath())) {
            resultFile = file.getAbsolutePath();
        } else {
            //复制失败时改用输入流方式
            resultFile = getPathFromInputStreamUri(uri, FileName);
        }
        return resultFile;
    }

    /**
     * 是否开启 统计
     *
     * @return
     */
    @Override
    public boolean isPagerStatisticsEnable() {
        // Page statistics are turned off for this screen, and no statistics title is given.
        return false;
    }

    /**
     * 返回 统计编码
     *
     * @return
     */
    @Override
    public String getStatisticsTitle() {
        return null;
    }

}
