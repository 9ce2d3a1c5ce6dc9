// Stand-in for the monitoring agent, not rebuilt here.
package com.tingyun.api.agent.inspect;

public enum MatchType { Interface, ExactClass }
