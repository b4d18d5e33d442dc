/*
 * Base for script classes that have only static methods: it ignores the controller it is handed
 * and does nothing when released.
 */
package com.bellemex.internal.rpc.base;

import com.bellemex.internal.rpc.controller.RPCRemoteObjectController;

/**
 * A script-facing class with static methods only: it keeps no controller and has nothing to clean up.
 */
public class RPCObject implements RPCProtocol {
    @Override
    public void setRemoteObjectController(RPCRemoteObjectController remoteObjectController) {
    }

    @Override
    public void destruct() {
    }
}
