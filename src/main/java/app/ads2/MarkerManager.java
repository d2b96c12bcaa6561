/*
 * Acts as the one listener for all markers and routes each callback to the collection the marker
 * is registered in, so per-marker listeners live in MarkerCollection. Markers without a
 * collection, or whose collection lacks the matching listener, are ignored, and handleMarker then
 * returns false.
 */
package app.ads2;

import android.view.View;

import com.google.android.gms.maps.model.Marker;

import listeners.AdListener;
import listeners.ContentListener;
import listeners.ChangeListener;
import listeners.ViewProvider;

public final class MarkerManager extends MarkerRegistry 
	implements ChangeListener, ContentListener, ViewProvider, AdListener {

	@Override
	public final boolean handleMarker(Marker marker) {
		MarkerCollection collection = entries.get(marker);
		return collection != null && collection.contentListener != null && collection.contentListener.handleMarker(marker);
	}

	@Override
	public final void onMarkerAction(Marker marker) {
		MarkerCollection collection = entries.get(marker);
		if (collection != null && collection.adListener != null) collection.adListener.onMarkerAction(marker);
	}

	@Override
	public final View getMarkerView(Marker marker) {
		MarkerCollection collection = entries.get(marker);
		return collection == null ? null : null;
	}

	@Override
	public final void onMarkerChanged(Marker marker) {
		MarkerCollection collection = entries.get(marker);
		if (collection != null && collection.listener != null) collection.listener.onMarkerChanged(marker);
	}

	@Override
	public final View getMarkerContent(Marker marker) {
		MarkerCollection collection = entries.get(marker);
		return collection == null ? null : null;
	}

	protected MarkerManager() {
		// Passes no map, so map stays null for this registry.
		super(null);
	}
}
