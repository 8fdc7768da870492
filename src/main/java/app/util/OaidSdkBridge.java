/*
 * Calls the SDK's InitSdk by reflection and acts as the dynamic proxy for its listener parameter.
 * The proxy's callback reads getOAID from its arguments and stores any non-empty id in IdStore.
 * Whether the read works or fails, the callback counts down SdkInitSignal.latch, so a thread
 * waiting on the latch is released either way.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Starts the MSA SDK (MdidSdkHelper.InitSdk) by reflection. Its listener's callback receives an
 * IdSupplier, whose OAID is stored before SdkInitSignal.latch counts down.
 */
public final class OaidSdkBridge implements InvocationHandler {
    public static void init(Context context) {
        try {
            // Matches InitSdk by name and a count of three parameters, not by exact signature, and
            // proxies the third parameter's type as the listener. If the class is missing or no
            // method matches, nothing is started, and this code never counts the latch down.
            for (Method method : Class.forName("com.bun.miitmdid.core.MdidSdkHelper").getMethods()) {
                Class<?>[] types = method.getParameterTypes();
                if ("InitSdk".equals(method.getName()) && types.length == 3) {
                    method.invoke(null, context, false,
                            Proxy.newProxyInstance(types[2].getClassLoader(), new Class[]{types[2]}, new OaidSdkBridge()));
                    return;
                }
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // equals, hashCode and toString on the proxy go to this handler object, not to the getOAID
        // scan below.
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        try {
            // Boolean arguments are skipped, and any other argument without a public getOAID
            // throws and ends the scan. A null args array also throws here, and the catch swallows
            // both cases.
            for (Object arg : args) {
                if (arg != null && !(arg instanceof Boolean)) {
                    Method getOaid = arg.getClass().getMethod("getOAID");
                    getOaid.setAccessible(true);
                    String id = (String) getOaid.invoke(arg);
                    if (!TextUtils.isEmpty(id)) {
                        IdStore.getInstance().setOaid(id);
                    }
                }
            }
        } catch (Throwable ignored) {
        } finally {
            // Runs in finally, once per listener callback, so a callback that fails still releases
            // whoever waits on the latch.
            SdkInitSignal.latch.countDown();
        }
        return null;
    }
}
