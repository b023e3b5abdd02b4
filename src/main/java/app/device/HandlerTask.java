/*
 * Base for Runnable tasks that carry a Handler to post on, plus start and retry delays fixed at
 * construction.
 */
package app.device;

import android.os.Handler;

public abstract class HandlerTask implements Runnable {
    public Handler handler;
    public final long retryDelay, startDelay;

    public HandlerTask(Handler handler, long startDelay, long retryDelay) {
        this.handler = handler;
        this.startDelay = startDelay;
        this.retryDelay = retryDelay;
    }
}
