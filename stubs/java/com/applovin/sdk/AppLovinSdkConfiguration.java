/* Stand-in for AppLovin's AppLovinSdkConfiguration: what an initialized SDK reports (nothing here). */
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
    AppLovinSdkConfiguration() {
    }
}
