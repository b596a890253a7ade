// Stand-in for a permit held for the length of one task: a() gives it back to permits.
package j;

import java.util.concurrent.Semaphore;

public class I_2 {
  public final Semaphore permits = new Semaphore(0);

  public void a() {
    permits.release();
  }
}
