/*
 * Keeps prefetched ads oldest first in a linked list, capped at maxQueueSize, which is 5 unless
 * changed. Adding drops the oldest ad when the queue is full, and resizing refuses to go below the
 * number queued, so the size never exceeds the cap.
 */
package com.bellemex.internal.util;

import com.bellemex.AdInfo;

import java.util.LinkedList;

/** A first-in first-out queue of prefetched ads with a bounded size. */
public class AdQueue {
    private final LinkedList<AdInfo> ads = new LinkedList<AdInfo>();
    private int maxQueueSize = 5;

    public int getMaxQueueSize() {
        return maxQueueSize;
    }

    public AdInfo[] getAdQueue() {
        // Returns a copy in queue order; changing the array leaves the queue as it was.
        return ads.toArray(new AdInfo[ads.size()]);
    }

    /** Refuses a size below 1 or below the number of ads already queued. */
    public boolean setQueueSize(int queueSize) {
        if (queueSize < 1 || queueSize < ads.size()) {
            return false;
        }
        maxQueueSize = queueSize;
        return true;
    }

    /** A full queue drops its oldest ad to take the new one. */
    public void add(AdInfo adInfo) {
        if (isFull()) {
            // With a cap of 2 and the queue [a, b], adding c gives [b, c].
            ads.poll();
        }
        ads.add(adInfo);
    }

    public void clear() {
        ads.clear();
    }

    public boolean isEmpty() {
        return ads.isEmpty();
    }

    /**
     * Throws NoSuchElementException when the queue is empty, while poll returns null.
     */
    public AdInfo element() {
        return ads.element();
    }

    public AdInfo poll() {
        return ads.poll();
    }

    public boolean isFull() {
        return ads.size() >= maxQueueSize;
    }
}
