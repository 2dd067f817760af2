/*
 * Keeps one cookie store and one HTTP context in static fields and mirrors the store into the
 * private preferences file "appnextCap". The first getHttpContext call builds both through the
 * private constructor, which loads the saved cookies. Later calls return the same context but
 * overwrite the stored Context. saveCookies reads that static Context, so a getHttpContext call
 * must come before it. saveCookies rewrites the whole file on every call.
 */
package com.appnext.appnextsdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;
import java.util.List;

import org.apache.http.client.protocol.ClientContext;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

class PersistentCookies {

	private static Context context;
	private static BasicCookieStore cookieStore = null;
	private static HttpContext httpContext = null;

	private PersistentCookies() {
		cookieStore = loadCookies();
		httpContext = new BasicHttpContext();
		httpContext.setAttribute(ClientContext.COOKIE_STORE, cookieStore);
	}

	public static HttpContext getHttpContext(Context context) {
		PersistentCookies.context = context;
		if (httpContext == null) {
			new PersistentCookies();
		}
		return httpContext;
	}

	public static void saveCookies() {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				"appnextCap", Context.MODE_PRIVATE).edit();
		// Clearing first removes entries left from an earlier save that held more cookies, so no
		// old index survives past the new count.
		editor.clear();
		int indexCount = 0;
		if (cookieStore == null) {
			new PersistentCookies();
		}
		List<Cookie> cookies = cookieStore.getCookies();
		for (int i = 0; i < cookies.size(); i++) {
			try {
				// A cookie with an empty name is skipped without using an index. A cookie with no
				// expiry date throws on getTime before anything is written for its index, so the
				// catch skips it and indexCount does not advance.
				if (cookies.get(i).getName().equals("")) {
					continue;
				}
				// Stored under consecutive indexes so that loadCookies finds every entry.
				editor.putLong("date" + indexCount, (cookies.get(i).getExpiryDate()
						.getTime()));
				editor.putString("name" + indexCount, cookies.get(i).getName());
				editor.putString("value" + indexCount, cookies.get(i).getValue());
				editor.putString("domain" + indexCount, cookies.get(i).getDomain());
				indexCount++;
			} catch (Exception ex) {
			}
			;
		}
		editor.putInt("cookiesCount", indexCount);
		editor.commit();
	}

	private BasicCookieStore loadCookies() {
		BasicCookieStore store = new BasicCookieStore();
		SharedPreferences prefs = context.getSharedPreferences("appnextCap", Context.MODE_PRIVATE);
		int cookiesCount = prefs.getInt("cookiesCount", 0);
		for (int i = 0; i < cookiesCount; i++) {
			try {
				BasicClientCookie cookie = new BasicClientCookie(prefs.getString(
						"name" + i, ""), prefs.getString("value" + i, ""));
				// A missing date reads as 0, the epoch, which gives an expiry in the past.
				cookie.setExpiryDate(new Date(prefs.getLong("date" + i, 0)));
				cookie.setDomain(prefs.getString("domain" + i,
						"admin.adservice.example"));
				cookie.setPath("/");
				store.addCookie(cookie);
			} catch (Exception ex) {
			}
			;
		}
		return store;
	}

}
