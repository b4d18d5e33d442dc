/*
 * Declares an empty class with no fields or methods.
 */
package com.bellemex.internal.rpc.base;

public class RPCException {
}
