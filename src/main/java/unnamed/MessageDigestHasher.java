package unnamed;

import java.security.MessageDigest;

/**
 * Each instance owns one hash state, and getHashState always returns that same object.
 */
public final class MessageDigestHasher implements Digest {
     public final MessageDigest digest;

     public final im1 hashState = new im1();

    @Override
    public final im1 getHashState() {
        return hashState;
    }

     public MessageDigestHasher(MessageDigest messageDigest) {
        this.digest = messageDigest;
    }
}
