/*
 * Wraps JSONObject.put for string and int values so callers need not handle JSONException; a
 * failed put is only logged.
 */
package net.sytador.common.utils.network;

import org.json.JSONException;
import org.json.JSONObject;

public class CommJsonObject extends JSONObject{
	public void insert(String fd, String val)
	{
		try {
			put(fd, val);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void insert(String fd, int val)
	{
		try {
			put(fd, val);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}	
}
