/*
 * Turns JSON messages from an ad's script into actions on registered classes and sends answers
 * back by injecting JavaScript into the web view. handle parses a message and passes notifications
 * only to the callback. Everything else becomes a request for run, which picks the class and then
 * creates an object, runs a static block, releases an object, or reflects a setter or method on
 * it. Created objects must implement RPCProtocol and have a no-argument constructor, and any
 * exception while running becomes an error answer with the request's id.
 */
package com.bellemex.internal.rpc.controller;

import android.util.SparseArray;

import com.bellemex.AdSpace;
import com.bellemex.internal.rpc.base.RPCProtocol;
import com.bellemex.internal.rpc.base.RPCUtilities;
import com.bellemex.internal.rpc.classrepresentation.RPCClass;
import com.bellemex.internal.rpc.classrepresentation.RPCClassInstance;
import com.bellemex.internal.rpc.classrepresentation.RPCClassMethod;
import com.bellemex.internal.rpc.classrepresentation.RPCClassProperty;
import com.bellemex.internal.rpc.messagetype.RPCNotification;
import com.bellemex.internal.rpc.messagetype.RPCRequest;
import com.bellemex.internal.rpc.messagetype.RPCResponse;
import com.bellemex.internal.rpc.messagetype.error.ErrorDomain;
import com.bellemex.internal.rpc.messagetype.error.RPCError;
import com.bellemex.internal.rpc.messagetype.error.RPCErrorBuilder;
import com.bellemex.internal.views.WSWebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Runs the calls an ad's script sends through the "sdk" bridge, on the main thread, and answers
 * through the web view. A message is a JSON object:
 * <ul>
 * <li>{"id": x, "class": "wisp.ai.Video", "method": "new"} creates an object; the result is its
 * instance id.</li>
 * <li>{"id": x, "class": ..., "instance": n, "method": "play", "params": [...]} calls a method of
 * that object; {"method": "set", "property": "src", "params": [value]} sets a property, and
 * {"method": "release"} ends the object.</li>
 * <li>{"id": x, "class": "wisp.ctrl", "method": "getEndAction", "params": [...]} calls a static
 * method, which answers by itself.</li>
 * <li>Without "id" a message is a notification and gets no answer.</li>
 * </ul>
 * Answers, errors and object events go to the script as {@code wisp.rpc.receive(json)} with
 * {"id", "result"}, {"id", "error"} or {"instance", "event", "value"}.
 */
public class RPCRemoteObjectController {
    private final AdSpace adSpace;
    private final WSWebView webView;
    private final RPCControllerCallback callback;
    /**
     * Maps a script class name to its description, filled by registerClass. A later class with the
     * same name replaces the earlier one.
     */
    private final Map<String, RPCClass> classes = new HashMap<String, RPCClass>();
    /**
     * Holds live objects by instance id; an entry stays until the script sends release.
     */
    private final SparseArray<RPCClassInstance> instances = new SparseArray<RPCClassInstance>();
    /**
     * Only grows, so a released id is never handed out again. Because 0 is never used, a request
     * without "instance" means no object.
     */
    private int nextInstanceId = 1;

    public RPCRemoteObjectController(AdSpace adSpace, WSWebView webView, RPCControllerCallback callback) {
        this.adSpace = adSpace;
        this.webView = webView;
        this.callback = callback;
    }

    public void registerClass(RPCClass rpcClass) {
        classes.put(rpcClass.getJsName(), rpcClass);
    }

    public AdSpace getAdSpace() {
        return adSpace;
    }

    public WSWebView getWebView() {
        return webView;
    }

    public void handle(String message) {
        JSONObject json;
        try {
            json = new JSONObject(message);
        } catch (JSONException e) {
            // Text that cannot be parsed gets an error with a null id, since no request id could
            // be read.
            sendError(null, "Malformed message");
            return;
        }
        // A missing key reads as an empty string. So a request without "class" or "method" ends in
        // an unknown-class or unknown-method error, unless it names a known instance.
        String className = json.optString("class");
        String method = json.optString("method");
        Object[] params = toParams(json.optJSONArray("params"));
        if (!json.has("id")) {
            callback.rpcControllerReceivedNotification(new RPCNotification(className, method, params));
            return;
        }
        // A missing "instance" becomes 0. The block sends any response a call block passes to it
        // down the same path as direct answers.
        RPCRequest request = new RPCRequest(json.opt("id"), className, method, json.optInt("instance"), params,
                new RPCRequest.ResponseBlock() {
                    @Override
                    public void perform(RPCResponse response) {
                        respondToRequest(response);
                    }
                });
        // The callback hears of the request before it runs, even if the request then fails.
        callback.rpcControllerReceivedRequest(request);
        try {
            run(request, json.optString("property"));
        } catch (Exception e) {
            // Every failure becomes an error answer, including unknown names and exceptions thrown
            // by the called Java method. When the exception has no message, its toString is used
            // instead.
            sendError(request.getIdentifier(), e.getMessage() == null ? e.toString() : e.getMessage());
        }
    }

