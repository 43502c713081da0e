// Stand-in for Play services' measurement service entry: the service it runs.
package com.google.android.gms.measurement.internal;

import app.core.ServiceConfigHolder;

public class AppMeasurementDynamiteService {
    public ServiceConfigHolder service;
}
