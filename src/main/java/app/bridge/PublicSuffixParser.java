/*
 * Decodes a trie-encoded rule string into an immutable map from domain strings to
 * PublicSuffixType. parseRule decodes one node and its children recursively, keeping the current
 * path's labels on a stack.
 */
package app.bridge;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Queues;
import com.google.thirdparty.publicsuffix.PublicSuffixType;

import java.util.Deque;

@GwtCompatible
public final class PublicSuffixParser {
	public static final Joiner joiner = Joiner.on("");

	/**
	 * Returns the number of chars consumed from start. For example, "ku&oc??" pushes "uk" with no
	 * entry, recurses to add "couk", takes the closing '?' and returns 7.
	 */
	public static int parseRule(Deque<CharSequence> label, CharSequence str, int start, ImmutableMap.Builder<String, PublicSuffixType> builder) {
		char c;
		int length = str.length();
		int i = start;
		while (true) {
			if (i < length) {
				c = str.charAt(i);
				if (c == '&' || c == '?' || c == '!' || c == ':' || c == ',') {
					break;
				}
				i++;
			} else {
				c = 0;
				break;
			}
		}
		label.push(reverse2(str.subSequence(start, i)));
		// '&' and the end of input add no entry. The key joins the stack newest label first, with
		// no separator.
		if (c == '!' || c == '?' || c == ':' || c == ',') {
			String join = joiner.join(label);
			if (join.length() > 0) {
				builder.put(join, PublicSuffixType.fromCode(c));
			}
		}
		int i2 = i + 1;
		if (c != '?' && c != ',') {
			while (i2 < length) {
				i2 += parseRule(label, str, i2, builder);
				// Input must close each child list with '?' or ','; otherwise charAt reads past
				// the end.
				if (str.charAt(i2) == '?' || str.charAt(i2) == ',') {
					i2++;
					break;
				}
			}
		}
		label.pop();
		return i2 - start;
	}

	public static ImmutableMap<String, PublicSuffixType> parseRules(CharSequence charSequence) {
		ImmutableMap.Builder<String, PublicSuffixType> builder = ImmutableMap.builder();
		int length = charSequence.length();
		int i = 0;
		while (i < length) {
			i += parseRule(Queues.newArrayDeque(), charSequence, i, builder);
		}
		// buildOrThrow throws IllegalArgumentException if two nodes yield the same key.
		return builder.buildOrThrow();
	}

	public static CharSequence reverse2(CharSequence charSequence) {
		StringBuilder strBuilder = new StringBuilder(charSequence);
		return strBuilder.reverse();
	}
}
