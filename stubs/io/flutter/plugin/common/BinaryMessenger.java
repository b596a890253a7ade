// Stand-in for the Flutter engine's BinaryMessenger: routes a call sent on a channel name to the
// handler registered for that name and hands its result back to the sender.
package io.flutter.plugin.common;

import java.util.concurrent.ConcurrentHashMap;

public final class BinaryMessenger {
  private final ConcurrentHashMap<String, MethodChannel.MethodCallHandler> handlers = new ConcurrentHashMap<>();

  public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
    if (handler == null) {
      handlers.remove(channel);
    } else {
      handlers.put(channel, handler);
    }
  }

  public void send(String channel, MethodCall call, MethodChannel.Result reply) {
    MethodChannel.Result result = reply != null ? reply : new MethodChannel.Result() {
      public void success(Object r) {}
      public void error(String code, String msg, Object details) {}
      public void notImplemented() {}
    };
    MethodChannel.MethodCallHandler handler = handlers.get(channel);
    if (handler == null) {
      result.notImplemented();
    } else {
      handler.onMethodCall(call, result);
    }
  }
}
