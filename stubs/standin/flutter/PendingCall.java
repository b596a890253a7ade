// Stand-in for a Flutter plugin's pending call: result, the result that answers it.
package standin.flutter;

import io.flutter.plugin.common.MethodChannel;

public class PendingCall {
  public MethodChannel.Result result;
}
