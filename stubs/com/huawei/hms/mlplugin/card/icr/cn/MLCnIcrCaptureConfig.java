/*
 * Stand-in for the HMS ML Kit Chinese ID-card capture plugin (com.huawei.hms.mlplugin.card.icr.cn),
 * written from the app's callers. The card-scanning device service cannot be had here: a capture
 * ends at once without a recognition result.
 */
package com.huawei.hms.mlplugin.card.icr.cn;

public class MLCnIcrCaptureConfig {

    private final boolean isFront;
    private final boolean isRemote;

    private MLCnIcrCaptureConfig(boolean isFront, boolean isRemote) {
        this.isFront = isFront;
        this.isRemote = isRemote;
    }

    public static class Factory {
        private boolean isFront = true;
        private boolean isRemote = false;

        public Factory setFront(boolean isFront) {
            this.isFront = isFront;
            return this;
        }

        public Factory setRemote(boolean isRemote) {
            this.isRemote = isRemote;
            return this;
        }

        public MLCnIcrCaptureConfig create() {
            return new MLCnIcrCaptureConfig(isFront, isRemote);
        }
    }
}
