/*
 * Holds one location's forecast parsed from JSON: temperatures, precipitation probability and a
 * weather code, with formatText rendering the temperature and the probability.
 */
package com.ant.cctv2022.Data;

import org.json.JSONException;
import org.json.JSONObject;

public final class WeatherInfo {
    public int maxTemp = 0;
    public int minTemp = 0;
    public int pop = 0;

    public int weatherValue = 0;

    public WeatherInfo(JSONObject json){
        try
        {
            // id, CI and parameter_weather are read only to require them; a missing key stops
            // parsing and leaves later fields at 0.
            json.getInt("id");
            maxTemp = json.getInt("MaxT");
            minTemp = json.getInt("MinT");
            json.getString("CI");
            pop = json.getInt("PoP");
            weatherValue = json.getInt("parameter_weather_value");
            json.getString("parameter_weather");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final String formatText(){
        // Equal bounds give a single value, for example 20°C 30%; otherwise the output is a range
        // such as 18 ~ 25°C 30%.
        if(minTemp==maxTemp){
            return String.format("%d\u00B0C %d%%", minTemp, pop);
        }
        else{
            return String.format("%d ~ %d\u00B0C %d%%", minTemp, maxTemp, pop);
        }
    }
}
