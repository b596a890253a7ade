// Stand-in for Google Play services' fused location client (a GoogleApi): runs the built calls on this device.
package com.google.android.gms.location;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;

public class FusedLocationProviderClient extends GoogleApi {
    /** The location API that the client is made for. */
    public static final String API = "LocationServices.API";

    public FusedLocationProviderClient(Context context, String api, Api.ApiOptions options, Settings settings) {
        super(context, api, options, settings);
    }
}
