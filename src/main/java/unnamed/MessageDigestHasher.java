package unnamed;

import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;

import java.security.MessageDigest;

/**
 * Each instance owns one state verifier, and getVerifier always returns that same object.
 */
public final class MessageDigestHasher implements FactoryPools.Poolable {
     public final MessageDigest digest;

     public final StateVerifier stateVerifier = StateVerifier.newInstance();

    @Override
    public final StateVerifier getVerifier() {
        return stateVerifier;
    }

     public MessageDigestHasher(MessageDigest messageDigest) {
        this.digest = messageDigest;
    }
}
