// Stand-in for a task completion source: the task ends with a result (b) or an exception (a).
package T1;

public class j_2 {
  public volatile boolean complete;
  public volatile Object result;
  public volatile Exception exception;

  public void b(Object value) {
    result = value;
    complete = true;
  }

  public void a(Exception e) {
    exception = e;
    complete = true;
  }
}
