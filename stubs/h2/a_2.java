// Stand-in for a thread factory's settings: j, its threads' priority; k, their StrictMode policy (null keeps it).
package h2;

import android.os.StrictMode;

public class a_2 {
  public int j;
  public StrictMode.ThreadPolicy k;
}
