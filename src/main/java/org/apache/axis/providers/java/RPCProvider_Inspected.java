/*
 * Intercepts Axis RPCProvider's invokeMethod so each web-service call is traced: it logs the
 * operation and Java method, instruments that method under "Axis", and names the current action
 * after the implementing class and method. It then hands the call to the original invokeMethod. A
 * failure in this bookkeeping is only logged, and the original call still runs.
 */
package org.apache.axis.providers.java;

import com.tingyun.agent.proxy.AgentProxy;
import com.tingyun.api.agent.ActionNamePriority;
import com.tingyun.api.agent.Tingyun;
import com.tingyun.api.agent.Trace;
import com.tingyun.api.agent.inspect.Inspect;
import com.tingyun.api.agent.inspect.Inspecter;
import com.tingyun.api.agent.inspect.MatchType;

import java.lang.reflect.Method;

import org.apache.axis.MessageContext;

/**
 * <code>RPCProvider</code> Injected
 * 
 *
 */
@Inspect(type = MatchType.ExactClass, originalName="org.apache.axis.providers.java.RPCProvider")
public class RPCProvider_Inspected {

	@Trace
	protected Object invokeMethod(MessageContext msgContext, Method method,
			Object obj, Object[] argValues) throws Exception {
		try {
			Tingyun.getAgent().getLogger().debug("operationName : {}, methodName: {}", new Object[]{msgContext.getOperation().getName(), method.getName()});
			String className = obj.getClass().getName();
			String methodName = method.getName();
			// For example, class com.example.Hello with method sayHi gives
			// "com.example.Hello.sayHi".
			String classMethod = className + "." + methodName;
			AgentProxy.instrumentation.instrument(method, "Axis");
			Tingyun.getAgent().getAction().setActionName(ActionNamePriority.FRAMEWORK_HIGH, true, "WebService", new String[]{classMethod});
		} catch (Throwable ex) {
			Tingyun.getAgent().getLogger().debug("Axis Instrumentation Error: {}", new Object[]{ex});
		}
		// Returns whatever the original RPCProvider.invokeMethod returns.
		return Inspecter.callOriginal();
	}
}
