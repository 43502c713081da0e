/*
 * Holds one user attribute's name, origin and creation time, plus a trigger flag and a
 * time-to-live. The three-argument constructor delegates with triggerEnabled false and timeToLive
 * 0. active always starts false and is the only field that can change after construction.
 */
package app.core;

public final class UserAttribute {
    public final String name;
    public final String origin;
    public final long timeToLive;
    public final long creationTimestamp;
    public final boolean triggerEnabled;
    public boolean active;

    public UserAttribute(String name, String origin, long creationTimestamp) {
        this(name, origin, creationTimestamp, false, 0L);
    }

    public UserAttribute(String name, String origin, long creationTimestamp, boolean triggerEnabled, long timeToLive) {
        this.name = name;
        this.origin = origin;
        this.creationTimestamp = creationTimestamp;
        this.active = false;
        this.triggerEnabled = triggerEnabled;
        this.timeToLive = timeToLive;
    }
}
