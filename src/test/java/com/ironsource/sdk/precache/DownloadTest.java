/*
 * Runs DownloadManager against a JDK HttpServer bound to loopback on a free port. It checks that
 * constructing the manager empties the temp folder, that a successful download reaches the
 * listener with the server's bytes on disk and nothing left in temp, and that a missing file is
 * reported as error 1011 "http error" with no file written.
 */
package com.ironsource.sdk.precache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void downloadsThroughTheTempFolderAndHandsResultsToTheListener() throws Exception {
        // Port 0 lets the system pick a free port, which is read back to build the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only this path has a handler; the JDK server answers any other path with 404, which is
        // what drives the failure case.
        server.createContext("/mraid.js", exchange -> {
            byte[] body = "var mraid = {};".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        String cache = folder.getRoot().getPath();
        File temp = new File(cache, "temp");
        // This leftover directory is created before the manager exists; temp having no entries
        // right after construction shows the constructor clears it.
        assertTrue(new File(temp, "left.over").mkdirs());
        DownloadManager downloader = new DownloadManager(cache, new JSONObject());
        try {
            assertEquals(0, temp.list().length);
            final BlockingQueue<String> results = new LinkedBlockingQueue<>();
            // Callbacks arrive on another thread, so results go into a blocking queue. poll
            // returns null after 10 seconds, which fails the assertion instead of hanging the
            // test.
            downloader.handler.listener = new OnPreCacheCompletion() {
                public void onDownloadSucceeded(DownloadRequest request) {
                    results.add("ok:" + request.getPath());
                }

                public void onDownloadFailed(DownloadRequest request, DownloadError error) {
                    results.add("error:" + request.name + "," + error.code + "," + error.message);
                }
            };
            String files = new File(cache, "files").getPath();
            DownloadRequest request = new DownloadRequest(files, "mraid.js");
            downloader.download(request, base + "mraid.js");
            assertEquals("ok:" + request.getPath(), results.poll(10, TimeUnit.SECONDS));
            assertEquals("var mraid = {};", new String(Files.readAllBytes(new File(request.getPath()).toPath())));
            assertEquals(0, temp.list().length);

            downloader.download(new DownloadRequest(files, "gone.js"), base + "gone.js");
            assertEquals("error:gone.js,1011,http error", results.poll(10, TimeUnit.SECONDS));
            assertFalse(new File(files, "gone.js").exists());
        } finally {
            // Released in finally so the manager and the server are shut down even when an
            // assertion fails.
            downloader.release();
            server.stop(0);
        }
    }
}
