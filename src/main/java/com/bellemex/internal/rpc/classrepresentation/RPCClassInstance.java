/*
 * Ties one object a script created to its class description and to the id the controller hands
 * out, which the script sends back as "instance".
 */
package com.bellemex.internal.rpc.classrepresentation;

/** An object a script created: its id, its class and the Java object. */
public class RPCClassInstance {
    private final int id;
    private final RPCClass rpcClass;
    private final Object object;

    public RPCClassInstance(int id, RPCClass rpcClass, Object object) {
        this.id = id;
        this.rpcClass = rpcClass;
        this.object = object;
    }

    public int getId() {
        return id;
    }

    public RPCClass getRpcClass() {
        return rpcClass;
    }

    public Object getObject() {
        return object;
    }
}
