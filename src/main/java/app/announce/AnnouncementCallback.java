/*
 * Receives an announcement that passed its checks: its number, its message and its link.
 */
package app.announce;

public interface AnnouncementCallback {
    void onAnnouncement(String no, String msg, String url);
}
