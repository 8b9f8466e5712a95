package com.mivaro.proprietary.ui.uploadpic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.R;
import com.valvavex.net.cn.common.upload.PictureModel;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Picking pictures for an upload from the device's gallery: the camera folder first, at most the number allowed. */
@RunWith(RobolectricTestRunner.class)
public class ShopPictureSelectTest {

    /** The device's gallery (the media store): three camera pictures and one screenshot, newest first. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
            String[][] pictures = {{"/sdcard/Pictures/Screenshots/s1.png", "Screenshots"}, {"/sdcard/DCIM/Camera/c3.jpg", "Camera"},
                    {"/sdcard/DCIM/Camera/c2.jpg", "Camera"}, {"/sdcard/DCIM/Camera/c1.jpg", "Camera"}};
            for (String[] picture : pictures) {
                if (args == null || args[0].equals(picture[1])) {
                    rows.addRow(picture);
                }
            }
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private PictureSelectActivity mPage;

    /** Opened as the order form's upload opens it: up to two pictures. */
    @Before
    public void setUp() {
        AccountScreens.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        mPage = AccountScreens.open(PictureSelectActivity.class, new Intent().putExtra("extra_count", 2).putExtra("source", "cart2")).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void tick(int position) {
        GridView grid = mPage.findViewById(R.id.picture_showpic_gv);
        View row = grid.getAdapter().getView(position, null, grid);
        AccountScreens.tap(row.findViewById(R.id.item_select_picture_cb_for_click));
    }

    @Test
    public void twoPicturesPickedAreHandedBackAndAThirdIsRefused() {
        GridView grid = mPage.findViewById(R.id.picture_showpic_gv);
        assertEquals(3, grid.getAdapter().getCount());
        tick(0);
        tick(2);
        assertEquals("2/2", ((TextView) mPage.findViewById(R.id.head_picture_headRightTv)).getText().toString());
        tick(1);
        assertEquals(mPage.getString(R.string.select_almost) + "2" + mPage.getString(R.string.count_pic), ShadowToast.getTextOfLatestToast());

        AccountScreens.tap(mPage.findViewById(R.id.pic_select_btn));
        assertTrue(mPage.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(mPage).getResultCode());
        ArrayList<PictureModel> picked = shadowOf(mPage).getResultIntent().getParcelableArrayListExtra("SELECTED_PICTURE_LIST");
        assertEquals("/sdcard/DCIM/Camera/c3.jpg", picked.get(0).getFilePath());
        assertEquals("/sdcard/DCIM/Camera/c1.jpg", picked.get(1).getFilePath());
        // to be uploaded to the order form's file service
        assertEquals(com.mivaro.proprietary.common.config.SuningUrl.getInstance().mUploadFileCartTwoUrl, picked.get(0).getTargetUpLoadPath());
    }

    @Test
    public void nextWithoutAPictureIsRefused() {
        AccountScreens.tap(mPage.findViewById(R.id.pic_select_btn));
        assertEquals(mPage.getString(R.string.please_select_pic), ShadowToast.getTextOfLatestToast());
        assertTrue(!mPage.isFinishing());
    }
}
