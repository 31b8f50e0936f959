/*
 * Attaches a LifecycleObserver to an activity. A FragmentActivity supplies its own Lifecycle. Any
 * other Activity gets a headless LifecycleFragment, found or added under a fixed tag, whose
 * Lifecycle is used instead. bind picks the binder, adds the observer and returns the binder.
 * Callers keep it so they can later remove the same observer instance.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.xiang.yun.major.adcore.ad.lifecycle.AutoUnregisterLifeObserver;
import com.xiang.yun.major.adcore.ad.lifecycle.LifecycleFragment;

public class LifecycleObservers {
    /**
     * The choice rests only on whether the activity is a FragmentActivity; both paths add the
     * observer before returning.
     */
    public static LifecycleBinder bind(Activity activity, LifecycleObserver observer) {
        LifecycleBinder binder;
        if (activity instanceof FragmentActivity){
            FragmentActivity fragmentActivity = ((FragmentActivity) activity);
            binder = new ActivityBinder(fragmentActivity);
        }else {
            binder = new FragmentBinder(activity);
        }
        binder.addObserver(observer);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return binder;
    }
    public interface LifecycleBinder{
        void addObserver(LifecycleObserver observer);
        void removeObserver(LifecycleObserver observer);
    }

    // Plain activities get their lifecycle from a headless LifecycleFragment.
    public static final class FragmentBinder implements LifecycleBinder {
        /**
         * One tag serves for both lookup and insertion, so later binds on the same activity reuse
         * the fragment that is already there.
         */
        public static final String fragmentTag = StringDecoder.decode("");
        public final Activity activity;
        public FragmentBinder(Activity activity) {
            this.activity = activity;
        }
        @Override
        public void addObserver(LifecycleObserver observer) {
            // The transaction is only committed when no tagged fragment exists; otherwise it is
            // dropped unused.
            final FragmentTransaction transaction = activity.getFragmentManager()
                    .beginTransaction();
            final FragmentManager fragmentManager = activity.getFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
            if (null == fragment) {
                fragment = new LifecycleFragment();
                transaction.add(fragment, fragmentTag);
                // commitAllowingStateLoss lets the fragment be added even after the activity has
                // saved its instance state, where commit would throw.
                transaction.commitAllowingStateLoss();
            }
            // Whatever fragment carries the tag must implement LifecycleOwner, or this cast throws
            // ClassCastException.
            final LifecycleOwner owner = (LifecycleOwner) fragment;
            final Lifecycle lifecycle = owner.getLifecycle();
            // The observer receives the Lifecycle before being registered, so it already holds it
            // when addObserver replays the catch-up events synchronously.
            if (observer instanceof AutoUnregisterLifeObserver){
                ((AutoUnregisterLifeObserver) observer).setLifecycle(lifecycle);
            }
            lifecycle.addObserver(observer);
            int i = 0;
            while (i+ 10 <=100){
                i=i+10;
            }
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            // Removal does nothing when no tagged fragment is present, for example if bind was
            // never called for this activity.
            final Fragment fragment = activity.getFragmentManager()
                    .findFragmentByTag(fragmentTag);
            if (null != fragment){
                ((LifecycleOwner)fragment).getLifecycle().removeObserver(observer);
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
        }
    }

    public static final class ActivityBinder implements LifecycleBinder{
        public final FragmentActivity activity;
        public ActivityBinder(FragmentActivity activity) {
            this.activity = activity;
        }
        @Override
        public void addObserver(LifecycleObserver observer) {
            // A FragmentActivity is itself a LifecycleOwner, so no helper fragment is needed here.
            activity.getLifecycle().addObserver(observer);
            if (Build.BRAND.equals("noah")&&System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");}
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            activity.getLifecycle().removeObserver(observer);
            int a=12;
            if(Math.floorDiv(a,10)<0){
                System.out.println("no, I am going to eat launch");}
            
        }
    }
}
