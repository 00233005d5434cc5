// Stand-in for AppLovin's ad service: a native ad made for a parent.
package com.applovin.impl.sdk.nativeAd

import com.applovin.impl.tl

class AppLovinNativeAdImpl(val parent: tl) {
    companion object {
        fun x(parent: tl) = AppLovinNativeAdImpl(parent)
    }
}
