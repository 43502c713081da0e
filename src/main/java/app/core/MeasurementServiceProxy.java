/*
 * Client-side Binder proxy that turns each IMeasurementService call into one transaction on the
 * wrapped IBinder. Every method takes a parcel from obtainAndWriteInterfaceToken, writes its
 * arguments in a fixed order and sends it with a method-specific integer code. Calls with a result
 * read it from the reply parcel and then recycle that reply, while void calls go through
 * transactAndReadExceptionReturnVoid. The write order and codes form the wire contract with the
 * service, so reordering writes or changing a code breaks decoding on the other side.
 */
package app.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.BaseProxy;
import com.google.android.gms.internal.measurement.Codecs;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementServiceProxy extends BaseProxy
implements IMeasurementService {

    /**
     * The descriptor string is handed to BaseProxy together with the binder and names the remote
     * interface these transactions address.
     */
    public MeasurementServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.internal.IMeasurementService", 0);
    }

    @Override
    public final String getAppInstanceId(AppMetadata appMetadata) throws RemoteException {
        Parcel parcel = this.obtainAndWriteInterfaceToken();
        Codecs.writeParcelable(parcel, appMetadata);
        // Code 11 returns a single string, which is read before the reply is recycled because a
        // recycled parcel must not be read again.
        Parcel reply = this.transactAndReadException(parcel, 11);
        String result = reply.readString();
        reply.recycle();
        return result;
    }

    @Override
    public final void setUserAttribute(UserAttributeParcel userAttributeParcel, AppMetadata appMetadata) throws RemoteException {
        Parcel parcel = this.obtainAndWriteInterfaceToken();
        Codecs.writeParcelable(parcel, userAttributeParcel);
        Codecs.writeParcelable(parcel, appMetadata);
        // The attribute is written before the app metadata, and the receiver must read them in
        // that same order under code 2.
        this.transactAndReadExceptionReturnVoid(parcel, 2);
    }

    @Override
    public final void resetAppData(AppMetadata appMetadata) throws RemoteException {
        Parcel parcel = this.obtainAndWriteInterfaceToken();
        Codecs.writeParcelable(parcel, appMetadata);
        this.transactAndReadExceptionReturnVoid(parcel, 6);
    }

    @Override
    public final List getUserAttributes(String appId, String origin, String prefix, boolean includeAll) throws RemoteException {
        Parcel parcel = this.obtainAndWriteInterfaceToken();
        // The first argument is not sent; the service receives null in its place.
        parcel.writeString(null);
        parcel.writeString(origin);
        parcel.writeString(prefix);
        // includeAll is sent as an int, 1 for true and 0 for false. For getUserAttributes("id",
        // "o", "p", true), the parcel carries null, "o", "p", 1 under code 15.
        parcel.writeInt(includeAll ? 1 : 0);
        Parcel reply = this.transactAndReadException(parcel, 15);
        // The reply is decoded as a typed list using UserAttributeParcel.CREATOR and returned as a
        // raw List.
        ArrayList arrayList = reply.createTypedArrayList(UserAttributeParcel.CREATOR);
        reply.recycle();
        return arrayList;
    }

    @Override
    public final void logEventParcel(EventParcel eventParcel, AppMetadata appMetadata) throws RemoteException {
        Parcel parcel = this.obtainAndWriteInterfaceToken();
        Codecs.writeParcelable(parcel, eventParcel);
        Codecs.writeParcelable(parcel, appMetadata);
        this.transactAndReadExceptionReturnVoid(parcel, 1);
    }

    @Override
    public final void beginSession(AppMetadata appMetadata) throws RemoteException {
        Parcel parcel = this.obtainAndWriteInterfaceToken();
        Codecs.writeParcelable(parcel, appMetadata);
        this.transactAndReadExceptionReturnVoid(parcel, 4);
    }

    @Override
    public final List getConditionalPropertiesForApp(String origin, String prefix, AppMetadata appMetadata) throws RemoteException {
        Parcel parcel = this.obtainAndWriteInterfaceToken();
        parcel.writeString(origin);
        parcel.writeString(prefix);
        Codecs.writeParcelable(parcel, appMetadata);
        // Unlike getConditionalPropertiesByOrigin, this call sends the app metadata and uses code
        // 16. Both calls decode ConditionalPropertyParcel entries.
        Parcel reply = this.transactAndReadException(parcel, 16);
        ArrayList arrayList = reply.createTypedArrayList(ConditionalPropertyParcel.CREATOR);
        reply.recycle();
        return arrayList;
    }

    @Override
    public final void setConsentDefaults(Bundle bundle, AppMetadata appMetadata) throws RemoteException {
        Parcel parcel = this.obtainAndWriteInterfaceToken();
        Codecs.writeParcelable(parcel, bundle);
        Codecs.writeParcelable(parcel, appMetadata);
        this.transactAndReadExceptionReturnVoid(parcel, 19);
    }

    @Override
    public final void endSession(AppMetadata appMetadata) throws RemoteException {
        Parcel parcel = this.obtainAndWriteInterfaceToken();
        Codecs.writeParcelable(parcel, appMetadata);
        this.transactAndReadExceptionReturnVoid(parcel, 20);
    }

    @Override
    public final byte[] packageEvent(EventParcel eventParcel, String appId) throws RemoteException {
        Parcel parcel = this.obtainAndWriteInterfaceToken();
        Codecs.writeParcelable(parcel, eventParcel);
        parcel.writeString(appId);
        // Code 9 returns a byte array built from the event and appId. createByteArray yields null
        // if the service wrote a null array.
        Parcel reply = this.transactAndReadException(parcel, 9);
        byte[] bytes = reply.createByteArray();
        reply.recycle();
        return bytes;
    }

    @Override
    public final List getUserAttributesForApp(String origin, String prefix, boolean includeAll, AppMetadata appMetadata) throws RemoteException {
        Parcel parcel = this.obtainAndWriteInterfaceToken();
        parcel.writeString(origin);
        parcel.writeString(prefix);
        // This has the same layout as getUserAttributes except that the real origin goes first and
        // the app metadata follows the flag, under code 14.
        parcel.writeInt(includeAll ? 1 : 0);
        Codecs.writeParcelable(parcel, appMetadata);
        Parcel reply = this.transactAndReadException(parcel, 14);
        ArrayList arrayList = reply.createTypedArrayList(UserAttributeParcel.CREATOR);
        reply.recycle();
        return arrayList;
    }

    @Override
    public final List getConditionalPropertiesByOrigin(String appId, String origin, String prefix) throws RemoteException {
        Parcel parcel = this.obtainAndWriteInterfaceToken();
        // The first argument is not sent; the service receives null in its place.
        parcel.writeString(null);
        parcel.writeString(origin);
        parcel.writeString(prefix);
        // Code 17 selects conditional properties by origin and prefix alone, with no app metadata
        // in the request.
        Parcel reply = this.transactAndReadException(parcel, 17);
        ArrayList arrayList = reply.createTypedArrayList(ConditionalPropertyParcel.CREATOR);
        reply.recycle();
        return arrayList;
    }

    @Override
    public final void setConditionalProperty(ConditionalPropertyParcel conditionalPropertyParcel, AppMetadata appMetadata) throws RemoteException {
        Parcel parcel = this.obtainAndWriteInterfaceToken();
        Codecs.writeParcelable(parcel, conditionalPropertyParcel);
        Codecs.writeParcelable(parcel, appMetadata);
        this.transactAndReadExceptionReturnVoid(parcel, 12);
    }

    @Override
    public final void setConsentForApp(AppMetadata appMetadata) throws RemoteException {
        Parcel parcel = this.obtainAndWriteInterfaceToken();
        Codecs.writeParcelable(parcel, appMetadata);
        this.transactAndReadExceptionReturnVoid(parcel, 18);
    }

    @Override
    public final void recordTimestampedEvent(long timestamp, String name, String origin, String appId) throws RemoteException {
        Parcel parcel = this.obtainAndWriteInterfaceToken();
        // The timestamp goes first as a long, followed by the strings in the order name, origin,
        // appId, all under code 10.
        parcel.writeLong(timestamp);
        parcel.writeString(name);
        parcel.writeString(origin);
        parcel.writeString(appId);
        this.transactAndReadExceptionReturnVoid(parcel, 10);
    }
}
