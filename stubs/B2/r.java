// Stand-in for a running task's record: g, its start time in milliseconds since the epoch.
package B2;

public class r {
  public volatile long g;
}
