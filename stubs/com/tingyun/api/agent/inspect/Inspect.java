// Stand-in for the monitoring agent, not rebuilt here.
package com.tingyun.api.agent.inspect;

public @interface Inspect {
    MatchType type();

    String originalName() default "";
}
