package com.valvavex.net.cn.utils.upload;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

public class BitmapUtils {

    /**
     * The pictures of the media store folder of that name (all pictures when it is null), newest
     * first; null when the storage is not mounted or the query fails.
     */
    public static Cursor queryImagesByFolder(Context context, String folderName) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        String selection = folderName == null ? null : MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=?";
        String[] args = folderName == null ? null : new String[]{folderName};
        try {
            return context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                    selection, args, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * One row per picture folder: its newest picture (DATA), its name (BUCKET_DISPLAY_NAME) and
     * its number of pictures ("count"); null when the pictures cannot be read.
     */
    public static Cursor queryImageFolderList(Context context) {
        Cursor images = queryImagesByFolder(context, null);
        if (images == null) {
            return null;
        }
        Map<String, String[]> folders = new LinkedHashMap<String, String[]>();
        try {
            int dataIndex = images.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int nameIndex = images.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            while (images.moveToNext()) {
                String name = images.getString(nameIndex);
                String[] row = folders.get(name);
                if (row == null) {
                    folders.put(name, new String[]{images.getString(dataIndex), name, "1"});
                } else {
                    row[2] = String.valueOf(Integer.parseInt(row[2]) + 1);
                }
            }
        } finally {
            images.close();
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "count"});
        for (String[] row : folders.values()) {
            cursor.addRow(row);
        }
        return cursor;
    }

    public static void loadImageWithImageLoaderFromSD(ImageLoaderForCamera imageLoader, ImageView imageView,
                                                      String filePath, int defaultResId, int reqWidth, int reqHeight,
                                                      ImageLoaderForCamera.OnLoadCompleteListener listener) {
        if (imageLoader == null) {
            return;
        }
        imageLoader.loadImage(imageView, filePath, defaultResId, reqWidth, reqHeight, listener);
    }

    /**
     * The bitmap turned upright when the picture file says it was taken turned (90, 180 or 270
     * degrees); else the bitmap itself.
     */
    public static Bitmap dealBitmapIfDegree90(String filePath, Bitmap bitmap) {
        int degree = readPictureDegree(filePath);
        if (bitmap == null || degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static int readPictureDegree(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return 0;
        }
        try {
            ExifInterface exif = new ExifInterface(filePath);
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Decodes the file scaled down by a power of two so that it still covers the asked size.
     */
    static Bitmap decodeSampledBitmap(String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Writes the picture upright as a JPEG of at most maxSizeKb kilobytes to destPath: it is scaled
     * down by powers of two while both sides stay at least 960 pixels, then the quality is lowered
     * step by step (not below 10). False when the picture cannot be read or written.
     */
    public static boolean compressImage(String srcPath, String destPath, double maxSizeKb) {
        Bitmap bitmap = decodeSampledBitmap(srcPath, 960, 960);
        if (bitmap == null) {
            return false;
        }
        bitmap = dealBitmapIfDegree90(srcPath, bitmap);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        while (bos.size() / 1024.0 > maxSizeKb && quality > 10) {
            quality -= 10;
            bos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        }
        try {
            File dest = new File(destPath);
            if (dest.getParentFile() != null && !dest.getParentFile().exists()) {
                dest.getParentFile().mkdirs();
            }
            FileOutputStream fos = new FileOutputStream(dest);
            try {
                fos.write(bos.toByteArray());
            } finally {
                fos.close();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
