/*
 * Function that maps a DynamicScheme to its secondaryPalette field, and any other input type
 * throws ClassCastException. andThen and compose delegate to the Function defaults, so chaining
 * works as usual.
 */
package app.bridge;

import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class SecondaryPaletteExtractor implements Function {
	public SecondaryPaletteExtractor() {
	}

	public Function andThen(Function function) {
		return Function.super.andThen(function);
	}

	@Override
	public final Object apply(Object obj) {
		return ((DynamicScheme) obj).secondaryPalette;
	}

	public Function compose(Function function) {
		return Function.super.compose(function);
	}

	public SecondaryPaletteExtractor(int i) {
	}
}
