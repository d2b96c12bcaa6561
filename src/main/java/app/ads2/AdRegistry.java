/*
 * Maps each map marker to the bucket holding it and stores the given owner; construction also
 * posts a task to the main looper. release drops one marker from its bucket and from the map, then
 * removes the marker.
 */
package app.ads2;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;


public abstract class AdRegistry {
	public final HashMap<y0.c_2, AdBucket> entries = new HashMap<>();

	public final y.a_2 owner;

	public AdRegistry(y.a_2 owner) {
		// created and discarded
		new HashMap<>();
		this.owner = owner;
		new Handler(Looper.getMainLooper()).post(new com.facebook.ads.LastLocationTask(15, this));
	}

	/** Removes the marker from its bucket and from the registry, then removes the marker itself. */
	public final void release(final Object ownerKey) {
		AdBucket bucket = entries.get(ownerKey);
		if (bucket == null) return;

		// A marker whose bucket no longer lists it stops here, before any map entry or marker is
		// removed.
		if (!bucket.items.remove(ownerKey)) return;

		bucket.owner.entries.remove(ownerKey);
		((y0.c_2)ownerKey).remove();
	}
}
