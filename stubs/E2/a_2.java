// Stand-in for a deferred handler: b(provider) is called once the provider arrives, and takes its value.
package E2;

public class a_2 {
  public Object value;

  public void b(b_2 provider) {
    value = provider.get();
  }
}
