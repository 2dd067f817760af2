package com.appnext.appnextsdk;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppnextViewsTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void bannerAndInterstitialShowAndHideTheirImageWhenAppnextCallsThem() {
		Appnext forBanner = new Appnext(app, "app-1", "embed-1");
		Appnext forInterstitial = new Appnext(app, "app-1", "embed-2");
		AppnextBannerView banner = new AppnextBannerView(app);
		AppnextInterstitialView interstitial = new AppnextInterstitialView(app);
		banner.setAppext(forBanner);
		interstitial.setAppext(forInterstitial);

		forBanner.showSpecialOffer();
		forInterstitial.showSpecialOffer();
		assertEquals(View.INVISIBLE, banner.getChildAt(0).getVisibility());
		assertEquals(View.INVISIBLE, interstitial.getChildAt(0).getVisibility());

		forBanner.specialOffer = new JSONObject();
		forInterstitial.specialOffer = new JSONObject();
		forBanner.showSpecialOffer();
		forInterstitial.showSpecialOffer();
		assertEquals(View.VISIBLE, banner.getChildAt(0).getVisibility());
		assertEquals(View.VISIBLE, interstitial.getChildAt(0).getVisibility());
	}
}
