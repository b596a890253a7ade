// Stand-in for a pending operation's future: isPending() tells whether it still waits for its result.
package standin.tasks;

import java.util.concurrent.CompletableFuture;

public class PendingFuture extends CompletableFuture<Object> {
  public boolean isPending() {
    return !isDone();
  }
}
