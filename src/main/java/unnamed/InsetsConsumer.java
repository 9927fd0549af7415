/*
 * Collects insets by type bit into a ten-slot array, and buildInsets then hands them to the
 * subclass setters. setInsets stores one xl0 under the slot for each set bit of the mask from 1 to
 * 512. buildInsets combines the first two slots, filling empty ones from builderImpl's holder,
 * then forwards the entries for bits 16, 32 and 64 when present. buildInsets does nothing until
 * setInsets has created the array.
 */
package unnamed;

public abstract class InsetsConsumer {
    public xl0[] insets;
    public final ConfigHolder builderImpl;

    public InsetsConsumer() {
        this(new ConfigHolder());
    }

    public InsetsConsumer(ConfigHolder insetsType) {
        this.builderImpl = insetsType;
    }

    public abstract void setSystemWindowInsets(xl0 insets);

    public abstract void setStableInsets(xl0 insets);

    public void setSystemGesturesInsets(xl0 insets) {}

    public void setMandatorySystemGesturesInsets(xl0 insets) {}

    public void setTappableElementInsets(xl0 insets) {}

    public abstract ConfigHolder build();

    public final void buildInsets() {
        xl0[] insetsArray = this.insets;
        if (insetsArray != null) {
            xl0 insets = insetsArray[0];
            xl0 insets2 = insetsArray[1];
            ConfigHolder insetsType = this.builderImpl;
            // An empty slot is filled from builderImpl's holder (types 2 and 1) before the two are
            // combined.
            xl0 insets3 = insets2 == null ? insetsType.holder.getInsets(2) : insets2;
            insets = insets == null ? insetsType.holder.getInsets(1) : insets;
            this.setSystemWindowInsets(xl0.combine(insets, insets3));
            insets = this.insets[CoroutineHelpersKt.typeIndex(16)];
            if (insets != null) {
                this.setSystemGesturesInsets(insets);
            }
            if ((insets = this.insets[CoroutineHelpersKt.typeIndex(32)]) != null) {
                this.setMandatorySystemGesturesInsets(insets);
            }
            if ((insets = this.insets[CoroutineHelpersKt.typeIndex(64)]) != null) {
                this.setTappableElementInsets(insets);
            }
        }
    }

    public void setInsets(int typeMask, xl0 insets) {
        int i;
        if (this.insets == null) {
            this.insets = new xl0[10];
        }
        // i takes the ten values 1, 2, 4 through 512. Each set bit stores the same xl0, and bits
        // above 512 are ignored. For example, mask 3 fills the slots for types 1 and 2.
        for (i = 1; i <= 512; i <<= 1) {
            if ((typeMask & i) == 0) continue;
            this.insets[CoroutineHelpersKt.typeIndex(i)] = insets;
        }
    }
}
