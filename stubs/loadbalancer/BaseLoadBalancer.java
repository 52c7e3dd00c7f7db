// Stand-in for gRPC's load-balancer provider base: a policy names itself, its priority and whether
// it can be used.
package loadbalancer;

public abstract class BaseLoadBalancer {
    public abstract String getPolicyName();

    public abstract int getPriority();

    public abstract boolean isAvailable();
}
