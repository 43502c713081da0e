// Stand-in for the measurement service's event parcel.
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class EventParcel implements Parcelable {
    public final String name;
    public final Bundle params;
    public final String origin;
    public final long time;

    public EventParcel(String name, Bundle params, String origin, long time) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.time = time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeBundle(params);
        dest.writeString(origin);
        dest.writeLong(time);
    }
}
