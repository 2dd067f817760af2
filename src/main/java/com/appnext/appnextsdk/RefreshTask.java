package com.appnext.appnextsdk;

/**
 * Drops the held ad and loads a new one for the same app.
 */
class RefreshTask implements Runnable {
	final AppnextHelper helper;

	RefreshTask(AppnextHelper helper) {
		this.helper = helper;
	}

	@Override
	public void run() {
		helper.clearAd();
		helper.loadAd(helper.appId);
	}
}
