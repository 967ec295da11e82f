/*
 * Zero-argument function holding a KDeclarationContainerImpl. Each invoke returns
 * KDeclarationContainerImpl.Data.a computed for that container.
 */
package okhttp3;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl;

public class IQ implements Function0 {
    public final KDeclarationContainerImpl a;

    public IQ(KDeclarationContainerImpl container) {
        this.a = container;
    }

    @Override
    public Object invoke() {
        return KDeclarationContainerImpl.Data.a(this.a);
    }
}
