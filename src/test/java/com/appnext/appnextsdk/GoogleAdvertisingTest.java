/*
 * Tests GoogleAdvertising's fallbacks when Play services are absent and the reflection helpers it
 * builds on. The read methods return the caller's fail value when the object has no matching
 * method. ReflectiveCall and ReflectionHelper.findMethod look up methods on the target's class and
 * its superclasses.
 */
package com.appnext.appnextsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.Stack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoogleAdvertisingTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void withoutPlayServicesTheIdIsEmptyAndTrackingIsNotLimited() {
		// Robolectric provides no Play services, so the id falls back to "" and limited tracking
		// to false.
		assertEquals("", GoogleAdvertising.getAdvertisingId(app));
		assertFalse(GoogleAdvertising.isLimitAdTrackingEnabled(app));
	}

	@Test
	public void reflectiveLookupsFindMethodsUpTheHierarchyAndFailValuesCoverMisses() throws Exception {
		// The second argument is the value returned when the lookup fails; a plain Object has
		// neither method, so it gets the fallback.
		assertEquals("id-7", GoogleAdvertising.readAdvertisingId(new AdvertisingIdInfo("id-7", true), "failed"));
		assertEquals("failed", GoogleAdvertising.readAdvertisingId(new Object(), "failed"));
		assertTrue(GoogleAdvertising.readLimitAdTracking(new Object(), true));

		// Stack inherits isEmpty from Vector, so the lookup climbs to the superclass.
		assertEquals(true, new ReflectiveCall(new Stack<>(), "isEmpty").invoke());
		// With a null target and forStaticClass, this calls Integer.valueOf("42") and yields the
		// boxed 42.
		assertEquals(42, new ReflectiveCall(null, "valueOf").forStaticClass(Integer.class)
				.addParam(String.class, "42").invoke());
		// Neither Stack nor any of its superclasses declares valueOf, so findMethod throws.
		assertThrows(NoSuchMethodException.class, () -> ReflectionHelper.findMethod(Stack.class, "valueOf"));
	}
}
