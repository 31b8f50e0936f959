package unnamed;

import android.os.Bundle;

/** What a reward video's SDK hands with the reward (a bundle), read by the names the loaders use. */
public class PageState {
    private final Bundle data;

    public PageState(Bundle data) {
        this.data = data != null ? data : new Bundle();
    }

    /** The reward's name. */
    public String getUrl() {
        return data.getString("reward_name", "");
    }

    /** The reward's amount. */
    public int getScrollY() {
        return data.getInt("reward_amount", 0);
    }

    /** Why the reward was not given (0: it was), and its message. */
    public int getPageIndex() {
        return getZoom();
    }

    public String getTitle() {
        return data.getString("error_msg", "");
    }

    public int getZoom() {
        return data.getInt("error_code", 0);
    }
}
