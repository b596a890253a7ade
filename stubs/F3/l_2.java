// Stand-in for a Flutter plugin's pending call: c, the result that answers it.
package F3;

import io.flutter.plugin.common.MethodChannel;

public class l_2 {
  public MethodChannel.Result c;
}
