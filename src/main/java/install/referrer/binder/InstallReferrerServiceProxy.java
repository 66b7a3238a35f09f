package install.referrer.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class InstallReferrerServiceProxy implements IInterface {
   private final IBinder remote;
   private final String descriptor;

   protected InstallReferrerServiceProxy(IBinder remote) {
      this.remote = remote;
      // Every request starts with this interface token, and it must equal the descriptor the
      // remote stub expects.
      descriptor = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
   }

   /**
    * Sends the first call transaction as a blocking call and always recycles the request; the
    * caller owns the returned reply and must recycle it.
    */
   protected final Parcel transactAndRead(Parcel data) throws RemoteException {
      Parcel reply = Parcel.obtain();

      try {
         this.remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
         // Rethrows any exception the remote side wrote into the reply.
         reply.readException();
         return reply;
      } catch (RuntimeException | RemoteException e) {
         reply.recycle();
         throw e;
      } finally {
         data.recycle();
      }
   }

   @Override
   public final IBinder asBinder() {
      return this.remote;
   }

   protected final Parcel obtainRequestParcel() {
      Parcel data = Parcel.obtain();
      data.writeInterfaceToken(this.descriptor);
      return data;
   }
}
