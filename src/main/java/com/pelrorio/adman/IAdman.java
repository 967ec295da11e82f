/*
 * Declares the controller contract that modules and views use to bind modules, register event
 * listeners, and drive an ad through preload, play, pause and reset, and to reach its player and
 * metadata.
 */
package com.pelrorio.adman;

import android.content.Context;

import com.pelrorio.adman.event.AdmanEvent;
import com.pelrorio.adman.module.BaseAdmanModule;
import com.pelrorio.player.IAudioPlayer;

import java.util.Map;

/** An ad controller: it preloads an ad from the ad server and plays it. */
public interface IAdman {
    Context getContext();

    void bindModule(BaseAdmanModule module);

    void addListener(AdmanEvent.Listener listener);

    void removeListener(AdmanEvent.Listener listener);

    void preload();

    void sendCanShow();

    void play();

    void pause();

    void reset();

    IAudioPlayer getPlayer();

    Map<String, Object> getMetadata();

    boolean isVoiceRecording();
}
