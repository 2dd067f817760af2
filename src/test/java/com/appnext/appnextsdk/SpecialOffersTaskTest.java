package com.appnext.appnextsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.AsyncTask;
import android.view.View;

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
		appnext = new Appnext(app, "app-1", "embed-1");
		banner = new AppnextBannerView(app);
		banner.setAppext(appnext);
		appnext.showSpecialOffer();
	}

	@After
	public void tearDown() {
		server.close();
	}

	private void runTask() throws InterruptedException {
		SpecialOffersTask task = new SpecialOffersTask(appnext);
		task.execute();
		AdServer.await(() -> task.getStatus() == AsyncTask.Status.FINISHED);
	}

	@Test
	public void requestedOfferLandsAndIsShownAtOnce() throws Exception {
		server.on("GetSpecialOffer", ex -> AdServer.reply(ex, 200, "{\"offer\":\"o1\"}"));
		appnext.specialOfferRequested = true;

		runTask();

		assertEquals("o1", appnext.specialOffer.getString("offer"));
		assertEquals(View.VISIBLE, banner.getChildAt(0).getVisibility());
		assertFalse(appnext.specialOfferLoaded);
		String request = server.requests.get(0);
		assertTrue(request, request.contains("bId=app.fighter&embedid=embed-1"));
	}

	@Test
	public void offerNobodyRequestedIsKeptAsLoaded() throws Exception {
		server.on("GetSpecialOffer", ex -> AdServer.reply(ex, 200, "{\"offer\":\"o1\"}"));
		runTask();
		assertTrue(appnext.specialOfferLoaded);
		assertEquals(View.INVISIBLE, banner.getChildAt(0).getVisibility());
	}

	@Test
	public void bodyThatIsNotJsonLeavesNoOffer() throws Exception {
		server.on("GetSpecialOffer", ex -> AdServer.reply(ex, 200, "<html>busy</html>"));
		appnext.specialOffer = new JSONObject("{\"offer\":\"old\"}");
		runTask();
		assertNull(appnext.specialOffer);
	}

	@Test
	public void failedRequestSendsACrashReport() throws Exception {
		server.on("GetSpecialOffer", ex -> {
			throw new IllegalStateException("the ad service drops the connection");
		});
		runTask();
		AdServer.await(() -> server.requests.size() == 2);
		String report = server.requests.get(1);
		assertTrue(report, report.startsWith("/mobileService.asmx/SendReport id=app-1&type=crash%3A+SpecialOffers"));
		assertTrue(report, report.contains("NullPointerException"));
	}
}
