// Stand-in for a pending operation's future: j() tells whether it still waits for its result.
package H3;

import java.util.concurrent.CompletableFuture;

public class e_2 extends CompletableFuture<Object> {
  public boolean j() {
    return !isDone();
  }
}
