/*
 * Tests that PersistentCookies writes cookies to the "appnextCap" shared preferences and reads
 * them back. newProcess clears the static cookie store and HTTP context, so the next
 * getHttpContext call rebuilds them as a new process would, loading from preferences. store()
 * reads the cookie store from that context.
 */
package com.appnext.appnextsdk;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.SharedPreferences;

import java.util.Date;

import org.apache.http.client.CookieStore;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PersistentCookiesTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * 86400000 ms is 24 hours, so these cookies are not expired when they are saved or loaded.
	 */
	private final Date tomorrow = new Date(System.currentTimeMillis() + 86400000L);

	@Before
	public void setUp() throws Exception {
		// Each test starts with no cached store, so nothing carries over from an earlier test.
		newProcess();
	}

	private static void newProcess() throws Exception {
		AdServer.resetStatic(PersistentCookies.class, "cookieStore");
		AdServer.resetStatic(PersistentCookies.class, "httpContext");
	}

	private CookieStore store() {
		return (CookieStore) PersistentCookies.getHttpContext(app).getAttribute(ClientContext.COOKIE_STORE);
	}

	private Cookie cookie(String name, String value, Date expiry) {
		BasicClientCookie cookie = new BasicClientCookie(name, value);
		cookie.setDomain("ads.test");
		cookie.setExpiryDate(expiry);
		return cookie;
	}

	@Test
	public void savedCookiesAreLoadedBack() throws Exception {
		store().addCookie(cookie("sid", "s1", tomorrow));
		PersistentCookies.saveCookies();
		// Dropping the statics forces the reload to come from what was saved, not from the
		// in-memory store.
		newProcess();

		Cookie loaded = store().getCookies().get(0);
		// Name, value, domain and expiry millis are joined into one string so all four fields are
		// compared in one assertion.
		assertEquals("sid=s1 ads.test " + tomorrow.getTime(),
				loaded.getName() + "=" + loaded.getValue() + " " + loaded.getDomain() + " "
						+ loaded.getExpiryDate().getTime());
	}

	@Test
	public void emptyNamesAndCookiesWithoutExpiryAreSkippedWithoutUsingAnIndex() {
		store().addCookie(cookie("", "x", tomorrow));
		store().addCookie(cookie("session", "y", null));
		store().addCookie(cookie("sid", "s1", tomorrow));
		PersistentCookies.saveCookies();

		SharedPreferences saved = app.getSharedPreferences("appnextCap", 0);
		// Of the three cookies, only "sid" is saved. It is stored under name0 rather than name2,
		// so the skipped cookies take no index.
		assertEquals(1, saved.getInt("cookiesCount", 0));
		assertEquals("sid", saved.getString("name0", null));
	}
}
