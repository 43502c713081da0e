// Stand-in for the IronSource SDK's downloader (an ad service, not served here): fetches a URL into a file and reports a result code.
package downloader;

import com.ironsource.sdk.precache.DownloadRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Downloads a request's url into the temp folder, then moves the file to the request's path.
 */
public final class DownloadTask {
    public static final int SUCCESS = 1016;
    public static final int ERROR_URL = 1010;
    public static final int ERROR_HTTP = 1011;
    public static final int ERROR_IO = 1012;
    public static final int ERROR_SAVE = 1013;

    public final DownloadRequest request;
    public final String url;
    public final int connectionTimeout;
    public final int readTimeout;
    public final String tempFolder;

    public DownloadTask(DownloadRequest request, String url, int connectionTimeout, int readTimeout, String tempFolder) {
        this.request = request;
        this.url = url;
        this.connectionTimeout = connectionTimeout;
        this.readTimeout = readTimeout;
        this.tempFolder = tempFolder;
    }

    /**
     * Returns SUCCESS or one of the error codes.
     */
    public int download() {
        HttpURLConnection connection;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
        } catch (MalformedURLException | ClassCastException exception) {
            return ERROR_URL;
        } catch (IOException exception) {
            return ERROR_IO;
        }
        File tempFile = new File(tempFolder, request.name);
        try {
            connection.setConnectTimeout(connectionTimeout);
            connection.setReadTimeout(readTimeout);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return ERROR_HTTP;
            }
            new File(tempFolder).mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tempFile)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        } catch (IOException exception) {
            tempFile.delete();
            return ERROR_IO;
        } finally {
            connection.disconnect();
        }
        File target = new File(request.getPath());
        File folder = target.getParentFile();
        if (folder != null) {
            folder.mkdirs();
        }
        target.delete();
        if (!tempFile.renameTo(target)) {
            tempFile.delete();
            return ERROR_SAVE;
        }
        return SUCCESS;
    }
}
