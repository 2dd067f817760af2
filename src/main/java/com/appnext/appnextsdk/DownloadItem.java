/*
 * A per-download record for DownloadService: its identifiers, a result receiver, and a notified
 * flag that starts false.
 */
package com.appnext.appnextsdk;

import android.os.ResultReceiver;

class DownloadItem {
	
	final DownloadService service;
	
	String guid;
	String packageName;
	String zone;
	String isApk;
	ResultReceiver receiver;
	boolean notified;
	
	DownloadItem(DownloadService service) {
		this.service = service;
		
		this.notified = false;
	}
	
}
