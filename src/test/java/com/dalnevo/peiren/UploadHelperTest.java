package com.dalnevo.peiren;

import android.app.Activity;

import com.elvaza.baselibrary.utils.SharedPreferencesHelper;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * UploadHelper puts picked files to the stub OSS through the real OSS SDK, passes http paths
 * through, and the URLs it reports give the uploaded bytes back.
 */
public class UploadHelperTest extends AppTestSupport {

    @Test
    public void uploadsLocalFilesKeepsUrlsAndTheUrlsGiveTheBytesBack() throws Exception {
        SharedPreferencesHelper.savePersonCode("S0901");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        byte[] image = "not really a jpeg".getBytes(StandardCharsets.UTF_8);
        File file = new File(activity.getCacheDir(), "answer.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(image);
        }
        LocalMedia local = new LocalMedia();
        local.setPath(file.getAbsolutePath());
        LocalMedia kept = new LocalMedia();
        kept.setPath("http://example.com/old.jpg");

        AtomicReference<String> result = new AtomicReference<>();
        UploadHelper helper = UploadHelper.getInstance(activity);
        helper.initOss();
        helper.setOnUploadFile(new UploadHelper.OnUploadFile() {
            @Override
            public void onUploadFileSuccess(String urls) {
                result.set(urls);
            }

            @Override
            public void onUploadFileFailed(String message) {
                result.set("failed: " + message);
            }
        });
        helper.uploadFiles(Arrays.asList(local, kept));
        waitUntil(() -> result.get() != null);

        String[] urls = result.get().split(",");
        assertEquals(2, urls.length);
        assertTrue(urls[0], urls[0].startsWith(server.ossUrl() + "S0901/") && urls[0].endsWith("_answer.jpg"));
        assertEquals("http://example.com/old.jpg", urls[1]);
        HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) > 0; ) {
                bytes.write(chunk, 0, n);
            }
            assertArrayEquals(image, bytes.toByteArray());
        }
    }
}
