// Stand-in for a precondition helper: a(value) refuses a null value.
package H1;

public final class t3_2 {
  public static Object a(Object value) {
    if (value == null) {
      throw new NullPointerException("value is null");
    }
    return value;
  }
}
