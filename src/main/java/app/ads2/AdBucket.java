/*
 * Groups markers under one registry together with optional content, action and change listeners;
 * registry and owner both reference the implementation that created the bucket, and clearAll
 * undoes every marker's registration.
 */
package app.ads2;

import java.util.LinkedHashSet;

import listeners.AdListener;
import listeners.ContentListener;
import listeners.ChangeListener;

/**
 * Per-key bucket holding listeners and the markers it contains.
 */
public final class AdBucket {
	/** Implementation that created this bucket. */
	public final AdRegistryImpl registry;

	public final AdRegistry owner;

	public ContentListener contentListener;
	public AdListener adListener;
	public ChangeListener listener;

	// markers held by this bucket
	public final LinkedHashSet<y0.c_2> items = new LinkedHashSet<>();

	public AdBucket(AdRegistryImpl registry) {
		this.registry = registry;
		this.owner = registry;
	}

	/** Removes every marker of this bucket and drops it from the registry. */
	public final void clearAll() {
		for (y0.c_2 ad : items) {
			ad.remove();
			owner.entries.remove(ad);
		}
		// Clearing after the loop, not inside it, keeps the iteration over items valid.
		items.clear();
	}
}
