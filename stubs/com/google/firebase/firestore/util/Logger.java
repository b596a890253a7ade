// Stand-in for Firestore's Logger: lines go through android.util.Log; debug is on when the tag "Firestore" is loggable at DEBUG.
package com.google.firebase.firestore.util;

import android.util.Log;

public final class Logger {
  public static boolean isDebugEnabled() {
    return Log.isLoggable("Firestore", Log.DEBUG);
  }

  /** Logs the formatted line under {@code tag}: level 1 is debug, any other a warning. */
  public static void doLog(int level, String tag, String format, Object... args) {
    Log.println(level == 1 ? Log.DEBUG : Log.WARN, tag, String.format(format, args));
  }
}
