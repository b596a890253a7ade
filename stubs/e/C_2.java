// Stand-in for androidx.activity's OnBackPressedDispatcher: a(invoker) hands it the platform's back dispatcher.
package e;

import android.window.OnBackInvokedDispatcher;

public class C_2 {
  public OnBackInvokedDispatcher invoker;

  public void a(OnBackInvokedDispatcher invoker) {
    this.invoker = invoker;
  }
}
