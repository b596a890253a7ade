// Stand-in for Firestore's OnlineState, held as an int (1 unknown, 2 online, 3 offline): same(a, b) tells whether two states are the same.
package com.google.firebase.firestore.core;

public final class OnlineState {
  public static boolean same(int a, int b) {
    return a == b;
  }
}
