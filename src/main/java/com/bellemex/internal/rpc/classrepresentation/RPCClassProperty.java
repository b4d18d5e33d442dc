/*
 * Describes one script property. The controller turns a "set" message into a call of the Java
 * method named by the setter name, with parameter classes derived from the type, and it never
 * reads the mode.
 */
package com.bellemex.internal.rpc.classrepresentation;

/** A property a script can set: its script name, its mode, the Java setter and the value's type. */
public class RPCClassProperty {
    private final String jsName;
    private final RPCClassPropertyMode mode;
    private final String setterName;
    private final RPCMethodParameterType type;

    public RPCClassProperty(String jsName, RPCClassPropertyMode mode, String setterName, RPCMethodParameterType type) {
        this.jsName = jsName;
        this.mode = mode;
        this.setterName = setterName;
        this.type = type;
    }

    public String getJsName() {
        return jsName;
    }

    public RPCClassPropertyMode getMode() {
        return mode;
    }

    public String getSetterName() {
        return setterName;
    }

    public RPCMethodParameterType getType() {
        return type;
    }
}
