package app.bridge;

import com.google.android.material.color.utilities.DynamicScheme;

import j$.util.function.Function$_CC;

import java.util.function.Function;

/**
 * Maps a DynamicScheme to its secondary palette; other inputs throw ClassCastException.
 */
public final class SecondaryPaletteExtractor implements Function {
	public SecondaryPaletteExtractor() {
	}

	public Function andThen(Function function) {
		return Function$_CC.$default$andThen(this, function);
	}

	@Override
	public final Object apply(Object obj) {
		return ((DynamicScheme) obj).secondaryPalette;
	}

	public Function compose(Function function) {
		return Function$_CC.$default$compose(this, function);
	}

	public SecondaryPaletteExtractor(int i) {
	}
}
