// Stand-in for media-compat's extra-binder result receiver: stores the session binder it is sent into the controller's token and starts the pending callbacks.
package android.support.v4.media.session;

import android.os.Bundle;
import android.os.IBinder;
import android.os.ResultReceiver;

import java.lang.ref.WeakReference;

public final class MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver extends ResultReceiver {
	private final WeakReference<MediaControllerCompat$MediaControllerImplApi21> controller;

	public MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver(MediaControllerCompat$MediaControllerImplApi21 controller) {
		super(null);
		this.controller = new WeakReference<>(controller);
	}

	@Override
	protected void onReceiveResult(int resultCode, Bundle resultData) {
		MediaControllerCompat$MediaControllerImplApi21 target = controller.get();
		if (target == null || resultData == null) return;
		IBinder binder = resultData.getBinder("android.support.v4.media.session.EXTRA_BINDER");
		synchronized (target.lock) {
			// This always wraps the binder in a new proxy, whereas media-compat uses
			// IMediaSession.Stub.asInterface, which can return a local object in the same process.
			target.sessionToken.extraBinder = binder == null ? null : new IMediaSession$Stub$Proxy(binder);
			target.processPendingCallbacksLocked();
		}
	}
}
