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
	public final SlidingPanel holder;

	public NotifyAdapterRunnable(FragmentList fragment, SlidingPanel holder, int type) {
		this.variant = type;
		this.fragment = fragment;
		this.holder = holder;
	}

	@Override
	public void run() {
		switch (variant) {
			case 0: {
				fragment.getClass();
				// The loaders hand this to CookieParser.runOnUi rather than touching the adapter
				// from their callback.
				holder.adapter.notifyDataSetChanged();
				// UI的狀態
				fragment.webFragment.showListLoading(false);
			}
			break;

			case 1: {
				fragment.getClass();
				holder.adapter.notifyDataSetChanged();
				// UI的狀態
				fragment.webFragment.showListLoading(false);
			}
			break;

			case 2: {
				fragment.getClass();
				holder.adapter.notifyDataSetChanged();
				// UI的狀態
				fragment.webFragment.showListLoading(false);
			}
			break;

			default: {
				fragment.getClass();
				holder.adapter.notifyDataSetChanged();
				// UI的狀態
				fragment.webFragment.showListLoading(false);
			}
			break;
		}
	}
}
