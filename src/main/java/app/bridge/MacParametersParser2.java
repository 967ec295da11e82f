/*
 * Tink parameters-parsing function. It casts the serialization to ProtoParametersSerialization,
 * passes it to a_2.d and returns the result. A serialization of another type fails with
 * ClassCastException. The int constructor ignores its argument.
 */
package app.bridge;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;

public final class MacParametersParser2 implements ParametersParser.ParametersParsingFunction {
   public MacParametersParser2() {
   }

   @Override
   public final Parameters parseParameters(Serialization serialization) {
      return com.google.crypto.tink.mac.a_2.d((ProtoParametersSerialization) serialization);
   }

   public MacParametersParser2(int i) {
   }
}
