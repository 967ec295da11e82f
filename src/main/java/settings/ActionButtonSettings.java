/*
 * Immutable value holding two action-button flags. Equality, hashing and the text form are all
 * derived from both flags, and the no-argument constructor sets both to false.
 */
package settings;

import app.bridge.sT;

public final class ActionButtonSettings {
    public final boolean action1Enabled;
    public final boolean action2Enabled;

    public ActionButtonSettings() {
        this(false, false);
    }

    @Override
    public final String toString() {
        // The flags are written in field order, each after its name.
        StringBuilder stringBuilder = new StringBuilder("ActionButtonSettings(action1Enabled=");
        stringBuilder.append(this.action1Enabled);
        stringBuilder.append(", action2Enabled=");
        return sT.a(stringBuilder, this.action2Enabled, ')');
    }

    public ActionButtonSettings(boolean action1Enabled, boolean action2Enabled) {
        this.action1Enabled = action1Enabled;
        this.action2Enabled = action2Enabled;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(other instanceof ActionButtonSettings)) {
            return false;
        }
        ActionButtonSettings otherSettings = (ActionButtonSettings) other;
        if (this.action1Enabled != otherSettings.action1Enabled) {
            return false;
        }
        return this.action2Enabled == otherSettings.action2Enabled;
    }

    @Override
    public final int hashCode() {
        // Gives a distinct hash for each of the four flag combinations: (false,false) gives 0,
        // (false,true) gives 1, (true,false) gives 31 and (true,true) gives 32. Equal objects
        // therefore always share a hash.
        return ((this.action1Enabled ? 1 : 0) * 31) + (this.action2Enabled ? 1 : 0);
    }
}
