/*
 * A package-private action whose one method takes no arguments and returns nothing.
 */
package com.appnext.appnextsdk;

interface Callback {
	void run();
}
