// Stand-in for a Flutter plugin that reports errors to Dart: channel, its method channel (null while it is not attached to an engine).
package standin.flutter;

import io.flutter.plugin.common.MethodChannel;

public class ErrorReportingPlugin {
  public MethodChannel channel;
}
