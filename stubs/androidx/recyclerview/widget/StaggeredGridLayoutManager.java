// Stand-in for androidx StaggeredGridLayoutManager as obfuscated in the app's build (J() is its gap check).
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager {
    /** End edge of each span. */
    public final int[] spanEnds;
    /** Set when a new layout was asked for. */
    public boolean layoutRequested;

    public StaggeredGridLayoutManager(int spanCount) {
        spanEnds = new int[spanCount];
    }

    /** True when the spans' end edges differ; then asks for a new layout. */
    public boolean J() {
        for (int end : spanEnds) {
            if (end != spanEnds[0]) {
                layoutRequested = true;
                return true;
            }
        }
        return false;
    }
}
