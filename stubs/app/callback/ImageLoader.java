// Stand-in for the IronSource SDK's drawable loader type: a drawable or a failure result for a URL or path.
package app.callback;

public interface ImageLoader {
    Object load(String url);
}
