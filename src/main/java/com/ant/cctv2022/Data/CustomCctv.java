/*
 * Wraps a user-defined camera entry: a name, a type and backing JSON. The first constructor starts
 * fresh JSON holding only the parser and marks it not ready; the second adopts existing JSON as
 * ready. setName also writes cus_name, which CctvItem prefers over name.
 */
package com.ant.cctv2022.Data;

import org.json.JSONException;
import org.json.JSONObject;

public final class CustomCctv
{
	public String name = "";
	public int type = -1;
	public JSONObject json = null;
	public boolean ready = false;

	public CustomCctv(final String name, final int type, final int parser){
		super();
		this.name = name;
		this.type = type;
		json = new JSONObject();
		ready = false;
		try {
			json.put("parser", parser);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public CustomCctv(final String name, final JSONObject json, final int type){
		super();
		this.name = name;
		this.type = type;
		this.json = json;
		ready = true;
	}


	public final void setName(final String name){
		this.name = name;
		try {
			json.put("cus_name", name);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
