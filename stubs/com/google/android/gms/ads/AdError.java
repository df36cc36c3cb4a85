// Stand-in for the Google Mobile Ads SDK's AdError: handed to a failure callback (the stand-in never fails).
package com.google.android.gms.ads;

public class AdError {
}
