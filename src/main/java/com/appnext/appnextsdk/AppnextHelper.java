/*
 * A single shared object that holds the SDK's ad state: the loaded AdInfo, the AdLoadTask, a
 * listener, the advertising ID and an in-memory bitmap cache keyed by URL. loadAd starts a task
 * only while no ad is held and no task is running, so clearAd must run before a new ad can load.
 * getAdsId caches the ID, trying Google Play first and AdIdProvider second. loadBitmap downloads
 * images over HTTP with fixed timeouts and caches only images that decode successfully.
 */
package com.appnext.appnextsdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

@SuppressLint("NewApi")
public class AppnextHelper {
	boolean enabled = true;
	String appId = null;
	Context context = null;
	static StaticCache sharedCache = null;
	static StaticConfig sharedConfig = null;
	Handler handler = null;
	AdInfo ad = null;
	boolean firstLoad = true;
	AdLoadTask loadTask = null;
	LoadListener callback = null;
	private String adsId = null;
	private HashMap bitmapCache;
	boolean limitAdTracking = false;

	private static AppnextHelper instance = null;

	private AppnextHelper(Context ctx) {
		this.context = ctx;
		this.bitmapCache = new HashMap();
	}

	/**
	 * The first Context passed is kept as long as the instance lives; contexts passed in later
	 * calls are ignored.
	 */
	public static AppnextHelper getInstance(Context ctx) {
		if (instance == null) {
			instance = new AppnextHelper(ctx);
		}
		return instance;
	}

	final boolean isPackageInstalled(String packageName) {
		PackageManager pm = context.getPackageManager();
		boolean installed = false;
		try {
			pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	final String getAdsId() {
		// The failure marker is never kept as a result: a call that finds it repeats the lookup,
		// while a real ID is reused without any lookup.
		if (adsId == null || adsId.equals("GooglePlayConnectionFailed")) {
			adsId = GoogleAdvertising.getAdvertisingId(this.context);
			limitAdTracking = GoogleAdvertising
					.isLimitAdTrackingEnabled(this.context);
			// An empty ID means Google Play gave none, so AdIdProvider is tried next. If
			// AdIdProvider throws, the failure marker is stored instead.
			if (adsId.equals("")) {
				try {
					adsId = AdIdProvider.getInfo(context).getId();
					limitAdTracking = AdIdProvider.getInfo(context).getLimitAdTracking();
				} catch (Exception e) {
					e.printStackTrace();
					adsId = "GooglePlayConnectionFailed";
				}
			}
		}
		return adsId;
	}

	final String getDeviceInfo() {
		String deviceInfo = "";
		try {
			deviceInfo = "android "
					+ android.os.Build.VERSION.SDK_INT
					+ " "
					+ android.os.Build.MANUFACTURER
					+ " "
					+ android.os.Build.MODEL;
			// The text is URL-encoded so it can go into a request, with spaces becoming "+", as in
			// "android+19+...".
			deviceInfo = URLEncoder.encode(deviceInfo, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			deviceInfo = "android";
		}
		return deviceInfo;
	}

	final boolean isDownloadServiceAvailable() {
		final PackageManager mgr = context.getPackageManager();
		Intent serviceIntent = new Intent(context, DownloadService.class);
		List<ResolveInfo> list = mgr.queryIntentServices(serviceIntent,
				PackageManager.MATCH_DEFAULT_ONLY);
		// True only when at least one manifest service resolves for an intent aimed at
		// DownloadService.
		return list.size() > 0;
	}

	void clearAd() {
		ad = null;
	}

	void setCallback(LoadListener callback) {
		this.callback = callback;
	}

	public void loadAd(String appId) {
		this.appId = appId;
		if (ad == null) {
			// A task that is pending or finished is cancelled and replaced. A running task is left
			// alone and the call starts nothing, though appId has already been updated.
			if (loadTask == null
					|| loadTask.getStatus() != AsyncTask.Status.RUNNING) {
				if (loadTask != null) {
					loadTask.cancel(true);
					loadTask = null;
				}
				loadTask = new AdLoadTask(this);
				// From Honeycomb on, the thread pool executor lets this task run alongside other
				// tasks instead of queueing on the serial default executor.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				} else {
					loadTask.execute();
				}
			}
		}
	}

	Runnable refreshTask = new RefreshTask(this);

	/** An HTTP/1.1 client that allows 10 s to connect and 15 s between reads. */
	static DefaultHttpClient newHttpClient() {
		HttpParams httpParameters = new BasicHttpParams();
		httpParameters.setParameter(CoreProtocolPNames.PROTOCOL_VERSION,
				HttpVersion.HTTP_1_1);
		HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
		HttpConnectionParams.setSoTimeout(httpParameters, 15000);
		return new DefaultHttpClient(httpParameters);
	}

	Bitmap loadBitmap(String url) {
		Bitmap bm = null;
		// A cached URL returns at once with no network call. Downloads that fail are not cached,
		// so the next call for that URL tries again.
		if (bitmapCache.containsKey(url)) {
			bm = (Bitmap) bitmapCache.get(url);
		} else {
			HttpGet getRequest = null;

			HttpClient hc = newHttpClient();

			try {
				getRequest = new HttpGet(url.trim());

				HttpResponse response = hc.execute(getRequest);
				// Any status other than 200 returns null and caches nothing.
				if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
					return bm;
				}

				HttpEntity entity = response.getEntity();
				if (entity != null) {
					InputStream inputStream = null;
					try {
						inputStream = entity.getContent();
						bm = BitmapFactory.decodeStream(new BitmapInputStream(inputStream));
					} finally {
						if (inputStream != null) {
							inputStream.close();
						}
						// consumeContent runs even when decoding throws, which releases the
						// connection.
						entity.consumeContent();
					}
				}
			} catch (IOException e) {
				// Failures abort the request and are not rethrown, so bm stays null unless
				// decoding had already finished.
				if (getRequest != null) {
					getRequest.abort();
				}
			} catch (IllegalStateException e) {
				if (getRequest != null) {
					getRequest.abort();
				}
			} catch (Exception e) {
				if (getRequest != null) {
					getRequest.abort();
				}
			}
			if (bm != null)
				bitmapCache.put(url, bm);
		}
		return bm;
	}

	AdInfo getAd() {
		return ad;
	}

	public void clearCache() {
		if (bitmapCache != null)
			bitmapCache.clear();
	}

	boolean hasBitmap(String url) {
		return bitmapCache.containsKey(url);
	}
}
