/*
 * Kotlin Function0 whose invoke returns BALPlayerManager.getMiniPlayerManagerInstance(). It has no
 * state and defers entirely to that method.
 */
package app.bridge;

import com.talvafen.panther.sdk.feature.player.manager.BALPlayerManager;

import kotlin.jvm.functions.Function0;

public final class PlayerManagerSupplier implements Function0 {
	public PlayerManagerSupplier() {
	}

	@Override
	public final Object invoke() {
		return BALPlayerManager.getMiniPlayerManagerInstance();
	}

	public PlayerManagerSupplier(int i) {
	}
}
