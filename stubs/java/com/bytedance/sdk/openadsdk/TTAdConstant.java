// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk): constants the callers name.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {

    enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
