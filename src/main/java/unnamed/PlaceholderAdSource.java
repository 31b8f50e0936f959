package unnamed;

import android.content.Context;

/** The source of a network that is not registered: it has a name and nothing to load. */
public class PlaceholderAdSource extends AdSourceInfo {
    private final String name;

    public PlaceholderAdSource(String name) {
        this.name = name;
    }

    @Override
    public String getSourceType() {
        return name;
    }

    @Override
    public void init(Context context, AdConfig config) {
    }
}
