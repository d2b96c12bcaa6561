/*
 * Parses one camera record from a JSONObject into public fields and keeps the source object in
 * json. Fields start at sentinels (empty strings, -1, false), and any JSONException stops parsing
 * at the failing key, so later fields keep their sentinels. The nested params value is a JSON
 * string parsed separately for the URL, and parser 14 records also carry way, direction and km,
 * which getDirectionCode turns into a number.
 */
package com.ant.cctv2022.Data;

import org.json.JSONException;
import org.json.JSONObject;

public final class CctvItem
{
    public String id = "";
    public String name = "";
    public double lat = -1;
    public double lng = -1;
    public int    parser = -1;
    public boolean visible = false;

    public int    ver = -1;
    public boolean favorite = false;
    public String url = "";
    public String way = "";
    public String direction = "";
    public double km = -1;

    public JSONObject json = null;

    public CctvItem(JSONObject json)
    {
        this.json = json;
        try {
            id = json.getString("id");
            // city and district are read only so that a missing key throws and ends parsing.
            json.getString("city");
            json.getString("district");
            name = json.getString("name");
            // A non-empty cus_name overrides name; an empty one keeps the original name.
            if(json.has("cus_name")){
                String customName = json.getString("cus_name");
                if(!customName.isEmpty()){
                    name = customName;
                }
            }
            lat = json.getDouble("lat");
            lng = json.getDouble("lng");
            parser = json.getInt("parser");
            visible = json.getInt("visible")==1;
            ver = json.getInt("ver");
            // An empty favorite string is written back into json as 0, so the stored object is
            // normalised while favorite stays false.
            if(!json.getString("favorite").isEmpty()){
                favorite = json.getInt("favorite")==1;
            }else{
                json.put("favorite", 0);
                favorite = false;
            }

            String params = json.getString("params");
            JSONObject paramsJson = new JSONObject(params);
            url = paramsJson.getString("url");
            if(parser==14)
            {
                way = paramsJson.getString("way");
                direction = paramsJson.getString("direct");
                km = paramsJson.getDouble("km");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final int getDirectionCode(){
        if(direction.equals("東向")){
            return 1;
        }
        if(direction.equals("西向")){
            return 2;
        }
        if(direction.equals("南向") || direction.equals("南下")){
            return 3;
        }
        if(direction.equals("北向") || direction.equals("北上")){
            return 4;
        }
        // Any other text, including the empty default of records whose parser is not 14, gives -1.
        return -1;
    }
}
