/*
 * Empty class marked with Google Play services' KeepForSdk annotation.
 */
package unnamed;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public class SdkKeepHolder {

}
