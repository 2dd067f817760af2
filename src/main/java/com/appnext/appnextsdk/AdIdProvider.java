/*
 * Reads the advertising ID and its limit-tracking flag by binding to the identifier service,
 * waiting up to ten seconds for the connection, then making two raw binder transactions. getInfo
 * must run off the main thread because it blocks on a latch that the connection callback releases,
 * and that callback arrives on the main thread. Connection carries the binder from the callback to
 * the waiting thread.
 */
package com.appnext.appnextsdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Reads the advertising ID straight from Google Play services' identifier service, for when the
 * Play Services library is not in the app. Blocks, so it throws on the UI thread.
 */
class AdIdProvider {
	private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

	static AdvertisingIdInfo getInfo(Context context) throws Exception {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			throw new IllegalStateException("Cannot be called from the main thread");
		}
		Connection connection = new Connection();
		Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
		intent.setPackage("com.google.android.gms");
		if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
			throw new IOException("Google Play connection failed");
		}
		try {
			// await returns false when ten seconds pass without countDown; a timeout and a missing
			// binder both count as failure.
			if (!connection.connected.await(10, TimeUnit.SECONDS) || connection.binder == null) {
				throw new IOException("Google Play connection failed");
			}
			// The caller recycles each reply after reading from it.
			Parcel reply = call(connection.binder, 1, false);
			String id = reply.readString();
			reply.recycle();
			reply = call(connection.binder, 2, true);
			boolean limitAdTracking = reply.readInt() != 0;
			reply.recycle();
			return new AdvertisingIdInfo(id, limitAdTracking);
		} finally {
			// Runs after success or any exception, so the binding does not outlive the call; a
			// failed bindService throws before the try and is not unbound.
			context.unbindService(connection);
		}
	}

	/** Code 1 asks for the id, code 2 for the limit flag, which takes a 1 first. */
	private static Parcel call(IBinder binder, int code, boolean withFlag) throws Exception {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			if (withFlag) {
				data.writeInt(1);
			}
			binder.transact(code, data, reply, 0);
			// Rethrows an exception the service wrote into the reply before any payload is read.
			reply.readException();
			return reply;
		} catch (Exception e) {
			// The reply is only handed back on success, so here it is recycled; data is recycled
			// in every case.
			reply.recycle();
			throw e;
		} finally {
			data.recycle();
		}
	}

	private static class Connection implements ServiceConnection {
		final CountDownLatch connected = new CountDownLatch(1);
		/**
		 * Written on the callback thread and read on the waiting thread.
		 */
		volatile IBinder binder;

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			binder = service;
			connected.countDown();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
	}
}
