/*
 * Shows a message through the toast list of the MainActivity2 behind the bridge's fragment:
 * variant 0 uses kind 4 for 5000 ms, any other variant kind 2 for 3000 ms.
 */
package app.ui;

import com.ant.cctv2022.MainActivity2;

public final class ToastRunnable implements Runnable {
	public final int variant;
	public final WebAppBridge bridge;
	public final String message;

	public ToastRunnable(WebAppBridge bridge, String message, int variant) {
		this.variant = variant;
		this.bridge = bridge;
		this.message = message;
	}

	@Override
	public void run() {
		switch (variant) {
			case 0: {
				((MainActivity2) bridge.page.requireActivity()).toastList.show(4,
						message, 5000L);
			}
			break;

			default: {
				((MainActivity2) bridge.page.requireActivity()).toastList.show(2,
						message, 3000L);
			}
			break;
		}
	}
}
