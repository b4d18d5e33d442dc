/*
 * Describes a script class whose only member is the static method echo, so a script calls it
 * without creating an object. The controller registers what registerRpcClass returns under its
 * script name and runs the call block, which sends its own answer.
 */
package com.bellemex.internal.rpc.base;

import com.bellemex.internal.rpc.classrepresentation.CallBlock;
import com.bellemex.internal.rpc.classrepresentation.RPCClass;
import com.bellemex.internal.rpc.classrepresentation.RPCClassInstance;
import com.bellemex.internal.rpc.classrepresentation.RPCClassMethod;
import com.bellemex.internal.rpc.classrepresentation.RPCMethodParameterType;
import com.bellemex.internal.rpc.controller.RPCRemoteObjectController;
import com.bellemex.internal.rpc.messagetype.RPCRequest;
import com.bellemex.internal.rpc.messagetype.RPCResponse;

import org.json.JSONException;

/**
 * RPC class exposed to ad scripts as "wisp.test": "echo" answers with the string it was given,
 * so a script can check that the bridge works.
 */
public class RPCTestObject extends RPCObject {

    public static RPCClass registerRpcClass() {
        RPCClass rpcc = new RPCClass(RPCTestObject.class, "wisp.test");
        RPCClassMethod echo = new RPCClassMethod("echo", "echo", RPCMethodParameterType.STRING);
        echo.setCallBlock(new CallBlock() {
            @Override
            public void perform(RPCRemoteObjectController remoteObjectController, RPCClassInstance rpcClassInstance,
                                RPCClassMethod method, RPCRequest request) {
                try {
                    RPCResponse resp = request.createResponse();
                    // The first parameter arrives already converted, so a string, map or list is
                    // written back as the same JSON. With no parameters the result is JSON null.
                    resp.setResult(request.getParams().length > 0 ? request.getParams()[0] : null);
                    request.getResponseBlock().perform(resp);
                } catch (JSONException e) {
                    // If the response cannot be made, the trace is printed and the script gets no
                    // answer.
                    e.printStackTrace();
                }
            }
        });
        rpcc.addStaticMethod(echo);
        return rpcc;
    }
}
