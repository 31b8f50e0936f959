package com.calvevan.major.module.dialog.guide;

import unnamed.KeyValueStore2;

/** Whether the new-user guide is done on this device. */
public final class GuideRewardUtils {
    private static final String KEY_FINISHED = "guide_reward.finished";

    private GuideRewardUtils() {
    }

    public static boolean isFinishGuide() {
        return KeyValueStore2.getBoolean(KEY_FINISHED);
    }
}
