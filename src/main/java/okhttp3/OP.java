/*
 * Declares a JWT contract. b turns a RawJwt plus an optional string into a token string. a checks
 * a token string against a JwtValidator and an optional kid and returns a VerifiedJwt. Both may
 * throw GeneralSecurityException.
 */
package okhttp3;

import com.google.crypto.tink.jwt.JwtValidator;
import com.google.crypto.tink.jwt.RawJwt;
import com.google.crypto.tink.jwt.VerifiedJwt;
import com.google.errorprone.annotations.Immutable;

import java.util.Optional;

import java.security.GeneralSecurityException;

@Immutable
public interface OP {
    public abstract String b(RawJwt rawJwt, Optional<String> optional) throws GeneralSecurityException;

    public abstract VerifiedJwt a(String jwt, JwtValidator jwtValidator, Optional<String> kid) throws GeneralSecurityException;
}
