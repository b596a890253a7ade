// Stand-in for a runnable wrapper that signals its end: i, released after the runnable has run.
package B2;

import java.util.concurrent.Semaphore;

public class u_2 {
  public final Semaphore i = new Semaphore(0);
}
