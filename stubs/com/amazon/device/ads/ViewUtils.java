// Stand-in for Amazon's ad event (a different class from ads2.ViewUtils): its type.
package com.amazon.device.ads;

public class ViewUtils {
    public String state;
}
