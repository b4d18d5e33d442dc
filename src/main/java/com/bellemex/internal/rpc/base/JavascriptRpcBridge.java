/*
 * Receives string messages that JavaScript in a WebView sends and passes each one to the RPC
 * controller on the Android main thread, because JavascriptInterface methods are called on a
 * WebView background thread.
 */
package com.bellemex.internal.rpc.base;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.bellemex.internal.rpc.controller.RPCRemoteObjectController;

public class JavascriptRpcBridge {

    private RPCRemoteObjectController rpcRemoteObjectController;

    public JavascriptRpcBridge(RPCRemoteObjectController rpcRemoteObjectController) {
        this.rpcRemoteObjectController = rpcRemoteObjectController;
    }

    @JavascriptInterface
    public void message(final String message) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                rpcRemoteObjectController.handle(message);
            }
        });
    }
}
