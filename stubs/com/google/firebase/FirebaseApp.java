// Stand-in for Firebase's FirebaseApp: getInstance(name) finds the app of that name, delete() shuts it down once.
package com.google.firebase;

import java.util.HashMap;
import java.util.Map;

public class FirebaseApp {
  private static final Map<String, FirebaseApp> INSTANCES = new HashMap<>();
  private boolean shutDown;

  public FirebaseApp(String name) {
    synchronized (INSTANCES) {
      INSTANCES.put(name, this);
    }
  }

  public static FirebaseApp getInstance(String name) {
    synchronized (INSTANCES) {
      FirebaseApp instance = INSTANCES.get(name);
      if (instance == null) {
        throw new IllegalStateException("No instance named " + name);
      }
      return instance;
    }
  }

  public synchronized void delete() {
    if (shutDown) {
      throw new IllegalStateException("Already shut down");
    }
    shutDown = true;
  }
}
