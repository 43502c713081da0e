// Stand-in for WorkManager's settable future: completes once, directly or when another future does.
package futures;

import java.util.ArrayList;
import java.util.List;

public class PendingFuture {
    public boolean done;
    public Object value;
    public final List<PendingFuture> followers = new ArrayList<>();

    public boolean complete(Object result) {
        if (done) {
            return false;
        }
        done = true;
        value = result;
        for (PendingFuture follower : followers) {
            follower.complete(result);
        }
        followers.clear();
        return true;
    }

    /**
     * Gives false while source is still pending, unlike SettableFuture.setFuture, which then
     * returns true.
     */
    public boolean completeFrom(PendingFuture source) {
        if (source.done) {
            return complete(source.value);
        }
        source.followers.add(this);
        return false;
    }
}
