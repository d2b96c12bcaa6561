/*
 * Refreshes a panel's adapter after a loader has added rows, then turns off the list loading
 * indicator on the web fragment; every variant does the same, so the type number only records
 * which loader posted it.
 */
package app.ui;

import com.ant.cctv2022.Pages.FragmentList;

public final class NotifyAdapterRunnable implements Runnable {
	public final int variant;
	public final FragmentList fragment;
	public final SlidingPanel panel;

	public NotifyAdapterRunnable(FragmentList fragment, SlidingPanel panel, int variant) {
		this.variant = variant;
		this.fragment = fragment;
		this.panel = panel;
	}

	@Override
	public void run() {
		switch (variant) {
			case 0: {
				// The loaders hand this to CookieParser.runOnUi rather than touching the adapter
				// from their callback.
				panel.adapter.notifyDataSetChanged();
				// UI的狀態
				fragment.webFragment.showListLoading(false);
			}
			break;

			case 1: {
				panel.adapter.notifyDataSetChanged();
				// UI的狀態
				fragment.webFragment.showListLoading(false);
			}
			break;

			case 2: {
				panel.adapter.notifyDataSetChanged();
				// UI的狀態
				fragment.webFragment.showListLoading(false);
			}
			break;

			default: {
				panel.adapter.notifyDataSetChanged();
				// UI的狀態
				fragment.webFragment.showListLoading(false);
			}
			break;
		}
	}
}
