package com.appnext.appnextsdk;

import android.content.Context;

/**
 * Settings sent with every request to the ad service.
 */
class StaticConfig {
	/**
	 * The ad service's GetSpecialOffer address; its other methods sit beside it, so they are
	 * resolved against it.
	 */
	static String serviceUrl = "https://admin.adservice.example/mobileService.asmx/GetSpecialOffer";

	/** The bundle id, which is the host app's package name. */
	final String bId;

	StaticConfig(Context context) {
		this.bId = context.getPackageName();
	}
}
