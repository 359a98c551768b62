/*
 * Converts a match's board JSON to and from UTF-8 bytes, wrapping it under "data" on the way out
 * and keeping the whole wrapper on the way in.
 */
package com.zalvenor.tigervsdog;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A match's data: the board object that MultiPlaying.sendMove builds, sent as {"data": json} in
 * UTF-8 JSON text. A match with no data, or with data that holds no "data", gives a null json: no
 * turn has been taken yet.
 */
public final class MatchPayload {
	public JSONObject json;

	public byte[] toBytes() {
		JSONObject wrapper = new JSONObject();
		try {
			// org.json drops a key whose value is null, so a null json is written as {} and
			// fromBytes reads that back as a null json.
			wrapper.put("data", json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return wrapper.toString().getBytes(StandardCharsets.UTF_8);
	}

	/**
	 * The json read back is the whole object, so json.getJSONObject("data") is the board object.
	 */
	public static MatchPayload fromBytes(byte[] bytes) {
		MatchPayload payload = new MatchPayload();
		if (bytes == null)
			return payload;
		try {
			// Empty or malformed text throws here; the exception is printed and json stays null.
			JSONObject wrapper = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
			if (wrapper.has("data"))
				payload.json = wrapper;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return payload;
	}
}
