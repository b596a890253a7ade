// Stand-in for a running task's record: startTimeMillis, its start time in milliseconds since the epoch.
package standin.tasks;

public class TaskRecord {
  public volatile long startTimeMillis;
}
