/*
 * The controller maps each of these to Java parameter classes for reflection.
 */
package com.bellemex.internal.rpc.classrepresentation;

/** The types a script can pass to a method or property. */
public enum RPCMethodParameterType {
    STRING, NUMBER, ARRAY, HASHMAP, BOOLEAN
}
