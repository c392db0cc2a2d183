/*
 * Shows one scratch card passed in through the intent, lets the user scratch it, then runs the
 * reward flow. onCreate reads the ScratchCardContent extra, binds the lucky stamp and a random
 * stamp list built from the card's theme and hit count, and listens on the scratch layer. Once the
 * layer is revealed, matching tiles are animated, the card is reported to the server, and a chain
 * of dialogs chosen by scratch_type follows. adv_platform, copied from the card, picks between
 * GDTBuiltInTemplateAD and the native ad SDK for the banner and float ads. Pull to refresh is
 * enabled only after the hit animation ends; it fetches the card again and resets the scratch
 * layer.
 */
package com.renrodor.qrzbt.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.renrodor.qrzbt.R;
import com.renrodor.qrzbt.bean.AD.ADListener;
import com.renrodor.qrzbt.bean.AD.GDTBuiltInTemplateAD;
import com.renrodor.qrzbt.bean.CardReward;
import com.renrodor.qrzbt.bean.CardStamp;
import com.renrodor.qrzbt.bean.ScratchCardContent;
import com.renrodor.qrzbt.databinding.ActivityScratchCardContentBinding;
import com.renrodor.qrzbt.dialog.DialogUtils;
import com.renrodor.qrzbt.dialog.NormalScratchCardAdDialog;
import com.renrodor.qrzbt.dialog.OnconfirmListener;
import com.renrodor.qrzbt.dialog.ScratchCardGiftPacksDialog;
import com.renrodor.qrzbt.dialog.ScratchCardRuleDialog;
import com.renrodor.qrzbt.event.UpdateStepEvent;
import com.renrodor.qrzbt.net.callback.JsonCallback;
import com.renrodor.qrzbt.net.entity.RootResponse;
import com.renrodor.qrzbt.util.AnimUtils;
import com.renrodor.qrzbt.util.Constants;
import com.renrodor.qrzbt.util.DebugUtil;
import com.renrodor.qrzbt.util.SPUtils;
import com.renrodor.qrzbt.util.TTAdManagerHolder;
import com.renrodor.qrzbt.util.ToastUtils;
import com.renrodor.qrzbt.view.ScratchCardFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The only shared state is the current card, its stamps and the ad helpers; the network callbacks
 * and dialog listeners all update or read these fields on the activity instance.
 */
public class ScratchCardContentActivity extends BasicActivity {
    /**
     * Created in onCreate only when adv_platform is the GDT platform, so every use of it sits
     * behind the same platform check.
     */
    private GDTBuiltInTemplateAD gdtBuiltInTemplateAD;
    private Button mCreativeButton;
    /**
     * Holds the six stamp image views in grid order; matchHitAnimation compares each view's tag
     * against luckyStamp.
     */
    private List<View> imageViewList = new ArrayList<>(6);
    private int cardID;
    /**
     * Stamp ids for the grid, rebuilt by setViewData each time the card data changes.
     */
    private ArrayList<Integer> allStamp;
    /**
     * Zero is treated as "no lucky stamp", and matchHitAnimation then does nothing.
     */
    private int luckyStamp;
    private ScratchCardContent scratchCardContent;
    /**
     * Used to dismiss the gift pack dialog after a delay; onDestroy clears its queue so no dismiss
     * runs after the activity is gone.
     */
    private Handler handler = new Handler();
    private ImmersionBar mImmersionBar;
    ActivityScratchCardContentBinding binding;
    private int adv_platform = Constants.ADV_PLATFORM_CSJ; ///默认是穿山甲

