/*
 * Creates threads according to kind. Kind 0 wraps the runnable in a ResourceRunnable on a thread
 * named "glide-active-resources", kind 1 gives an unnamed thread, and any other kind names the
 * thread "fonts-androidx".
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final byte kind;
    public NamedThreadFactory(byte kind) {
        this.kind = kind;
    }
    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.kind) {
            case 0:
                return new Thread(new ResourceRunnable(runnable, (byte) 0), "glide-active-resources");
            case 1:
                return new Thread(runnable);
            default:
                return new Thread(runnable, "fonts-androidx");
        }
    }
}
