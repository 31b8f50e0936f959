package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The app's own settings that the common layer reads: product, channel, keys and the server's host. */
public interface AppProvider extends IProvider {

    String getPrdId();

    String getChannel();

    String getSdkVersion();

    String getOaid();

    String getAppKey();

    String getSecret();

    /** 0: the test host; otherwise the production host. */
    int getNetMode();

    String getProdHost();

    String getTestHost();

    String getProdUrl();

    String getTestUrl();

    String getBaseUrl();

    String getHostName();
}
