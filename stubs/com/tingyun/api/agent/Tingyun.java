// Stand-in for the monitoring agent, not rebuilt here.
package com.tingyun.api.agent;

import com.tingyun.agent.proxy.TracedMethod;

import java.util.regex.Matcher;

/** The one agent object, handed out by getAgent() here and in AgentProxy. */
public class Tingyun {
    public static Tingyun agent = new Tingyun();
    /** The traced method now running: the host starts one for each traced call. */
    public TracedMethod tracedMethod = new TracedMethod();
    private final Logger logger = new Logger();
    private final Action action = new Action();

    public static Tingyun getAgent() {
        return agent;
    }

    public Logger getLogger() {
        return logger;
    }

    public Action getAction() {
        return action;
    }

    public TracedMethod getTracedMethod() {
        return tracedMethod;
    }

    public static class Logger {
        public void debug(String format, Object[] args) {
            debug(null, format, args);
        }

        public void debug(Throwable t, String format, Object[] args) {
            for (Object arg : args) {
                format = format.replaceFirst("\\{}", Matcher.quoteReplacement(String.valueOf(arg)));
            }
            System.out.println("[debug] " + format + (t == null ? "" : ": " + t));
        }
    }

    /** The monitored transaction: keeps the name it was given. */
    public static class Action {
        public String name;

        public void setActionName(ActionNamePriority priority, boolean override, String category, String[] names) {
            name = priority + " " + category + "/" + String.join("/", names);
        }
    }
}
