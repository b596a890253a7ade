// Stand-in for Firestore's datastore: d, the response header names that may be logged.
package A2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class r {
  public static final Set<String> d =
      Collections.unmodifiableSet(new HashSet<>(Arrays.asList("date", "server", "content-type")));
}
