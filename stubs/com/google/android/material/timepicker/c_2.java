// Stand-in: material's RadialViewGroup (a layout, not rebuilt): j() lays out its children again, counted.
package com.google.android.material.timepicker;

public class c_2 {
    public int calls;

    public void j() {
        calls++;
    }
}
