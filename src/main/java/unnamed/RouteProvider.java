package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/** A module's service, looked up by RouterServiceManager. */
public interface RouteProvider extends IProvider {
}
