// Stand-in for a future's completer: i, the future it settles; H(e) fails it with the exception.
package U3;

import androidx.concurrent.futures.AbstractResolvableFuture;

public class i_2 {
  public Object i;

  public void H(Exception e) {
    AbstractResolvableFuture future = (AbstractResolvableFuture) i;
    if (AbstractResolvableFuture.ATOMIC_HELPER.casValue(future, null, e)) {
      AbstractResolvableFuture.complete(future);
    }
  }
}
