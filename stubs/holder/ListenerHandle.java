// Stand-in for Play services' listener holder (not served here): a listener and the tag it is kept under.
package holder;

public final class ListenerHandle {
    public final Object listener;
    public final String tag;

    public ListenerHandle(Object listener, String tag) {
        this.listener = listener;
        this.tag = tag;
    }
}
