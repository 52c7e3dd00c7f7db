/*
 * Empty final subclass; all its behavior comes from LoadBalancerProvider.
 */
package app.balancer;

import loadbalancer.LoadBalancerProvider;

public final class PickFirstProvider extends LoadBalancerProvider {
}
