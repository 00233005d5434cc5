// Stand-in for AppLovin's ad service: b_2, an ad made for a parent.
package com.applovin.impl.sdk.ad

import com.applovin.impl.tl

class b_2(val parent: tl) {
    companion object {
        fun x(parent: tl) = b_2(parent)
        fun F(parent: tl) = b_2(parent)
        fun U(parent: tl) = b_2(parent)
    }
}
