// Stand-in for Firebase's Provider: get() gives the value it provides.
package com.google.firebase.inject;

public class Provider {
  private final Object value;

  public Provider(Object value) {
    this.value = value;
  }

  public Object get() {
    return value;
  }
}
