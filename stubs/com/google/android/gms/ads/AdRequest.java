// Stand-in for the Google Mobile Ads SDK's AdRequest: holds the extras it is built with. No network.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {
	private final Map<Class<?>, Bundle> gNetworkExtras;

	private AdRequest(Builder builder) {
		gNetworkExtras = new HashMap<>(builder.gNetworkExtras);
	}

	public static class Builder {
		private final Map<Class<?>, Bundle> gNetworkExtras = new HashMap<>();

		public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
			gNetworkExtras.put(adapterClass, networkExtras);
			return this;
		}

		public AdRequest build() {
			return new AdRequest(this);
		}
	}
}
