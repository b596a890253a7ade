// Stand-in for a connectivity monitor's broadcast receiver: it logs each connectivity change.
package A2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class l_2 extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    Log.d("ConnectivityMonitor", "Connectivity changed: " + intent.getAction());
  }
}
