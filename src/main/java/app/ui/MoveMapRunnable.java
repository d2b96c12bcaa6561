/*
 * Centres the list page's web map on a chosen camera at zoom 15 with animation, passes the camera
 * to handlePlayMessage, then starts a new thread given the map, 3000, the camera id and 5.
 */
package app.ui;

import com.ant.cctv2022.Data.CctvItem;
import com.ant.cctv2022.Pages.FragmentList;

public final class MoveMapRunnable implements Runnable {
	public final FragmentList fragment;
	public final double latitude,
			longitude;
	public final CctvItem cctv;

	public MoveMapRunnable(final FragmentList fragment, double lat, double lng, CctvItem cctv) {
		this.fragment = fragment;
		this.latitude = lat;
		this.longitude = lng;
		this.cctv = cctv;
	}

	@Override
	public void run() {
		MapFragment2 map = fragment.webFragment;

		map.moveCamera(latitude, longitude, 15f, true);
		map.handlePlayMessage(cctv);
		new Thread(new androidx.profileinstaller.a_2(map, 3000, cctv.id, 5)).start();
	}
}
