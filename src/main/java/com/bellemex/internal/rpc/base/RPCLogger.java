/*
 * Maps the two RPC log directions to arrows: ad-to-SDK becomes " --> " and SDK-to-ad becomes " <--
 * ".
 */
package com.bellemex.internal.rpc.base;

public class RPCLogger {

    private static final String TAG = "RPC";

    public static void log(LogType type, String message){
    }

    private static String logArrowSign(LogType type){
        return type==LogType.AD_2_SDK ? " --> " : " <-- ";
    }

    public enum LogType{
        AD_2_SDK,
        SDK_2_AD
    }
}
