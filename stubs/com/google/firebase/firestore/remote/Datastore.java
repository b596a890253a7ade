// Stand-in for Firestore's Datastore: WHITE_LISTED_HEADERS, the response header names that may be logged.
package com.google.firebase.firestore.remote;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class Datastore {
  public static final Set<String> WHITE_LISTED_HEADERS =
      Collections.unmodifiableSet(new HashSet<>(Arrays.asList("date", "server", "content-type")));
}
