/*
 * Shows a non-cancelable scratch-card result dialog that animates the card's reward_step, counts
 * down three seconds before its confirm button closes it, and shows a banner ad plus an optional
 * rewarded video. The Builder's setters must run before create(), which reads title, content and
 * platform to build the views and start both ad loads. Builder fields are shared between create()
 * and the ad and network callbacks. The loaded video waits in mttRewardVideoAd until the x2 area
 * is tapped, and onRewardVerify sets rewardVerified. Closing the video then calls reward_product,
 * which asks the server for the doubled steps, animates the new total and posts an
 * UpdateStepEvent.
 */
package com.renrodor.qrzbt.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.arch.lifecycle.LifecycleObserver;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.renrodor.qrzbt.R;
import com.renrodor.qrzbt.bean.AD.ADListener;
import com.renrodor.qrzbt.bean.AD.GDTBuiltInTemplateAD;
import com.renrodor.qrzbt.bean.CardReward;
import com.renrodor.qrzbt.bean.ScratchCardContent;
import com.renrodor.qrzbt.event.UpdateStepEvent;
import com.renrodor.qrzbt.net.callback.JsonCallback;
import com.renrodor.qrzbt.net.entity.RootResponse;
import com.renrodor.qrzbt.util.DebugUtil;
import com.renrodor.qrzbt.util.Constants;
import com.renrodor.qrzbt.util.NetUtil;
import com.renrodor.qrzbt.util.SPUtils;
import com.renrodor.qrzbt.util.TTAdManagerHolder;
import com.renrodor.qrzbt.util.ToastUtils;
import com.renrodor.qrzbt.view.NumberAnimTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class NormalScratchCardAdDialog extends Dialog {

    public NormalScratchCardAdDialog(Context context) {
        super(context);
    }

    private NormalScratchCardAdDialog(Context context, int theme) {
        super(context, theme);
    }


    /**
     * Holds the state for one dialog: views found in create() are kept in fields so the ad
     * callbacks, the countdown and the dismiss listener can reach them later.
     */
    public static class Builder implements LifecycleObserver {
        private final AppCompatActivity context;
        private  FrameLayout banner_container;
        /**
         * Becomes true only when the countdown reaches zero; until then the confirm button ignores
         * taps.
         */
        private boolean isReady = false;
        /**
         * Seconds left on the countdown. Starting at 3, the button reads 3S, then 2S after one
         * second, then 1S, and switches to its final label about three seconds after create().
         */
        private int time = 3;
        private Handler handler;
        private NumberAnimTextView tv_bs;
        private AnimationDrawable mAnimationDrawable;
        private   LinearLayout ll_x2;
        private String title;
        private ScratchCardContent scratchCardContent;
        private int adv_platform = Constants.ADV_PLATFORM_CSJ;
        /**
         * adv_id is the banner code and is replaced by setAdv_platform; video_adv_id is read only
         * by loadVideoAd.
         */
        private String adv_id = Constants.SCRATCH_CARD_AD_DIALOG_VIDEO;
        private String video_adv_id = Constants.SCRATCH_CARD_AD_DIALOG_VIDEO;
        /**
         * Loaded rewarded video waiting to be shown; it is cleared once shown, so each load plays
         * at most once.
         */
        private TTRewardVideoAd mttRewardVideoAd;
        /**
         * Set by onRewardVerify and read when the video closes; reward_product runs only if this
         * is true at that moment.
         */
        private boolean rewardVerified = false;
        /**
         * Creative button of the current native banner, reassigned by each setAdData call and
         * cleared on dismiss.
         */
        private Button mCreativeButton;

        public Builder(AppCompatActivity context) {
            this.context = context;
        }

        public Builder setScratchCardContent(ScratchCardContent scratchCardContent) {
            this.scratchCardContent = scratchCardContent;
            return this;
        }

        /**
         * Also picks the banner code for the platform: the GDT constant for ADV_PLATFORM_GDT and
         * the normal-dialog constant for any other value. Call it before create(), which starts
         * the banner load.
         */
        public Builder setAdv_platform(int adv_platform) {
            this.adv_platform = adv_platform;
            if (adv_platform == Constants.ADV_PLATFORM_GDT){
                adv_id = Constants.SCRATCH_CARD_GDT_AD_NORMAL_DIALOG;
            }else{
                adv_id = Constants.SCRATCH_CARD_AD_NORMAL_DIALOG;
            }
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        @SuppressLint({"NewApi"})
        public NormalScratchCardAdDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            //自定义dialog
            final NormalScratchCardAdDialog dialog = new NormalScratchCardAdDialog(context, R.style.Dialog);
            View layout = Objects.requireNonNull(inflater).inflate(R.layout.dialog_normal_scratch_card_ad, null);
            // requireNonNull makes a missing window fail here rather than at a later call.
            Objects.requireNonNull(dialog.getWindow()).setWindowAnimations(R.style.dialogWindowAnim);
            // Attaching the layout first lets the dialog.findViewById calls below find its views.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ll_x2 = dialog.findViewById(R.id.ll_x2);
             ImageView x2 = dialog.findViewById(R.id.img_x2);
            TextView btn_know = dialog.findViewById(R.id.btn_know);
            banner_container = dialog.findViewById(R.id.banner_container);
            tv_bs = dialog.findViewById(R.id.tv_bs);
            TextView tv_title = dialog.findViewById(R.id.title);

            // Without a title, the text from the layout stays.
            if (title != null){
                tv_title.setText(title);
            }
            // The no-argument Handler binds to the calling thread's Looper, so create() must run
            // on a thread that has one, normally the main thread, for the countdown to tick.
            handler = new Handler();
            btn_know.setText(String.format("%sS", time));
            // The countdown runnable reposts itself every second while time stays above zero. The
            // dismiss listener removes it, so it stops updating the button once the dialog closes.
            handler.postDelayed(new Runnable() {
                @SuppressLint("SetTextI18n")
                @Override
                public void run() {
                    time --;
                    if (time > 0){
                        handler.postDelayed(this,1000);
                        btn_know.setText(String.format("%sS", time));
                    }else{
                        btn_know.setText("我知道了");
                        isReady = true;
                    }
                }
            },1000);

            // Without scratch content, the reward animation, the x2 area and its animation are
            // skipped, and reward_product later returns early.
            if (scratchCardContent != null){
                tv_bs.setDuration(1000);
                // Animates the step count from 0 to reward_step over 1000 ms; for reward_step 50
                // the text counts up from 0 to 50.
                String beforeBS = String.valueOf(0);
                String afterBS = String.valueOf(scratchCardContent.reward_step);
                tv_bs.setNumberString(beforeBS,afterBS);
                ll_x2.setVisibility(View.VISIBLE);
                // x2_anim must be an AnimationDrawable because ShowPlayAnim casts the image's
                // drawable to one.
                x2.setImageResource(R.drawable.x2_anim);
                ShowPlayAnim(x2);
            }
            // Both ad loads start as soon as the dialog is built, so the video may already be
            // loaded when the user taps the x2 area.
            loadBannerAd();
            loadVideoAd();
            // A state of -1 from NetUtil is treated as offline and blocks the tap with a centered
            // toast.
            ll_x2.setOnClickListener(v -> {
                if (NetUtil.getNetWorkState(context) == -1){
                    ToastUtils.showShort("无网络，请检查网络设置");
                    ToastUtils.setGravity(Gravity.CENTER,0,0);
                    return;
                }
                // The field is cleared after showing, and no new load is started, so a second tap
                // shows the failure toast instead of replaying the ad.
                if (mttRewardVideoAd != null){
                    mttRewardVideoAd.showRewardVideoAd(context, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                    mttRewardVideoAd = null;
                }else{
                    ToastUtils.showShort("网络异常，获取奖励失败");
                }
            });

            // Closes only after the countdown has set isReady and only while online; earlier taps
            // do nothing.
            btn_know.setOnClickListener(v -> {
                if (NetUtil.getNetWorkState(context) == -1){
                    ToastUtils.showShort("无网络，请检查网络设置");
                    ToastUtils.setGravity(Gravity.CENTER,0,0);
                    return;
                }
                if (isReady){
                    dialog.dismiss();
                }
            });
            dialog.setContentView(layout);

            // On dismiss, pending countdown callbacks are dropped, the banner's creative button
            // reference is released and the x2 animation stops.
            dialog.setOnDismissListener(d -> {
                if (handler != null){
                    handler.removeCallbacksAndMessages(null);
                }
                if (mCreativeButton != null) {
                    mCreativeButton = null;
                }
                StopPlayAnim();
            });

            // Back presses and outside taps are ignored, so btn_know after the countdown is how
            // the user closes the dialog.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

        /**
         * Casts the image's current drawable to AnimationDrawable, keeps it for StopPlayAnim, and
         * starts it unless it is already running.
         */
        public void ShowPlayAnim(ImageView img){
            mAnimationDrawable = (AnimationDrawable) img.getDrawable();
            if (!mAnimationDrawable.isRunning()){
                mAnimationDrawable.start();
            }
        }

        /**
         * Does nothing when ShowPlayAnim never ran, which is the case when there was no scratch
         * content.
         */
        public void StopPlayAnim(){
            if (mAnimationDrawable != null){
                mAnimationDrawable.stop();
            }
        }
        /**
         * Requests a portrait rewarded video for video_adv_id, tagged with the stored service
         * token as user id. On load the ad is stored and its listeners are attached; a load error
         * leaves mttRewardVideoAd null, so the x2 tap shows the failure toast.
         */
        private void loadVideoAd() {
            TTAdManager ttAdManager = TTAdManagerHolder.get();
            //创建TTAdNative对象
            TTAdNative mTTAdNative = ttAdManager.createAdNative(context);
            AdSlot adSlot = new AdSlot.Builder()
                    //广告id
                    .setCodeId(video_adv_id)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    //奖励的名称和数量
                    .setRewardName("步数")
                    .setRewardAmount(37)
                    //用户id
                    .setUserID(SPUtils.getString("sreivce_token",""))
                    //附加参数
                    .setMediaExtra("media_extra")
                    //设置竖屏方向
                    .setOrientation(1)
                    .build();
            mTTAdNative.loadRewardVideoAd(
                    adSlot,
                    new TTAdNative.RewardVideoAdListener() {
                        @Override
                        public void onError(int code, String message) {

                        }

                        //视频资源缓存到本地的回调
                        @Override
                        public void onRewardVideoCached() {

                        }

                        //视频广告的素材加载完毕
                        @Override
                        public void onRewardVideoAdLoad(TTRewardVideoAd ad) {

                            // Each load resets rewardVerified, so a verification from an earlier
                            // ad cannot carry over.
                            mttRewardVideoAd = ad;
                            rewardVerified = false;
                            mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                                @Override
                                public void onAdShow() {
                                    //视频广告的展示
                                    DebugUtil.debug("onAdShow");
                                }
                                @Override
                                public void onAdVideoBarClick() {
                                    DebugUtil.debug("onAdVideoBarClick");
                                }
                                @Override
                                public void onAdClose() {
                                    DebugUtil.debug("onAdClose");
                                    // Closing the video hides the x2 area whether or not the
                                    // reward was verified, so doubling is offered once per dialog.
                                    ll_x2.setVisibility(View.GONE);
                                    if (rewardVerified) {
                                        // The flag is cleared before reward_product, so a second
                                        // close callback cannot request the doubling again.
                                        rewardVerified = false;
                                        reward_product();
                                    }
                                }
                                //视频播放完成回调
                                @Override
                                public void onVideoComplete() {
                                    DebugUtil.debug("onVideoComplete");
                                }
                                @Override
                                public void onVideoError() {
                                    DebugUtil.debug("onVideoError");
                                }

                                @Override
                                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                                    DebugUtil.debug("onRewardVerify");
                                    // Only stores the result; the server request waits until
                                    // onAdClose so the dialog updates after the video is gone.
                                    rewardVerified = rewardVerify;
                                }
                                //视频广告播放跳过回调
                                @Override
                                public void onSkippedVideo() {
                                    DebugUtil.debug("onSkippedVideo");
                                }
                            });
                            mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                                @Override
                                public void onIdle() {

                                }

                                @Override
                                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                                }

                                @Override
                                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                                }

                                @Override
                                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                                }

                                @Override
                                public void onInstalled(String fileName, String appName) {

                                }

                                @Override
                                public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                                }
                            });
                        }
                    });
        }

        /**
         * Chooses the banner source by adv_platform: GDT for ADV_PLATFORM_GDT and the native ad
         * path for every other value.
         */
        private void loadBannerAd(){
            if (adv_platform == Constants.ADV_PLATFORM_GDT){
                loadGDTBanner();
            }else{
                loadTTBanner();
            }
        }

        /**
         * Inflates the GDT banner frame into banner_container, replacing any earlier view, then
         * asks GDTBuiltInTemplateAD to fill its ad_content view with the adv_id banner.
         */
        private void loadGDTBanner() {
            // attachToRoot is false, so the view is added only once, by the explicit addView
            // below.
            @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.dialog_normal_scratch_card_bottom_ad_view_gdt, banner_container,false);
            if (view == null) {
                return;
            }
            banner_container.removeAllViews();
            banner_container.addView(view);
            GDTBuiltInTemplateAD gdtBuiltInTemplateAD = new GDTBuiltInTemplateAD(context);
            gdtBuiltInTemplateAD.setAdListener(new ADListener() {
                @Override
                public void onLoaded() {
                    // Skips the GIF background when the activity is finishing, so Glide is not
                    // started for an activity that is going away.
                    if (context.isFinishing()) {
                        return;
                    }
                    ImageView img_bg = view.findViewById(R.id.img_bg);
                    Glide.with(context).asGif().load(R.mipmap.ad_bg_gif).into(img_bg);
                }
            });
            gdtBuiltInTemplateAD.loadGDTBannerAd(adv_id, view.findViewById(R.id.ad_content));
        }

        /**
         * Requests one native ad of type 1, sized 600 by 300, for adv_id; errors are only logged
         * and leave the container unchanged.
         */
        private void loadTTBanner(){
            TTAdManager ttAdManager = TTAdManagerHolder.get();
            TTAdNative mTTAdNative = ttAdManager.createAdNative(context);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(adv_id)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(600, 300)
                    .setNativeAdType(1)
                    .setAdCount(1)
                    .build();
            mTTAdNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
                @Override
                public void onError(int code, String message) {
                    DebugUtil.debug("load error : " + code + ", " + message);
                }
                @SuppressLint("InflateParams")
                @Override
                public void onNativeAdLoad(List<TTNativeAd> ads) {
                    // Only the first ad in the list is used; a null first entry leaves the banner
                    // as it was.
                    if (ads.get(0) == null) {
                        return;
                    }
                    View banner_container_view;
                        banner_container_view = LayoutInflater.from(context).inflate(R.layout.dialog_normal_scratch_card_bottom_ad_view, banner_container, false);
                    if (banner_container_view == null) {
                        return;
                    }else{
                        // Drops the old creative button reference before the container is cleared;
                        // setAdData assigns the new one.
                        if (mCreativeButton != null) {
                            mCreativeButton = null;
                        }
                        // Clearing first keeps a single ad view in the container.
                        banner_container.removeAllViews();
                        banner_container.addView(banner_container_view);
                        setAdData(banner_container_view, ads.get(0));
                    }
                }
            });
        }

        @SuppressLint("NewApi")
        private void setAdData(View mNativeAdContainer, TTNativeAd ad) {
            TextView tv_native_ad_title = mNativeAdContainer.findViewById(R.id.tv_native_ad_title);
            TextView tv_native_ad_desc = mNativeAdContainer.findViewById(R.id.tv_native_ad_desc);
            ImageView img_native_dislike = mNativeAdContainer.findViewById(R.id.img_native_dislike);
            ImageView ad_logo = mNativeAdContainer.findViewById(R.id.ad_logo);
            ImageView img_bg = mNativeAdContainer.findViewById(R.id.img_bg);
            Glide.with(context).asGif().load(R.mipmap.ad_bg_gif).into(img_bg);
            tv_native_ad_title.setText(ad.getTitle());
            tv_native_ad_desc.setText(ad.getDescription());
            bindDislikeAction(ad, img_native_dislike);
            //配图
            if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
                // Only the first image in the list is shown, and only if the SDK marks it valid.
                TTImage image = ad.getImageList().get(0);
                if (image != null && image.isValid()) {
                    ImageView imageView = mNativeAdContainer.findViewById(R.id.iv_native_image);
                    Glide.with(context).load(image.getImageUrl()).into(imageView);
                }
            }
            //icon
            TTImage icon = ad.getIcon();
            if (icon != null && icon.isValid()) {
                ImageView imageView = mNativeAdContainer.findViewById(R.id.iv_native_icon);
                Glide.with(context).load(icon.getImageUrl()).into(imageView);
            }
            mCreativeButton = mNativeAdContainer.findViewById(R.id.btn_native_creative);
            //按广告交互类型设置按钮文字
             switch (ad.getInteractionType()) {
                case 4:
                    ad.setActivityForDownloadApp(context);
                    mCreativeButton.setVisibility(View.VISIBLE);
                    mCreativeButton.setText("立即下载");
                    break;
                case 5:
                    mCreativeButton.setVisibility(View.VISIBLE);
                    mCreativeButton.setText("立即拨打");
                    break;
                case 3:
                case 2:
                    mCreativeButton.setVisibility(View.VISIBLE);
                    mCreativeButton.setText("查看详情");
                    break;
                default:
                    mCreativeButton.setVisibility(View.GONE);
            }
            // The logo bitmap from the SDK is wrapped as a background drawable for ad_logo.
            ad_logo.setBackground(new BitmapDrawable(context.getResources(), ad.getAdLogo()));
            //可以被点击的view
            List<View> clickViewList = new ArrayList<>();
            // The whole ad view is a normal click target, while the creative button is passed
            // separately as the creative view and img_native_dislike as the dislike view.
            clickViewList.add(mNativeAdContainer);

            //触发创意广告的view（点击下载或拨打电话）
            List<View> creativeViewList = new ArrayList<>();
            creativeViewList.add(mCreativeButton);

            ad.registerViewForInteraction((ViewGroup) mNativeAdContainer, clickViewList, creativeViewList, img_native_dislike, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdShow(TTNativeAd ad) {

                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                    //点击创意按钮或者图文按钮触发的回调
                }

                @Override
                public void onAdClicked(View view, TTNativeAd ad) {

                }
            });
        }

        /**
         * Uses the SDK's own dislike dialog. Picking any option empties the banner container, and
         * tapping the dislike view opens the dialog only when the SDK returned one.
         */
        private void bindDislikeAction(TTNativeAd ad, View dislikeView) {
            //使用默认模板中默认dislike弹出样式
            TTAdDislike ttAdDislike = ad.getDislikeDialog(context);
            if (ttAdDislike != null) {
                ttAdDislike.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value) {
                        //点击 dislike 某个选项后的回调
                        banner_container.removeAllViews();

                    }
                    @Override
                    public void onCancel() {
                        //点击取消后的回调
                    }
                });
            }
            dislikeView.setOnClickListener(v -> {
                if (ttAdDislike != null) {
                    ttAdDislike.showDislikeDialog();
                }
            });
        }

        /**
         * Posts the card id and the stored service token to the double-reward endpoint. On success
         * the step text animates from reward_step to reward_step plus the returned step, and an
         * UpdateStepEvent carries the returned step. For reward_step 50 and a returned step of 50,
         * the text counts from 50 to 100 and the event carries 50.
         */
        private void reward_product(){
            // No card content means there is no id to send, so nothing is requested.
            if (scratchCardContent == null){
                return;
            }
            PostRequest<RootResponse<CardReward>> request = OkGo.<RootResponse<CardReward>>post("https://api.scratchcard.example/v1/card/scratchDouble")
                    .params("id", scratchCardContent.id)
                    .params("token",SPUtils.getString("sreivce_token",""));
            request.execute(new JsonCallback<RootResponse<CardReward>>() {
                @Override
                public void onSuccess(Response<RootResponse<CardReward>> response) {
                    CardReward data = response.body().data;
                    String beforeBS = String.valueOf(scratchCardContent.reward_step);
                    String afterBS = String.valueOf(scratchCardContent.reward_step + data.step);
                    tv_bs.setDuration(1000);
                    tv_bs.setNumberString(beforeBS, afterBS);
                    // Subscribers to UpdateStepEvent receive the added steps, not the new total.
                    EventBus.getDefault().post(new UpdateStepEvent(data.step));
                }

                @Override
                public void onError(Response<RootResponse<CardReward>> response) {
                    super.onError(response);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            });
        }
    }

}