    /**
     * The extra key is the simple class name, the same key onCreate uses to read the card back.
     */
    public static void start(Context context,ScratchCardContent entity){
        Intent intent = new Intent(context, ScratchCardContentActivity.class);
        intent.putExtra(ScratchCardContent.class.getSimpleName(),entity);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null){
            ToastUtils.showShort("参数异常");
            finish();
            return;
        }
        // The intent is expected to carry a card put there by start; the platform and id are
        // copied out so they survive later replacement of scratchCardContent.
        scratchCardContent = (ScratchCardContent)intent.getSerializableExtra(ScratchCardContent.class.getSimpleName());
        adv_platform = scratchCardContent.adv_platform;
        cardID = scratchCardContent.id;
        mImmersionBar = ImmersionBar.with(this)
                .keyboardEnable(true)//解决软键盘与底部输入框冲突问题
                .statusBarDarkFont(false,0.0f);
        mImmersionBar.init();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_scratch_card_content);
        binding.setActivity(this);
        setViewData();
        fillImageViewList();
        // The reveal listener drives the whole reward flow: once the scratched share passes half,
        // clear() uncovers the rest, and the revealed callback starts the hit animation.
        binding.scratchLayout.setRevealListener(new ScratchCardFrameLayout.IRevealListener() {
            @Override
            public void onRevealed(ScratchCardFrameLayout scratchCardFrameLayout) {
                matchHitAnimation();
            }

            @Override
            public void onRevealPercentChangedListener(ScratchCardFrameLayout scratchCardFrameLayout, float percent) {
                if (percent > 0.5f){
                    binding.scratchLayout.clear();
                }
            }
        });

        // The GDT helper must exist before loadBottomAD, which uses it to load the banner on that
        // platform.
        if (adv_platform == Constants.ADV_PLATFORM_GDT){
            gdtBuiltInTemplateAD = new GDTBuiltInTemplateAD(this);
        }
        loadBottomAD(adv_platform);
        setPullRefresh();
    }

    /**
     * Called from onCreate and after each refresh; it disables pull to refresh so a newly bound
     * card has to be scratched again before refresh comes back.
     */
    public void setViewData(){
        binding.refreshLayout.setEnableRefresh(false);
        binding.setScratchCardContent(scratchCardContent);
        luckyStamp = CardStamp.getLuckyStampByTheme(scratchCardContent.theme);
        binding.setGridImageRes(luckyStamp);
        // The stamp list is random for each call, so a refresh of the same card can show a
        // different arrangement.
        allStamp = CardStamp.getRandomListByHitCount(scratchCardContent.theme,scratchCardContent.scratch_same_count);
        binding.setGridCardResList(allStamp);
    }

    private void setPullRefresh() {
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            fetchCardByID(cardID);
        });
    }

    /**
     * The server returns a new card object, so the id and platform are written onto it to keep
     * later calls such as deactivateCard and the dialogs on the same card and ad platform.
     */
    private void fetchCardByID(final int id) {
        OkGo.<RootResponse<ScratchCardContent>>post("https://api.scratchcard.example/v1/card/getUserCardInfo")
                .params("id",id)
                .execute(new JsonCallback<RootResponse<ScratchCardContent>>(){
                    @Override
                    public void onStart(Request<RootResponse<ScratchCardContent>, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<RootResponse<ScratchCardContent>> response) {
                        ScratchCardContent content = response.body().data;
                        content.id = id;
                        content.adv_platform = adv_platform;
                        scratchCardContent = content;
                        setViewData();
                        // Resetting the scratch layer covers the new stamps again and arms the
                        // reveal listener for another round.
                        binding.scratchLayout.reset();
                    }

                    @Override
                    public void onError(Response<RootResponse<ScratchCardContent>> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after success or error, so the refresh spinner stops either way.
                        binding.refreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Leaving is blocked until the scratch layer is fully revealed; backButtonClick goes
        // through this same check.
        if (!binding.scratchLayout.isRevealed()){
            ToastUtils.showShort("刮完这张卡嘛，现金奖励在等你哦~  ");
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null)
            mImmersionBar.destroy();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * If no view's tag equals luckyStamp, no animation starts, so the card is never reported and
     * refresh stays disabled.
     */
    private void matchHitAnimation(){
        if (allStamp == null||luckyStamp == 0){
            return;
        }
        AnimatorListenerAdapter listenerAdapter = new AnimatorListenerAdapter() {

            // Every matching view shares this listener, so it sees one end per animation; with
            // three matching views it fires three times and only the first call gets past the
            // counter.
            int callCount = 0;

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (callCount++ > 0)return;
                // Refresh becomes available and the card is reported exactly once, after the first
                // matching animation finishes.
                binding.refreshLayout.setEnableRefresh(true);
                deactivateCard(); //消卡
            }
        };

        for (View view:imageViewList){
            // The tag is cast to int, so each view in the list needs an integer tag or the cast
            // fails.
            int tag = (int) view.getTag();
            if (luckyStamp == tag){
                AnimUtils.scale(view,800,1,500,listenerAdapter);
            }
        }
    }

    /**
     * Reports the scratched card with its id and the stored service token; on success it
     * broadcasts the returned step count and opens the reward dialogs.
     */
    private void deactivateCard(){
        if (scratchCardContent == null)return;
        OkGo.<RootResponse<CardReward>>post("https://api.scratchcard.example/v1/card/scratch")
                .params("id",scratchCardContent.id)
                .params("token",SPUtils.getString("sreivce_token",""))
                .execute(new JsonCallback<RootResponse<CardReward>>(){
                    @Override
                    public void onSuccess(Response<RootResponse<CardReward>> response) {
                        CardReward cardReward = response.body().data;
                        // UpdateStepEvent is posted through EventBus so other screens can pick up
                        // the new step total.
                        EventBus.getDefault().post(new UpdateStepEvent(cardReward.step));
                        showRewardFloatLayer();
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

    private void showRewardFloatLayer(){
        // Type 2 shows the gift pack directly and opens it; type 1 shows the normal dialog and
        // then closes; any other type shows the normal dialog, then the gift pack, then the change
        // dialog.
        if (scratchCardContent.scratch_type == 2){ //只有神秘卡有礼包类型
            // reward_step is overwritten with secret_step before scratchCardContent is passed on
            // to the opened-pack dialog.
            scratchCardContent.reward_step = scratchCardContent.secret_step;
            showGiftPackAnimation(dialog -> {
                openGiftPackBox(); //打开礼包
            });
        }else {
            showNormalDialog(dialog -> {
                switch (scratchCardContent.scratch_type){
                    case 1:
                        finish();
                        break;
                    default:
                        showGiftPackAnimation(dialog1 -> {
                            showLingZiDialog(); //获得零钱弹窗
                        });
                        break;
                }
            });
            // For the non gift pack types a second step event is posted, carrying the card's
            // reward_step instead of the server's step.
            EventBus.getDefault().post(new UpdateStepEvent(scratchCardContent.reward_step));
        }

    }

    private void showLingZiDialog(){
        if (adv_platform == Constants.ADV_PLATFORM_GDT){
            // On the GDT platform the float ad is tried first; the change dialog is shown only
            // when showFloatAD returns false.
            if (gdtBuiltInTemplateAD.showFloatAD())return;
            //弹出原来的弹窗 交叉显示广告
            DialogUtils.showScratchCardLingZiDialog(this, "YOUR_TT_LINGZI_AD_CODE_ID", dialog -> {
                finish();
            });
        }else {//显示穿山甲
            DialogUtils.showScratchCardLingZiDialog(this, "YOUR_TT_LINGZI_AD_CODE_ID", dialog -> {
                finish();
            });
        }



    }

    ///显示步数等奖励
    private void showNormalDialog(DialogInterface.OnDismissListener listener){
        NormalScratchCardAdDialog.Builder builder = new NormalScratchCardAdDialog.Builder(this)
                .setScratchCardContent(scratchCardContent);
        builder.setAdv_platform(adv_platform);
        builder.setTitle("恭喜你刮中"+scratchCardContent.scratch_same_count+"个相同图案");
        NormalScratchCardAdDialog  dialog = builder.create();
        // The builder is created first, but showing is skipped if the activity is already closing,
        // so the dismiss listener is only attached to a shown dialog.
        if (isFinishing())return;
        dialog.show();
        dialog.setOnDismissListener(listener);
    }

    /**
     * The dismiss listener is the next step of the reward chain, and it runs when the delayed
     * dismiss fires.
     */
    private void showGiftPackAnimation(DialogInterface.OnDismissListener listener) {
        if (adv_platform == Constants.ADV_PLATFORM_GDT){
            // On the GDT platform a float ad is loaded alongside the dialog, and closing that ad
            // finishes the activity unless it is already finishing.
            gdtBuiltInTemplateAD.loadGDTFloatAd("YOUR_GDT_FLOAT_AD_POS_ID", new ADListener() {
                @Override
                public void onClosed() {
                    if (!isFinishing()){
                        finish();
                    }
                }
            });
            gdtBuiltInTemplateAD.setActivityLifeAttachFloat(true);
        }

        //弹出礼包弹窗
        ScratchCardGiftPacksDialog giftPacksDialog = new ScratchCardGiftPacksDialog(this);
        // The dialog cannot be cancelled by the user, so the 2000 ms delayed dismiss is what moves
        // the flow forward.
        giftPacksDialog.setCancelable(false);
        giftPacksDialog.setOnDismissListener(listener);
        if (isFinishing())return;
        giftPacksDialog.show();
        handler.postDelayed(giftPacksDialog::dismiss,2000);
    }

    private void openGiftPackBox() {
        // The second ad id depends on the platform, while the reward dialog ad id passed before it
        // stays the same.
        String adId = adv_platform == Constants.ADV_PLATFORM_GDT? "YOUR_GDT_FLOAT_AD_POS_ID":"YOUR_TT_LINGZI_AD_CODE_ID";
        DialogUtils.showGiftPackOpenedDialog(this,scratchCardContent,"YOUR_TT_REWARD_DIALOG_AD_CODE_ID",adId,adv_platform, new OnconfirmListener() {
            @Override
            public void confirm() {
            }
        });

    }
    /**
     * The order here fixes which binding image sits at each index of imageViewList.
     */
    private void fillImageViewList() {
        imageViewList.add(binding.image0);
        imageViewList.add(binding.image1);
        imageViewList.add(binding.image2);
        imageViewList.add(binding.image3);
        imageViewList.add(binding.image4);
        imageViewList.add(binding.image5);
    }

    public void backButtonClick(View v){
        onBackPressed();
    }

    public void ruleButtonClick(View v){
        new ScratchCardRuleDialog.Builder(this)
                .create()
                .show();
    }

    /**
     * The parameter shadows the field of the same name; onCreate passes the field, so both hold
     * the same value.
     */
    private void loadBottomAD(int adv_platform){
        if (adv_platform == Constants.ADV_PLATFORM_GDT){
            //修改bannerContainer的长高比 并清空 设置高度为wrap——content
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.bannerContainer.getLayoutParams();
            // Clearing the ratio and using wrap content lets the GDT banner set the container
            // height itself.
            layoutParams.dimensionRatio = null;
            layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            loadGDTBannerAd();
        }else {
            loadBannerAd();
        }

    }

    private void loadGDTBannerAd(){
        gdtBuiltInTemplateAD.loadGDTBannerAd("YOUR_GDT_BANNER_AD_POS_ID",binding.bannerContainer);
    }

    private void loadBannerAd() {
        //step1:获取TTAdManager
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        //step2:创建TTAdNative对象,用于调用广告请求接口
        TTAdNative mTTAdNative = ttAdManager.createAdNative(this);
        //step3:创建信息流广告请求参数AdSlot,具体参数含义参考文档
        int imageWidth = 330;
        // The accepted image size passed to the ad request is 330 by 182.
        int imageHeight = 182;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_TT_BANNER_AD_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(imageWidth,imageHeight)
                .setNativeAdType(1)
                .setAdCount(1)
                .build();
        mTTAdNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                DebugUtil.debug("load error : " + code + ", " + message);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                // Only the first ad is used, matching the ad count of one requested in the slot.
                if (list.get(0) == null){
                    return;
                }
                View nativeAdView = LayoutInflater.from(ScratchCardContentActivity.this)
                        .inflate(R.layout.scratch_card_content_bottom_ad,binding.bannerContainer,false);

                if (nativeAdView == null){
                   return;
                }
                // The old creative button reference is dropped before the container's views are
                // replaced; setAdData then looks up the button in the new view.
                if (mCreativeButton != null){
                    mCreativeButton = null;
                }

                // Removing the old views first keeps at most one ad view in the container when ads
                // load again.
                binding.bannerContainer.removeAllViews();
                binding.bannerContainer.addView(nativeAdView);
                setAdData(nativeAdView,list.get(0));
            }
        });
    }

    //初始化原生广告数据
    private void setAdData(View mNativeAdContainer,TTNativeAd ad) {
        // 标题
        TextView title = mNativeAdContainer.findViewById(R.id.tv_native_ad_title);
        // Fills the inflated ad layout from the loaded ad, and loads the image and icon with Glide
        // only when they are present and valid.
        title.setText(ad.getTitle());
        // 描述文本
        TextView descriptionTextView = mNativeAdContainer.findViewById(R.id.tv_native_ad_desc);
        descriptionTextView.setText(ad.getDescription());

        //不感兴趣按钮
        final ImageView dislikeImageView = mNativeAdContainer.findViewById(R.id.img_native_dislike);
        //bindImageView
        if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
            TTImage image = ad.getImageList().get(0);
            if (image != null && image.isValid()) {
                ImageView mImageView = mNativeAdContainer.findViewById(R.id.iv_native_image);
                Glide.with(this)
                        .load(image.getImageUrl())
                        .into(mImageView);
            }
        }

        //广告标识
        ImageView mLogoImageView = mNativeAdContainer.findViewById(R.id.ad_logo);
        // The logo bitmap from the ad is wrapped in a BitmapDrawable and set as the background of
        // the logo view.
        mLogoImageView.setBackground(new BitmapDrawable(getResources(), ad.getAdLogo()));


        //绑定广告图标  适合视频、图字广告
        TTImage icon = ad.getIcon();
        if (icon != null && icon.isValid()) {
            ImageView mIconImageView = mNativeAdContainer.findViewById(R.id.iv_native_icon);
            Glide.with(this)
                    .load(icon.getImageUrl())
                    .into(mIconImageView);
        }
        //可根据广告类型，为交互区域设置不同提示信息
        mCreativeButton = mNativeAdContainer.findViewById(R.id.btn_native_creative);
        // The button label follows the interaction type; any type not listed hides the button.
        switch (ad.getInteractionType()) {
            case 4: //下载
                //如果初始化ttAdManager.createAdNative(getApplicationContext())没有传入activity 则需要在此传activity，否则影响使用Dislike逻辑
                ad.setActivityForDownloadApp(this);
                mCreativeButton.setVisibility(View.VISIBLE);
                mCreativeButton.setText("立即下载");
                break;
            case 5: //拨打电话
                mCreativeButton.setVisibility(View.VISIBLE);
                mCreativeButton.setText("立即拨打");
                break;
            case 2:
            case 3: //浏览器或落地页
                mCreativeButton.setVisibility(View.VISIBLE);
                mCreativeButton.setText("查看详情");
                break;
            default:
                mCreativeButton.setVisibility(View.GONE);
        }

        //可以被点击的view, 也可以不设置，及不需要跳转落地页，详见样式三
        List<View> clickViews = new ArrayList<>();
        // The whole ad view is registered as clickable, while only the creative button is
        // registered for the download or call action.
        clickViews.add(mNativeAdContainer);

        //触发创意广告的view（点击下载或拨打电话）
        List<View> creativeViews = new ArrayList<>();
        //添加到动态创意按钮中
        creativeViews.add(mCreativeButton);

        // Registration hands the container, click views, creative views and dislike view to the
        // SDK; the callbacks below are left empty.
        ad.registerViewForInteraction((ViewGroup) mNativeAdContainer, clickViews, creativeViews, dislikeImageView, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                //广告被点击
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                //广告被创意按钮（下载或拨打电话等）被点击
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                //广告展示
            }
        });
    }
}
