// Stand-in for a task queue: e, the tasks that run; f, those that wait; g, pending entries by key; g(task) updates a task.
package H3;

import java.util.HashMap;
import java.util.HashSet;

public class i_2 {
  public final HashSet<g_2> e = new HashSet<>();
  public final HashSet<g_2> f = new HashSet<>();
  public final HashMap<Object, Object> g = new HashMap<>();

  public void g(g_2 task) {
    task.e.run();
  }
}
