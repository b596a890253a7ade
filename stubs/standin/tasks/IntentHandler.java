// Stand-in for a service's intent handler: handleIntent(intent) handles one intent and keeps it among those handled.
package standin.tasks;

import android.content.Intent;
import android.util.Log;
import java.util.ArrayList;
import java.util.List;

public class IntentHandler {
  public final List<Intent> handled = new ArrayList<>();

  public void handleIntent(Intent intent) {
    Log.d("IntentHandler", "Handling " + intent.getAction());
    handled.add(intent);
  }
}
