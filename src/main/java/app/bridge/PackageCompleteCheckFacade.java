/*
 * Forwards two split-install checks to a provider fetched on each call. With no provider, both
 * return false, as if nothing were missing.
 */
package app.bridge;

import YanFa.ServiceLocator;

import android.content.Context;

import com.common.route.packagecheck.IPackageCompleteCheckProvider;

public class PackageCompleteCheckFacade {
    public static boolean disableAppIfMissingRequiredSplits(Context con){
        IPackageCompleteCheckProvider provider = ServiceLocator.getInstance().getProvider(IPackageCompleteCheckProvider.class);
        // False here comes either from the provider or from its absence.
        return provider == null ? false : provider.disableAppIfMissingRequiredSplits(con);
    }

    public static boolean isMissingRequiredSplits(Context con){
        IPackageCompleteCheckProvider provider = ServiceLocator.getInstance().getProvider(IPackageCompleteCheckProvider.class);
        return provider == null ? false : provider.isMissingRequiredSplits(con);
    }
}
