/*
 * Holds one PrimaryEvent and one SecondaryEvent together in final fields.
 */
package unnamed;

public final class EventPair {
    public final PrimaryEvent first;
    public final SecondaryEvent second;

    public EventPair(PrimaryEvent first, SecondaryEvent second) {
        this.first = first;
        this.second = second;
    }
}
