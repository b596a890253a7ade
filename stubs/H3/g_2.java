// Stand-in for a queued task: e, run on each change; f, its current state.
package H3;

public class g_2 {
  public Runnable e;
  public f_2 f;
}
