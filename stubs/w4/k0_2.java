// Stand-in for gRPC's Status: a call's outcome code a (0 is OK) and its description b.
package w4;

public final class k0_2 {
  public final int a;
  public final String b;

  public k0_2(int code, String description) {
    a = code;
    b = description;
  }

  /** Whether the call ended OK. */
  public boolean e() {
    return a == 0;
  }

  @Override
  public String toString() {
    return "Status{code=" + a + ", description=" + b + "}";
  }
}
