// Stand-in for connectivity_plus's ConnectivityBroadcastReceiver: events, the event sink its network changes go to.
package dev.fluttercommunity.plus.connectivity;

import io.flutter.plugin.common.EventChannel;

public class ConnectivityBroadcastReceiver {
  public EventChannel.EventSink events;
}
