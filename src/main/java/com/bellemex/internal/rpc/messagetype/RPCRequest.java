/*
 * Carries one script call from the controller to whatever answers it. The response block is the
 * way back: the code that answers creates a response, sets its result and passes it to that block.
 */
package com.bellemex.internal.rpc.messagetype;

import org.json.JSONException;

/**
 * A call from a script that wants an answer: its id, the class and method it names, the instance
 * it is made on (0 for none) and its parameters. The response block sends the answer back.
 */
public class RPCRequest {
    /** Sends a response back to the script. */
    public interface ResponseBlock {
        void perform(RPCResponse response);
    }

    /**
     * Kept as it came in the JSON, number or string, so the answer carries the same id back.
     */
    private final Object identifier;
    private final String className;
    private final String method;
    /**
     * This is 0 when the message has no "instance". The controller's ids start at 1, so 0 matches
     * no object.
     */
    private final int instanceId;
    private final Object[] params;
    private final ResponseBlock responseBlock;

    public RPCRequest(Object identifier, String className, String method, int instanceId, Object[] params,
                      ResponseBlock responseBlock) {
        this.identifier = identifier;
        this.className = className;
        this.method = method;
        this.instanceId = instanceId;
        this.params = params;
        this.responseBlock = responseBlock;
    }

    public Object getIdentifier() {
        return identifier;
    }

    public String getClassName() {
        return className;
    }

    public String getMethod() {
        return method;
    }

    public int getInstanceId() {
        return instanceId;
    }

    public Object[] getParams() {
        return params;
    }

    public ResponseBlock getResponseBlock() {
        return responseBlock;
    }

    public RPCResponse createResponse() throws JSONException {
        return new RPCResponse(identifier);
    }
}
