// Stand-in for the monitoring agent, not rebuilt here.
package com.tingyun.agent.proxy;

/** A traced call; keeps the external metric recorded on it: component, scheme, host, uri. */
public class TracedMethod {
    public String metric;
}
