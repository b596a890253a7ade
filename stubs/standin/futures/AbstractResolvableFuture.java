// Stand-in for androidx's AbstractResolvableFuture (kept apart from androidx.concurrent's own class, which is on the class path): a future whose value is stored once, by compare-and-set.
package standin.futures;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class AbstractResolvableFuture {
  /** Stored in place of a null result. */
  public static final Object NULL = new Object();
  /** The compare-and-set of a future's value. */
  public static final AtomicHelper ATOMIC_HELPER = new AtomicHelper();

  public volatile Object value;
  public final CountDownLatch done = new CountDownLatch(1);

  /** Completes the future: whoever waits on it goes on. */
  public static void complete(AbstractResolvableFuture future) {
    future.done.countDown();
  }

  public static final class AtomicHelper {
    private static final AtomicReferenceFieldUpdater<AbstractResolvableFuture, Object> VALUE =
        AtomicReferenceFieldUpdater.newUpdater(AbstractResolvableFuture.class, Object.class, "value");

    public boolean casValue(AbstractResolvableFuture future, Object expected, Object value) {
      return VALUE.compareAndSet(future, expected, value);
    }
  }
}
