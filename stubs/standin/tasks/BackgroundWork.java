// Stand-in for a unit of background work: doWork() does it and gives its result.
package standin.tasks;

import java.util.concurrent.Callable;

public class BackgroundWork {
  private final Callable<?> work;

  public BackgroundWork(Callable<?> work) {
    this.work = work;
  }

  public Object doWork() throws Exception {
    return work.call();
  }
}
