/*
 * A Binder that hands back the DownloadService it was built with, so a client bound to that
 * service can reach it directly.
 */
package com.appnext.appnextsdk;

import android.os.Binder;

public class DownloadBinder extends Binder {
	
	final DownloadService service;
	
	public DownloadBinder(DownloadService service) {
		super();
		
		this.service = service;
	}
	
	public DownloadService getService() {
		return service;
	}
	
}
