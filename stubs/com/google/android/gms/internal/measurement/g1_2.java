// Stand-in for the Kotlin runtime's closeFinally: closes, keeping a close error under the first failure.
package com.google.android.gms.internal.measurement;

import java.io.Closeable;
import java.io.IOException;

public final class g1_2 {
    public static void d(Closeable closeable, Throwable cause) throws IOException {
        if (closeable == null) {
            return;
        }
        if (cause == null) {
            closeable.close();
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeError) {
            cause.addSuppressed(closeError);
        }
    }
}
