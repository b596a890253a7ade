// Stand-in for a runnable wrapper that signals its end: finished, released after the runnable has run.
package standin.tasks;

import java.util.concurrent.Semaphore;

public class ReleasingRunnable {
  public final Semaphore finished = new Semaphore(0);
}
