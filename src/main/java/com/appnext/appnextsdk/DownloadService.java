package com.appnext.appnextsdk;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ResultReceiver;

import java.util.ArrayList;

/**
 * Watches the apps whose download it was given; once one is installed, DownloadLaunchRunnable
 * tells its receiver and launches it. Each start intent adds one item from its extras
 * "package", "guid", "zone", "isApk" and "receiver".
 */
public class DownloadService extends Service {
	final ArrayList<DownloadItem> downloads = new ArrayList<DownloadItem>();
	final Handler handler = new Handler(Looper.getMainLooper());
	final Runnable checkInstalledTask = new DownloadLaunchRunnable(this);

	@Override
	public void onCreate() {
		super.onCreate();
		handler.postDelayed(checkInstalledTask, 10000);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			DownloadItem item = new DownloadItem(this);
			item.packageName = intent.getStringExtra("package");
			item.guid = intent.getStringExtra("guid");
			item.zone = intent.getStringExtra("zone");
			item.isApk = intent.getStringExtra("isApk");
			item.receiver = intent.getParcelableExtra("receiver");
			downloads.add(item);
		}
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new DownloadBinder(this);
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(checkInstalledTask);
		super.onDestroy();
	}

	boolean isInstalled(String packageName) {
		try {
			getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
