package com.appnext.appnextsdk;

import org.json.JSONObject;

/**
 * One ad as the ad service sent it.
 */
class AdInfo {
	final JSONObject data;

	AdInfo(JSONObject data) {
		this.data = data;
	}
}
