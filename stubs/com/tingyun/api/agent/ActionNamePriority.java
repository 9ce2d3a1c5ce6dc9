// Stand-in for the monitoring agent, not rebuilt here.
package com.tingyun.api.agent;

public enum ActionNamePriority { FRAMEWORK_HIGH }
