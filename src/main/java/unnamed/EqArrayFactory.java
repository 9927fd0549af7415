package unnamed;

public final class EqArrayFactory implements Callable2 {
    public final ValueSource[] sources;

    public EqArrayFactory(ValueSource[] sources) {
        this.sources = sources;
    }

    @Override // unnamed.Callable2
    public final Object createArray() {
        // The length matches sources, and every element starts null for the caller.
        return new ConstraintsState[this.sources.length];
    }
}
