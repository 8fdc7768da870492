/*
 * Each refresh starts a new load on the same loader, so with EmptyAdLoader every refresh posts
 * another failure.
 */
package app.adview;

import app.ads.EmptyAdLoader;

/** Refreshes an ad by requesting a new one from its loader. */
public class AdRefresher {
    public final EmptyAdLoader loader;

    public AdRefresher(EmptyAdLoader loader) {
        this.loader = loader;
    }

    public void refresh() {
        loader.loadAd();
    }
}
