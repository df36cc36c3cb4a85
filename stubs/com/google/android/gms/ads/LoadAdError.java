// Stand-in for the Google Mobile Ads SDK's LoadAdError: handed to a load failure callback (the stand-in never fails).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
