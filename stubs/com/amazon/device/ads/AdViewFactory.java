// Stand-in for Amazon's ad view factory (a different class from ads2.AdViewFactory): keeps its logger factory.
package com.amazon.device.ads;

import ads2.AdsLoggerFactory;

public class AdViewFactory {
    final AdsLoggerFactory loggerFactory;

    public AdViewFactory(AdsLoggerFactory loggerFactory) {
        this.loggerFactory = loggerFactory;
    }
}
