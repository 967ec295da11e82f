/*
 * Builds a TransportImpl tied to one TransportContext and SchedulerFactory, but only for encodings
 * in a fixed set. The three-argument getTransport defaults the encoding to proto and calls the
 * four-argument form. That form throws an IllegalArgumentException that lists the supported
 * encodings when the requested one is not in the set.
 */
package app.bridge;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.TransportFactory;
import com.google.android.datatransport.runtime.TransportContext;

import java.util.Set;

public final class TransportFactoryImpl implements TransportFactory {
    public final TransportContext transportContext;
    public final Set<Encoding> supportedEncodings;
    public final SchedulerFactory backendFactory;

    public TransportFactoryImpl(Set<Encoding> set, TransportContext transportContext, SchedulerFactory schedulerFactory) {
        this.supportedEncodings = set;
        this.transportContext = transportContext;
        this.backendFactory = schedulerFactory;
    }

    @Override // com.google.android.datatransport.TransportFactory
    public <T> Transport<T> getTransport(String name, Class<T> cls, Transformer<T, byte[]> transformer) {
        // If the set lacks proto, this default form throws as well.
        return getTransport(name, cls, Encoding.of("proto"), transformer);
    }

    @Override // com.google.android.datatransport.TransportFactory
    public <T> Transport<T> getTransport(String name, Class<T> payloadType, Encoding encoding, Transformer<T, byte[]> transformer) {
        // Set membership, and so Encoding equality, decides the outcome; each call builds a new
        // TransportImpl.
        if (this.supportedEncodings.contains(encoding)) {
            return new com.google.android.datatransport.runtime.TransportImpl<>(this.transportContext, name, encoding, transformer, this.backendFactory);
        }
        throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", encoding, this.supportedEncodings));
    }
}
