/*
 * Contract for RPC endpoints: they receive their remote object controller and release their
 * resources in destruct.
 */
package com.bellemex.internal.rpc.base;

import com.bellemex.internal.rpc.controller.RPCRemoteObjectController;

public interface RPCProtocol {

    void setRemoteObjectController(RPCRemoteObjectController remoteObjectController);

    /**
     * A clean up method.
     */
    void destruct();
}
