// Stand-in for a permit held for the length of one task: release() gives it back to permits.
package standin.tasks;

import java.util.concurrent.Semaphore;

public class TaskPermit {
  public final Semaphore permits = new Semaphore(0);

  public void release() {
    permits.release();
  }
}
