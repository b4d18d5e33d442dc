/*
 * Holds one script class: its script name, its Java class and three tables keyed by script name,
 * for static methods, instance methods and properties. The controller finds a class by its script
 * name and creates instances through the Java class. On each call it fetches the method or
 * property from these tables, and a null lookup becomes an "Unknown" error.
 */
package com.bellemex.internal.rpc.classrepresentation;

import java.util.HashMap;
import java.util.Map;

/** A Java class as scripts see it: its script name, static and instance methods, and properties. */
public class RPCClass {
    private final Class<?> javaClass;
    private final String jsName;
    private final Map<String, RPCClassMethod> staticMethods = new HashMap<String, RPCClassMethod>();
    private final Map<String, RPCClassMethod> instanceMethods = new HashMap<String, RPCClassMethod>();
    private final Map<String, RPCClassProperty> properties = new HashMap<String, RPCClassProperty>();

    public RPCClass(Class<?> javaClass, String jsName) {
        this.javaClass = javaClass;
        this.jsName = jsName;
    }

    public Class<?> getJavaClass() {
        return javaClass;
    }

    public String getJsName() {
        return jsName;
    }

    /**
     * A second method with the same script name replaces the first. Static and instance methods
     * are separate tables, so one name can appear in both.
     */
    public void addStaticMethod(RPCClassMethod method) {
        staticMethods.put(method.getJsName(), method);
    }

    public void addInstanceMethod(RPCClassMethod method) {
        instanceMethods.put(method.getJsName(), method);
    }

    public void addProperty(RPCClassProperty property) {
        properties.put(property.getJsName(), property);
    }

    public RPCClassMethod getStaticMethod(String jsName) {
        return staticMethods.get(jsName);
    }

    public RPCClassMethod getInstanceMethod(String jsName) {
        return instanceMethods.get(jsName);
    }

    public RPCClassProperty getProperty(String jsName) {
        return properties.get(jsName);
    }
}
