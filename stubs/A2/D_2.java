// Stand-in for Firestore's online state tracker: a, the state (1 unknown, 2 online, 3 offline).
package A2;

public class D_2 {
  public int a = 1;

  public void e(int state) {
    a = state;
  }
}
