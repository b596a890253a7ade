// Stand-in for a provider slot filled once: a, the handler waiting for it; b, the provider, d until then.
package g2;

public class n_2 {
  /** The empty mark. */
  public static final Object d = new Object();

  public E2.a_2 a;
  public volatile Object b = d;
}
