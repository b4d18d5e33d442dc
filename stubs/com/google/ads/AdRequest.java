// Stand-in for the legacy AdMob ad request (com.google.ads), a type only.
package com.google.ads;

public class AdRequest {

    /**
     * Has no constants here, unlike the legacy enum, which lists error codes such as NO_FILL.
     */
    public enum ErrorCode {
    }
}
