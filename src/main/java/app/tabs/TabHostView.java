/*
 * A bare View subclass adding nothing beyond its context constructor.
 */
package app.tabs;

import android.content.Context;
import android.view.View;

public class TabHostView extends View {
    public TabHostView(Context context) {
        super(context);
    }
}
