// Stand-in for androidx RecyclerView as obfuscated in the app's build (field L is its item animator).
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.ViewGroup;

import app.recycler.BaseItemAnimator;

public class RecyclerView extends ViewGroup {
    /** The item animator, or null. */
    public BaseItemAnimator L;

    public RecyclerView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
