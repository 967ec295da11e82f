/*
 * Kotlin Function0 whose invoke returns BALOblenoManager.createInstance(). It holds no state, so
 * every instance behaves the same.
 */
package app.bridge;

import com.talvafen.panther.sdk.feature.ads.legacy.obleno.BALOblenoManager;

import kotlin.jvm.functions.Function0;

public final class OblenoManagerSupplier implements Function0 {
	public OblenoManagerSupplier() {
	}

	@Override
	public final Object invoke() {
		return BALOblenoManager.createInstance();
	}

	public OblenoManagerSupplier(int i) {
	}
}
