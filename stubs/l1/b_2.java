// Stand-in for Nearby's connection lifecycle callback (Play services, not served here).
package l1;

import app.callback.Holder;
import b0.e_2;

public abstract class b_2 {
    /** A connection with endpointId was requested by either side. */
    public abstract void b(String endpointId, e_2 info);

    /** Both accepted (success) or either rejected (failure). */
    public abstract void c(String endpointId, Holder result);

    /** The other side disconnected. */
    public abstract void d(String endpointId);
}
