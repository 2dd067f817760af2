/*
 * Tests SpecialOffersTask against the local AdServer: how the fetch started by creating Appnext
 * meets showSpecialOffer, and what happens on a bad body or a failed request. Each test gets a
 * fresh server and a reset AppnextHelper instance, and the server is closed afterwards.
 * createAppnextWithBanner sets up an Appnext and a banner the way a host app does, and runTask
 * runs one more task and waits for it to finish.
 */
package com.appnext.appnextsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.AsyncTask;
import android.view.View;

import java.util.concurrent.Semaphore;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpecialOffersTaskTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private AdServer server;
	private Appnext appnext;
	private AppnextBannerView banner;

	@Before
	public void setUp() throws Exception {
		server = new AdServer();
		AdServer.resetStatic(AppnextHelper.class, "instance");
	}

	@After
	public void tearDown() {
		server.close();
	}

	/** As a host app does: creating Appnext starts the fetch, then the banner is attached. */
	private void createAppnextWithBanner() {
		appnext = new Appnext(app, "app-1", "embed-1");
		banner = new AppnextBannerView(app);
		banner.setAppext(appnext);
	}

	private void runTask() throws InterruptedException {
		SpecialOffersTask task = new SpecialOffersTask(appnext);
		task.execute();
		// execute returns immediately, so the helper polls until the task's status is FINISHED.
		AdServer.await(() -> task.getStatus() == AsyncTask.Status.FINISHED);
	}

	@Test
	public void offerAskedBeforeItLandsIsShownWhenItLands() throws Exception {
		Semaphore asked = new Semaphore(0);
		server.on("GetSpecialOffer", ex -> {
			// The reply is held until the test releases the permit, so showSpecialOffer is called
			// while the fetch is still in flight.
			asked.acquireUninterruptibly();
			AdServer.reply(ex, 200, "{\"offer\":\"o1\"}");
		});
		createAppnextWithBanner();
		appnext.showSpecialOffer();
		assertEquals(View.INVISIBLE, banner.getChildAt(0).getVisibility());
		asked.release();

		AdServer.await(() -> banner.getChildAt(0).getVisibility() == View.VISIBLE);
		assertEquals("o1", appnext.specialOffer.getString("offer"));
		// Once the pending request has been shown, specialOfferRequested is cleared, and only the
		// one fetch was sent.
		assertFalse(appnext.specialOfferRequested);
		assertEquals(1, server.requests.size());
		String request = server.requests.get(0);
		assertTrue(request, request.contains("bId=app.fighter&embedid=embed-1"));
	}

	@Test
	public void offerAskedAfterItLandedIsShownAtOnce() throws Exception {
		server.on("GetSpecialOffer", ex -> AdServer.reply(ex, 200, "{\"offer\":\"o1\"}"));
		createAppnextWithBanner();
		// Waits until the offer has loaded, so the show call below takes the path for an offer
		// that is already there.
		AdServer.await(() -> appnext.specialOfferLoaded);
		appnext.showSpecialOffer();
		assertEquals(View.VISIBLE, banner.getChildAt(0).getVisibility());
	}

	@Test
	public void bodyThatIsNotJsonLeavesNoOffer() throws Exception {
		server.on("GetSpecialOffer", ex -> AdServer.reply(ex, 200, "<html>busy</html>"));
		createAppnextWithBanner();
		AdServer.await(() -> appnext.specialOfferLoaded);
		// An old offer is set before a second task runs, to check that a body that is not JSON
		// replaces it with null instead of keeping it.
		appnext.specialOffer = new JSONObject("{\"offer\":\"old\"}");
		runTask();
		assertNull(appnext.specialOffer);
	}

	@Test
	public void failedRequestSendsACrashReport() throws Exception {
		server.on("GetSpecialOffer", ex -> {
			throw new IllegalStateException("the ad service drops the connection");
		});
		createAppnextWithBanner();
		// The handler throws, so the fetch fails; the second recorded request is the crash report
		// that follows it.
		AdServer.await(() -> server.requests.size() == 2);
		String report = server.requests.get(1);
		// In the form body, "%3A+" is the URL encoding of ": ", so the type reads "crash:
		// SpecialOffers".
		assertTrue(report, report.startsWith("/mobileService.asmx/SendReport id=app-1&type=crash%3A+SpecialOffers"));
		assertTrue(report, report.contains("NullPointerException"));
	}
}
