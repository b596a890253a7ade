// Stand-in for Flutter's EventChannel, here only for its EventSink: the Dart listener's end of an event stream, keeping what it is sent.
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.List;

public final class EventChannel {
  public static class EventSink {
    public final List<Object> events = new ArrayList<>();
    public String errorCode;
    public String errorMessage;

    /** Sends an event. */
    public void success(Object event) {
      events.add(event);
    }

    /** Sends an error. */
    public void error(String code, String message, Object details) {
      errorCode = code;
      errorMessage = message;
    }
  }
}
