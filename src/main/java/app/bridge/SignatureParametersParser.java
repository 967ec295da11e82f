/*
 * Tink parsing function that turns a proto-backed parameters serialization into Parameters through
 * a signature package helper. Both constructors build the same stateless object.
 */
package app.bridge;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;

public final class SignatureParametersParser implements ParametersParser.ParametersParsingFunction {
    public SignatureParametersParser() {
    }

    @Override
    public final Parameters parseParameters(Serialization serialization) {
        // Serializations that are not proto-backed fail with ClassCastException.
        return com.google.crypto.tink.signature.a_2.a((ProtoParametersSerialization) serialization);
    }

    public SignatureParametersParser(int i) {
    }
}
