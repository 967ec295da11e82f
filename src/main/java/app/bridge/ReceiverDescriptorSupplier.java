/*
 * A Function0 that returns the descriptor given at construction on every invoke, without
 * recomputing it; a null descriptor comes back as null.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor;

public class ReceiverDescriptorSupplier implements Function0<ReceiverParameterDescriptor> {
    public final ReceiverParameterDescriptor descriptor;

    public ReceiverDescriptorSupplier(ReceiverParameterDescriptor receiverParameterDescriptor) {
        this.descriptor = receiverParameterDescriptor;
    }

    @Override
    public ReceiverParameterDescriptor invoke() {
        return this.descriptor;
    }
}
