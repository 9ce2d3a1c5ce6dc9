// Stand-in for the monitoring agent, not rebuilt here.
package com.tingyun.api.agent;

public @interface Trace {
}
