/*
 * Tink parsing function that casts the serialization to ProtoParametersSerialization and delegates
 * to com.google.crypto.tink.aead.b_2.b. Any other Serialization type throws ClassCastException.
 */
package okhttp3;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;

public final class T3 implements ParametersParser.ParametersParsingFunction {
    public T3() {}

    public T3(int i) {}

    @Override
    public final Parameters parseParameters(Serialization serialization) {
        return com.google.crypto.tink.aead.b_2.b((ProtoParametersSerialization) serialization);
    }
}
