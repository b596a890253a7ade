// Stand-in for an Android connectivity monitor: its context h and connectivity manager i.
package K2;

import android.content.Context;
import android.net.ConnectivityManager;

public class y_2 {
  public Context h;
  public ConnectivityManager i;
}
