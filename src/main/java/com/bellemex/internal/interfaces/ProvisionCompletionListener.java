/*
 * Single callback signalling that provisioning has completed.
 */
package com.bellemex.internal.interfaces;

public interface ProvisionCompletionListener {

    public void onProvisionComplete();

}
