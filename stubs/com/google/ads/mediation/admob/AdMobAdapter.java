// Stand-in for the Google Mobile Ads SDK's AdMobAdapter: only the key of a request's extras bundle.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
