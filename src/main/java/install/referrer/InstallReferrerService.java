/*
 * Declares a Binder interface with one call of its own, which sends a Bundle and returns a Bundle,
 * plus a Stub that turns an IBinder into it. asInterface returns a same-process implementation
 * registered under the descriptor string, and otherwise wraps the binder in Proxy, which marshals
 * the request, runs the transaction and unmarshals the reply.
 */
package install.referrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import install.referrer.binder.BinderBase;
import install.referrer.binder.InstallReferrerServiceProxy;
import install.referrer.binder.ParcelUtils;

public interface InstallReferrerService extends IInterface {
  public abstract Bundle getInstallReferrer(Bundle bundle) throws RemoteException;

  public static abstract class Stub extends BinderBase implements InstallReferrerService {
    public static InstallReferrerService asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }
      IInterface localInterface = binder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
      // The instanceof test stops an object that is registered under this descriptor but has
      // another type from being cast; such a binder gets a proxy instead.
      if (localInterface instanceof InstallReferrerService) {
        return (InstallReferrerService) localInterface;
      }
      return new Stub.Proxy(binder);
    }

    public static class Proxy extends InstallReferrerServiceProxy implements InstallReferrerService {
      Proxy(IBinder binder) {
        super(binder);
      }

      @Override
      public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
        Parcel parcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(parcel, bundle);
        Parcel reply = transactAndRead(parcel);
        Bundle result = (Bundle) ParcelUtils.readParcelable(reply, Bundle.CREATOR);
        reply.recycle();
        return result;
      }
    }
  }
}
