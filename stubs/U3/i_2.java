// Stand-in for a future's completer: i, the future it settles; H(e) fails it with the exception.
package U3;

public class i_2 {
  public Object i;

  public void H(Exception e) {
    x.h_2 future = (x.h_2) i;
    if (x.h_2.m.b(future, null, e)) {
      x.h_2.c(future);
    }
  }
}
