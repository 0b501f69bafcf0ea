/*
 * Callback pair that API calls use to hand back a result or an error.
 */
package com.ixravel.solosdk.api;

public interface ApiRequestListener {
	public void onSuccess(Object response);
	public void onError(Object error);
}
