package com.mivaro.mobile.download;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.mivaro.mobile.download.bean.ComDownloadInfo;
import com.mivaro.mobile.download.core.DownloadInfo;
import com.mivaro.mobile.download.core.DownloadSql;
import com.mivaro.mobile.download.core.SuningDownloadService;
import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Download manager: a file fetched by the download service, its record stored, its state announced. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseDownloadTest {
    private static final String ACTION = "com.mivaro.test.DOWNLOAD";
    private final byte[] body = new byte[20000];
    private HttpServer server;
    private Application app;
    private File dir;

    @Before
    public void setUp() throws Exception {
        Arrays.fill(body, (byte) 7);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/f/", exchange -> {
            boolean missing = exchange.getRequestURI().getPath().endsWith("missing.bin");
            boolean chunked = exchange.getRequestURI().getPath().endsWith("chunked.bin");
            exchange.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"report.bin\"; size=20000");
            exchange.sendResponseHeaders(missing ? 404 : 200, missing ? -1 : chunked ? 0 : body.length);
            if (!missing) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        app = RuntimeEnvironment.getApplication();
        dir = Files.createTempDirectory("dl").toFile();
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        DownloadManager.getInstance().setSuningDBHelper(new SuningDBHelper(app));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private DownloadInfo download(String name) throws Exception {
        ComDownloadInfo info = new ComDownloadInfo();
        info.setPrivateFileId(42);
        info.setDownloadURL("http://127.0.0.1:" + server.getAddress().getPort() + "/f/" + name);
        info.setDownloadFileDir(dir.getPath());
        info.setNoticeDownloading(true);
        DownloadManager.startDownloadComFile(app, info, ACTION);
        Intent request = shadowOf(app).getNextStartedService();
        Robolectric.buildService(SuningDownloadService.class, request).create().startCommand(0, 1);
        DownloadSql sql = SuningDownloadService.getmDownloadSql();
        for (int i = 0; i < 100; i++) {
            DownloadInfo stored = sql.getDownloadData(42);
            if (stored != null && stored.getStatus() >= DownloadInfo.STATUS_FINISH) {
                return stored;
            }
            Thread.sleep(100);
        }
        return sql.getDownloadData(42);
    }

    @Test
    public void fileIsDownloadedAndAnnounced() throws Exception {
        DownloadInfo stored = download("goods.bin");
        assertEquals(DownloadInfo.STATUS_FINISH, stored.getStatus());
        assertEquals(body.length, stored.getDownlength());
        assertArrayEquals(body, Files.readAllBytes(new File(dir, "goods.bin").toPath()));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        DownloadInfo last = sent.get(sent.size() - 1).getParcelableExtra(DownloadManager.DOWNLOAD_DATA);
        assertEquals(ACTION, sent.get(0).getAction());
        assertEquals(DownloadInfo.STATUS_FINISH, last.getStatus());
    }

    @Test
    public void fileNamedByTheServerIsSavedUnderThatName() throws Exception {
        DownloadInfo stored = download("");
        assertEquals(DownloadInfo.STATUS_FINISH, stored.getStatus());
        assertArrayEquals(body, Files.readAllBytes(new File(dir, "report.bin").toPath()));
    }

    @Test
    public void fileOfUnknownSizeFails() throws Exception {
        DownloadInfo stored = download("chunked.bin");
        assertEquals(DownloadInfo.STATUS_FAIL, stored.getStatus());
    }

    @Test
    public void missingFileFails() throws Exception {
        DownloadInfo stored = download("missing.bin");
        assertEquals(DownloadInfo.STATUS_FAIL, stored.getStatus());
        assertFalse(new File(dir, "missing.bin").exists());
    }
}
