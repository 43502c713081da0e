// Stand-in for Play services' Handler subclass.
package com.google.android.gms.internal.measurement;

import android.os.Handler;
import android.os.Looper;

public class MeasurementHandler extends Handler {
    public MeasurementHandler(Looper looper, int kind) {
        super(looper);
    }
}
