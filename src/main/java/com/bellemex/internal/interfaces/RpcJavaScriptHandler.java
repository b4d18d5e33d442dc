/*
 * Single callback that receives a text message.
 */
package com.bellemex.internal.interfaces;

public interface RpcJavaScriptHandler {

    public void message(String text);
}
