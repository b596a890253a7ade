// Stand-in for the Flutter camera plugin's image stream reader: reportImageReadError(sink, e) reports a failed image read to the Dart listener.
package io.flutter.plugins.camera.media;

import io.flutter.plugin.common.EventChannel;

public class ImageStreamReader {
  public static void reportImageReadError(EventChannel.EventSink sink, IllegalStateException e) {
    sink.error("IllegalStateException", e.getMessage(), null);
  }
}
