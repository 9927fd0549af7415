/*
 * Before its fragment attaches, attaches the fragment's registry controller and installs
 * saved-state support. It then restores the registry from the "registryState" entry of the
 * fragment's saved bundle.
 */
package unnamed;

import android.os.Bundle;

public final class RegistryStateRestorer extends PreAttachListener {
    public final Fragment owner;

    public RegistryStateRestorer(Fragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onPreAttached() {
        Fragment fragment = this.owner;
        fragment.registryController.attach();
        SavedStateSupport.install(fragment);
        Bundle bundle = fragment.savedState;
        // With no saved bundle, restore receives null.
        Bundle bundle2 = bundle != null ? bundle.getBundle("registryState") : null;
        fragment.registryController.restore(bundle2);
    }
}
