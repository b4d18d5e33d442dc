/*
 * Built by the controller from a message without "id". Its parameters are already converted from
 * JSON, and since nothing answers it, it carries no response block.
 */
package com.bellemex.internal.rpc.messagetype;

/** A message from a script that wants no answer: the class, method and parameters it names. */
public class RPCNotification {
    private final String className;
    private final String method;
    private final Object[] params;

    public RPCNotification(String className, String method, Object[] params) {
        this.className = className;
        this.method = method;
        this.params = params;
    }

    public String getClassName() {
        return className;
    }

    public String getMethod() {
        return method;
    }

    public Object[] getParams() {
        return params;
    }
}
