// Stand-in for Firestore's ConnectivityMonitor: its NetworkStatus, the network reachability a monitor reports.
package com.google.firebase.firestore.remote;

public interface ConnectivityMonitor {
  enum NetworkStatus { REACHABLE, UNREACHABLE }
}
