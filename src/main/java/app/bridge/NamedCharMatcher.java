package app.bridge;

public abstract class NamedCharMatcher extends AbstractCharMatcher {
    public final String description;

    public NamedCharMatcher(String description) {
        super(0);
        // The given description is ignored; every instance reports the same one.
        this.description = "CharMatcher.none()";
    }

    /**
     * Final, so no subclass can change the fixed text returned.
     */
    @Override
    public final String toString() {
        return this.description;
    }
}
