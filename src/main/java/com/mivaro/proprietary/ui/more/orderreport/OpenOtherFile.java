package com.mivaro.proprietary.ui.more.orderreport;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.utils.ToastUtils;

import java.io.File;

/**
 * Opens a downloaded report file in another app (the report is an Excel sheet).
 */
public class OpenOtherFile {

    public static void openFile(Context context, String path) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            File file = new File(path);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, "com.mivaro.proprietary.provider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            if (path.endsWith(".pdf")) {
                intent.setDataAndType(uri, "application/pdf");
            } else {
                intent.setDataAndType(uri, "application/vnd.ms-excel");
            }
            context.startActivity(intent);
        } catch (Exception e) {
            // No app takes the file (or the path is outside the provider's folders).
            ToastUtils.show(context, R.string.file_can_not_open);
        }
    }
}
