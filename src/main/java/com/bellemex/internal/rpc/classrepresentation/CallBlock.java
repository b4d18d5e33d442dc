/*
 * Lets a static script method run its own code. The controller passes a null instance and sends
 * nothing itself, so the block must answer.
 */
package com.bellemex.internal.rpc.classrepresentation;

import com.bellemex.internal.rpc.controller.RPCRemoteObjectController;
import com.bellemex.internal.rpc.messagetype.RPCRequest;

/** The code a static method runs; it answers the request itself. */
public interface CallBlock {
    void perform(RPCRemoteObjectController remoteObjectController, RPCClassInstance rpcClassInstance,
                 RPCClassMethod method, RPCRequest request);
}
