// Stand-in for a unit of background work: a() does it and gives its result.
package K2;

import java.util.concurrent.Callable;

public class s_2 {
  private final Callable<?> work;

  public s_2(Callable<?> work) {
    this.work = work;
  }

  public Object a() throws Exception {
    return work.call();
  }
}
