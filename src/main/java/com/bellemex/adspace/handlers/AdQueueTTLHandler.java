/*
 * Takes ads off the shared queue, discarding any whose time-to-live has run out, so that the
 * caller gets the first usable ad or null.
 */
package com.bellemex.adspace.handlers;

import com.bellemex.AdInfo;

public class AdQueueTTLHandler {

  private AdQueueHandler adQueueHandler;

  public AdQueueTTLHandler(AdQueueHandler adQueueHandler) {
    this.adQueueHandler = adQueueHandler;
  }

  public AdInfo getAdInfo() {
    AdInfo adInfo = adQueueHandler.poll();
    // Expired ads are removed and lost while searching; null means the queue ran empty.
    while (adInfo != null && !isValidAdInfo(adInfo)) {
      adInfo = adQueueHandler.poll();
    }
    return adInfo;
  }

  private boolean isValidAdInfo(AdInfo adInfo) {
    boolean isValidAdQueue = false;
    if (isAdInfoWithoutTTL(adInfo)) {
      isValidAdQueue = true;
    }
    else if (isAdInfoWithinTTL(adInfo)) {
      isValidAdQueue = true;
    }
    return isValidAdQueue;
  }

  private boolean isAdInfoWithoutTTL(AdInfo adInfo) {
    // A negative receive time or negative TTL means the ad never expires.
    return adInfo.getAdReceiveTime() < 0 || adInfo.getAdTTL() < 0;
  }

  private boolean isAdInfoWithinTTL(AdInfo adInfo) {
    long currentTime = System.currentTimeMillis();
    // TTL is in seconds; for example, a TTL of 60 with an ad received 30000 ms ago gives 30000 <=
    // 60000, so the ad is valid.
    long ttl = adInfo.getAdTTL() * 1000;
    return currentTime - adInfo.getAdReceiveTime() <= ttl;
  }
}
