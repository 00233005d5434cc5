// Stand-in for Adjust's attribution service: an attribution and its listener.
package com.adjust.sdk

class AdjustAttribution {
    var network: String = ""
}

interface OnAttributionChangedListener {
    fun onAttributionChanged(attribution: AdjustAttribution?)
}
