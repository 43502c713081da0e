// Stand-in for the measurement config flags the fragments read.
package app.core;

public final class ConfigFlags {
    public static final ConfigFlag engagementOnResume = new ConfigFlag("engagement_on_resume", Boolean.FALSE);
    public static final ConfigFlag referrerMaxAge = new ConfigFlag("referrer_max_age", 86400000L);
}
