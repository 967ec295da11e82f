/*
 * Function1 that casts its argument to Tags and returns NewsHeaderAdapterViewHolder.formatTag of
 * it; the int constructor behaves like the no-argument one.
 */
package app.bridge;

import com.talvafen.panther.sdk.feature.news.entities.Tags;
import com.talvafen.panther.sdk.feature.news.ui.NewsHeaderAdapterViewHolder;

import kotlin.jvm.functions.Function1;

public final class TagFormatter implements Function1 {
    public TagFormatter() {}

    @Override
    public final Object invoke(Object obj) {
        return NewsHeaderAdapterViewHolder.formatTag((Tags) obj);
    }

    public TagFormatter(int i) {}
}
