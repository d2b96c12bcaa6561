/*
 * Acts as the one listener for all markers and routes each callback to the bucket the marker is
 * registered in, so per-marker listeners live in AdBucket. Markers without a bucket, or whose
 * bucket lacks the matching listener, are ignored, and handleMarker then returns false.
 */
package app.ads2;

import android.view.View;

import listeners.AdListener;
import listeners.ContentListener;
import listeners.ChangeListener;
import listeners.ViewProvider;

public final class AdRegistryImpl extends AdRegistry 
	implements ChangeListener, ContentListener, ViewProvider, AdListener {

	@Override
	public final boolean handleMarker(y0.c_2 ad) {
		AdBucket bucket = entries.get(ad);
		return bucket != null && bucket.contentListener != null && bucket.contentListener.handleMarker(ad);
	}

	@Override
	public final void onMarkerAction(y0.c_2 ad) {
		AdBucket bucket = entries.get(ad);
		if (bucket != null && bucket.adListener != null) bucket.adListener.onMarkerAction(ad);
	}

	@Override
	public final View getMarkerView(y0.c_2 ad) {
		AdBucket bucket = entries.get(ad);
		return bucket == null ? null : null;
	}

	@Override
	public final void onMarkerChanged(y0.c_2 ad) {
		AdBucket bucket = entries.get(ad);
		if (bucket != null && bucket.listener != null) bucket.listener.onMarkerChanged(ad);

	}

	@Override
	public final View getMarkerContent(y0.c_2 ad) {
		AdBucket bucket = entries.get(ad);
		return bucket == null ? null : null;
	}

	protected AdRegistryImpl() {
		// Passes no owner, so owner stays null for this registry.
		super(null);
	}
}
