// Stand-in for the IronSource SDK's default connection factory: opens a URL and returns its body stream.
package connection;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

import app.callback.ConnectionFactory;

public final class DefaultConnectionFactory implements ConnectionFactory {
    public static final DefaultConnectionFactory INSTANCE = new DefaultConnectionFactory();
    // Opens the connections; null leaves it to the platform's handler for the scheme.
    public URLStreamHandler handler;

    @Override
    public InputStream openStream(String url) throws IOException {
        URLConnection connection = new URL(null, url, handler).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        return connection.getInputStream();
    }
}
