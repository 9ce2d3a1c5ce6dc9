package javax.xml.rpc;

import com.tingyun.agent.proxy.AgentProxy;
import com.tingyun.agent.proxy.TracedMethod;
import com.tingyun.agent.proxy.external.ExternalMetrics;
import com.tingyun.api.agent.Trace;
import com.tingyun.api.agent.inspect.Inspect;
import com.tingyun.api.agent.inspect.Inspecter;
import com.tingyun.api.agent.inspect.MatchType;

import java.net.URI;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;

/**
 * The <code>Call</code> class provides methods supporting the dynamic
 * invocation of a service endpoint.
 *
 */
@Inspect(type = MatchType.Interface)
public abstract class Call {
    /**
     * Invoke a remote procedure on the target service endpoint. The
     * <code>inputParams</code> array contains the input parameters to
     * be sent to the remote operation.
     *
     * @param inputParams
     *            array of input parameter values.
     */
    @Trace
    public Object invoke(Object[] inputParams) throws RemoteException {
        // Metric recording is wrapped so that no failure here, such as a null or malformed
        // address, can stop the remote call that follows.
        try {
            String addressStr = getTargetEndpointAddress();
            AgentProxy.getAgent().getLogger()
                    .debug("javax.xml.rpc call invoke(Object[] var1): " + addressStr, new Object[0]);
            recordMetric(AgentProxy.getAgent().getTracedMethod(), addressStr,
                    "invoke");
        } catch (Exception e) {
            // ignore
        }
        // Reached whether or not recording above succeeded, so the service call always goes ahead.
        return Inspecter.callOriginal();
    }

    /**
     * Invoke a remote procedure on the target service endpoint. The
     * <code>operationName</code> parameter identifies the operation. The
     * <code>inputParams</code> array contains the input parameters to be sent
     * to the remote operation.
     *
     * @param operationName
     *            QName of the operation to invoke
     * @param inputParams
     *            array of input parameter values.
     *
     */
    @Trace
    public Object invoke(QName operationName, Object[] inputParams)
            throws RemoteException {
        // The metric is named after the given operation.
        try {
            String addressStr = getTargetEndpointAddress();
            AgentProxy.getAgent().getLogger()
                    .debug("javax.xml.rpc call invoke(QName var1, Object[] var2): " + addressStr, new Object[0]);
            recordMetric(AgentProxy.getAgent().getTracedMethod(), addressStr,
                    operationName.getLocalPart());
        } catch (Exception e) {
            // ignore
        }
        return Inspecter.callOriginal();
    }

    /**
     * Returns the URL of a target endpoint address. The returned String
     * is the URL (including the endpoint address) expected by a service
     * which implements the port type of this Call object.
     */
    public abstract String getTargetEndpointAddress();




    private void recordMetric(TracedMethod tracedMethod, String addressStr,
                              String operation) {
        try {
            // A null or malformed address throws here and is only logged at debug level, so no
            // metric is made for that call.
            URI uri = URI.create(addressStr);
            // getHost() can be null for addresses without an authority, which makes the builder
            // throw. With no explicit port getPort() gives -1, so host "h" yields "h:-1"; with
            // port 8080 it yields "h:8080".
            String host = new StringBuilder(uri.getHost()).append(":")
                    .append(uri.getPort()).toString();
            // Path "/ws" with operation "invoke" gives "/ws/invoke".
            String uriString = new StringBuilder(uri.getPath()).append("/")
                    .append(operation).toString();
            ExternalMetrics.makeExternalComponentMetric(tracedMethod,
                    "XmlRpc", uri.getScheme(), host, uriString);
        } catch (Throwable t) {
            AgentProxy.getAgent().getLogger()
                    .debug(t, "javax.xml.rpc.Call invoke exception", new Object[0]);
        }
    }
}
