/*
 * Describes one script method. An instance method is found by its Java name and parameter types
 * through reflection, while a static method runs the call block set after construction.
 */
package com.bellemex.internal.rpc.classrepresentation;

import java.util.Arrays;
import java.util.List;

/**
 * A method a script can call: its script name, the Java method it calls, and its parameter
 * types. A static method runs its call block instead.
 */
public class RPCClassMethod {
    private final String jsName;
    private final String javaName;
    private final List<RPCMethodParameterType> parameterTypes;
    private CallBlock callBlock;

    public RPCClassMethod(String jsName, String javaName, RPCMethodParameterType... parameterTypes) {
        this.jsName = jsName;
        this.javaName = javaName;
        // Arrays.asList wraps the varargs array as a fixed-size list. With no types given the list
        // is empty, so the Java method found must take no arguments.
        this.parameterTypes = Arrays.asList(parameterTypes);
    }

    public String getJsName() {
        return jsName;
    }

    public String getJavaName() {
        return javaName;
    }

    public List<RPCMethodParameterType> getParameterTypes() {
        return parameterTypes;
    }

    public CallBlock getCallBlock() {
        return callBlock;
    }

    public void setCallBlock(CallBlock callBlock) {
        this.callBlock = callBlock;
    }
}
