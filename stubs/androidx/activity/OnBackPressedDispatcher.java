// Stand-in for androidx.activity's OnBackPressedDispatcher: setOnBackInvokedDispatcher(invoker) hands it the platform's back dispatcher.
package androidx.activity;

import android.window.OnBackInvokedDispatcher;

public class OnBackPressedDispatcher {
  public OnBackInvokedDispatcher invoker;

  public void setOnBackInvokedDispatcher(OnBackInvokedDispatcher invoker) {
    this.invoker = invoker;
  }
}
