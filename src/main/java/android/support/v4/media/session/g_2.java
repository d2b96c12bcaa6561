/*
 * Abstract subclass whose no-argument constructor passes a null context and a null token up to
 * MediaControllerCompat$MediaControllerImplApi21.
 */
package android.support.v4.media.session;

public abstract class g_2 extends MediaControllerCompat$MediaControllerImplApi21 {
	
	protected g_2() {
		super(null, null);
	}
}
