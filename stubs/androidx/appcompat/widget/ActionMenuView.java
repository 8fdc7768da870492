// Stand-in for androidx.appcompat ActionMenuView as obfuscated in the app's build (field A is its presenter).
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

import app.widget.OverflowMenuPresenter;

public class ActionMenuView extends LinearLayout {
    /** The overflow presenter, or null. */
    public OverflowMenuPresenter A;

    public ActionMenuView(Context context) {
        super(context);
    }
}
