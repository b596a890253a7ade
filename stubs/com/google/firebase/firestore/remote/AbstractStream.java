// Stand-in for Firestore's AbstractStream: a gRPC stream whose state moves as it runs.
package com.google.firebase.firestore.remote;

import io.grpc.Status;

public class AbstractStream {
  public Stream.State state = Stream.State.Initial;
  public Status closeStatus;

  /** Whether the stream has been started and not closed since. */
  public boolean isStarted() {
    return state == Stream.State.Open;
  }

  /** Closes the stream into {@code finalState}, keeping the status that ended it. */
  public void close(Stream.State finalState, Status status) {
    state = finalState;
    closeStatus = status;
  }

  /** Inhibits backoff: the stream goes back to Initial, so its next start is not delayed. */
  public void inhibitBackoff() {
    state = Stream.State.Initial;
  }

  /** The stream's observer: the gRPC callbacks of one stream. */
  public static class StreamObserver {
    public AbstractStream stream;
  }
}
