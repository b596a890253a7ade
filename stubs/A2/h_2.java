// Stand-in for Firestore's AbstractStream: a gRPC stream whose state moves as it runs.
package A2;

public class h_2 {
  public K_2 state = K_2.Initial;
  public io.grpc.Status closeStatus;

  /** Whether the stream has been started and not closed since. */
  public boolean d() {
    return state == K_2.Open;
  }

  /** Closes the stream into {@code finalState}, keeping the status that ended it. */
  public void a(K_2 finalState, io.grpc.Status status) {
    state = finalState;
    closeStatus = status;
  }

  /** Inhibits backoff: the stream goes back to Initial, so its next start is not delayed. */
  public void b() {
    state = K_2.Initial;
  }
}
