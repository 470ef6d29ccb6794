// Stand-in: a barcode scanner class whose static a(..) its inner runnable a_2$c calls; what a does is not visible, so it is counted.
package com.journeyapps.barcodescanner;

public class a_2 {
    public int calls;

    public static void a(a_2 owner) {
        owner.calls++;
    }
}
