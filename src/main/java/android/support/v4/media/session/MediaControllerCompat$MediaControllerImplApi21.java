/*
 * Wraps a platform MediaController built from a compat token and keeps the token, a lock object, a
 * pending list and a map alongside it. When the token's extraBinder is null, construction asks the
 * controller for the extra binder through a result receiver bound to this object.
 * processPendingCallbacksLocked() does nothing until that value is set. Once it is set and the
 * pending list is empty, it clears the list.
 */
package android.support.v4.media.session;

import android.content.Context;
import android.media.session.MediaController;
import android.media.session.MediaSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public abstract class MediaControllerCompat$MediaControllerImplApi21 {
	
	public final MediaController controllerFwk;
	public final MediaSessionCompat$Token sessionToken;
	public final Object lock = new Object();
	
	public final ArrayList pendingCallbacks = new ArrayList<>();
	public final HashMap callbackMap = new HashMap<>();
	
	public MediaControllerCompat$MediaControllerImplApi21(Context context, final MediaSessionCompat$Token token) {
		this.sessionToken = token;
		
		// The token's inner field is cast to the platform MediaSession.Token, so it must hold one.
		this.controllerFwk = new MediaController(context, (MediaSession.Token) token.inner);
		
		// 直接將內建 MediaController 請求 extra binder
		if (token.extraBinder == null) {
			// The receiver gets this instance, so the reply can reach this object's state.
			this.controllerFwk.sendCommand("android.support.v4.media.session.command.GET_EXTRA_BINDER", null,
					new MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver(this));
		}
	}
	
	/**
	 * 啟動 Callback
	 */
	public final void processPendingCallbacksLocked() {
		// Returns early while extraBinder is still null, leaving the pending list as it was.
		if (this.sessionToken.extraBinder == null) {
			return;
		}
		
		final ArrayList pending = this.pendingCallbacks;
		final Iterator iterator = pending.iterator();
		
		if (iterator.hasNext()) {
			android.support.v4.media.StringHelpers.checkNotNull(iterator.next());
			final MediaControllerCompat$MediaControllerImplApi21$ExtraCallback stub = new MediaControllerCompat$MediaControllerImplApi21$ExtraCallback();
			this.callbackMap.put(null, stub);
			throw null;
		} else {
			
			pending.clear();
		}
	}
	
}
