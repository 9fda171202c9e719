// Stand-in for the AppLovin SDK, which is not served here: only what the app calls.
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
}
