package unnamed;

import java.util.List;

/** The ad sources of the server's config as stored on a day; stored again the next day. */
public class PositionTypeHolder extends CachedConfig {
    public List<AdConfigResponse.AdSourceEntry> sources;
    public long savedAt;

    public PositionTypeHolder() {
    }

    public PositionTypeHolder(AdConfigResponse response) {
        this.sources = response.sources;
        this.savedAt = System.currentTimeMillis();
        this.value = response;
        this.timestamp = savedAt;
    }

    /** Stored before today. */
    public boolean isExpired() {
        return savedAt < CalendarDaysKt.startOfDayMillis(java.util.Calendar.getInstance());
    }
}
