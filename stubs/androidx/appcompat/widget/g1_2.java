// Stand-in: appcompat's TooltipCompatHandler: c(..) shows the tooltip, keeping whether a touch asked for it.
package androidx.appcompat.widget;

public class g1_2 {
    public Boolean shownFromTouch;

    public void c(boolean fromTouch) {
        shownFromTouch = fromTouch;
    }
}
