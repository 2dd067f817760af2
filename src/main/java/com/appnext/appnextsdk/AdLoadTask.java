/*
 * Fetches one ad in the background and delivers it on the UI thread. doInBackground builds a GetAd
 * URL from the helper's app id, advertising ID and device info, sends it with the shared cookie
 * context and parses the body as JSON; any exception or non-200 status gives null. onPostExecute
 * stores the result on the helper and reports it to the callback, if one is set.
 */
package com.appnext.appnextsdk;

import android.os.AsyncTask;

import java.net.URI;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Fetches one ad for the helper's app id from the ad service's GetAd method, keeping the
 * service's cookies, and hands it to the helper on the UI thread.
 */
class AdLoadTask extends AsyncTask<Void, Void, AdInfo> {
	final AppnextHelper helper;

	AdLoadTask(AppnextHelper helper) {
		this.helper = helper;
	}

	@Override
	protected AdInfo doInBackground(Void... params) {
		try {
			DefaultHttpClient hc = AppnextHelper.newHttpClient();

			// resolve replaces the last path segment, so .../mobileService.asmx/GetSpecialOffer
			// becomes .../mobileService.asmx/GetAd.
			String url = URI.create(StaticConfig.serviceUrl).resolve("GetAd")
					+ "?id=" + URLEncoder.encode(helper.appId, "UTF-8")
					+ "&dId=" + URLEncoder.encode(helper.getAdsId(), "UTF-8")
					+ "&d=" + helper.getDeviceInfo();
			HttpResponse resp = hc.execute(new HttpGet(url),
					PersistentCookies.getHttpContext(helper.context));
			// Saved before the status check, so cookies from a failed response are kept too.
			PersistentCookies.saveCookies();
			String body = EntityUtils.toString(resp.getEntity());
			if (resp.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				return null;
			}
			return new AdInfo(new JSONObject(body));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(AdInfo result) {
		helper.ad = result;
		if (helper.callback != null) {
			if (result != null) {
				helper.callback.adLoaded(result);
			} else {
				helper.callback.adError();
			}
		}
	}
}
