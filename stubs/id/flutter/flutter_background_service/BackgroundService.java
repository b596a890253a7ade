// Stand-in for the flutter_background_service plugin's BackgroundService (its Dart isolate is not
// rebuilt): a sticky service in the foreground on foreground_service_channel that holds the plugin's
// static wake lock and keeps the last data handed to it for the Dart side.
package id.flutter.flutter_background_service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;
import androidx.core.app.NotificationCompat;
import org.json.JSONObject;

public class BackgroundService extends Service {
  private static volatile PowerManager.WakeLock lockStatic;
  public JSONObject lastData;

  public static void sendDataToDart(BackgroundService service, JSONObject data) {
    service.lastData = data;
    Log.d("BackgroundService", "Data for the Dart side: " + data);
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
    lockStatic = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "BackgroundService::lock");
    lockStatic.setReferenceCounted(false);
    lockStatic.acquire();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    Notification notification = new NotificationCompat.Builder(this, "foreground_service_channel")
        .setSmallIcon(getApplicationInfo().icon)
        .setContentTitle("Background service")
        .setOngoing(true)
        .build();
    startForeground(112, notification);
    return START_STICKY;
  }

  @Override
  public void onDestroy() {
    if (lockStatic != null && lockStatic.isHeld()) {
      lockStatic.release();
    }
    super.onDestroy();
  }
}