    private void run(RPCRequest request, String property) throws Exception {
        // A known instance id decides the class, so "class" is ignored for calls on an object.
        // With no such object, the class is found by its name.
        RPCClassInstance instance = instances.get(request.getInstanceId());
        RPCClass rpcClass = instance != null ? instance.getRpcClass() : classes.get(request.getClassName());
        if (rpcClass == null) {
            throw new IllegalArgumentException("Unknown class " + request.getClassName());
        }
        String method = request.getMethod();
        if ("new".equals(method)) {
            // The new object's id is the result; for example, the first object created by this
            // controller gets 1.
            Object object = rpcClass.getJavaClass().getDeclaredConstructor().newInstance();
            int id = nextInstanceId++;
            instances.put(id, new RPCClassInstance(id, rpcClass, object));
            ((RPCProtocol) object).setRemoteObjectController(this);
            answer(request, id);
            return;
        }
        // Without an object only static methods apply. The call block answers by itself, so run
        // sends nothing here.
        if (instance == null) {
            RPCClassMethod staticMethod = rpcClass.getStaticMethod(method);
            if (staticMethod == null || staticMethod.getCallBlock() == null) {
                throw new IllegalArgumentException("Unknown method " + method);
            }
            staticMethod.getCallBlock().perform(this, null, staticMethod, request);
            return;
        }
        if ("release".equals(method)) {
            // The object is removed before destruct runs, so events it sends while shutting down
            // no longer reach the script. The answer's result is null.
            instances.remove(instance.getId());
            ((RPCProtocol) instance.getObject()).destruct();
            answer(request, null);
            return;
        }
        String javaName;
        Class[] types;
        // "set" looks up the property named by the message's "property" key and calls that
        // property's setter. Any other method name is taken as an instance method.
        if ("set".equals(method)) {
            RPCClassProperty rpcProperty = rpcClass.getProperty(property);
            if (rpcProperty == null) {
                throw new IllegalArgumentException("Unknown property " + property);
            }
            javaName = rpcProperty.getSetterName();
            types = RPCUtilities.convertRpcParameterTypeToClassType(rpcProperty.getType());
        } else {
            RPCClassMethod rpcMethod = rpcClass.getInstanceMethod(method);
            if (rpcMethod == null) {
                throw new IllegalArgumentException("Unknown method " + method);
            }
            javaName = rpcMethod.getJavaName();
            types = RPCUtilities.convertRpcParameterTypeToClassType(rpcMethod.getParameterTypes());
        }
        // getMethod finds only public methods, inherited ones included, whose parameter classes
        // match exactly; a miss becomes an error answer.
        Method javaMethod = rpcClass.getJavaClass().getMethod(javaName, types);
        Object[] args = new Object[types.length];
        // Extra parameters are dropped and missing ones stay null. For example, a method with two
        // parameters called with ["a"] gets ("a", null).
        System.arraycopy(request.getParams(), 0, args, 0, Math.min(args.length, request.getParams().length));
        try {
            answer(request, javaMethod.invoke(instance.getObject(), args));
        } catch (InvocationTargetException e) {
            // The exception is unwrapped so the error message is the called method's own. A thrown
            // Error stays wrapped.
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }

    private void answer(RPCRequest request, Object result) throws JSONException {
        RPCResponse response = request.createResponse();
        response.setResult(result);
        respondToRequest(response);
    }

    public void respondToRequest(RPCResponse response) {
        send(response.toJson());
    }

    public void respondToRequest(RPCError error) {
        callback.rpcControllerReceivedError(error);
        try {
            send(error.toJson());
        } catch (JSONException e) {
            // An error that can't be written has nothing to tell the script.
        }
    }

    /** Tells the script of an event of one of its objects. */
    public void sendInstanceEvent(Object object, String event, Object value) {
        // Searches by identity, not equals, and reports only the first match. An object that is
        // not registered, or has been released, sends nothing.
        for (int i = 0; i < instances.size(); i++) {
            if (instances.valueAt(i).getObject() == object) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("instance", instances.keyAt(i));
                    json.put("event", event);
                    json.put("value", value == null ? JSONObject.NULL : JSONObject.wrap(value));
                    send(json);
                } catch (JSONException e) {
                    // Not sent: the value can't be written as JSON.
                }
                return;
            }
        }
    }

    private void sendError(Object identifier, String message) {
        // All controller errors use domain ANDROID and code 0, so the script can tell them apart
        // only by message.
        respondToRequest(new RPCErrorBuilder(ErrorDomain.ANDROID, 0).withId(identifier).withMessage(message).build());
    }

    private void send(JSONObject json) {
        // JSON text is a valid JavaScript literal, so it reaches the script's receive function as
        // an object.
        webView.injectJavaScript("wisp.rpc.receive(" + json.toString() + ");");
    }

    /** JSON arrays become lists and objects become maps; whole numbers inside maps become Long. */
    private static Object[] toParams(JSONArray array) {
        if (array == null) {
            return new Object[0];
        }
        Object[] params = new Object[array.length()];
        for (int i = 0; i < params.length; i++) {
            params[i] = toJava(array.opt(i), false);
        }
        return params;
    }

    private static Object toJava(Object value, boolean inMap) {
        if (value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<Object>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toJava(array.opt(i), inMap));
            }
            return list;
        }
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            HashMap<String, Object> map = new HashMap<String, Object>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, toJava(object.opt(key), true));
            }
            return map;
        }
        // The flag is passed down into lists inside maps too: params [3, {"n": [3]}] become [3,
        // {n=[3L]}], while numbers outside any map stay as parsed.
        if (inMap && value instanceof Integer) {
            return Long.valueOf((Integer) value);
        }
        return value;
    }
}
