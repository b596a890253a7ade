// Stand-in for androidx.activity's ComponentActivity: back presses go through its back-press dispatcher.
package e;

import android.app.Activity;

public class l_2 extends Activity {
  /** Hands the activity's platform back dispatcher (Android 13 on) to {@code dispatcher}. */
  public static void _access$addObserverForBackInvoker(l_2 activity, C_2 dispatcher) {
    dispatcher.a(activity.getOnBackInvokedDispatcher());
  }
}
