/*
 * Serializes AES-CMAC parameters by casting them to AesCmacParameters and delegating to
 * com.google.crypto.tink.mac.a_2.b. Any other Parameters subtype throws ClassCastException, and
 * both constructors do nothing.
 */
package okhttp3;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.mac.AesCmacParameters;

/** Parameters Serializer for AES CMAC. */
public final class J3 implements ParametersSerializer.ParametersSerializationFunction {

    public J3() {
    }

    @Override
    public final Serialization serializeParameters(Parameters parameters) {
        return com.google.crypto.tink.mac.a_2.b((AesCmacParameters) parameters);
    }

    public J3(int ignored) {
    }
}
