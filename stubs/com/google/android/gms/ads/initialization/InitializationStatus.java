// Stand-in for the Google Mobile Ads SDK: result of initialisation (this stand-in always completes).
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
