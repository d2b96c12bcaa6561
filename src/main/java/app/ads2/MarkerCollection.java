/*
 * Groups markers under one registry together with optional content, action and change listeners;
 * manager and registry both reference the implementation that created the collection, and clearAll
 * undoes every marker's registration.
 */
package app.ads2;

import com.google.android.gms.maps.model.Marker;

import java.util.LinkedHashSet;

import listeners.AdListener;
import listeners.ContentListener;
import listeners.ChangeListener;

/**
 * Per-key collection holding listeners and the markers it contains.
 */
public final class MarkerCollection {
	/** Implementation that created this collection. */
	public final MarkerManager manager;

	public final MarkerRegistry registry;

	public ContentListener contentListener;
	public AdListener adListener;
	public ChangeListener listener;

	// markers held by this collection
	public final LinkedHashSet<Marker> markers = new LinkedHashSet<>();

	public MarkerCollection(MarkerManager manager) {
		this.manager = manager;
		this.registry = manager;
	}

	/** Removes every marker of this collection and drops it from the registry. */
	public final void clearAll() {
		for (Marker marker : markers) {
			marker.remove();
			registry.entries.remove(marker);
		}
		// Clearing after the loop, not inside it, keeps the iteration over markers valid.
		markers.clear();
	}
}
