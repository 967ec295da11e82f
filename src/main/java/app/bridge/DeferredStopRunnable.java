/*
 * Runnable that calls setActive(false) on the PlaybackController given at construction, so
 * deactivation can be scheduled for later.
 */
package app.bridge;

public final class DeferredStopRunnable implements Runnable {
    public final PlaybackController controller;

    public DeferredStopRunnable(PlaybackController playbackController) {
        this.controller = playbackController;
    }

    @Override
    public final void run() {
        this.controller.setActive(false);
    }
}
