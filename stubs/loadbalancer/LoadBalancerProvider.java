// Stand-in for gRPC's LoadBalancerProvider as extended by the app's provider (no calls are made on it here).
package loadbalancer;

/**
 * Empty here, unlike gRPC's abstract LoadBalancerProvider, which declares the policy methods and
 * newLoadBalancer.
 */
public class LoadBalancerProvider {
}
