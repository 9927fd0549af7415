package unnamed;

/** Owner of an aborted flow (FlowAbortedException); it has no members. */
public interface Continuation2 {
}
