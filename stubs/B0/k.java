// Stand-in for Google Play services' location-updates removal call: unregisters a PendingIntent from Android's LocationManager.
package B0;

import android.app.PendingIntent;
import android.content.Context;
import android.location.LocationManager;

import java.util.function.Consumer;

public class k implements Consumer<Context> {
    private final PendingIntent pendingIntent;

    public k(PendingIntent pendingIntent, int kind) {
        this.pendingIntent = pendingIntent;
    }

    @Override
    public void accept(Context context) {
        context.getSystemService(LocationManager.class).removeUpdates(pendingIntent);
    }
}
