// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk): the dislike dialog type (the stand-in ads offer none).
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    void setDislikeInteractionCallback(DislikeInteractionCallback callback);

    void showDislikeDialog();

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
