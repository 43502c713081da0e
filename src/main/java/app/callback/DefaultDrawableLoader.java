/*
 * Turns a location string into a Drawable and returns either the Drawable itself or a Kotlin
 * Result failure object through the same Object return, so callers test for Result.Failure instead
 * of catching. Strings that are not https are read from disk with Drawable.createFromPath. https
 * strings are opened through the connection factory and decoded from the stream, which is closed
 * after decoding whether or not decoding succeeded. Every Exception along the way, including one
 * thrown while closing, becomes a failure value.
 */
package app.callback;

import android.graphics.drawable.Drawable;
import android.webkit.URLUtil;

import kotlin.io.CloseableKt;

import connection.DefaultConnectionFactory;

import java.io.File;
import java.io.InputStream;

import kotlin.ResultKt;

/**
 * Loads a Drawable from an https URL or a local file path. Failures are returned as
 * ResultKt.createFailure values instead of being thrown.
 */
public final class DefaultDrawableLoader
        implements ImageLoader {
    public final ConnectionFactory connectionFactory;

    public DefaultDrawableLoader() {
        this(null, 1);
    }

    // Both arguments are ignored; the default connection factory is always used.
    public DefaultDrawableLoader(ConnectionFactory connectionFactory, int mask) {
        this.connectionFactory = DefaultConnectionFactory.INSTANCE;
    }

    @Override
    public final Object load(String url) {
        InputStream inputStream;
        try {
            // Anything that is not https, including plain http, is treated as a local file path.
            if (!URLUtil.isHttpsUrl(url)) {
                File file = new File(url);
                if (!file.exists()) {
                    return ResultKt.createFailure(new Exception("file does not exists"));
                }
                // createFromPath returns null for a file it cannot decode, and that null becomes a
                // failure on the next line.
                Object drawable = Drawable.createFromPath(file.getPath());
                return drawable == null ? ResultKt.createFailure(new Exception("failed to create a drawable")) : drawable;
            }
            // Any Exception thrown while opening the stream lands in the catch below as a failure
            // carrying that same exception.
            inputStream = this.connectionFactory.openStream(url);
        } catch (Exception exception) {
            return ResultKt.createFailure(exception);
        }
        Object drawable;
        try {
            // The URL's last path segment is passed as the source name for the decoded drawable.
            drawable = Drawable.createFromStream(inputStream, new File(url).getName());
        } catch (Throwable throwable) {
            // close the stream, keeping the original failure, then rethrow it
            try {
                CloseableKt.closeFinally(inputStream, throwable);
                // Only an Exception is caught here, so a decode Error such as OutOfMemoryError
                // leaves load after the stream has been closed.
                throw throwable;
            } catch (Exception exception) {
                return ResultKt.createFailure(exception);
            }
        }
        try {
            // An error while closing the stream still turns a successful decode into a failure
            // result.
            CloseableKt.closeFinally(inputStream, null);
            return drawable == null ? ResultKt.createFailure(new Exception("failed to create a drawable")) : drawable;
        } catch (Exception exception) {
            return ResultKt.createFailure(exception);
        }
    }
}
