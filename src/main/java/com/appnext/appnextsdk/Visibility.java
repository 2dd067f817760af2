/*
 * Lets an object be told to show or hide its view.
 */
package com.appnext.appnextsdk;

public interface Visibility {
	
	public void show();
	
	public void hide();
	
}
