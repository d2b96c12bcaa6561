// Stand-in for media-compat's MediaSessionCompat.Token under the name session.f_2 uses: the platform token (a) and the extra session binder (b).
package android.support.v4.media.session;

public final class MediaSessionCompat$Token {
	public final Object a;
	public c_2 b;

	public MediaSessionCompat$Token(Object token, c_2 extraBinder) {
		this.a = token;
		this.b = extraBinder;
	}
}
