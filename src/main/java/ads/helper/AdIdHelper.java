/*
 * Fetches an id string from a bound service over a raw binder transaction. getGoogleAdId binds an
 * AdIdConnection and blocks in getBinder until onServiceConnected hands the binder over through a
 * one-slot queue. It then wraps the binder in AdIdProxy to make the call and unbinds in a finally
 * block. It must run off the main thread, because the wait would otherwise block the looper that
 * delivers the connection callback.
 */
package ads.helper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import codec.StringDecoder;

import java.util.concurrent.LinkedBlockingQueue;

public class AdIdHelper {
    public static String getGoogleAdId(Context context) throws Exception {
        // On the main thread it returns at once, because queue.take() would block the very thread
        // that must deliver onServiceConnected.
        if(Looper.getMainLooper() == Looper.myLooper()){
            return StringDecoder.decode(new byte[]{}, "");
        }

        PackageManager packageManager = context.getPackageManager();

        // getPackageInfo throws NameNotFoundException when the package is absent, so the method
        // fails with an exception before trying to bind.
        packageManager.getPackageInfo(StringDecoder.decode(new byte[]{}, ""), 0);

        AdIdConnection connection = new AdIdConnection();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""));
        intent.setPackage(StringDecoder.decode(new byte[]{}, ""));

        // When bindService returns false nothing was bound, so the method skips the unbind and
        // returns an empty string.
        if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            try {
                AdIdProxy service = new AdIdProxy(connection.getBinder());
                return service.getId();
            } finally {
                context.unbindService(connection);
            }
        }
        return "";
    }

    private static final class AdIdProxy implements IInterface {
        private IBinder binder;

        AdIdProxy(IBinder pBinder) {
            binder = pBinder;
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }

        public String getId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String id;
            try {
                // Raw binder call to the remote id service
                data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, ""));
                binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                // readException rethrows any exception the remote side wrote into the reply,
                // before the string is read.
                reply.readException();
                id = reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
            return id;
        }

    }

    private static final class AdIdConnection implements ServiceConnection {
        /**
         * Capacity one: the binder is handed over once, and a second put would wait until the
         * first binder is taken.
         */
        private final LinkedBlockingQueue<IBinder> queue = new LinkedBlockingQueue<>(1);
        boolean retrieved = false;

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                this.queue.put(service);
            } catch (InterruptedException ignore) {

            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        /**
         * Single use: a second call throws IllegalStateException. take() waits with no timeout
         * until the service connects.
         */
        IBinder getBinder() throws InterruptedException {
            if (retrieved) {
                throw new IllegalStateException();
            }
            retrieved = true;
            return queue.take();
        }
    }
}
