// Stand-in for Firestore's remote store: its online state g, network switch h and streams i, j.
package A2;

public class J_2 {
  public D_2 g = new D_2();
  public boolean h;
  public h_2 i = new h_2();
  public h_2 j = new h_2();

  /** Stops both streams. */
  public void a() {
    i.a(K_2.Initial, null);
    j.a(K_2.Initial, null);
  }

  /** Enables the network and starts both streams. */
  public void b() {
    h = true;
    i.state = K_2.Open;
    j.state = K_2.Open;
  }
}
