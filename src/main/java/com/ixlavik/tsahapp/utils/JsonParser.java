/*
 * Joins the first candidate word of each entry with no separators between them.
 */
package com.ixlavik.tsahapp.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the text out of a dictation result. The result holds the recognised words in "ws", each
 * with its candidates in "cw"; the first candidate's "w" is the word taken.
 */
public class JsonParser {

	public static String parseIatResult(String json) {
		StringBuffer text = new StringBuffer();
		try {
			JSONArray words = new JSONObject(json).getJSONArray("ws");
			for (int i = 0; i < words.length(); i++) {
				JSONArray candidates = words.getJSONObject(i).getJSONArray("cw");
				text.append(candidates.getJSONObject(0).getString("w"));
			}
		} catch (JSONException e) {
			// On a parse error, the words collected so far are returned. A missing ws gives "",
			// and an entry with an empty cw stops the loop at that point.
			e.printStackTrace();
		}
		return text.toString();
	}
}
