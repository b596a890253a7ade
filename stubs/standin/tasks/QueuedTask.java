// Stand-in for a queued task: onChange, run on each change; state, its current state.
package standin.tasks;

public class QueuedTask {
  public Runnable onChange;
  public TaskState state;
}
