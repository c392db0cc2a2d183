// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk): an ad request; only the reward is used; one ad is served whatever the count.
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    int rewardAmount;
    String rewardName;

    private AdSlot() {
    }

    public void setAdCount(int adCount) {
    }

    public static class Builder {

        private final AdSlot slot = new AdSlot();

        /**
         * This stub drops the code id, unlike the real SDK, which keeps it in the slot to name the
         * ad placement.
         */
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setRewardName(String rewardName) {
            slot.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            slot.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setNativeAdType(int type) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
