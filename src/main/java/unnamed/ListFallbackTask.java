package unnamed;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Mode 0 returns the delegate's list but t20.i when it throws SSLPeerUnverifiedException; other
 * modes discard the delegate's result and return jv1.a.
 */
public final class ListFallbackTask implements Callable2 {
   public final Callable2 delegate;
    public final byte mode;


    public ListFallbackTask(Callable2 provider1,byte type) {
        mode = type;
        delegate = provider1;
    }

    @Override
    public final Object call() {
        switch(mode) {
            case 0: {
                List list;
                try {
                    // Lets the checked exception be caught from a call that declares none.
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    list = (List) delegate.call();
                } catch (SSLPeerUnverifiedException e) {
                    list = kotlin.collections.CollectionsKt.emptyList();
                }
                return list;
            }
            default: {
                delegate.call();
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
