// Stand-in for a lazily built set: a, the providers queued while b, the set of their values, is not yet built.
package g2;

import java.util.HashSet;
import java.util.Set;

public class m_2 {
  public final Set<E2.b_2> a = new HashSet<>();
  public volatile Set<Object> b;
}
