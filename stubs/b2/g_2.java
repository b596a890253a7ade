// Stand-in for a named app-wide instance: f(name) finds the instance of that name, b() shuts it down once.
package b2;

import java.util.HashMap;
import java.util.Map;

public class g_2 {
  private static final Map<String, g_2> INSTANCES = new HashMap<>();
  private boolean shutDown;

  public g_2(String name) {
    synchronized (INSTANCES) {
      INSTANCES.put(name, this);
    }
  }

  public static g_2 f(String name) {
    synchronized (INSTANCES) {
      g_2 instance = INSTANCES.get(name);
      if (instance == null) {
        throw new IllegalStateException("No instance named " + name);
      }
      return instance;
    }
  }

  public synchronized void b() {
    if (shutDown) {
      throw new IllegalStateException("Already shut down");
    }
    shutDown = true;
  }
}
