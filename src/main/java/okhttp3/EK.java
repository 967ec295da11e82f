/*
 * Parses parameters for Tink's MAC package by casting the generic serialization to
 * ProtoParametersSerialization and delegating to b_2.a. Only that serialization type is accepted;
 * any other type throws ClassCastException before parsing starts.
 */
package okhttp3;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;

public final class EK implements ParametersParser.ParametersParsingFunction {
    public EK() {
    }

    public EK(int ignored) {
    }

    @Override
    public final Parameters parseParameters(Serialization serialization) {
        return com.google.crypto.tink.mac.b_2.a(((ProtoParametersSerialization) serialization));
    }
}
