/*
 * Wraps a platform MediaController built from a compat token and keeps the token, a lock object, a
 * pending list and a map alongside it. When the token's b value is null, construction asks the
 * controller for the extra binder through a result receiver bound to this object. a() does nothing
 * until that value is set. Once it is set and the pending list is empty, a() clears the list.
 */
package android.support.v4.media.session;

import android.content.Context;
import android.media.session.MediaController;
import android.media.session.MediaSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public abstract class f_2 {
	
	public final MediaController a;
	public final MediaSessionCompat$Token e;
	public final Object b = new Object();
	
	public final ArrayList c = new ArrayList<>();
	public final HashMap d = new HashMap<>();
	
	public f_2(Context context, final MediaSessionCompat$Token token) {
		this.e = token;
		
		// The token's a field is cast to the platform MediaSession.Token, so it must hold one.
		this.a = new MediaController(context, (MediaSession.Token) token.a);
		
		// 直接將內建 MediaController 請求 extra binder
		if (token.b == null) { // extraBinder == null
			// The receiver gets this instance, so the reply can reach this object's state.
			this.a.sendCommand("android.support.v4.media.session.command.GET_EXTRA_BINDER", null,
					new MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver(this));
		}
	}
	
	/**
	 * 啟動 Callback
	 */
	public final void a() {
		// Returns early while token.b is still null, leaving the pending list as it was.
		if (this.e.b == null) { /* extraBinder == null */
			return;
		}
		
		final ArrayList pending = this.c;
		final Iterator iterator = pending.iterator();
		
		if (iterator.hasNext()) {
			android.support.v4.media.StringHelpers.checkNotNull(iterator.next());
			final e_2 stub = new e_2();
			this.d.put(null, stub);
			throw null;
		} else {
			
			pending.clear();
		}
	}
	
}
