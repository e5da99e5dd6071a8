/*
 * Extends IAd with the one extra member a banner needs, which is its view.
 */
package MD.NJavaBase;

import android.view.View;

/**
 * A banner ad: loaded like any IAd, shown by Banner through its view (null until one is loaded).
 */
public interface IBanner extends IAd {
    View getView();
}
