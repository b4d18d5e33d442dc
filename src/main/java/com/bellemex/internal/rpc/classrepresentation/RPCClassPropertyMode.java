/*
 * Read-write is the only mode a property can have.
 */
package com.bellemex.internal.rpc.classrepresentation;

/** What a script may do with a property. */
public enum RPCClassPropertyMode {
    READ_WRITE
}
