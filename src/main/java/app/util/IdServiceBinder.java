/*
 * fetch binds with a fresh instance as the connection and waits for onServiceConnected to hand
 * over the IBinder through a one-slot queue. It then writes the token and arguments, transacts,
 * and reads the reply as a string. Any failure ends the call silently, and unbindService is
 * attempted on every path.
 */
package app.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;
import android.text.TextUtils;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Binds a vendor's id service, makes one call with its interface token and unbinds. Runs off the
 * main thread, which delivers the connection.
 */
public final class IdServiceBinder implements ServiceConnection {
    /**
     * One slot is enough for one bind; if a second connection arrives, its offer fails and it is
     * dropped.
     */
    private final BlockingQueue<IBinder> binders = new ArrayBlockingQueue<>(1);

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        binders.offer(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    /** Sends code with token and args (String or IBinder); a non-empty answer is stored as the OAID. */
    static void fetch(Context context, Intent intent, String token, int code, Object... args) {
        IdServiceBinder connection = new IdServiceBinder();
        try {
            if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                return;
            }
            // The main thread delivers onServiceConnected, so blocking here on the main thread
            // would never receive it. Three seconds without a connection ends the fetch.
            IBinder binder = connection.binders.poll(3, TimeUnit.SECONDS);
            if (binder == null) {
                return;
            }
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(token);
                for (Object arg : args) {
                    // Arguments are written in order. Anything that is not an IBinder is cast to
                    // String, so other types throw and end the fetch.
                    if (arg instanceof IBinder) {
                        data.writeStrongBinder((IBinder) arg);
                    } else {
                        data.writeString((String) arg);
                    }
                }
                binder.transact(code, data, reply, 0);
                // readException rethrows a remote exception before the string is read.
                reply.readException();
                String id = reply.readString();
                if (!TextUtils.isEmpty(id)) {
                    IdStore.getInstance().setOaid(id);
                }
            } finally {
                data.recycle();
                reply.recycle();
            }
        } catch (Throwable ignored) {
        } finally {
            try {
                context.unbindService(connection);
            } catch (Throwable ignored) {
            }
        }
    }
}
