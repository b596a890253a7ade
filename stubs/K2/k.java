// Stand-in for a service's intent handler: a(intent) handles one intent and keeps it among those handled.
package K2;

import android.content.Intent;
import android.util.Log;
import java.util.ArrayList;
import java.util.List;

public class k {
  public final List<Intent> handled = new ArrayList<>();

  public void a(Intent intent) {
    Log.d("IntentHandler", "Handling " + intent.getAction());
    handled.add(intent);
  }
}
