// Stand-in for androidx.appcompat Toolbar as obfuscated in the app's build (field i is its menu view).
package androidx.appcompat.widget;

import android.content.Context;
import android.view.ViewGroup;

public class Toolbar extends ViewGroup {
    /** The menu view, or null. */
    public ActionMenuView i;

    public Toolbar(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
