/*
 * Base of pluggable modules. A module declares an id and its event categories and holds the Adman
 * it is bound to. By default it ignores every event.
 */
package com.pelrorio.adman.module;

import com.pelrorio.adman.IAdman;
import com.pelrorio.adman.event.AdmanEvent;
import com.pelrorio.adman.event.EventType;

/** A part that Adman drives: it is bound to an Adman and gets the events of its types. */
public abstract class BaseAdmanModule {
    /**
     * Null before bind and after unbind, so subclasses must check it before use.
     */
    protected IAdman boundAdman;

    public abstract String getId();

    public abstract EventType[] eventTypes();

    public void bind(IAdman adman) {
        this.boundAdman = adman;
    }

    public void unbind() {
        this.boundAdman = null;
    }

    public void onAdmanEvent(AdmanEvent event) {
    }
}
