// Stand-in: the barcode scanner a_2's inner runnable, holding its outer object.
package com.journeyapps.barcodescanner;

public class a_2$c {
    public a_2 this$0;
}
