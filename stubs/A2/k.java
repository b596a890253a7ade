// Stand-in for a connectivity monitor's network callback; here it is only registered and unregistered.
package A2;

import android.net.ConnectivityManager;

public class k extends ConnectivityManager.NetworkCallback {}
