// Stand-in for Firebase's OptionalProvider, a provider set once: handler, waiting for it; delegate, the provider, EMPTY_PROVIDER until then.
package com.google.firebase.components;

import com.google.firebase.inject.Deferred;

public class OptionalProvider {
  /** The empty mark. */
  public static final Object EMPTY_PROVIDER = new Object();

  public Deferred.DeferredHandler handler;
  public volatile Object delegate = EMPTY_PROVIDER;
}
