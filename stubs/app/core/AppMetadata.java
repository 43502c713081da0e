// Stand-in for the measurement service's app metadata parcel.
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public class AppMetadata implements Parcelable {
    public final String packageName;
    public final String appVersion;

    public AppMetadata(String packageName, String appVersion) {
        this.packageName = packageName;
        this.appVersion = appVersion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(appVersion);
    }
}
