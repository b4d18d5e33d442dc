/*
 * Builds the JSON of a successful answer. The constructor is package-private, so outside code gets
 * a response from RPCRequest.createResponse, which passes in the request's id.
 */
package com.bellemex.internal.rpc.messagetype;

import org.json.JSONException;
import org.json.JSONObject;

/** The answer to a request: {"id": the request's id, "result": the value}. */
public class RPCResponse {
    private final JSONObject json;

    RPCResponse(Object identifier) throws JSONException {
        json = new JSONObject();
        json.put("id", identifier);
    }

    /** Lists and maps become JSON arrays and objects; null becomes JSON null. */
    public void setResult(Object result) {
        try {
            json.put("result", result == null ? JSONObject.NULL : JSONObject.wrap(result));
        } catch (JSONException e) {
            // Rethrown unchecked, so the controller's catch in handle turns it into an error
            // answer for the request.
            throw new IllegalArgumentException(e);
        }
    }

    public JSONObject toJson() {
        return json;
    }
}
