package app.util;

import java.util.concurrent.CountDownLatch;

/**
 * Counted down once the MSA SDK has answered.
 */
public final class SdkInitSignal {
    /**
     * The count is one, so the first countDown releases every waiter and later ones change
     * nothing.
     */
    public static CountDownLatch latch = new CountDownLatch(1);
}
