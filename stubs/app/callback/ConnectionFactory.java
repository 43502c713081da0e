// Stand-in for the IronSource SDK's connection factory type: a URL's body stream.
package app.callback;

import java.io.IOException;
import java.io.InputStream;

public interface ConnectionFactory {
    InputStream openStream(String url) throws IOException;
}
