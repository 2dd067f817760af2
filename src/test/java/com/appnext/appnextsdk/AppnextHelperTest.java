/*
 * Tests AppnextHelper under Robolectric against AdServer, a local HTTP server that the tests
 * script. setUp starts the server first, so StaticConfig.serviceUrl already points at it. It then
 * clears the helper singleton and the cookie statics, so getInstance builds a fresh helper with no
 * earlier cookies. Asynchronous work finishes through AdServer.await, which runs the main looper
 * until a condition holds. tearDown stops the server and restores the URL.
 */
package com.appnext.appnextsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Parcel;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppnextHelperTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private AdServer server;
	private AppnextHelper helper;

	@Before
	public void setUp() throws Exception {
		server = new AdServer();
		// Sets the statics to null so that no instance or cookie state from an earlier test
		// carries over.
		AdServer.resetStatic(AppnextHelper.class, "instance");
		AdServer.resetStatic(PersistentCookies.class, "cookieStore");
		AdServer.resetStatic(PersistentCookies.class, "httpContext");
		helper = AppnextHelper.getInstance(app);
	}

	@After
	public void tearDown() {
		// Restores serviceUrl and stops the server, so the next test starts its own server on a
		// new port.
		server.close();
	}

	@Test
	public void loadAdFetchesTheAdIntoTheHelperAndTellsTheListener() throws Exception {
		server.on("GetAd", ex -> {
			// Sends a cookie with a far-off expiry, so the helper keeps it as a lasting cookie.
			ex.getResponseHeaders().add("Set-Cookie", "sid=s1; Expires=Thu, 01-Jan-2099 00:00:00 GMT");
			AdServer.reply(ex, 200, "{\"title\":\"Ad 1\"}");
		});
		List<AdInfo> told = new ArrayList<>();
		helper.setCallback(new LoadListener() {
			public void adLoaded(AdInfo ad) {
				told.add(ad);
			}

			// Any load failure fails the test here instead of leaving the await below to time out.
			public void adError() {
				throw new AssertionError("load failed");
			}
		});

		helper.loadAd("app-1");
		// Runs the main looper until the listener has been told, because the load result is
		// delivered there.
		AdServer.await(() -> !told.isEmpty());

		// The listener receives the same AdInfo object the helper holds.
		assertSame(helper.getAd(), told.get(0));
		assertEquals("Ad 1", helper.getAd().data.getString("title"));
		String request = server.requests.get(0);
		// The request goes to GetAd with the app id as the first query parameter.
		assertTrue(request, request.startsWith("/mobileService.asmx/GetAd?id=app-1&dId="));
		assertTrue(request, request.contains("&d=android+35+robolectric+robolectric"));
		// The cookie's name is stored as name0 in the "appnextCap" preferences.
		assertEquals("sid", app.getSharedPreferences("appnextCap", 0).getString("name0", null));
	}

	@Test
	public void loadAdStartsNoSecondLoadWhileOneRunsOrAnAdIsHeld() throws Exception {
		// Holds the first GetAd request open until the test releases it, so the load is still
		// running at the second call.
		CountDownLatch release = new CountDownLatch(1);
		server.on("GetAd", ex -> {
			try {
				release.await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			AdServer.reply(ex, 200, "{}");
		});
		helper.loadAd("app-1");
		AdLoadTask first = helper.loadTask;
		// Waits until the request has reached the server, so the first task is known to be
		// running.
		AdServer.await(() -> server.requests.size() == 1);

		// A second call while the first is still loading keeps the same task.
		helper.loadAd("app-1");
		assertSame(first, helper.loadTask);
		release.countDown();
		// Once an ad is held, a third call also starts no new load.
		AdServer.await(() -> helper.getAd() != null);
		helper.loadAd("app-1");
		assertSame(first, helper.loadTask);
	}

	@Test
	public void loadBitmapFetchesAFailedUrlAgainAndServesHitsFromTheCache() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A valid 2x2 PNG, so a 200 reply decodes into a bitmap.
		Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		AtomicInteger status = new AtomicInteger(404);
		server.on("ad.png", ex -> AdServer.reply(ex, status.get(), png.toByteArray()));
		String url = server.url("ad.png");

		// The 404 yields null, and the failure is not cached: the next call fetches the URL again.
		assertNull(helper.loadBitmap(url));
		status.set(200);
		Bitmap bitmap = helper.loadBitmap(url);
		assertNotNull(bitmap);
		// The third call is served from the cache, so the server has seen only the failed request
		// and the successful one.
		assertSame(bitmap, helper.loadBitmap(url));
		assertEquals(2, server.requests.size());
	}

	@Test
	public void getAdsIdStoresTheFailureMarkerThenFallsBackToAdIdProvider() throws Exception {
		// On the UI thread AdIdProvider throws, as it must not block there.
		assertEquals("GooglePlayConnectionFailed", helper.getAdsId());
		// The failed lookup leaves limitAdTracking false.
		assertFalse(helper.limitAdTracking);

		// Binds a fake advertising-ID service: transaction 1 returns the ID, and any other code
		// returns 1, which the helper reads as tracking limited.
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName("com.google.android.gms", "AdvertisingIdService"), new Binder() {
					@Override
					protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
						// Checks that the caller wrote the expected interface descriptor before
						// its arguments.
						data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
						reply.writeNoException();
						if (code == 1) {
							reply.writeString("ad-id-1");
						} else {
							reply.writeInt(1);
						}
						return true;
					}
				});
		// Runs getAdsId off the main thread, while await keeps running the main looper so the
		// service connection can be delivered.
		FutureTask<String> id = new FutureTask<>(helper::getAdsId);
		new Thread(id).start();
		AdServer.await(id::isDone);
		assertEquals("ad-id-1", id.get());
		assertTrue(helper.limitAdTracking);
	}

	@Test
	public void isPackageInstalledFollowsThePackageManager() {
		// The package counts as installed only once the shadow package manager holds it.
		assertFalse(helper.isPackageInstalled("com.example.game"));
		PackageInfo info = new PackageInfo();
		info.packageName = "com.example.game";
		shadowOf(app.getPackageManager()).installPackage(info);
		assertTrue(helper.isPackageInstalled("com.example.game"));
	}

	@Test
	public void downloadServiceIsAvailableAsDeclaredInTheManifest() {
		assertTrue(helper.isDownloadServiceAvailable());
	}
}
