/*
 * Wraps an AdQueue of ads with a fixed capacity, adding replace-all, peek and poll operations used
 * by the ad space.
 */
package com.bellemex.adspace.handlers;

import com.bellemex.AdInfo;
import com.bellemex.exception.QueueOverflowException;
import com.bellemex.internal.util.AdQueue;

public class AdQueueHandler {

  private AdQueue adQueue;

  public AdQueueHandler() {
    adQueue = new AdQueue();
  }

  public int getQueueSize() {
    // Returns the queue's capacity, not the number of ads it holds.
    return adQueue.getMaxQueueSize();
  }

  public AdInfo[] getAdQueue() {
    return adQueue.getAdQueue();
  }

  public void setQueue(AdInfo[] adQueue) throws QueueOverflowException {
    // A null or empty array is ignored and the current queue is kept.
    if (adQueue != null && adQueue.length > 0) {
      // Capacity is checked before clearing, so an overflow leaves the existing queue unchanged;
      // for example, four ads with a capacity of three throw.
      if (adQueue.length > this.adQueue.getMaxQueueSize()) {
        QueueOverflowException exception = new QueueOverflowException();
        throw exception;
      }
      else {
        this.clearQueue();
        for (AdInfo ad : adQueue) {
          this.adQueue.add(ad);
        }
      }
    }
  }

  public boolean setQueueSize(int queueSize) {
    return adQueue.setQueueSize(queueSize);
  }

  public void clearQueue() {
    if (adQueue != null) {
      adQueue.clear();
    }
  }

  public void addElement(AdInfo adInfo) {
    adQueue.add(adInfo);
  }

  public AdInfo getNextElement() {
    AdInfo nextAd = null;
    if (adQueue != null && !adQueue.isEmpty()) {
      // Returns the head without removing it; poll removes it.
      nextAd = adQueue.element();
    }
    return nextAd;
  }

  public boolean isQueueEmpty() {
    return adQueue.isEmpty();
  }

  public AdInfo poll() {
    return adQueue.poll();
  }

  public boolean isQueueFull() {
    return adQueue.isFull();
  }
}
