// Stand-in for an assertion helper: b(message, condition) throws IllegalStateException with the message when the condition is false.
package C5;

public final class h_2 {
  public static void b(String message, boolean condition) {
    if (!condition) {
      throw new IllegalStateException(message);
    }
  }
}
