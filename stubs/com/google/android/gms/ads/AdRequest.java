// Stand-in for the Google Mobile Ads SDK: a request with its network extras (e.g. "npa").
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
	private final Bundle extras;

	private AdRequest(Bundle extras) {
		this.extras = extras;
	}

	public static class Builder {
		private final Bundle extras = new Bundle();

		public Builder addNetworkExtras(Bundle bundle) {
			extras.putAll(bundle);
			return this;
		}

		public AdRequest build() {
			return new AdRequest(new Bundle(extras));
		}
	}
}
