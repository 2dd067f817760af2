package com.appnext.appnextsdk;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONObject;

/**
 * One app's link to the ad service: holds its ids and the special offer, and shows or hides the
 * attached view through Visibility.
 */
public class Appnext {
	Context context;
	final StaticConfig config;
	String embedId;
	JSONObject specialOffer = null;
	boolean specialOfferRequested = false;
	boolean specialOfferLoaded = false;
	private final String appId;
	private Visibility visibilityCallback = null;

	public Appnext(Context context, String appId, String embedId) {
		this.context = context;
		this.appId = appId;
		this.embedId = embedId;
		this.config = new StaticConfig(context);
		new SpecialOffersTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public String getAppID() {
		return appId;
	}

	void setVisibilityCallback(Visibility visibilityCallback) {
		this.visibilityCallback = visibilityCallback;
	}

	/**
	 * Blocks on the advertising ID lookup, so it is called off the UI thread.
	 */
	String getAdsID() {
		return AppnextHelper.getInstance(context).getAdsId();
	}

	/**
	 * Shows the attached view's image while an offer is held; otherwise hides it and records the
	 * request, so the special offer fetch started with this Appnext shows it when it lands.
	 */
	public void showSpecialOffer() {
		if (visibilityCallback == null) {
			return;
		}
		if (specialOffer != null) {
			visibilityCallback.show();
		} else {
			visibilityCallback.hide();
			specialOfferRequested = true;
		}
	}
}
