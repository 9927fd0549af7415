package unnamed;

import android.content.pm.ResolveInfo;

/** An app of the e-mail chooser (MultiModeAdapter mode 1): 0 supported, 1 recommended, else not. */
public final class ChooserItem {
    public final ResolveInfo resolveInfo;
    public final int supportLevel;

    public ChooserItem(ResolveInfo resolveInfo, int supportLevel) {
        this.resolveInfo = resolveInfo;
        this.supportLevel = supportLevel;
    }

    public ResolveInfo getResolveInfo() {
        return resolveInfo;
    }

    public int getSupportLevel() {
        return supportLevel;
    }
}
