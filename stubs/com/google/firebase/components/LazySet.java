// Stand-in for Firebase's LazySet: providers, queued while actualSet, the set of their values, is not yet built.
package com.google.firebase.components;

import com.google.firebase.inject.Provider;
import java.util.HashSet;
import java.util.Set;

public class LazySet {
  public final Set<Provider> providers = new HashSet<>();
  public volatile Set<Object> actualSet;
}
