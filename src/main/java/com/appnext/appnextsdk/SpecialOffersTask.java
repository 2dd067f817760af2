/*
 * Fetches a special-offer JSON object in the background. It posts the advertising ID, the config
 * bId and the embedId as a form to StaticConfig.serviceUrl, and stores the parsed reply in
 * appnext.specialOffer, or null when the reply is not valid JSON. Other failures are turned into a
 * stack-trace string and sent through a ReportTask. Afterwards on the UI thread, if the Appnext
 * still has a context, the offer is shown at once when one was already requested; otherwise it is
 * marked loaded for a later request.
 */
package com.appnext.appnextsdk;

import android.os.AsyncTask;
import android.os.Build;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

class SpecialOffersTask extends AsyncTask<Void, Void, Void> {
	final Appnext appnext;

	SpecialOffersTask(Appnext appnext) {
		this.appnext = appnext;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			HttpParams httpParameters = new BasicHttpParams();
			httpParameters.setParameter(CoreProtocolPNames.PROTOCOL_VERSION,
					HttpVersion.HTTP_1_1);

			DefaultHttpClient hc = new DefaultHttpClient(httpParameters);

			HttpPost request = null;
			HttpResponse resp;

			request = new HttpPost(StaticConfig.serviceUrl);
			List<NameValuePair> postFields = new ArrayList<NameValuePair>();
			postFields.add(new BasicNameValuePair("dId", appnext.getAdsID()));
			postFields.add(new BasicNameValuePair("bId", appnext.config.bId));
			postFields.add(new BasicNameValuePair("embedid", appnext.embedId));

			try {
				request.setEntity(new UrlEncodedFormEntity(
						postFields));
			} catch (UnsupportedEncodingException e1) {
			}
			try {
				resp = hc.execute(request);
			} catch (Exception ex) {
				// A failed request leaves resp null, so the next line throws and control moves to
				// the outer catch, which reports a crash.
				resp = null;
			}

			String json = EntityUtils.toString(resp.getEntity());
			try {
				appnext.specialOffer = new JSONObject(json);
			} catch (JSONException e) {
				// Unparseable JSON clears any earlier offer instead of keeping it.
				appnext.specialOffer = null;
			}

		} catch (Exception ex) {
			try {
				StringWriter sw = new StringWriter();
				PrintWriter pw = new PrintWriter(sw);
				ex.printStackTrace(pw);
				String stackTrace = sw.toString();
				pw.close();
				// From Honeycomb on, the thread pool executor lets the report run in parallel
				// instead of queueing on the serial default executor.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					new ReportTask(appnext, "crash: SpecialOffers", "",
							stackTrace, "").executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR);
				} else {
					new ReportTask(appnext, "crash: SpecialOffers", "",
							stackTrace, "").execute();
				}
			} catch (Exception e) {
			}
			;
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		if (appnext.context != null) {
			if (appnext.specialOfferRequested) {
				appnext.showSpecialOffer();
				// Both flags reset after the offer is shown, so the next completion waits for a
				// new request.
				appnext.specialOfferLoaded = false;
				appnext.specialOfferRequested = false;
			} else {
				appnext.specialOfferLoaded = true;
			}
		}
	}
}
