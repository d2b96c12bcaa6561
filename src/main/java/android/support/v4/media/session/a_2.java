/*
 * Holds the binder given at construction and returns that same object from asBinder, with no other
 * state.
 */
package android.support.v4.media.session;

import android.os.IBinder;

public final class a_2 implements c_2 {
	
	public final IBinder a;
	
	public a_2(IBinder binder) {
		this.a = binder;
	}
	
	@Override
	public final IBinder asBinder() {
		return this.a;
	}
}
