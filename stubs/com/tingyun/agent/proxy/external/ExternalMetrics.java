// Stand-in for the monitoring agent, not rebuilt here.
package com.tingyun.agent.proxy.external;

import com.tingyun.agent.proxy.TracedMethod;

public class ExternalMetrics {
    public static void makeExternalComponentMetric(TracedMethod method, String component, String scheme,
                                                   String host, String uri) {
        method.metric = component + " " + scheme + " " + host + " " + uri;
    }
}
