// Stand-in for the Kidoz SDK: initialisation callback.
package com.kidoz.sdk.api;

public interface SDKInitializationListener {
	void onInitSuccess();

	void onInitError(String error);
}
