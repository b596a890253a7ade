// Stand-in for Google Play services' TaskApiCall and its builder: holds the remote call and its method key.
package com.google.android.gms.common.api.internal;

import android.content.Context;

import java.util.function.Consumer;

public class TaskApiCall {
    /** The remote call, run with the client's context. */
    public Consumer<Context> remoteCall;
    /** The method key. */
    public int methodKey;

    public static TaskApiCall builder() {
        return new TaskApiCall();
    }

    public TaskApiCall build() {
        return this;
    }
}
