/*
 * Tracks a walk through an emoji trie: the current and previous node, an offset, a state byte and
 * the last code point read. reset returns to the root but leaves previousNode and lastCodePoint as
 * they were.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class EmojiVariationReader {
    public final EmojiTrieNode root;
    public byte state = 1;
    public EmojiTrieNode node;
    public EmojiTrieNode previousNode;
    public int offset;
    public int lastCodePoint;

    public EmojiVariationReader(EmojiTrieNode root) {
        this.root = root;
        this.node = root;
    }

    public final void reset() {
        this.state = (byte) 1;
        this.node = this.root;
        this.offset = 0;
    }

    public final boolean hasVariationSelector() {
        MetadataItem reader = this.node.emoji.getMetadataItem();
        // Field 6 is read only when its offset is non-zero; a non-zero byte there answers true.
        int fieldOffset = reader.getFieldOffset(6);
        if (fieldOffset != 0 && ((ByteBuffer) reader.buffer).get(fieldOffset + reader.position) != 0) {
            return true;
        }
        // U+FE0F, the emoji presentation variation selector
        return this.lastCodePoint == 65039;
    }
}
