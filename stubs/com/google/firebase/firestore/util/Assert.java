// Stand-in for Firestore's Assert: hardAssert(message, condition) throws IllegalStateException with the message when the condition is false.
package com.google.firebase.firestore.util;

public final class Assert {
  public static void hardAssert(String message, boolean condition) {
    if (!condition) {
      throw new IllegalStateException(message);
    }
  }
}
