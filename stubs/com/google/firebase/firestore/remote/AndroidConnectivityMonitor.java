// Stand-in for Firestore's AndroidConnectivityMonitor: its context and connectivityManager, and the
// network callback and broadcast receiver it registers.
package com.google.firebase.firestore.remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

public class AndroidConnectivityMonitor {
  public Context context;
  public ConnectivityManager connectivityManager;

  /** The monitor's network callback; here it is only registered and unregistered. */
  public static class DefaultNetworkCallback extends ConnectivityManager.NetworkCallback {}

  /** The monitor's broadcast receiver: it logs each connectivity change. */
  public static class NetworkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      Log.d("ConnectivityMonitor", "Connectivity changed: " + intent.getAction());
    }
  }
}
