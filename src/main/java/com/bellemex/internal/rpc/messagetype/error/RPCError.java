/*
 * Holds the parts of an error answer and writes them as JSON. The constructor is package-private,
 * so outside code builds errors through RPCErrorBuilder.
 */
package com.bellemex.internal.rpc.messagetype.error;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An error answer to a request:
 * {"id": the request's id, "error": {"domain": ..., "code": ..., "message": ...}}.
 */
public class RPCError {
    private final ErrorDomain domain;
    private final int code;
    private final Object identifier;
    private final String message;

    RPCError(ErrorDomain domain, int code, Object identifier, String message) {
        this.domain = domain;
        this.code = code;
        this.identifier = identifier;
        this.message = message;
    }

    public ErrorDomain getDomain() {
        return domain;
    }

    public int getCode() {
        return code;
    }

    public Object getIdentifier() {
        return identifier;
    }

    public String getMessage() {
        return message;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject error = new JSONObject();
        error.put("domain", domain.name());
        error.put("code", code);
        // A null message or id is written as JSON null, so every key is always present. For
        // example, a message that cannot be parsed gives {"id": null, "error": {"domain":
        // "ANDROID", "code": 0, "message": "Malformed message"}}.
        error.put("message", message == null ? JSONObject.NULL : message);
        JSONObject json = new JSONObject();
        json.put("id", identifier == null ? JSONObject.NULL : identifier);
        json.put("error", error);
        return json;
    }
}
