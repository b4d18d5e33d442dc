/*
 * Satisfies the RPC controller callback interface that AdWebView passes when it creates its
 * controller, while reacting to nothing.
 */
package com.bellemex.internal.views;

import com.bellemex.internal.rpc.controller.RPCControllerCallback;
import com.bellemex.internal.rpc.messagetype.RPCNotification;
import com.bellemex.internal.rpc.messagetype.RPCRequest;
import com.bellemex.internal.rpc.messagetype.error.RPCError;

/**
 * Default callback required for RPC Remote Object Controller Callback
 */
class DefaultRPCControllerCallback implements RPCControllerCallback {

    /**
     * All three methods are empty, so incoming requests, notifications and errors are silently
     * dropped.
     */
    public void rpcControllerReceivedRequest(RPCRequest request) { }
    public void rpcControllerReceivedNotification(RPCNotification notification) { }
    public void rpcControllerReceivedError(RPCError error) { }

}
