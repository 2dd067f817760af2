/*
 * A check over the service's downloads. Each item not yet notified whose package is now installed
 * is reported to its receiver with code 8346 and a bundle of guid, zone and isApk, and is then
 * launched if the package has a launch intent.
 */
package com.appnext.appnextsdk;

import android.content.Intent;
import android.os.Bundle;

class DownloadLaunchRunnable implements Runnable {
	
	final DownloadService service;
	
	DownloadLaunchRunnable(DownloadService service) {
		this.service = service;
	}
	
	@Override
	public void run() {
		for (DownloadItem item : service.downloads) {
			if (!item.notified) {
				if (service.isInstalled(item.packageName)) {
					// The flag is set before reporting so that later passes skip this item and
					// never report or launch it twice.
					item.notified = true;
					Bundle result = new Bundle();
					result.putString("guid", item.guid);
					result.putString("zone", item.zone);
					result.putString("isApk", item.isApk);
					item.receiver.send(8346, result);
					
					Intent launchIntent = service.getPackageManager().getLaunchIntentForPackage(item.packageName);
					if (launchIntent != null) {
						service.startActivity(launchIntent);
					}
				}
			}
		}
		
		// Queues the service's checkInstalledTask to run again after 10 seconds.
		service.handler.postDelayed(service.checkInstalledTask, 10000);
	}
}
