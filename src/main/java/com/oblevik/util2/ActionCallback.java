/*
 * Contract with a single method that lets a view ask its owner to retry.
 */
package com.oblevik.util2;

public interface ActionCallback{
	void onRetry();
}
