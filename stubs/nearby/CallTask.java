// Stand-in for Play services' Task (not served here): a finished call's Status, told to listeners on the main looper.
package nearby;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Status;

public final class CallTask {
    public final Status status;

    public CallTask(Status status) {
        this.status = status;
    }

    public CallTask addOnSuccessListener(ClientTaskListener listener) {
        if (status.isSuccess()) {
            addOnCompleteListener(listener);
        }
        return this;
    }

    public CallTask addOnCompleteListener(final ClientTaskListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }
}
