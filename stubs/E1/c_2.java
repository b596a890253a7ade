// Stand-in for Google Play services' fused location client (a GoogleApi): runs the built calls on this device.
package E1;

import android.content.Context;

import T3.C_2;

public class c_2 {
    /** The location API that the client is made for. */
    public static final String i = "LocationServices.API";

    private final Context context;

    public c_2(Context context, String api, o1.b_2 options, o1.e_2 settings) {
        this.context = context;
    }

    /** Runs a built call now; its errors, such as a SecurityException, reach the caller. */
    public void c(int methodType, C_2 call) {
        call.c.accept(context);
    }
}
