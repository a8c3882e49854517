/*
 * Binder interface for a measurement service, where each method takes app metadata or identifying
 * strings and may throw RemoteException. It covers registering, resetting and removing app data,
 * logging events, reading the app instance id, and reading or writing user properties and
 * conditional user properties.
 */
package app.analytics;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public interface MeasurementService extends IInterface {
    void resetAnalyticsData(AppMetadata metadata) throws RemoteException;

    List<ConditionalProperty> getConditionalUserProperties(String str, String str2, AppMetadata metadata) throws RemoteException;

    void setUserProperty(UserAttribute attribute, AppMetadata metadata) throws RemoteException;

    void registerApp(AppMetadata metadata) throws RemoteException;

    ArrayList getAppUserProperties(AppMetadata metadata, boolean flag) throws RemoteException;

    List<ConditionalProperty> getFilteredConditionalUserProperties(String str, String str2, String str3) throws RemoteException;

    /**
     * Unlike logEvent, this takes the event's time, name and identifying strings directly instead
     * of a TimedEvent and metadata.
     */
    void logEventAt(long timeSinceEpochInMillis, String eventName, String appInstanceId, String logSource) throws RemoteException;

    String getAppInstanceId(AppMetadata metadata) throws RemoteException;

    void logEvent(TimedEvent event, AppMetadata metadata) throws RemoteException;

    List<UserAttribute> getUserPropertiesByOrigin(String str, String str2, boolean flag, AppMetadata metadata) throws RemoteException;

    void removeAppData(AppMetadata metadata) throws RemoteException;

    void setConditionalUserProperty(ConditionalProperty property, AppMetadata metadata) throws RemoteException;

    List<UserAttribute> getUserPropertiesByName(String str, String str2, String str3, boolean flag) throws RemoteException;
}
