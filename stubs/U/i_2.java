// Stand-in for the enum-as-int helper: b(a, b) tells whether two states are the same.
package U;

public final class i_2 {
  public static boolean b(int a, int b) {
    return a == b;
  }
}
