package unnamed;

/** Pooled object with its hash state. */
public interface Digest {
    im1 getHashState();
}
