/*
 * Checks the Axis hooks through Example's helpers. Both Call.invoke overloads should record an
 * XmlRpc external metric of scheme, host:port and path plus operation, and an address with no host
 * should record none. invokeMethod should name the transaction after the service class and method
 * and register that method as instrumented under "Axis". Each test starts from a new Tingyun agent
 * and Instrumentation, with Inspecter.original bound to echo on a fixed service, so every call
 * must return "hello world".
 */
import com.tingyun.agent.proxy.AgentProxy;
import com.tingyun.api.agent.Tingyun;
import com.tingyun.api.agent.inspect.Inspecter;

import java.lang.reflect.Method;

import javax.xml.namespace.QName;
import javax.xml.rpc.Call;

import org.apache.axis.MessageContext;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class JobsTest {
    private final Example.Service service = new Example.Service();
    private final Object[] args = {new String[]{"hello", "world"}};
    private Method echo;

    @Before
    public void startAgent() throws Exception {
        Tingyun.agent = new Tingyun();
        AgentProxy.instrumentation = new AgentProxy.Instrumentation();
        echo = Example.Service.class.getMethod("echo", String[].class);
        Inspecter.original = () -> echo.invoke(service, args);
    }

    @Test
    public void callRecordsMetricForBothOverloads() throws Exception {
        for (QName operation : new QName[]{null, new QName("echo")}) {
            // Resets the agent each pass so the assertion reads only this call's metric, not the
            // one left by the previous overload.
            startAgent();
            Call call = Example.call("http://h:8080/ws");
            assertEquals("hello world", operation == null ? call.invoke(args) : call.invoke(operation, args));
            assertEquals("XmlRpc http h:8080 /ws/" + (operation == null ? "invoke" : "echo"), Tingyun.agent.tracedMethod.metric);
        }
    }

    @Test
    public void addressWithoutHostRecordsNoMetricAndCallGoesAhead() throws Exception {
        assertEquals("hello world", Example.call("urn:x").invoke(args));
        assertNull(Tingyun.agent.tracedMethod.metric);
    }

    @Test
    public void serviceCallNamesTransactionAndInstrumentsMethod() throws Exception {
        assertEquals("hello world", Example.invokeMethod(Example.context("echo"), echo, service, args));
        assertEquals("FRAMEWORK_HIGH WebService/Example$Service.echo", Tingyun.agent.getAction().name);
        assertEquals("Axis", AgentProxy.instrumentation.instrumented.get(echo));
    }

    @Test
    public void missingOperationSetsNoActionNameAndOriginalRuns() throws Exception {
        assertEquals("hello world", Example.invokeMethod(new MessageContext(null), echo, service, args));
        assertNull(Tingyun.agent.getAction().name);
    }
}
