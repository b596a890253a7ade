// Stand-in for a Flutter plugin: i, its method channel (null while it is not attached to an engine).
package R0;

import io.flutter.plugin.common.MethodChannel;

public class h_2 {
  public MethodChannel i;
}
