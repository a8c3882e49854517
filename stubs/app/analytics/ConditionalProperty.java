// Stand-in for Firebase Analytics' measurement internals (play-services-measurement is not served; R8 names in
// the first commit): a user property set when its trigger event comes, with the events logged when it is set, times out or expires.
package app.analytics;

public final class ConditionalProperty {
    public final String appId;
    public final String origin;
    public final UserAttribute userAttribute;
    public final long creationTimestamp;
    public boolean active;
    public final String triggerEventName;
    public final TimedEvent timedOutEvent;
    public final long triggerTimeout;
    public final TimedEvent triggeredEvent;
    public final long timeToLive;
    public final TimedEvent expiredEvent;

    public ConditionalProperty(String appId, String origin, UserAttribute userAttribute, long creationTimestamp,
            boolean active, String triggerEventName, TimedEvent timedOutEvent, long triggerTimeout,
            TimedEvent triggeredEvent, long timeToLive, TimedEvent expiredEvent) {
        this.appId = appId;
        this.origin = origin;
        this.userAttribute = userAttribute;
        this.creationTimestamp = creationTimestamp;
        this.active = active;
        this.triggerEventName = triggerEventName;
        this.timedOutEvent = timedOutEvent;
        this.triggerTimeout = triggerTimeout;
        this.triggeredEvent = triggeredEvent;
        this.timeToLive = timeToLive;
        this.expiredEvent = expiredEvent;
    }
}
