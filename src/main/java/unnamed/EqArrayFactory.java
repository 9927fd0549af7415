/*
 * Function0 whose invoke returns a new null-filled ConstraintsState array as long as the sources
 * array.
 */
package unnamed;

public final class EqArrayFactory implements kotlin.jvm.functions.Function0 {
    public final ValueSource[] sources;

    public EqArrayFactory(ValueSource[] sources) {
        this.sources = sources;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new androidx.work.impl.constraints.ConstraintsState[this.sources.length];
    }
}
