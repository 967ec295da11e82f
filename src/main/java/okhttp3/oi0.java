/*
 * Kotlin one-argument function that casts its argument to Tag and returns PlayList.tagToName for
 * it; other argument types throw ClassCastException.
 */
package okhttp3;

import com.talvafen.commons.api.pojo.response.timeline.PlayList;
import com.talvafen.commons.api.pojo.response.timeline.Tag;

import kotlin.jvm.functions.Function1;

/**
 * Passes a {@link Tag} to {@link PlayList#tagToName}.
 */
public final class oi0 implements Function1 {

  public oi0() {}

  public oi0(int i) {}

  @Override
  public Object invoke(Object p0) {
    Tag tag = (Tag) p0;
    return PlayList.tagToName(tag);
  }
}
