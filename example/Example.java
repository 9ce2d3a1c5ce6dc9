/*
 * Runs one remote echo end to end with no network, using an in-process Service. main first binds
 * Inspecter.original to a reflective call of the named method on that Service. It then calls an
 * address-only Call once through each invoke overload, and finally goes through
 * RPCProvider_Inspected.invokeMethod with a MessageContext naming the operation. a[0] is the
 * endpoint address, a[1] the method and operation name, and a[2] onward the words to echo.
 */
import com.tingyun.agent.proxy.AgentProxy;
import com.tingyun.agent.proxy.TracedMethod;
import com.tingyun.api.agent.Tingyun;
import com.tingyun.api.agent.inspect.Inspecter;

import java.lang.reflect.Method;
import java.util.Arrays;

import javax.xml.namespace.QName;
import javax.xml.rpc.Call;

import org.apache.axis.MessageContext;
import org.apache.axis.description.OperationDesc;
import org.apache.axis.providers.java.RPCProvider_Inspected;

/** Does the agent's part: creates the classes, binds the original body, calls them, prints what was kept. */
public class Example {
    /** The remote side, served in-process. */
    public static class Service {
        public String echo(String[] words) {
            return String.join(" ", words);
        }
    }

    public static void main(String[] a) throws Exception {
        Method method = Service.class.getMethod(a[1], String[].class);
        Service service = new Service();
        Object[] args = {Arrays.copyOfRange(a, 2, a.length)};
        Inspecter.original = () -> method.invoke(service, args);
        Call call = call(a[0]);
        for (QName operation : new QName[]{null, new QName(a[1])}) {
            // A new TracedMethod on the shared agent before each call lets the print show only
            // that call's metric, with "none" while it stays null.
            TracedMethod traced = Tingyun.agent.tracedMethod = new TracedMethod();
            // A null operation picks invoke(Object[]), otherwise invoke(QName, Object[]); JobsTest
            // expects the metrics to end in /invoke and /echo respectively.
            Object result = operation == null ? call.invoke(args) : call.invoke(operation, args);
            System.out.println("invoke: " + result + "; metric: " + (traced.metric == null ? "none" : traced.metric));
        }
        System.out.println("invokeMethod: " + invokeMethod(context(a[1]), method, service, args));
        System.out.println("action: " + Tingyun.agent.getAction().name);
        System.out.println("instrumented: " + AgentProxy.instrumentation.instrumented);
    }

    /** The library's Call, reduced to its address. */
    static Call call(String address) {
        return new Call() {
            public String getTargetEndpointAddress() {
                return address;
            }
        };
    }

    static MessageContext context(String name) {
        OperationDesc operation = new OperationDesc();
        operation.setName(name);
        MessageContext context = new MessageContext(null);
        context.setOperation(operation);
        return context;
    }

    /** Calls the merged method as the agent does: it is protected. */
    static Object invokeMethod(MessageContext context, Method method, Object service, Object[] args) throws Exception {
        Method merged = RPCProvider_Inspected.class.getDeclaredMethod("invokeMethod", MessageContext.class,
                Method.class, Object.class, Object[].class);
        // invokeMethod is protected, so without this Method.invoke throws IllegalAccessException
        // from this package.
        merged.setAccessible(true);
        return merged.invoke(new RPCProvider_Inspected(), context, method, service, args);
    }
}
