/*
 * Parses Tink parameters by casting the serialization to ProtoParametersSerialization and handing
 * it to the aead package's e_2.d. Passing a different Serialization type throws
 * ClassCastException. The int constructor ignores its argument.
 */
package okhttp3;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;

public final class OQ0 implements ParametersParser.ParametersParsingFunction {
    public OQ0() {
    }

    @Override
    public final Parameters parseParameters(Serialization serialization) {
        return com.google.crypto.tink.aead.e_2.d((ProtoParametersSerialization) serialization);
    }

    public OQ0(int i) {
    }
}
