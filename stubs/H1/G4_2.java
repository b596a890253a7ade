// Stand-in for a Flutter plugin's error reply: b(result, e) answers the call with the exception as an error.
package H1;

import io.flutter.plugin.common.MethodChannel;

public final class G4_2 {
  public static void b(MethodChannel.Result result, Exception e) {
    result.error(e.getClass().getSimpleName(), e.getMessage(), null);
  }
}
