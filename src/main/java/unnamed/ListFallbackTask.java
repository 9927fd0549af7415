package unnamed;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.jvm.functions.Function0;

/**
 * Mode 0 returns the delegate's list but an empty list when it throws SSLPeerUnverifiedException;
 * other modes discard the delegate's result and return Unit.
 */
public final class ListFallbackTask implements Function0 {
   public final Function0 delegate;
    public final byte mode;


    public ListFallbackTask(Function0 delegate,byte type) {
        mode = type;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke() {
        switch(mode) {
            case 0: {
                List list;
                try {
                    // Lets the checked exception be caught from a call that declares none.
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    list = (List) delegate.invoke();
                } catch (SSLPeerUnverifiedException e) {
                    list = kotlin.collections.CollectionsKt.emptyList();
                }
                return list;
            }
            default: {
                delegate.invoke();
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
