/*
 * Exposes two calendar calls, addEvent and addEventFromICS, to a web view through the RPC layer
 * under the name wisp.ai.calendar. registerRpcClass binds each method to a call block that builds
 * a fresh RPCCalendar for the request and forwards the first parameter. addEvent writes a
 * map-described event synchronously through JSONCalendar. addEventFromICS hands a URL to
 * ICSCalendar on an AsyncTask and replies from onPostExecute. A caught WSCalendarException is kept
 * in a field so the reply step can report it, and destruct then clears the request, controller and
 * context.
 */
package com.bellemex.internal.calendar;

import android.content.Context;
import android.os.AsyncTask;

import com.bellemex.internal.capability.CapabilityManager;
import com.bellemex.internal.device.DeviceInfo;
import com.bellemex.internal.managers.HttpManager;
import com.bellemex.internal.rpc.base.RPCProtocol;
import com.bellemex.internal.rpc.classrepresentation.CallBlock;
import com.bellemex.internal.rpc.classrepresentation.RPCClass;
import com.bellemex.internal.rpc.classrepresentation.RPCClassInstance;
import com.bellemex.internal.rpc.classrepresentation.RPCClassMethod;
import com.bellemex.internal.rpc.classrepresentation.RPCMethodParameterType;
import com.bellemex.internal.rpc.controller.RPCRemoteObjectController;
import com.bellemex.internal.rpc.messagetype.RPCRequest;
import com.bellemex.internal.rpc.messagetype.RPCResponse;
import com.bellemex.internal.rpc.messagetype.error.ErrorDomain;
import com.bellemex.internal.rpc.messagetype.error.RPCError;
import com.bellemex.internal.rpc.messagetype.error.RPCErrorBuilder;

import java.util.HashMap;

import org.json.JSONException;

/**
 * <h3>User Calendar.</h3>
 * 
 * This class provides methods to interact with the user's calendar. <br>
 * The methods are :
 * <ul>
 * <li>addEventFromICS</li>
 * <li>addEvent</li>
 * </ul>
 * 
 * <p>
 * Supported platforms: Android
 * </p>
 * 
 */
public class RPCCalendar implements RPCProtocol {

    RPCRemoteObjectController remoteObjectController;
    private RPCRequest request;

    private Context context;
    /**
     * Set by a failing calendar write and read by isErrorOccured and sendRPCCalendarError, which
     * clears it after use.
     */
    private WSCalendarException wsCalendarException;

    /**
     * Each request gets its own instance; the context is taken from the controller's web view, so
     * that view must exist.
     */
    private static RPCCalendar getRPCCalendar(RPCRemoteObjectController remoteObjectController, RPCRequest rpcRequest) {
        RPCCalendar rpcCalendar = new RPCCalendar();
        rpcCalendar.request = rpcRequest;
        rpcCalendar.remoteObjectController = remoteObjectController;
        rpcCalendar.context = remoteObjectController.getWebView().getContext();
        return rpcCalendar;
    }

    /**
     * Returns a pre-filled rpc class instance for wisp.ai.calendar
     * This is used as a sort of registry for CalendarCompatibility related classes and their methods available to the
     * Ad SDK
     * 
     * @return RPCClass prototype for calendar compatibility
     */
    public static RPCClass registerRpcClass() {
        RPCClass p = new RPCClass(RPCCalendar.class, "wisp.ai.calendar");

        RPCClassMethod addEventFromICSMethod = new RPCClassMethod("addEventFromICS", "addEventFromICS",
                                                                  RPCMethodParameterType.STRING);

        RPCClassMethod addEventMethod = new RPCClassMethod("addEvent", "addEvent", RPCMethodParameterType.HASHMAP);

        addEventFromICSMethod.setCallBlock(new CallBlock() {
            @Override
            public void perform(RPCRemoteObjectController remoteObjectController, RPCClassInstance classInstance,
                                RPCClassMethod method, RPCRequest rpcRequest) {
                // The first parameter is taken as the ICS URL, matching the STRING type registered
                // for this method.
                String icsCalendarURL = (String) rpcRequest.getParams()[0];
                RPCCalendar rpcCalendar = getRPCCalendar(remoteObjectController, rpcRequest);
                rpcCalendar.addEventFromICS(icsCalendarURL);
            }
        });

        addEventMethod.setCallBlock(new CallBlock() {
            @Override
            public void perform(RPCRemoteObjectController remoteObjectController, RPCClassInstance classInstance,
                                RPCClassMethod method, RPCRequest rpcRequest) {
                HashMap nativeCalendarMap = (HashMap) rpcRequest.getParams()[0];
                RPCCalendar rpcCalendar = getRPCCalendar(remoteObjectController, rpcRequest);
                rpcCalendar.addEvent(nativeCalendarMap);
            }
        });

        p.addStaticMethod(addEventFromICSMethod);
        p.addStaticMethod(addEventMethod);
        return p;
    }

