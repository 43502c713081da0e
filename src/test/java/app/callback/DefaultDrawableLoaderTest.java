/*
 * Robolectric tests for DefaultDrawableLoader covering a local file, a missing file, an https
 * image, undecodable https data, a refused connection and a stream whose close fails. https
 * traffic is faked by swapping the URLStreamHandler on the shared DefaultConnectionFactory. Each
 * failure is unwrapped from Result.Failure so its exception can be checked.
 */
package app.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;

import connection.DefaultConnectionFactory;
import kotlin.Result;

@RunWith(RobolectricTestRunner.class)
public class DefaultDrawableLoaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Encodes a blank 3 by 2 ARGB image as PNG, so decoded drawables can be checked for width 3
     * and height 2.
     */
    static byte[] png() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_ARGB), "png", out);
        return out.toByteArray();
    }

    /**
     * Fails the test unless the loader returned a Result.Failure, then yields its exception for
     * further checks.
     */
    static Throwable failure(Object result) {
        assertTrue(result instanceof Result.Failure);
        return ((Result.Failure) result).exception;
    }

    // Serves https URLs from the given stream instead of the network; none: the connection fails.
    static void serve(final InputStream body) {
        // The factory is a shared singleton, so this change lasts until tearDown clears it.
        DefaultConnectionFactory.INSTANCE.handler = new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) {
                return new URLConnection(url) {
                    @Override
                    public void connect() {
                    }

                    @Override
                    public InputStream getInputStream() throws IOException {
                        if (body == null) {
                            throw new IOException("refused");
                        }
                        return body;
                    }
                };
            }
        };
    }

    /**
     * Resetting the handler keeps a fake connection from leaking into later tests in the same
     * process.
     */
    @After
    public void tearDown() {
        DefaultConnectionFactory.INSTANCE.handler = null;
    }

    @Test
    public void loadsFileOrReportsMissingFile() throws IOException {
        File image = folder.newFile("a.png");
        Files.write(image.toPath(), png());
        Object drawable = new DefaultDrawableLoader().load(image.getPath());
        assertTrue(drawable instanceof Drawable);
        assertEquals(3, ((Drawable) drawable).getIntrinsicWidth());

        // A path that does not exist yields the fixed failure message rather than an IOException.
        assertEquals("file does not exists", failure(new DefaultDrawableLoader().load(new File(folder.getRoot(), "none.png").getPath())).getMessage());
    }

    @Test
    public void loadsHttpsThroughConnectionFactory() throws IOException {
        serve(new ByteArrayInputStream(png()));
        // The https branch decodes the served bytes, and a height of 2 shows the PNG came through
        // intact.
        assertEquals(2, ((Drawable) new DefaultDrawableLoader().load("https://cdn.example/icons/a.png")).getIntrinsicHeight());

        // Data that is no image decodes to nothing (Robolectric's legacy decoder then fails on it).
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        serve(new ByteArrayInputStream("<html>".getBytes()));
        failure(new DefaultDrawableLoader().load("https://cdn.example/b.png"));
    }

    @Test
    public void streamErrorsBecomeFailures() throws IOException {
        serve(null);
        // The IOException thrown by getInputStream is returned as the failure exception itself.
        assertEquals("refused", failure(new DefaultDrawableLoader().load("https://cdn.example/a.png")).getMessage());

        final IOException closeError = new IOException("close failed");
        // Decoding succeeds here, but close throws, so the result is a failure carrying that exact
        // exception instance.
        serve(new ByteArrayInputStream(png()) {
            @Override
            public void close() throws IOException {
                throw closeError;
            }
        });
        assertSame(closeError, failure(new DefaultDrawableLoader().load("https://cdn.example/a.png")));
    }
}
