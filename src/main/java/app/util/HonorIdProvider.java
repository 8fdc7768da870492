/*
 * Sends transaction 2 with a callback binder as the only argument. The service answers by calling
 * back into Callback rather than in the reply, and Callback stores the id.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

/**
 * Honor's OAID service: getOAID (call 2) answers through an IOAIDCallBack.
 */
public final class HonorIdProvider {
    public static void fetch(Context context) {
        Intent intent = new Intent("com.hihonor.id.HnOaIdService").setPackage("com.hihonor.id");
        IdServiceBinder.fetch(context, intent, "com.hihonor.cloudservice.oaid.IOAIDService", 2, new Callback());
    }

    /** onResult(int code, Bundle info) is call 2; code 0 carries the id under oa_id_flag. */
    static final class Callback extends Binder {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 2) {
                // Other codes, such as the interface descriptor query, go to Binder's default
                // handling.
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface("com.hihonor.cloudservice.oaid.IOAIDCallBack");
            int result = data.readInt();
            // A leading int flags whether a Bundle follows; 0 means null.
            Bundle info = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
            // Only result 0 with a non-empty id replaces the stored OAID; any other answer leaves
            // it as is.
            if (result == 0 && info != null && !TextUtils.isEmpty(info.getString("oa_id_flag"))) {
                IdStore.getInstance().setOaid(info.getString("oa_id_flag"));
            }
            if (reply != null) {
                reply.writeNoException();
            }
            return true;
        }
    }
}
