/*
 * Each call looks up the age provider and delegates to it. With no provider, getAgeValue answers
 * true and showAge reports the finish to the callback itself.
 */
package app.bridge;

import YanFa.ServiceLocator;

import android.app.Activity;

import com.common.route.age.AgeProvider;
import com.common.route.age.ShowAgeCallBack;

public class AgeFacade {

    public static boolean getAgeValue(){
        AgeProvider provider = ServiceLocator.getInstance().getProvider(AgeProvider.class);
        if (provider != null) {
            return provider.getAgeVaule();
        }
        return true;
    }

    public static void showAge(Activity fst, String str, ShowAgeCallBack callback){
        AgeProvider provider = ServiceLocator.getInstance().getProvider(AgeProvider.class);
        if (provider != null) {
            provider.showAge(fst, str, callback);
        } else if (callback != null) {
            // The callback gets true then false. A null callback is skipped.
            callback.ageFinish(true,false);
        }
    }
}
