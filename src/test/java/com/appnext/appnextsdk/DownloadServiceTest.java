/*
 * Drives DownloadService on Robolectric's main looper to check its repeated install check. setUp
 * starts the service with a package name, the guid, zone and isApk extras and a receiver that
 * records each result as "code guid zone isApk". install registers a launcher activity for that
 * package, and pass moves the looper clock forward so the service's delayed checks run.
 */
package com.appnext.appnextsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final List<String> results = new ArrayList<>();
	private DownloadService service;

	@Before
	public void setUp() {
		// With a null handler, onReceiveResult runs directly on the sending thread, so results are
		// visible to the test straight after pass returns.
		ResultReceiver receiver = new ResultReceiver(null) {
			@Override
			protected void onReceiveResult(int resultCode, Bundle data) {
				results.add(resultCode + " " + data.getString("guid") + " " + data.getString("zone") + " "
						+ data.getString("isApk"));
			}
		};
		Intent start = new Intent(app, DownloadService.class).putExtra("package", "com.example.game")
				.putExtra("guid", "g1").putExtra("zone", "z1").putExtra("isApk", "true")
				.putExtra("receiver", receiver);
		service = Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1).get();
	}

	private void install() {
		// A MAIN/LAUNCHER intent filter on this activity lets the package manager resolve a launch
		// intent for com.example.game, which is what makes the package count as installed.
		ComponentName main = new ComponentName("com.example.game", "com.example.game.Main");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
	}

	private void pass(int seconds) {
		// Runs every main-looper task that falls due within the given number of seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	@Test
	public void installedItemIsReportedToItsReceiverAndLaunched() {
		install();
		pass(10);

		// One result with code 8346 arrives, and it carries the extras from the start intent
		// unchanged.
		assertEquals(List.of("8346 g1 z1 true"), results);
		Intent launched = shadowOf(app).getNextStartedActivity();
		assertEquals("com.example.game.Main", launched.getComponent().getClassName());
		// onBind returns a DownloadBinder that hands back this same service instance.
		assertSame(service, ((DownloadBinder) service.onBind(new Intent())).getService());
	}

	@Test
	public void checkRepeatsEveryTenSecondsAndReportsAnItemOnce() {
		// The check at 10 s runs before install and finds nothing.
		pass(10);
		install();
		// Install happens at 10 s, so the clock at 19 s is still before the next check.
		pass(9);
		assertTrue(results.isEmpty());
		// At 20 s the second check finds the package and reports it.
		pass(1);
		assertEquals(1, results.size());
		// Checks at 30, 40 and 50 s add nothing, so an item is reported only once.
		pass(30);
		assertEquals(1, results.size());
	}
}
