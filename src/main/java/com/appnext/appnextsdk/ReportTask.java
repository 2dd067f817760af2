/*
 * Sends one report as a URL-encoded form POST with the fields id, type, guid, data and zone, the
 * id taken from the Appnext's app id. The request goes to SendReport, resolved beside the service
 * address, through a new client without the saved cookies. The response body is read and
 * discarded, and any exception is only printed, so the caller never learns the outcome.
 */
package com.appnext.appnextsdk;

import android.os.AsyncTask;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Posts one report, such as a crash's stack trace, to the ad service's SendReport method; a
 * report that cannot be sent is dropped.
 */
class ReportTask extends AsyncTask<Void, Void, Void> {
	final Appnext appnext;
	final String type;
	final String guid;
	final String data;
	final String zone;

	ReportTask(Appnext appnext, String type, String guid, String data, String zone) {
		this.appnext = appnext;
		this.type = type;
		this.guid = guid;
		this.data = data;
		this.zone = zone;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			HttpPost request = new HttpPost(URI.create(StaticConfig.serviceUrl).resolve("SendReport"));
			List<NameValuePair> postFields = new ArrayList<NameValuePair>();
			postFields.add(new BasicNameValuePair("id", appnext.getAppID()));
			postFields.add(new BasicNameValuePair("type", type));
			postFields.add(new BasicNameValuePair("guid", guid));
			postFields.add(new BasicNameValuePair("data", data));
			postFields.add(new BasicNameValuePair("zone", zone));
			request.setEntity(new UrlEncodedFormEntity(postFields, "UTF-8"));
			// consume reads the entity to its end so the connection is released.
			EntityUtils.consume(new DefaultHttpClient().execute(request).getEntity());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
