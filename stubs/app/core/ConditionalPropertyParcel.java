// Stand-in for the measurement service's conditional user property parcel.
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public class ConditionalPropertyParcel implements Parcelable {
    public final String appId;
    public final String origin;
    public final String name;

    public ConditionalPropertyParcel(String appId, String origin, String name) {
        this.appId = appId;
        this.origin = origin;
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appId);
        dest.writeString(origin);
        dest.writeString(name);
    }

    public static final Creator<ConditionalPropertyParcel> CREATOR = new Creator<ConditionalPropertyParcel>() {
        @Override
        public ConditionalPropertyParcel createFromParcel(Parcel in) {
            return new ConditionalPropertyParcel(in.readString(), in.readString(), in.readString());
        }

        @Override
        public ConditionalPropertyParcel[] newArray(int size) {
            return new ConditionalPropertyParcel[size];
        }
    };
}
