// Stand-in for the Kidoz SDK: an error with its code and message.
package com.kidoz.sdk.api.general;

public class KidozError {
	private final int errorCode;
	private final String message;

	public KidozError(int errorCode, String message) {
		this.errorCode = errorCode;
		this.message = message;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getMessage() {
		return message;
	}

	@Override
	public String toString() {
		return "KidozError{" + errorCode + ", " + message + "}";
	}
}
