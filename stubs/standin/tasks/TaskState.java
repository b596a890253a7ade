// Stand-in for a task's state: completer, its future's completer (may be null); onEnter, run as it is entered; getKey(), its key (may be null).
package standin.tasks;

public class TaskState {
  public FutureCompleter completer;
  public Runnable onEnter;
  public Object key;

  public Object getKey() {
    return key;
  }
}
