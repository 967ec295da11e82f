/*
 * Contract for a consumer that takes Lottie Content items from a list iterator.
 */
package app.bridge;

import com.airbnb.lottie.animation.content.Content;

import java.util.ListIterator;

public interface ContentAbsorber {

	/**
	 * Absorb the contents.
	 */
	void absorbContent(ListIterator<Content> contents);
}
