package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/** A module's start-up service, looked up by RouterServiceManager. */
public interface ModuleInitializer extends IProvider {

    void setup(Context context);
}
