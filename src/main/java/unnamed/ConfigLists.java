package unnamed;

import java.util.List;

/** The SDK's allowed, refused and labelled names, as its settings list them. */
public class ConfigLists {
    public List<String> whitelist;
    public List<String> blacklist;
    public List<String> labels;
}
