// Stand-in for the legacy AdMob ad size (com.google.ads), a type only.
package com.google.ads;

public class AdSize {
}
