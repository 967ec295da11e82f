/*
 * Adapts a Tink private key type manager and the manager for its public key type to the
 * PrivateKeyManager interface. Primitive creation stays with BaseKeyManager, which is built from
 * the private manager and the primitive class. The work done here is deriving public key data. The
 * serialized private key is parsed and validated, its public key is extracted and checked by the
 * public manager, and the result is wrapped in KeyData tagged with the public manager's type URL
 * and key material type.
 */
package app.bridge;

import com.google.crypto.tink.PrivateKeyManager;
import com.google.crypto.tink.annotations.Alpha;
import com.google.crypto.tink.internal.KeyTypeManager;
import com.google.crypto.tink.internal.PrivateKeyTypeManager;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLite;

import java.security.GeneralSecurityException;

@Alpha
public class AsymmetricPrivateKeyManager<PrimitiveT, KeyProtoT extends MessageLite, PublicKeyProtoT extends MessageLite>
    extends BaseKeyManager<PrimitiveT, KeyProtoT>
    implements PrivateKeyManager<PrimitiveT> {
    /**
     * Parses and validates private key protos and extracts their public keys; the same object is
     * given to the superclass.
     */
    public final PrivateKeyTypeManager<KeyProtoT, PublicKeyProtoT> privateKeyTypeManager;
    /**
     * Used only to validate the derived public key and to supply its type URL and material type,
     * never to parse.
     */
    public final KeyTypeManager<PublicKeyProtoT> publicKeyTypeManager;

    public AsymmetricPrivateKeyManager(
        PrivateKeyTypeManager<KeyProtoT, PublicKeyProtoT> privateKeyManager,
        KeyTypeManager<PublicKeyProtoT> publicKeyManager,
        Class<PrimitiveT> cls) {
        super(privateKeyManager, cls);
        privateKeyTypeManager = privateKeyManager;
        publicKeyTypeManager = publicKeyManager;
    }

    @Override
    public KeyData getPublicKeyData(ByteString serializedKey) throws GeneralSecurityException {
        try {
            KeyProtoT privateKey = privateKeyTypeManager.parseKey(serializedKey);
            privateKeyTypeManager.validateKey(privateKey);
            PublicKeyProtoT publicKey = privateKeyTypeManager.getPublicKey(privateKey);
            // Failures from either validateKey propagate as GeneralSecurityException directly;
            // only protobuf parse errors are caught below.
            publicKeyTypeManager.validateKey(publicKey);
            return KeyData.newBuilder()
                .setTypeUrl(publicKeyTypeManager.getKeyType())
                .setValue(publicKey.toByteString())
                .setKeyMaterialType(publicKeyTypeManager.keyMaterialType())
                .build();
        } catch (InvalidProtocolBufferException e) {
            // Wraps the parse error so that callers deal with a single checked exception type.
            throw new GeneralSecurityException("expected serialized proto of type ", e);
        }
    }
}
