/*
 * Declares the operations a schema provides for one message type: creating, merging, parsing a
 * byte range, writing, validating, comparing, hashing, sizing and making an instance immutable.
 */
package unnamed;

public interface MessageSchema {
    void makeImmutable(Object message);

    boolean equals(SchemaMessage message, SchemaMessage other);

    void mergeFrom(Object message, Object other);

    void mergeFrom(Object message, byte[] data, int position, int limit, ParseContext context) throws MessageParseException;

    void writeTo(Object message, OutputWriter writer) throws OutputException;

    SchemaMessage newInstance();

    boolean isInitialized(Object message);

    int hashCode(SchemaMessage message);

    int getSerializedSize(SerializableMessage message);
}
