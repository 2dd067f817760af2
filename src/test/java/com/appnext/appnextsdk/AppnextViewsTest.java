/*
 * Checks that a banner view and an interstitial view, each tied to its own Appnext, keep their
 * first child hidden while the special-offer request is still pending and show it once replies
 * arrive. The stub server holds each GetSpecialOffer reply behind a semaphore, so both
 * showSpecialOffer calls happen before any offer lands.
 */
package com.appnext.appnextsdk;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import java.util.concurrent.Semaphore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppnextViewsTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void bannerAndInterstitialShowAndHideTheirImageWhenAppnextCallsThem() throws Exception {
		AdServer server = new AdServer();
		// AppnextHelper's static "instance" is reset before the Appnext objects are created, so
		// they do not pick up a helper left over from another test.
		AdServer.resetStatic(AppnextHelper.class, "instance");
		Semaphore asked = new Semaphore(0);
		server.on("GetSpecialOffer", ex -> {
			// Each request blocks here until the test releases a permit, so the reply cannot
			// arrive before the visibility checks below.
			asked.acquireUninterruptibly();
			AdServer.reply(ex, 200, "{}");
		});
		Appnext forBanner = new Appnext(app, "app-1", "embed-1");
		Appnext forInterstitial = new Appnext(app, "app-1", "embed-2");
		AppnextBannerView banner = new AppnextBannerView(app);
		AppnextInterstitialView interstitial = new AppnextInterstitialView(app);
		banner.setAppext(forBanner);
		interstitial.setAppext(forInterstitial);

		forBanner.showSpecialOffer();
		forInterstitial.showSpecialOffer();
		// The offer has not landed yet, so each view's first child is still INVISIBLE.
		assertEquals(View.INVISIBLE, banner.getChildAt(0).getVisibility());
		assertEquals(View.INVISIBLE, interstitial.getChildAt(0).getVisibility());
		// Two permits let two blocked requests through, one for each Appnext created above.
		asked.release(2);

		// Polls until both images become VISIBLE, because the replies are handled off the test
		// thread.
		AdServer.await(() -> banner.getChildAt(0).getVisibility() == View.VISIBLE
				&& interstitial.getChildAt(0).getVisibility() == View.VISIBLE);
		server.close();
	}
}
