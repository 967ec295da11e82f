/*
 * A Gson deserializer that turns a JWT payload object into a JwtPayload. It reads iss, sub, exp,
 * nbf, iat, jti and aud through three typed helpers, then wraps every top-level member as a
 * JwtClaim in a map. Non-object input is rejected with DecodeException before any field is read.
 * Missing claims become null, or an empty list for aud.
 */
package app.bridge;

import com.auth0.android.jwt.DecodeException;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JwtPayloadDeserializer implements JsonDeserializer<JwtPayload> {
    public JwtPayloadDeserializer() {
    }

    @Override
    public JwtPayload deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        // A JSON array, string, number or null payload all fail here, because only an object can
        // hold named claims.
        if (jsonElement.isJsonNull() || !jsonElement.isJsonObject()) {
            throw new DecodeException("The token's payload had an invalid JSON format.");
        }
        JsonObject asJsonObject = jsonElement.getAsJsonObject();
        String string = getString(asJsonObject, "iss");
        String string2 = getString(asJsonObject, "sub");
        Date date = getDate(asJsonObject, "exp");
        Date date2 = getDate(asJsonObject, "nbf");
        Date date3 = getDate(asJsonObject, "iat");
        String string3 = getString(asJsonObject, "jti");
        List<String> stringList = getStringList(asJsonObject, "aud");
        HashMap hashMap = new HashMap();
        // The map takes every member, so the claims above appear both in their typed fields and as
        // raw JwtClaim entries; a HashMap keeps no member order.
        for (Map.Entry<String, JsonElement> entry : asJsonObject.entrySet()) {
            hashMap.put(entry.getKey(), new JwtClaim(entry.getValue()));
        }
        return new JwtPayload(string, string2, date, date2, date3, string3, stringList, hashMap);
    }

    // Claim values are seconds since the epoch.
    public final Date getDate(JsonObject jsonObject, String str) {
        if (!jsonObject.has(str)) {
            return null;
        }
        // Seconds are scaled to milliseconds, so a value of 90 becomes Date(90000). A value that
        // cannot be read as a number makes getAsLong throw.
        return new Date(jsonObject.get(str).getAsLong() * 1000);
    }

    public final String getString(JsonObject jsonObject, String str) {
        if (!jsonObject.has(str)) {
            return null;
        }
        // Number and boolean values come back in their text form.
        return jsonObject.get(str).getAsString();
    }

    public final List<String> getStringList(JsonObject jsonObject, String str) {
        if (!jsonObject.has(str)) {
            return Collections.emptyList();
        }
        JsonElement jsonElement = jsonObject.get(str);
        if (!jsonElement.isJsonArray()) {
            // A single non-array value becomes a one-element list, so "api" gives [api].
            return Collections.singletonList(jsonElement.getAsString());
        }
        JsonArray asJsonArray = jsonElement.getAsJsonArray();
        // Each array element is read with getAsString in order, so ["a","b"] gives [a, b]. This
        // branch returns a new ArrayList, while the other two return immutable lists.
        ArrayList arrayList = new ArrayList(asJsonArray.size());
        for (int i = 0; i < asJsonArray.size(); i++) {
            arrayList.add(asJsonArray.get(i).getAsString());
        }
        return arrayList;
    }

    public JwtPayloadDeserializer(int i) {
    }
}
