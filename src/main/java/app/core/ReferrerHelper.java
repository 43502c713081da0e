/*
 * Keeps an install referrer in the prefs store and answers questions about it. A bundle of
 * referrer strings becomes a URI stored with the wall-clock time it was saved. That time decides
 * whether a referrer exists and whether it has outlived the configured maximum age. isAvailable
 * chooses its check by kind: the Play Store version, or, with no app id, debug logging.
 */
package app.core;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import lookup.PackageLookups;
import pm.PackageLookup;

public final class ReferrerHelper {
    public final int kind;
    public final ServiceConfigHolder service;

    public ReferrerHelper(MeasurementEngine engine) {
        this.kind = 0;
        this.service = engine.service;
    }

    public ReferrerHelper(ServiceConfigHolder service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    public void storeReferrer(Bundle bundle, String source) {
        ServiceConfigHolder service = this.service;
        Worker worker = service.worker;
        ServiceConfigHolder.ensureRegistered(worker);
        worker.checkOnWorkerThread();
        // A referrer is stored only while the service is not active.
        if (!service.isActive()) {
            String referrer;
            // An empty bundle gives a null referrer, so nothing is written.
            if (bundle.isEmpty()) {
                referrer = null;
            } else {
                // An empty source becomes the path "auto", and each bundle entry is added as a
                // query parameter. For example, source "" with {a="1"} builds "auto?a=1".
                String path = source.isEmpty() ? "auto" : source;
                Uri.Builder builder = new Uri.Builder();
                builder.path(path);
                for (String key : bundle.keySet()) {
                    builder.appendQueryParameter(key, bundle.getString(key));
                }
                referrer = builder.build().toString();
            }

            if (!TextUtils.isEmpty(referrer)) {
                PrefsStore prefs = service.prefs;
                ServiceConfigHolder.ensureStarted(prefs);
                prefs.referrerUri.setValue(referrer);
                ServiceConfigHolder.ensureStarted(prefs);
                long now = System.currentTimeMillis();
                prefs.referrerTime.setValue(now);
            }
        }
    }

    /**
     * Kind 0 is true only when the Play Store package reports versionCode of at least 80837300. A
     * missing PackageManager lookup or any exception logs and gives false.
     */
    public boolean isAvailable() {
        switch (this.kind) {
            case 0: {
                ServiceConfigHolder service = this.service;
                boolean available = false;
                try {
                    PackageLookup lookup = PackageLookups.forContext(service.context);
                    if (lookup == null) {
                        ServiceLogger logger = service.logger;
                        ServiceConfigHolder.ensureRegistered(logger);
                        logger.verbose.log("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                    } else if (lookup.getPackageInfo(PackageManager.GET_META_DATA, "com.android.vending").versionCode >= 80837300) {
                        available = true;
                    }
                } catch (Exception e) {
                    ServiceLogger logger = service.logger;
                    ServiceConfigHolder.ensureRegistered(logger);
                    logger.verbose.logValue(e, "Failed to retrieve Play Store version for Install Referrer");
                }
                return available;
            }
            // Other kinds are true only when the app id is empty and the logger's tag is loggable
            // at DEBUG.
            default: {
                ServiceConfigHolder service = this.service;
                if (TextUtils.isEmpty(service.appId)) {
                    ServiceLogger logger = service.logger;
                    ServiceConfigHolder.ensureRegistered(logger);
                    if (Log.isLoggable(logger.getTag(), Log.DEBUG)) {
                        return true;
                    }
                }
                return false;
            }
        }
    }

    public boolean hasStoredReferrer() {
        PrefsStore prefs = this.service.prefs;
        ServiceConfigHolder.ensureStarted(prefs);
        // A referrer counts as stored only when its saved time is positive.
        return prefs.referrerTime.getValue() > 0L;
    }

    public boolean isReferrerStale() {
        if (!hasStoredReferrer()) {
            return false;
        }
        ServiceConfigHolder service = this.service;
        long now = System.currentTimeMillis();
        PrefsStore prefs = service.prefs;
        ServiceConfigHolder.ensureStarted(prefs);
        // The age is measured in wall-clock milliseconds. For example, stored at 1000, now 5000
        // and a maximum of 3000 gives age 4000, so the referrer is stale.
        long age = now - prefs.referrerTime.getValue();
        ConfigFlag maxAge = ConfigFlags.referrerMaxAge;
        return age > service.config.getLong(null, maxAge);
    }
}
