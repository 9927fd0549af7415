/*
 * Runs as a pre-attach callback. It registers an activity-result launcher for a fragment under a
 * fresh key and publishes the launcher through launcherRef for later launches.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class FragmentResultRequest extends PreAttachCallback {
    public final ContentFragment fragment;
    public final RegistryProvider registryProvider;
    public final AtomicReference launcherRef;
    public final ResultContract contract;
    public final ResultCallback callback;

    public FragmentResultRequest(ContentFragment fragment, RegistryProvider registryProvider, AtomicReference launcherRef, ResultContract contract, ResultCallback callback) {
        this.fragment = fragment;
        this.registryProvider = registryProvider;
        this.launcherRef = launcherRef;
        this.contract = contract;
        this.callback = callback;
    }

    @Override 
    public final void onPreAttach() {
        FragmentBase fragment = this.fragment;
        // getAndIncrement makes each key unique per fragment instance. For example, who "a1" with
        // counter 0 gives "fragment_a1_rq#0", and the next request gets #1.
        String key = "fragment_" + fragment.who + "_rq#" + fragment.nextRequestCode.getAndIncrement();
        FragmentBase owner = (ContentFragment) registryProvider.fragment;
        FragmentHost host = owner.host;
        // The registry comes from the host's activity when the owner already has a host. Otherwise
        // requireHostActivity supplies the activity.
        ResultLauncher launcher = (host != null ? host.activity : owner.requireHostActivity()).resultRegistry.register(key, fragment, contract, callback);
        // launcherRef keeps its previous value until this callback has run.
        launcherRef.set(launcher);
    }
}
