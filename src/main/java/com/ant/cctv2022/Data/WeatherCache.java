/*
 * Keeps a lazily created shared map from city to district to WeatherInfo, filled from stored
 * preferences. load does nothing unless show_weather is set. When the stored date differs from
 * LocaleHelper.getToday, it starts a background a_2 task and returns without touching the map;
 * otherwise it clears the map and rebuilds it from the stored weather_content JSON array. get
 * returns null when either the city or the district is absent.
 */
package com.ant.cctv2022.Data;

import com.google.android.gms.internal.ads.AppPreferences;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.constraintlayout.helper.widget.a_2;
import util.LocaleHelper;

public final class WeatherCache {
    public static WeatherCache instance;

    public static WeatherCache getInstance() {
        if (instance == null)
            instance = new WeatherCache();
        return instance;
    }

    public final HashMap cache = new HashMap();

    public final WeatherInfo get(String city, String district){
        if(cache.containsKey(city)){
            HashMap districts = (HashMap)cache.get(city);
            if(districts.containsKey(district)){
                return (WeatherInfo)districts.get(district);
            }
        }
        return null;
    }

    public final void load()
    {
        if(!AppPreferences.instance.getBoolean("show_weather", false)){
            return;
        }

        String date = AppPreferences.instance.getString("weather_update_yyyymmdd", "");

        String today = LocaleHelper.getToday();
        if(!date.equals(today)) {
            // cached data is not from today: fetch it again in the background
            new Thread(new a_2(4, this)).start();
            return;
        }

        // The map is cleared only after the date check passes, so on a date mismatch the previous
        // entries stay in place.
        cache.clear();
        try {
            JSONArray contents;
            try {
                contents = new JSONArray(AppPreferences.instance.getString("weather_content", "null"));
            } catch (JSONException e) {
                e.printStackTrace();
                contents = null;
            }
            // If the stored content cannot be parsed as an array, the date preference is written
            // and load returns, leaving the map empty.
            if(contents==null){
                AppPreferences.instance.put("", "weather_update_yyyymmdd");
                return;
            }
            for(int i=0; i<contents.length(); i=i+1) {
                JSONObject item = contents.getJSONObject(i);
                // The 臺 form in city names is replaced with 台, so lookups must use the 台 spelling.
                String city = item.getString("city").replace("臺", "台");
                String district = item.getString("location");

                // Items with the same city share one inner map, and a repeated district replaces
                // the earlier entry.
                if (!cache.containsKey(city)) {
                    cache.put(city, new HashMap<String, WeatherInfo>());
                }
                HashMap districts = (HashMap) cache.get(city);
                districts.put(district, new WeatherInfo(item));
            }
        } catch (JSONException e) {
            // A bad item ends the loop, so entries added before it are kept.
            e.printStackTrace();
        }
        return;
    }
}
