package com.telvovik.ng

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.util.Log

/**
 * Target of LocationFusedService's broadcast PendingIntent: logs each location that an update
 * brings.
 */
class LocationUpdatesBroadcastReceiver : BroadcastReceiver() {
	private val TAG = "NGLocationUpdatesReceiver"

	override fun onReceive(context: Context?, intent: Intent?) {
		// A batched update carries all its locations under KEY_LOCATIONS; a single one carries
		// only KEY_LOCATION_CHANGED.
		@Suppress("DEPRECATION")
		val locations = intent?.getParcelableArrayExtra(LocationManager.KEY_LOCATIONS)?.map { it as Location }
			?: listOfNotNull(intent?.getParcelableExtra<Location>(LocationManager.KEY_LOCATION_CHANGED))
		if (locations.isEmpty()) {
			Log.w(TAG, "⚠️ Update without a location ignored (action=${intent?.action})")
			return
		}
		for (location in locations) {
			Log.d(TAG, "📍 Location update: lat=${location.latitude}, lng=${location.longitude}")
		}
	}
}
