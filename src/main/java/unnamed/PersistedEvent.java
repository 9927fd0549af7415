/*
 * Ties an event to its id and transport context. equals, hashCode and toString are each built from
 * all three fields.
 */
package unnamed;

/**
 * Holder for an {@link EventData} with its id and {@link TransportContextData}.
 */
public final class PersistedEvent {
    public final long eventId;
    public final TransportContextData transportContext;
    public final EventData event;

    public PersistedEvent(long eventId, TransportContextData transportContext,
                                   EventData event) {
        this.eventId = eventId;
        this.transportContext = transportContext;
        this.event = event;
    }

    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof PersistedEvent) {
                PersistedEvent other = (PersistedEvent) obj;
                        // Equal only when id, transport context and event all match. Because this
                        // object's transportContext and event are dereferenced, they must be
                        // non-null.
                        return (this.eventId == other.eventId &&
                                this.transportContext.equals(other.transportContext)) &&
                                this.event.equals(other.event);
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The long id is first folded to an int by XOR of its high and low halves, so id
        // 0x100000002 gives 1 ^ 2 = 3. That value is XORed with 1000003 and multiplied by it. The
        // transport context hash is XORed in, the result is multiplied by 1000003 again, and the
        // event hash is XORed in last.
        return (
                (
                        (
                                (

                                        (((int) ((this.eventId >>> 32) ^ this.eventId)) ^ 1000003) * 1000003
                                )
                                        ^ (
                                        transportContext.hashCode()
                                )
                        )
                ) * 1000003
        ) ^ (
                event.hashCode()
        );
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("PersistedEvent{id=");
        sb.append(this.eventId);
        sb.append(", transportContext=");
        sb.append(this.transportContext);
        sb.append(", event=");
        sb.append(this.event);
        sb.append("}");
        return sb.toString();
    }
}
