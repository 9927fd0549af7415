package unnamed;

/** Hash state of a pooled digest (MessageDigestHasher); it has no members. */
public final class im1 {
}
