/*
 * Defines a binder interface that returns an Account, with a Stub whose asInterface turns an
 * IBinder into a usable AccountAccessor: the same-process object when the descriptor lookup finds
 * one, otherwise a proxy that forwards calls over the binder.
 */
package unnamed;

import android.accounts.Account;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.RecentlyNonNull;

/**
 * Binder interface for accessing the currently signed-in account.
 */
public interface AccountAccessor extends IInterface
{

    @RecentlyNonNull
    Account getAccount() throws RemoteException;

    /**
     * Binder-side base class of {@link AccountAccessor}.
     */
    public abstract class Stub extends BinderBase implements AccountAccessor
    {
        /** Convert a binder interface into an AccountAccessor. */
        @RecentlyNonNull
        public static AccountAccessor asInterface(@RecentlyNonNull IBinder binder)
        {
            // A null binder yields null rather than a proxy.
            if (binder == null)
            {
                return null;
            }
            // queryLocalInterface finds an implementation living in this process, so calls skip
            // marshalling.
            IInterface iInterface =
                    binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
            if (iInterface instanceof AccountAccessor)
            {
                return (AccountAccessor) iInterface;
            }
            // Any other binder is wrapped so each call goes across the binder.
            return new AccountAccessorProxy(binder);
        }

        protected Stub()
        {
            super(null);
        }
    }
}
