/*
 * Kotlin Function0 that calls LazyPackageViewDescriptorImpl.c with the descriptor captured at
 * construction. c is called again on every invoke; nothing is cached here.
 */
package okhttp3;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.LazyPackageViewDescriptorImpl;

public class OS implements Function0 {
    public final LazyPackageViewDescriptorImpl a;

    public OS(LazyPackageViewDescriptorImpl lazyPackageViewDescriptorImpl) {
        this.a = lazyPackageViewDescriptorImpl;
    }

    @Override
    public Object invoke() {
        return LazyPackageViewDescriptorImpl.c(this.a);
    }
}
