// Stand-in for a Flutter plugin's error reply: send(result, e) answers the call with the exception as an error.
package standin.flutter;

import io.flutter.plugin.common.MethodChannel;

public final class ErrorReply {
  public static void send(MethodChannel.Result result, Exception e) {
    result.error(e.getClass().getSimpleName(), e.getMessage(), null);
  }
}
