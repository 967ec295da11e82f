/*
 * Maps each ad kind to the lowercase string that buildUrl sends as the type query parameter.
 */
package com.pelrorio.adman;

/** The kind of ad a request asks for. */
public enum Type {
    ANY("any"), AUDIO("audio"), VOICE("voice"), VIDEO("video");

    public final String value;

    Type(String value) {
        this.value = value;
    }
}
