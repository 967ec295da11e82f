/*
 * A no-argument function whose invoke returns PodcastPlayerManager.getPodcastManagerInstance(), so
 * the lookup runs only when invoked and not when the provider is built.
 */
package app.bridge;

import com.talvafen.panther.sdk.feature.player.podcast.PodcastPlayerManager;

import kotlin.jvm.functions.Function0;

public final class PodcastPlayerProvider implements Function0 {
    public PodcastPlayerProvider() {
    }

    @Override
    public final Object invoke() {
        return PodcastPlayerManager.getPodcastManagerInstance();
    }

    public PodcastPlayerProvider(int i) {
    }
}
