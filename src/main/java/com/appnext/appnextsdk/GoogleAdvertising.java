/*
 * Reads the Google Play advertising ID and limit-ad-tracking flag through reflection, so nothing
 * here links to the Play services library at compile time. A missing class or method ends up in a
 * catch and yields a fallback value. Both public methods first check Play services availability by
 * reflection, then get an info object from getAdvertisingIdInfo and read it with ReflectiveCall.
 * getAdvertisingId and isLimitAdTrackingEnabled each fetch that info object on their own.
 */
package com.appnext.appnextsdk;

import android.content.Context;

public class GoogleAdvertising {
	static private String playServicesUtilClass = "com.google.android.gms.common.GooglePlayServicesUtil";
	static private String adIdClientClass = "com.google.android.gms.ads.identifier.AdvertisingIdClient";

	static String readAdvertisingId(Object adInfo, String failValue) {
		String advertisingId = failValue;

		try {
			advertisingId = (String) new ReflectiveCall(adInfo, "getId")
					.invoke();
		} catch (Exception e) {
			advertisingId = failValue;
		}
		return advertisingId;
	}

	static boolean isPlayServicesAvailable(Context context) {
		try {
			Class googlePlayServicesUtil = Class.forName(playServicesUtilClass);
			Object isGooglePlayServicesAvailableObject = new ReflectiveCall(
					null, "isGooglePlayServicesAvailable")
					.forStaticClass(googlePlayServicesUtil)
					.addParam(Context.class, context).invoke();

			if (isGooglePlayServicesAvailableObject != null) {
				int isGooglePlayServicesAvailableInt = (Integer) isGooglePlayServicesAvailableObject;
				// A result code of 0 counts as available. Any other code, a null result or any
				// exception returns false.
				if (isGooglePlayServicesAvailableInt == 0) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}

	static boolean readLimitAdTracking(Object adInfo,
			boolean defaultValue) {
		boolean limitAdTracking = defaultValue;
		try {
			Boolean result = (Boolean) new ReflectiveCall(adInfo,
					"isLimitAdTrackingEnabled").invoke();

			if (result != null) {
				// A null result keeps defaultValue.
				limitAdTracking = result;
			}
		} catch (Exception e) {
		}
		return limitAdTracking;
	}

	static String getAdvertisingId(Context context) {
		if (isPlayServicesAvailable(context)) {
			try {
				Class adIdClient = Class.forName(adIdClientClass);
				Object adInfo = new ReflectiveCall(null, "getAdvertisingIdInfo")
						.forStaticClass(adIdClient)
						.addParam(Context.class, context).invoke();

				if (adInfo != null) {
					// An empty string marks failure on every path, and AppnextHelper.getAdsId
					// treats it as the signal to try AdIdProvider.
					return readAdvertisingId(adInfo, "");
				}
			} catch (Exception e) {
				return "";
			}
		}
		return "";
	}

	public static boolean isLimitAdTrackingEnabled(Context context) {
		boolean limitAdTracking = false;
		if (isPlayServicesAvailable(context)) {
			try {
				Class adIdClient = Class.forName(adIdClientClass);
				Object adInfo = new ReflectiveCall(null, "getAdvertisingIdInfo")
						.forStaticClass(adIdClient)
						.addParam(Context.class, context).invoke();

				if (adInfo != null) {
					limitAdTracking = readLimitAdTracking(adInfo, false);
				}
			} catch (Exception e) {

			}
		}
		return limitAdTracking;
	}
}
