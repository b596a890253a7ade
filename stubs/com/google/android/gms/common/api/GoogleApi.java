// Stand-in for Google Play services' GoogleApi: runs the built calls of a client on this device.
package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.common.api.internal.TaskApiCall;

public class GoogleApi {
    private final Context context;

    public GoogleApi(Context context, String api, Api.ApiOptions options, Settings settings) {
        this.context = context;
    }

    /** Runs a built call now; its errors, such as a SecurityException, reach the caller. */
    public void doCall(int methodType, TaskApiCall call) {
        call.remoteCall.accept(context);
    }

    /** GoogleApi.Settings. */
    public static class Settings {
        /** DEFAULT_SETTINGS. */
        public static final Settings DEFAULT_SETTINGS = new Settings();
    }
}
