/*
 * Reports the policy name "pick_first", priority 5 and unconditional availability through
 * BaseLoadBalancer's three overridden methods.
 */
package app.balancer;

import loadbalancer.BaseLoadBalancer;

/**
 * Load-balancer provider for the pick_first policy.
 */
public final class PickFirstPolicy extends BaseLoadBalancer {

    @Override
    public String getPolicyName() {
        return "pick_first";
    }

    @Override
    public int getPriority() {
        return 5;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
