/*
 * Registers the RPC class "wisp.ctrl", bound to WSController, with one static method,
 * getEndAction. When called, the method reads the ad space's end action through the remote object
 * controller and sends back "collapse" or "destroy" as the response result.
 */
package com.bellemex.internal.rpc.base;

import com.bellemex.adspace.models.AdEndAction;
import com.bellemex.internal.rpc.classrepresentation.CallBlock;
import com.bellemex.internal.rpc.classrepresentation.RPCClass;
import com.bellemex.internal.rpc.classrepresentation.RPCClassInstance;
import com.bellemex.internal.rpc.classrepresentation.RPCClassMethod;
import com.bellemex.internal.rpc.controller.RPCRemoteObjectController;
import com.bellemex.internal.rpc.messagetype.RPCRequest;
import com.bellemex.internal.rpc.messagetype.RPCResponse;

import org.json.JSONException;

public class WSController extends RPCObject {

    public static RPCClass registerRpcClass() {

        final RPCClass rpcc = new RPCClass(WSController.class, "wisp.ctrl");

        //Get End Action
        RPCClassMethod method = new RPCClassMethod("getEndAction", "adEndAction");
        method.setCallBlock(new CallBlock() {
            @Override
            public void perform(RPCRemoteObjectController remoteObjectController, RPCClassInstance rpcClassInstance, RPCClassMethod method, RPCRequest request) {
                try {
                    RPCResponse resp = request.createResponse();
                    AdEndAction action = remoteObjectController.getAdSpace().retrieveAdEndAction();
                    // Any end action other than COLLAPSE or DESTROY leaves this empty string as
                    // the result.
                    String endAction = "";
                    switch (action){
                        case COLLAPSE:
                            endAction = "collapse";
                            break;
                        case DESTROY:
                            endAction = "destroy";
                            break;
                    }

                    resp.setResult(endAction);
                    request.getResponseBlock().perform(resp);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        rpcc.addStaticMethod(method);

        return rpcc ;
    }
}
