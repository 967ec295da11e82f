/*
 * Serves as a Tink parsing hook: parseParameters casts the generic Serialization and returns
 * whatever d_2.b builds from it.
 */
package app.bridge;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;

/** Parses a ProtoParametersSerialization object into AEAD Parameters */
public final class AeadParametersParser implements ParametersParser.ParametersParsingFunction {
    public AeadParametersParser() {}

    @Override
    public final Parameters parseParameters(Serialization serialization) {
        // A Serialization of any other type makes this cast throw ClassCastException.
        return com.google.crypto.tink.aead.d_2.b((ProtoParametersSerialization) serialization);
    }

    public AeadParametersParser(int i) {}
}
