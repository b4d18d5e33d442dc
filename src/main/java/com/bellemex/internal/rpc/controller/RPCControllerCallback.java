/*
 * The controller calls this before it runs each request and before it sends each error. It is the
 * only receiver of notifications.
 */
package com.bellemex.internal.rpc.controller;

import com.bellemex.internal.rpc.messagetype.RPCNotification;
import com.bellemex.internal.rpc.messagetype.RPCRequest;
import com.bellemex.internal.rpc.messagetype.error.RPCError;

/** Told of each request, notification and error the controller handles. */
public interface RPCControllerCallback {
    void rpcControllerReceivedRequest(RPCRequest request);

    void rpcControllerReceivedNotification(RPCNotification notification);

    void rpcControllerReceivedError(RPCError error);
}
