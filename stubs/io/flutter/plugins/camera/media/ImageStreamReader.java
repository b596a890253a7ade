// Stand-in for the Flutter camera plugin's image stream reader: a(sink, e) reports a failed image read to the Dart listener.
package io.flutter.plugins.camera.media;

public class ImageStreamReader {
  public static void a(d4.g_2 sink, IllegalStateException e) {
    sink.a("IllegalStateException", e.getMessage(), null);
  }
}
