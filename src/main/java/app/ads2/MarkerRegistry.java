/*
 * Maps each map marker to the collection holding it and stores the given map; construction also
 * posts a task to the main looper. release drops one marker from its collection and from the
 * registry, then removes the marker.
 */
package app.ads2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.util.HashMap;

public abstract class MarkerRegistry {
	public final HashMap<Marker, MarkerCollection> entries = new HashMap<>();

	public final GoogleMap map;

	public MarkerRegistry(GoogleMap map) {
		// created and discarded
		new HashMap<>();
		this.map = map;
		new Handler(Looper.getMainLooper()).post(new com.facebook.ads.LastLocationTask(15, this));
	}

	/** Removes the marker from its collection and from the registry, then removes the marker itself. */
	public final void release(final Object marker) {
		MarkerCollection collection = entries.get(marker);
		if (collection == null) return;

		// A marker whose collection no longer lists it stops here, before any map entry or marker is
		// removed.
		if (!collection.markers.remove(marker)) return;

		collection.registry.entries.remove(marker);
		((Marker)marker).remove();
	}
}
