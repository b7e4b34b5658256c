/*
 * Stand-in for the host platform's HRMServiceHelper: calls a method of another app's service. The
 * host registers each service object under its app id and service name.
 */
package kd.hr.hbp.business.servicehelper;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.reflect.MethodUtils;

import kd.bos.exception.KDBizException;

public class HRMServiceHelper {

    private static final Map<String, Object> SERVICES = new ConcurrentHashMap<>();

    private HRMServiceHelper() {
    }

    public static void registerService(String appId, String serviceName, Object service) {
        SERVICES.put(appId + '.' + serviceName, service);
    }

    public static Object invokeHRMPService(String appId, String serviceName, String methodName, Object[] args) {
        Object service = SERVICES.get(appId + '.' + serviceName);
        if (service == null) {
            throw new KDBizException("service not found: " + appId + '.' + serviceName);
        }
        try {
            return MethodUtils.invokeMethod(service, methodName, args);
        } catch (InvocationTargetException e) {
            throw new KDBizException(String.valueOf(e.getCause()));
        } catch (NoSuchMethodException | IllegalAccessException e) {
            throw new KDBizException(e.getMessage());
        }
    }
}
