/*
 * A predicate that passes the consent integer list to UsNatCoreSegment.c and returns that result
 * unchanged.
 */
package okhttp3;

import com.iab.gpp.encoder.segment.UsNatCoreSegment;

import java.util.List;
import java.util.function.Predicate;

public final class AJ0 implements Predicate<List<Integer>> {
	
	@Override
	public final boolean test(final List<Integer> consent)
	{
		return UsNatCoreSegment.c(consent);
	}
}
