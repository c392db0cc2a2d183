// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk): an ad picture (the stand-in ads have none).
package com.bytedance.sdk.openadsdk;

public class TTImage {

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isValid() {
        return imageUrl != null && !imageUrl.isEmpty();
    }
}
