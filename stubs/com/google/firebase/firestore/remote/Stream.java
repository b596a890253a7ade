// Stand-in for Firestore's Stream: its State enum, the states a stream moves through.
package com.google.firebase.firestore.remote;

public interface Stream {
  enum State { Initial, Open, Error }
}
