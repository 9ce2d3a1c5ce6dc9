// Stand-in for the monitoring agent, not rebuilt here.
package com.tingyun.api.agent.inspect;

import java.util.concurrent.Callable;

/** The agent puts the original body where callOriginal() stands; here the host binds it first. */
public class Inspecter {
    public static Callable<Object> original;

    public static Object callOriginal() {
        try {
            return original.call();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
