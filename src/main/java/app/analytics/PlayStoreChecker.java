/*
 * Holds the install-referrer service and fallback fields for an analytics host and decides whether
 * the installed Play Store is recent enough. A missing package manager or a failed package lookup
 * gives false with a logged warning instead of an exception.
 */
package app.analytics;

import com.google.android.gms.common.util.VisibleForTesting;

public final class PlayStoreChecker {
    @VisibleForTesting
    public volatile InstallReferrerInterface service;
    @VisibleForTesting
    public FallbackHelper fallback;

    public final AnalyticsHost measurement;

    public PlayStoreChecker(AnalyticsHost measurement) {
        this.measurement = measurement;
    }

    // Requires an installed Play Store with version code 80837300 or newer.
    @VisibleForTesting
    public final boolean isPlayStoreCompatible() {
        AnalyticsHost measurement = this.measurement;
        try {
            com.google.android.gms.common.wrappers.PackageManagerWrapper remote = com.google.android.gms.common.wrappers.Wrappers.packageManager(measurement.context);
            if (remote == null) {
                Logger logger = measurement.logger;
                // The logger is checked as initialised before use in both failure paths.
                AnalyticsHost.checkInitialized(logger);
                logger.warning.log("Failed to retrieve Package Manager to check Play Store compatibility");
                return false;
            }
            // A Play Store that is not installed makes getPackageInfo throw, and the catch below
            // turns that into false; a version code of 80837299 also gives false.
            return remote.getPackageInfo("com.android.vending", 128).versionCode >= 80837300;
        } catch (Exception e) {
            Logger logger = measurement.logger;
            AnalyticsHost.checkInitialized(logger);
            logger.warning.log("Failed to retrieve Play Store version", e);
            return false;
        }
    }
}
