// Stand-in for media-compat's MediaSessionCompat.Token under the name MediaControllerCompat$MediaControllerImplApi21 uses: the platform token (inner) and the extra session binder (extraBinder).
package android.support.v4.media.session;

public final class MediaSessionCompat$Token {
	public final Object inner;
	public IMediaSession extraBinder;

	public MediaSessionCompat$Token(Object token, IMediaSession extraBinder) {
		this.inner = token;
		this.extraBinder = extraBinder;
	}
}
