/*
 * Maps each map marker to the bucket holding it and stores the given owner; construction also
 * posts a task to the main looper. release drops one marker from its bucket and from the map, then
 * removes the marker.
 */
package app.ads2;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import host.AdOwner;
import marker.MapMarker;

public abstract class AdRegistry {
	public final HashMap<MapMarker, AdBucket> entries = new HashMap<>();

	public final AdOwner owner;

	public AdRegistry(AdOwner owner) {
		// created and discarded
		new HashMap<>();
		this.owner = owner;
		new Handler(Looper.getMainLooper()).post(new com.facebook.ads.c_2(15, this));
	}

	/** Removes the marker from its bucket and from the registry, then removes the marker itself. */
	public final void release(final Object ownerKey) {
		AdBucket bucket = entries.get(ownerKey);
		if (bucket == null) return;

		// A marker whose bucket no longer lists it stops here, before any map entry or marker is
		// removed.
		if (!bucket.items.remove(ownerKey)) return;

		bucket.owner.entries.remove(ownerKey);
		((MapMarker)ownerKey).remove();
	}
}
