// Stand-in for Firestore's OnlineStateTracker: state, the online state (1 unknown, 2 online, 3 offline).
package com.google.firebase.firestore.remote;

public class OnlineStateTracker {
  public int state = 1;

  public void updateState(int newState) {
    state = newState;
  }
}
