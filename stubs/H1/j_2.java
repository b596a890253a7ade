// Stand-in for Firestore's logger: lines go through android.util.Log; debug is on when the tag "Firestore" is loggable at DEBUG.
package H1;

import android.util.Log;

public final class j_2 {
  public static boolean b() {
    return Log.isLoggable("Firestore", Log.DEBUG);
  }

  /** Logs the formatted line under {@code tag}: level 1 is debug, any other a warning. */
  public static void a(int level, String tag, String format, Object... args) {
    Log.println(level == 1 ? Log.DEBUG : Log.WARN, tag, String.format(format, args));
  }
}
