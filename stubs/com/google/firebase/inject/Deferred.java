// Stand-in for Firebase's Deferred, here only for its DeferredHandler: handle(provider) is called once the provider arrives, and takes its value.
package com.google.firebase.inject;

public interface Deferred {
  class DeferredHandler {
    public Object value;

    public void handle(Provider provider) {
      value = provider.get();
    }
  }
}
