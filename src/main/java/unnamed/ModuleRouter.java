/*
 * ARouter provider contract: a module is set up with a context and options, and release is its
 * counterpart for teardown.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ModuleRouter extends IProvider {
   void initialize(Context context, BaseOptions options);

   void release();
}
