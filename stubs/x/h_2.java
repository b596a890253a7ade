// Stand-in for androidx's AbstractResolvableFuture: a future whose value is stored once, by compare-and-set.
package x;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class h_2 {
  /** Stored in place of a null result. */
  public static final Object n = new Object();
  /** The compare-and-set of a future's value. */
  public static final Cas m = new Cas();

  public volatile Object value;
  public final CountDownLatch done = new CountDownLatch(1);

  /** Completes the future: whoever waits on it goes on. */
  public static void c(h_2 future) {
    future.done.countDown();
  }

  public static final class Cas {
    private static final AtomicReferenceFieldUpdater<h_2, Object> VALUE =
        AtomicReferenceFieldUpdater.newUpdater(h_2.class, Object.class, "value");

    public boolean b(h_2 future, Object expected, Object value) {
      return VALUE.compareAndSet(future, expected, value);
    }
  }
}
