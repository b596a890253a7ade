// Stand-in for a provider: get() gives the value it provides.
package E2;

public class b_2 {
  private final Object value;

  public b_2(Object value) {
    this.value = value;
  }

  public Object get() {
    return value;
  }
}
