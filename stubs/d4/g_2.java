// Stand-in for Flutter's EventChannel.EventSink: the Dart listener's end of an event stream, keeping what it is sent.
package d4;

import java.util.ArrayList;
import java.util.List;

public class g_2 {
  public final List<Object> events = new ArrayList<>();
  public String errorCode;
  public String errorMessage;

  /** Sends an event. */
  public void c(Object event) {
    events.add(event);
  }

  /** Sends an error. */
  public void a(String code, String message, Object details) {
    errorCode = code;
    errorMessage = message;
  }
}
