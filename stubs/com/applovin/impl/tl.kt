// Stand-in for AppLovin's ad service: tl, the parent that an ad is made for.
package com.applovin.impl

class tl
