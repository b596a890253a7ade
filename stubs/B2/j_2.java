// Stand-in for a blocking hand-off: a, released once the runnable it waits on has run.
package B2;

import java.util.concurrent.Semaphore;

public class j_2 {
  public final Semaphore a = new Semaphore(0);
}
