/*
 * Creates one Provider per instance by passing new TextParser, ResponseDecoder and ViewBinder
 * objects to ProviderFactory; getProvider returns that same object on each call.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(21)
public class ProviderHost extends ProviderHostBase {

    public final Provider provider = ProviderFactory.create(

            new TextParser(),

            new ResponseDecoder(),

            new ViewBinder()

    );



    @Override

    @NonNull

    public Provider getProvider() {

        return provider;

    }

}
