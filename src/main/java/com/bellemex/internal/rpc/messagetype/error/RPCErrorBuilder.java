/*
 * Fluent builder: the domain and code are fixed at construction, and the id and message stay null
 * unless set. Each with-call returns the same builder so that calls chain.
 */
package com.bellemex.internal.rpc.messagetype.error;

/** Builds an RPCError from its domain and code, with the request's id and a message. */
public class RPCErrorBuilder {
    private final ErrorDomain domain;
    private final int code;
    private Object identifier;
    private String message;

    public RPCErrorBuilder(ErrorDomain domain, int code) {
        this.domain = domain;
        this.code = code;
    }

    public RPCErrorBuilder withId(Object identifier) {
        this.identifier = identifier;
        return this;
    }

    public RPCErrorBuilder withMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Can be called again, and each call makes a new error from the current values.
     */
    public RPCError build() {
        return new RPCError(domain, code, identifier, message);
    }
}
