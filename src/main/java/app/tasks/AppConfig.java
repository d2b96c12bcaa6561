/*
 * Holds shared, mutable app-wide settings in one INSTANCE that background tasks write into, such
 * as the camera stream URL and a session cookie, along with fixed string key tables.
 */
package app.tasks;

import java.util.HashMap;

public final class AppConfig {

    /**
     * The constructor is public, so other instances can exist, but INSTANCE is the one
     * BackgroundTask reads and writes.
     */
    public static final AppConfig INSTANCE = new AppConfig();

    public final String themeColor = "#1bcdc3";

    public static final String[] LANG_KEYS = new String[]{"app_name", "please_connect_internet", "lang_search", "lang_not_play_cctv", "lang_need_upgrade_app", "lang_notice_only_show_favorite_cctv", "this_is_bad_cctv", "need_open_map_show_invisible_cctv", "auto_refresh", "minutes", "seconds", "lang_favorite", "lang_item_no_data", "lang_input_customize_name", "lang_enable_cluster", "lang_enable_traffic", "lang_enable_speed", "lang_enable_invisible_cctv", "lang_enable_launch_show_favorite", "lang_list_present", "lang_show_weather", "lang_list_order_roadname", "lang_list_order_city", "lang_enable_gps_trace", "lang_invisible_cctv_desp", "lang_speed_desp", "lang_enable_favorite_cctv", "lang_note_desp", "lang_version_app", "lang_version_db", "lang_date", "lang_last_update", "lang_lang", "lang_upgrade_now", "lang_upgrade_check", "lang_force_upgrade"};
    public static final String[] API_CODES = new String[]{"405_418", "406_4_1", "407_7006", "407_7007", "407_90117", "407_90118", "408_547", "408_548", "408_564", "409_16", "700_000109f6004b00a6004af03676235daa"};

    /**
     * These start as empty strings, not null; BackgroundTask overwrites cctvUrl and sessionCookie
     * from its worker.
     */
    public String cctvUrl = "";
    public String sessionCookie = "";
    public String lastMessage = "";
    public int hamburgerStatus = 0;
    public int sortOrder = 0;
    public boolean favoritesOnly = false;
    /**
     * These are raw-typed maps, so key and value types are not enforced and callers must cast what
     * they read.
     */
    public final HashMap favorites = new HashMap<>();
    public final HashMap cache = new HashMap<>();

    public AppConfig() {}
}
