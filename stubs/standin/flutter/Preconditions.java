// Stand-in for a precondition helper: checkNotNull(value) refuses a null value.
package standin.flutter;

public final class Preconditions {
  public static Object checkNotNull(Object value) {
    if (value == null) {
      throw new NullPointerException("value is null");
    }
    return value;
  }
}
