/*
 * Validates a conditional user property on the worker thread, converts it into the internal
 * attribute and event objects, and hands the result to the database manager for storage. Nothing
 * is stored when the host is disabled or when any of the three event definitions fails to build.
 */
package app.analytics;

import com.google.android.gms.measurement.AppMeasurement;

import com.google.android.gms.common.internal.Preconditions;

public final class ConditionalPropertyTask implements Runnable {
    public final AppAnalytics service;
    public final AppMeasurement.ConditionalUserProperty property;

    @Override
    public final void run() {
        AppAnalytics appAnalytics = this.service;
        appAnalytics.checkOnWorkerThread();
        appAnalytics.checkInitialized();
        AppMeasurement.ConditionalUserProperty conditionalUserProperty = this.property;
        // Name and origin must be non-empty and the value non-null, and these checks throw before
        // the enabled state is consulted.
        Preconditions.checkNotNull(conditionalUserProperty);
        Preconditions.checkNotEmpty(conditionalUserProperty.mName);
        Preconditions.checkNotEmpty(conditionalUserProperty.mOrigin);
        Preconditions.checkNotNull(conditionalUserProperty.mValue);
        if (!((AnalyticsHost) appAnalytics.host).isEnabled()) {
            appAnalytics.d().info.log("Conditional property not sent since Firebase Analytics is disabled");
            return;
        }
        String str = conditionalUserProperty.mName;
        long j = conditionalUserProperty.mTriggeredTimestamp;
        Object obj = conditionalUserProperty.mValue;
        String str2 = conditionalUserProperty.mOrigin;
        // The triggered timestamp, not the creation timestamp, becomes the attribute's time.
        UserAttribute userAttribute = new UserAttribute(str, str2, j, obj);
        TimedEvent triggeredEvent;
        TimedEvent timedOutEvent;
        TimedEvent expiredEvent;
        // All three events are built with the property's origin. An IllegalArgumentException from
        // any of them drops the whole property silently, with nothing logged.
        try {
            triggeredEvent = appAnalytics.eventUtils().createEvent(conditionalUserProperty.mTriggeredEventName, conditionalUserProperty.mTriggeredEventParams, conditionalUserProperty.mOrigin, 0);
            timedOutEvent = appAnalytics.eventUtils().createEvent(conditionalUserProperty.mTimedOutEventName, conditionalUserProperty.mTimedOutEventParams, conditionalUserProperty.mOrigin, 0);
            expiredEvent = appAnalytics.eventUtils().createEvent(conditionalUserProperty.mExpiredEventName, conditionalUserProperty.mExpiredEventParams, conditionalUserProperty.mOrigin, 0);
        } catch (IllegalArgumentException unused) {
            return;
        }
        // The boolean argument is passed as false. The timed-out event sits beside the trigger
        // timeout and the expired event beside the time to live, following the constructor's
        // argument order.
        ConditionalProperty conditionalProperty = new ConditionalProperty(conditionalUserProperty.mAppId, conditionalUserProperty.mOrigin, userAttribute, conditionalUserProperty.mCreationTimestamp, false, conditionalUserProperty.mTriggerEventName, timedOutEvent, conditionalUserProperty.mTriggerTimeout, triggeredEvent, conditionalUserProperty.mTimeToLive, expiredEvent);
        appAnalytics.databaseManager().setConditionalProperty(conditionalProperty);
    }

    public ConditionalPropertyTask(AppAnalytics appAnalytics, AppMeasurement.ConditionalUserProperty conditionalUserProperty) {
        this.service = appAnalytics;
        this.property = conditionalUserProperty;
    }
}
