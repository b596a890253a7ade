// Stand-in for a future's completer: future, the future it settles; setException(e) fails it with the exception.
package standin.tasks;

import standin.futures.AbstractResolvableFuture;

public class FutureCompleter {
  public Object future;

  public void setException(Exception e) {
    AbstractResolvableFuture resolvable = (AbstractResolvableFuture) future;
    if (AbstractResolvableFuture.ATOMIC_HELPER.casValue(resolvable, null, e)) {
      AbstractResolvableFuture.complete(resolvable);
    }
  }
}
