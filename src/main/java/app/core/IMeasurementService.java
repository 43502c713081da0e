/*
 * Binder interface for the remote measurement service, where each method is one cross-process call
 * and so may throw RemoteException. MeasurementServiceProxy implements every method by writing the
 * arguments into a parcel and sending a per-method transaction code. The parameter order here is
 * therefore the order in which the values are marshalled.
 */
package app.core;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IMeasurementService
extends IInterface {
    public void setConsentDefaults(Bundle bundle, AppMetadata appMetadata) throws RemoteException;

    public void endSession(AppMetadata appMetadata) throws RemoteException;

    public void setUserAttribute(UserAttributeParcel userAttributeParcel, AppMetadata appMetadata) throws RemoteException;
    public void recordTimestampedEvent(long timestamp, String name, String origin, String appId) throws RemoteException;

    public void logEventParcel(EventParcel eventParcel, AppMetadata appMetadata) throws RemoteException;
    public byte[] packageEvent(EventParcel eventParcel, String appId) throws RemoteException;
    
    /**
     * MeasurementServiceProxy sends null in place of appId, so only origin and prefix reach the
     * service.
     */
    public List getConditionalPropertiesByOrigin(String appId, String origin, String prefix) throws RemoteException;
    public void setConditionalProperty(ConditionalPropertyParcel conditionalPropertyParcel, AppMetadata appMetadata) throws RemoteException;
    public List getConditionalPropertiesForApp(String origin, String prefix, AppMetadata appMetadata) throws RemoteException;
    /**
     * The proxy also replaces appId with null on the wire here, and includeAll travels as 1 or 0.
     */
    public List getUserAttributes(String appId, String origin, String prefix, boolean includeAll) throws RemoteException;
    public List getUserAttributesForApp(String origin, String prefix, boolean includeAll, AppMetadata appMetadata) throws RemoteException;
    public String getAppInstanceId(AppMetadata appMetadata) throws RemoteException;
    public void beginSession(AppMetadata appMetadata) throws RemoteException;
    public void resetAppData(AppMetadata appMetadata) throws RemoteException;
    public void setConsentForApp(AppMetadata appMetadata) throws RemoteException;
}
