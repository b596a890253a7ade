// Stand-in for a task queue: running, the tasks that run; waiting, those that wait; pending, entries by key; update(task) updates a task.
package standin.tasks;

import java.util.HashMap;
import java.util.HashSet;

public class TaskQueue {
  public final HashSet<QueuedTask> running = new HashSet<>();
  public final HashSet<QueuedTask> waiting = new HashSet<>();
  public final HashMap<Object, Object> pending = new HashMap<>();

  public void update(QueuedTask task) {
    task.onChange.run();
  }
}
