// Stand-in for androidx.activity's ComponentActivity: back presses go through its back-press dispatcher.
package androidx.activity;

import android.app.Activity;

public class ComponentActivity extends Activity {
  /** Hands the activity's platform back dispatcher (Android 13 on) to {@code dispatcher}. */
  public static void addObserverForBackInvoker(ComponentActivity activity, OnBackPressedDispatcher dispatcher) {
    dispatcher.setOnBackInvokedDispatcher(activity.getOnBackInvokedDispatcher());
  }
}
