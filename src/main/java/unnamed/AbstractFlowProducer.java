/*
 * Base for flow sources. track wraps this producer in a suspending BufferedFlow with an empty
 * context, and isInvalid judges a NetworkStatus.
 */
package unnamed;

public abstract class AbstractFlowProducer implements ConstraintFlowSource {

  public final vp source;

  public AbstractFlowProducer(vp source) { this.source = source; }

  public int getPriority() { return 7; }

  @Override
  public final BufferedFlow track(ConstraintSpec flowCollector) {
    // getClass dereferences the collector, so a null argument fails here with
    // NullPointerException.
    flowCollector.getClass();

    TrackingBlock producerFunction = new TrackingBlock(this, null, (byte) 0);
    OverflowPolicy overflow = OverflowPolicy.SUSPEND;
    EmptyContext context = EmptyContext.instance;

    return new BufferedFlow(producerFunction, context, -2, overflow);
  }

  public boolean isInvalid(Object workSpec) {
    NetworkStatus constraints = (NetworkStatus) workSpec;
    constraints.getClass();

    // Any one failing check is enough. For example, connected, validated and metered returns true,
    // and only connected, validated and unmetered returns false.
    return !constraints.connected || !constraints.validated || constraints.metered;
  }
}
