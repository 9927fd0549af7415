/*
 * Value object pairing a Plan with an optional next plan and an optional Throwable, with equals,
 * hashCode and toString covering all three fields.
 */
package unnamed;

public final class ConnectResult {
    public final Plan nextPlan;

    public final Plan plan;

   public final Throwable throwable;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConnectResult)) {
            return false;
        }
        ConnectResult connectResult = (ConnectResult) obj;
        if (!java.util.Objects.equals(this.plan, connectResult.plan)) {
            return false;
        }
        if (!java.util.Objects.equals(this.nextPlan, connectResult.nextPlan)) {
            return false;
        }
        return java.util.Objects.equals(this.throwable, connectResult.throwable);
    }

    @Override
    public final int hashCode() {
        // plan must be non-null here, while a null nextPlan or throwable counts as 0; e.g. a plan
        // hash of 1 with both others null gives (1*31+0)*31+0 = 961.
        int hashCode = this.plan.hashCode() * 31;
        Plan routePlan = this.nextPlan;
        return ((hashCode + (routePlan == null ? 0 : routePlan.hashCode())) * 31) + (this.throwable != null ? this.throwable.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ConnectResult(plan=" + this.plan + ", nextPlan=" + this.nextPlan + ", throwable=" + this.throwable + ")";
    }

    /**
     * nextPlan is always null, and if i has the 4 bit set the throwable is dropped as well; i = 4
     * gives a null throwable whatever th is, while i = 0 keeps th.
     */
    public ConnectResult(Plan plan, Throwable th, int i) {
        this(plan, null, (i & 4) != 0 ? null : th);
    }

    public ConnectResult(Plan plan, RoutePlan routePlan, Throwable th) {
        this.plan = plan;
        this.nextPlan = routePlan;
        this.throwable = th;
    }
}
