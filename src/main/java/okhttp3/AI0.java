/*
 * A character predicate that passes each character to UnencodableCharacter.a and returns that
 * result unchanged.
 */
package okhttp3;

import com.iab.gpp.encoder.datatype.UnencodableCharacter;

import java.util.function.Predicate;

public final class AI0 implements Predicate<Character> {
	
	@Override
	public final boolean test(final Character character) {
		return UnencodableCharacter.a(character);
	}
}
