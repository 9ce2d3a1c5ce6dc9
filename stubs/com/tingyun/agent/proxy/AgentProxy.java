// Stand-in for the monitoring agent, not rebuilt here.
package com.tingyun.agent.proxy;

import com.tingyun.api.agent.Tingyun;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

public class AgentProxy {
    public static Instrumentation instrumentation = new Instrumentation();

    public static Tingyun getAgent() {
        return Tingyun.getAgent();
    }

    public static class Instrumentation {
        public final Map<Method, String> instrumented = new LinkedHashMap<>();

        public void instrument(Method method, String name) {
            instrumented.put(method, name);
        }
    }
}
