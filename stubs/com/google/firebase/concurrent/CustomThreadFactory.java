// Stand-in for Firebase's CustomThreadFactory, its settings: priority, its threads' priority; policy, their StrictMode policy (null keeps it).
package com.google.firebase.concurrent;

import android.os.StrictMode;

public class CustomThreadFactory {
  public int priority;
  public StrictMode.ThreadPolicy policy;
}
