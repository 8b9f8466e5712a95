package com.mivaro.proprietary.common.update;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

import com.mivaro.proprietary.AccountScreens;
import com.mivaro.proprietary.HostedServices;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ProprietaryConfig;
import com.mivaro.proprietary.common.db.db.bean.DownloadDto;
import com.mivaro.proprietary.greendao.gen.DownloadDtoDao;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.splash.InitialActivity;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The app's update; its download service runs as on a device (the dialog binds it). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HostedServices.class, HostedServices.SelfStop.class})
public class CommonUpdateTest {

    @Before
    public void setUp() {
        AccountScreens.start();
    }

    @Test
    public void aNewVersionOffersTheUpdateAndAVersionLeavingTheApkFolderOffersNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateManager manager = new UpdateManager(activity);

        Dialog offer = manager.checkVersion("2.0.0", "faster#fixes", "https://zs.shop.example/app.apk", 0);
        assertNotNull(offer);
        assertTrue(offer.isShowing());

        assertNull(manager.checkVersion("../../escape", "x", "https://zs.shop.example/app.apk", 0));
        assertNull(manager.checkVersion("2.0.0", "x", "", 0));
    }

    /** A version the backend published as required is asked for at the launch; updating downloads its package to the end and hands it to the installer. */
    @Test
    public void aRequiredVersionIsAskedForAtLaunchAndDownloaded() throws Exception {
        server.UpdateAnswers.publishVersion("3.2.0", "Faster check-out", true);
        Robolectric.buildActivity(InitialActivity.class).setup();
        assertTrue(AccountScreens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AccountScreens.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Faster check-out")));
        Dialog offer = ShadowDialog.getLatestDialog();
        AccountScreens.tap(offer.findViewById(R.id.dialogUpdate_confirmTv));
        Intent[] install = new Intent[1];
        assertTrue(AccountScreens.waitFor(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && Intent.ACTION_INSTALL_PACKAGE.equals(install[0].getAction())));
        assertTrue(AccountScreens.shows(offer.getWindow().getDecorView(), offer.getContext().getString(R.string.newversion_download_success)));
        byte[] apk = java.nio.file.Files.readAllBytes(new File(ProprietaryConfig.cachePath, "ZsAppUpdate/3.2.0.apk").toPath());
        assertEquals("PK", new String(apk, 0, 2, "ISO-8859-1"));
    }

    /** The download service runs in the foreground from its start: its notification carries the app's icon, which startForeground requires. */
    @Test
    public void theDownloadServiceShowsItsForegroundNotificationWithTheAppIcon() {
        VersionUpdateService service = Robolectric.buildService(VersionUpdateService.class).create().get();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertNotNull(shown);
        assertNotNull(shown.getSmallIcon());
    }

    /** A package download cut off part-way and taken up again holds the package once, from its first byte, when the server sends it whole. */
    @Test
    public void aDownloadTakenUpAgainHoldsThePackageOnce() throws Exception {
        server.UpdateAnswers.publishVersion("3.2.0", "Faster check-out", true);
        String url = "https://zs.shop.example/apk/zsapp-3.2.0.apk";
        File saved = new File(RuntimeEnvironment.getApplication().getCacheDir(), "3.2.0.apk");
        DownloadDtoDao dao = ZSGlobleData.getInstance().getDaoSession().getDownloadDtoDao();
        new ApkDownloadThread(url, saved.getPath(), dao, (max, position) -> { }, 0).run();
        long whole = saved.length();
        assertTrue(whole > 10);
        // the first run broke off after ten bytes
        try (RandomAccessFile cut = new RandomAccessFile(saved, "rw")) {
            cut.setLength(10);
        }
        DownloadDto record = dao.queryBuilder().where(DownloadDtoDao.Properties.DownloadUrl.eq(url)).list().get(0);
        record.setStartPos(10L);
        record.setHasDownSize(10L);
        record.setHasFinished(false);
        dao.update(record);
        new ApkDownloadThread(url, saved.getPath(), dao, (max, position) -> { }, 10).run();
        assertEquals(whole, saved.length());
        assertEquals("PK", new String(java.nio.file.Files.readAllBytes(saved.toPath()), 0, 2, "ISO-8859-1"));
    }
}
