// Stand-in for Facebook Audience Network's media view listener.
package com.facebook.ads;

public interface MediaViewListener {
    void onComplete(MediaView view);

    void onEnterFullscreen(MediaView view);

    void onExitFullscreen(MediaView view);

    void onFullscreenBackground(MediaView view);

    void onFullscreenForeground(MediaView view);

    void onPause(MediaView view);

    void onPlay(MediaView view);

    void onVolumeChange(MediaView view, float volume);
}
