// Stand-in for a task's state: a, its future (may be null); b, run as it is entered; a(), its key (may be null).
package H3;

public class f_2 {
  public U3.i_2 a;
  public Runnable b;
  public Object key;

  public Object a() {
    return key;
  }
}
