/*
 * Adapts a static tag-to-name mapping into a Kotlin Function1 for places that expect a lambda. The
 * int constructor ignores its marker.
 */
package app.bridge;

import com.talvafen.panther.sdk.commons.ui.widget.BALSectionsView$getRemoteNews$1$1$1;
import com.talvafen.panther.sdk.feature.news.entities.Tags;

import kotlin.jvm.functions.Function1;

/**
 * Function1 that maps a Tags value through
 * BALSectionsView$getRemoteNews$1$1$1.tagToName(Tags).
 */
public final class TagsFunction implements Function1 {
  public TagsFunction() {
    this(0);
  }

  public TagsFunction(int marker) {
    super();
  }

  @Override
  public final Object invoke(Object obj) {
    // Non-null inputs that are not Tags throw ClassCastException before the mapping runs.
    return BALSectionsView$getRemoteNews$1$1$1.tagToName((Tags) obj);
  }
}
