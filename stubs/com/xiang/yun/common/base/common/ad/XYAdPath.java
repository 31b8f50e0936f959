package com.xiang.yun.common.base.common.ad;

/** Stand-in for the in-house ad SDK's ad path (com.xiang.yun, on no registry): an ad position and its back-up. */
public class XYAdPath {
    private final String position;
    private final String backupPosition;

    public XYAdPath(String position, String backupPosition) {
        this.position = position;
        this.backupPosition = backupPosition;
    }

    public String getPosition() {
        return position;
    }

    public String getBackupPosition() {
        return backupPosition;
    }
}
