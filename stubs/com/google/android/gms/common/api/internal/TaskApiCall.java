// Stand-in for Play services' remote-call builder (not served here): a method key and the call it runs.
package com.google.android.gms.common.api.internal;

public final class TaskApiCall {
    /** Method key of the call. */
    public int methodKey;
    /** The call to run: a remote.EndpointCall. */
    public Object call;

    public static TaskApiCall builder() {
        return new TaskApiCall();
    }

    /** Builds the call as set so far. */
    public TaskApiCall build() {
        TaskApiCall call = new TaskApiCall();
        call.methodKey = methodKey;
        call.call = this.call;
        return call;
    }
}
