package com.appnext.appnextsdk;

/**
 * Told on the UI thread how an ad load ended.
 */
interface LoadListener {
	void adLoaded(AdInfo ad);

	void adError();
}