    /**
     * will create a calendar from a calendar object (DOM Hash Map) using the native java APIs
     * 
     * @param args <b>hashmap</b> representing the calendar to be saved <br>
     */
    public void addEvent(HashMap args) {
        // Without the capability, nothing is written and no reply is sent, but destruct still
        // runs.
        if (CapabilityManager.isCalendarCapabilityPermitted(context)) {
            WSCalendar wsCalendarAndroid = new JSONCalendar();
            wsCalendarAndroid.setCalendar(new ModernCalendar(context));
            try {
                wsCalendarAndroid.createCalendar(args);
                // The reply must go out before destruct, which nulls the request and controller
                // the reply uses.
                sendRPCCalendarResponse();
            } catch (WSCalendarException e) {
                wsCalendarException = e;
                sendRPCCalendarError();
            }
        }
        destruct();
    }

    /**
     * Save the url ics file to the user calendar
     * 
     * @param icsUrl
     */
    public void addEventFromICS(String icsUrl) {
        // Unlike addEvent, a refused capability here neither replies nor calls destruct.
        if (CapabilityManager.isCalendarCapabilityPermitted(context)) {
            WSCalendar wsCalendarAndroid = new ICSCalendar(new HttpManager(), new DeviceInfo(context)
                    .getDeviceUserAgent());
            // The calendar is set up on the calling thread, where the context is available; only
            // createCalendar runs in the background.
            wsCalendarAndroid.setCalendar(new ModernCalendar(context));
            new ICSCalendarCreateTask(wsCalendarAndroid).execute(icsUrl);
        }
    }

    /**
     * As an inner class, it shares the enclosing instance's exception field, request and
     * controller.
     */
    class ICSCalendarCreateTask extends AsyncTask<Object, Void, Void> {
        WSCalendar wsCalendar;

        public ICSCalendarCreateTask(WSCalendar calendar) {
            this.wsCalendar = calendar;
        }

        @Override
        protected Void doInBackground(Object... args) {
            try {

                wsCalendar.createCalendar(args[0]);
            } catch (WSCalendarException e) {
                // The exception is only stored here; the error reply is sent from onPostExecute,
                // which AsyncTask runs on the main thread.
                wsCalendarException = e;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // Success and failure share this path, and destruct runs after the reply in both
            // cases.
            if (isErrorOccured()) {
                sendRPCCalendarError();
            } else {
                sendRPCCalendarResponse();
            }
            destruct();
        }
    }

    private void sendRPCCalendarError() {
        // Every failure is sent with domain ANDROID and code 0; the text comes from the
        // exception's code, e.g. NETWORK_EXCEPTION gives "Network exception occured."
        RPCError error = new RPCErrorBuilder(ErrorDomain.ANDROID, 0).withId(request.getIdentifier())
                .withMessage(wsCalendarException.getErrorMessage()).build();

        remoteObjectController.respondToRequest(error);
        // Cleared so that a later check on this instance does not report the same failure again.
        wsCalendarException = null;
    }

    private void sendRPCCalendarResponse() {

        RPCResponse rpcResponse = null;
        // A JSONException from any of these steps is swallowed, and the request then gets no
        // reply.
        try {
            rpcResponse = request.createResponse();
            rpcResponse.setResult("Calendar event was successfully saved");
            remoteObjectController.respondToRequest(rpcResponse);
        } catch (JSONException e) {

        }
    }

    private boolean isErrorOccured() {
        // An exception whose code is OK, as the no-argument constructor gives, does not count as
        // an error.
        return (wsCalendarException != null && wsCalendarException.getErrorCode() != WSCalendarException.ErrorCode.OK) ? true : false;
    }

    @Override
    public void setRemoteObjectController(RPCRemoteObjectController remoteObjectController) {
        this.remoteObjectController = remoteObjectController;
        // The context is read from the controller's web view at once, so the controller must
        // already have one.
        this.context = this.remoteObjectController.getWebView().getContext();
    }

    @Override
    public void destruct() {
        context = null;
        remoteObjectController = null;
        request = null;
    }

}
