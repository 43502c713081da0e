// Stand-in for Play services' Handler subclass.
package com.google.android.gms.internal.measurement;

import android.os.Handler;
import android.os.Looper;

public class G_2 extends Handler {
    public G_2(Looper looper, int kind) {
        super(looper);
    }
}
