/*
 * Immutable value holding an optional advertiser name, a required image URL and an optional icon
 * Drawable, returned by the Rm1 accessors b, c and a. equals compares against any Rm1 through
 * those accessors, and hashCode mixes the same three fields, so equal values hash alike.
 */
package okhttp3;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public final class Om1 extends Rm1 {
    @Nullable
    public final String a;
    public final String b;
    @Nullable
    public final Drawable c;

    public Om1(@Nullable String advertiserName, String imageUrl, @Nullable Drawable icon) {
        super(0);
        this.a = advertiserName;
        // Rejecting a null URL here lets c(), equals and hashCode call methods on b without a null
        // check.
        if (imageUrl == null) {
            throw new NullPointerException("Null imageUrl");
        }
        this.b = imageUrl;
        this.c = icon;
    }

    @Override
    @Nullable
    public final Drawable a() {
        return this.c;
    }

    @Override
    @Nullable
    public final String b() {
        return this.a;
    }

    @Override
    public final String c() {
        return this.b;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any Rm1 can compare equal, not just Om1, because the fields are compared only through
        // the accessors.
        if (!(obj instanceof Rm1)) {
            return false;
        }
        Rm1 other = (Rm1) obj;
        String name = this.a;
        // Two null names count as equal; otherwise String.equals decides.
        if (name != null ? name.equals(other.b()) : other.b() == null) {
            if (this.b.equals(other.c())) {
                Drawable drawable = this.c;
                // Icon equality uses the Drawable's own equals.
                if (drawable != null ? drawable.equals(other.a()) : other.a() == null) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String name = this.a;
        // Each field's hash is XORed in and then multiplied by 1000003, and a null field
        // contributes 0, so a null name starts the sum at 1000003 * 1000003.
        int hash = ((((name == null ? 0 : name.hashCode()) ^ 1000003) * 1000003) ^ this.b.hashCode()) * 1000003;
        Drawable drawable = this.c;
        return hash ^ (drawable != null ? drawable.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // String.valueOf prints a null icon as "null" instead of throwing.
        String iconText = String.valueOf(this.c);
        StringBuilder sb = new StringBuilder("OfflineAdAssets{advertiserName=");
        sb.append(this.a);
        sb.append(", imageUrl=");
        return Pc.a(sb, this.b, ", icon=", iconText, "}");
    }
}
