// Stand-in for a blocking hand-off: done, released once the runnable it waits on has run.
package standin.tasks;

import java.util.concurrent.Semaphore;

public class BlockingHandOff {
  public final Semaphore done = new Semaphore(0);
}
