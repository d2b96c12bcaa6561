/*
 * Holds the binder given at construction and returns that same object from asBinder, with no other
 * state.
 */
package android.support.v4.media.session;

import android.os.IBinder;

public final class IMediaSession$Stub$Proxy implements IMediaSession {
	
	public final IBinder remote;
	
	public IMediaSession$Stub$Proxy(IBinder binder) {
		this.remote = binder;
	}
	
	@Override
	public final IBinder asBinder() {
		return this.remote;
	}
}
