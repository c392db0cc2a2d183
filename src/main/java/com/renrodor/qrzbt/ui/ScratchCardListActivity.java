/*
 * Shows the scratch-card list under a header that counts down to the next scheduled date, and
 * reloads the list on every resume and whenever the countdown runs out. fetchData posts the stored
 * token, then parseCardIndexBean copies the counts and schedule into the shared header bean and
 * restarts the per-second Timer, while resetCards asks the ad SDK for feed ads to splice into the
 * cards before handing them to the adapter. A tap goes through openItemCard, which may put a
 * rewarded video before fetchCardByID, and that request opens the card detail screen. The Timer
 * thread updates the header bean itself but sends MSG_COUNTDOWN_FINISH to handler, so the reload
 * runs on the main thread.
 */
package com.renrodor.qrzbt.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.interfaces.OnItemClickListener;
import com.renrodor.qrzbt.R;
import com.renrodor.qrzbt.adapter.ScratchCardListAdapter;
import com.renrodor.qrzbt.bean.AD.ADListener;
import com.renrodor.qrzbt.bean.AD.CSJVideoAD;
import com.renrodor.qrzbt.bean.ItemScratchCardHeaderViewBean;
import com.renrodor.qrzbt.bean.ItemScratchCardViewBean;
import com.renrodor.qrzbt.bean.ScratchCardContent;
import com.renrodor.qrzbt.bean.ScratchCardIndex;
import com.renrodor.qrzbt.bean.ScratchCardScheduleDate;
import com.renrodor.qrzbt.databinding.ActivityScratchCardListBinding;
import com.renrodor.qrzbt.databinding.ItemHeaderScratchCardListBinding;
import com.renrodor.qrzbt.dialog.DialogUtils;
import com.renrodor.qrzbt.dialog.ScratchCardRuleDialog;
import com.renrodor.qrzbt.dialog.ScratchCardScheduleDialog;
import com.renrodor.qrzbt.net.callback.JsonCallback;
import com.renrodor.qrzbt.net.entity.RootResponse;
import com.renrodor.qrzbt.util.DebugUtil;
import com.renrodor.qrzbt.util.Constants;
import com.renrodor.qrzbt.util.NetUtil;
import com.renrodor.qrzbt.util.SPUtils;
import com.renrodor.qrzbt.util.TTAdManagerHolder;
import com.renrodor.qrzbt.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ScratchCardListActivity extends BasicActivity {
    ActivityScratchCardListBinding binding;
    private ScratchCardListAdapter scratchCardListAdapter;
    /**
     * Bound to the list header in initListAdapter; it holds zero counts until the first response.
     * It is changed both by parseCardIndexBean on the main thread and by the Timer thread every
     * second.
     */
    private ItemScratchCardHeaderViewBean headerViewBean = new ItemScratchCardHeaderViewBean(0, 0);
    /**
     * Stays at the CSJ default until a response arrives; fetchCardByID copies it onto every opened
     * card.
     */
    private int adv_platform = Constants.ADV_PLATFORM_CSJ;
    /**
     * At most one live Timer: startCountdown cancels the old one before creating a new one, and
     * onDestroy cancels the last.
     */
    private Timer timer;
    /**
     * Shared by all fetchCardByID calls; each new request dismisses the previous dialog before
     * showing its own.
     */
    private Dialog progressDialog;
    private ImmersionBar mImmersionBar;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ScratchCardListActivity.class));
    }

    /**
     * The loading, error and blank views are inflated before anything can fetch, because the
     * request callbacks use errorView. initADHolder runs here, before onResume calls fetchData,
     * because loadFeedAd needs mTTAdNative and adSlot. A rewarded video is preloaded so one may be
     * ready at the first card tap.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImmersionBar = ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(false, 0f);
        mImmersionBar.init();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_scratch_card_list);
        //初始化view
        initLoadingView();
        initErrorView();
        initBlankView();
        //初始化列表
        initRecycleView();
        scratchCardListAdapter = initListAdapter();
        binding.recyclerView.setAdapter(scratchCardListAdapter);
        //加载广告
        initADHolder();
        //视屏广告
        csjVideoAD = new CSJVideoAD(this);
        csjVideoAD.loadVideoAd("YOUR_VIDEO_AD_CODE_ID");
    }

    private void initRecycleView() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        // Jumps to the top and hides the button at once, without waiting for onScrolled to
        // recompute.
        binding.imageFloatTop.setOnClickListener(v -> {
            binding.recyclerView.scrollToPosition(0);
            binding.imageFloatTop.setVisibility(View.GONE);
        });
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Estimates the scrolled distance as position times the first visible row's height
                // minus its top offset. For example, position 3 with height 200 and top -50 gives
                // 3*200+50 = 650, so the button shows. Only position 0 with top 0 gives 0 and
                // hides it.
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                View firstVisibleItem = linearLayoutManager.findViewByPosition(firstVisibleItemPosition);
                int itemHeight = firstVisibleItem.getHeight();//ITEM高度
                int scrolledDistance = (firstVisibleItemPosition) * itemHeight - firstVisibleItem.getTop();
                if (scrolledDistance == 0) {
                    binding.imageFloatTop.setVisibility(View.GONE);
                } else {
                    binding.imageFloatTop.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Fetching here, not in onCreate, reloads the cards and counts each time the screen comes back
     * to the foreground, including after the detail screen closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        fetchData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null)
            mImmersionBar.destroy();
        if (timer != null) {
            timer.cancel();
        }
        // Drops a pending countdown-finish message and any delayed showVideoAD runnable, so
        // neither runs after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The first tick runs at once and then every 1000 ms on the Timer's own thread. When
     * refreshCountdown reports the period is over, the end time moves to the next schedule date
     * and a reload is requested. The timer keeps ticking until the reload's parseCardIndexBean
     * replaces it.
     */
    private void startCountdown() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                boolean countdownSucceed = headerViewBean.refreshCountdown();
                if (!countdownSucceed) {
                    //说明活动已经结束
                    headerViewBean.setEndTime(scratchCardScheduleDate.getNextScheduleDate());
                    handler.sendEmptyMessage(MSG_COUNTDOWN_FINISH);
                }
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Starts with no data and calls loadEnd right away, so the list shows the no-more footer
     * instead of paging. The header binding gets this activity and headerViewBean, so the header
     * layout reads the shared counts. Ad rows ignore taps.
     */
    private ScratchCardListAdapter initListAdapter() {
        ScratchCardListAdapter adapter = new ScratchCardListAdapter(this, null, true);
        ItemHeaderScratchCardListBinding headbinding = ItemHeaderScratchCardListBinding.inflate(LayoutInflater.from(this), (ViewGroup) binding.recyclerView.getParent(), false);
        headbinding.setActivity(this);
        headbinding.setHeaderBean(headerViewBean);
        adapter.addHeaderView(headbinding.getRoot());
        adapter.setLoadEndView(R.layout.item_no_more_scratch_card_list);
        adapter.loadEnd();
        adapter.setOnItemClickListener(new OnItemClickListener<ItemScratchCardViewBean>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, ItemScratchCardViewBean itemCard, int i) {
                if (itemCard.isAD) return;
                openItemCard(itemCard);
            }
        });
        return adapter;
    }

    private View loadingView;

    private void initLoadingView() {
        loadingView = LayoutInflater.from(this).inflate(R.layout.recycle_view_loading, (ViewGroup) binding.recyclerView.getParent(), false);
    }

    private View errorView;

    private void initErrorView() {
        errorView = LayoutInflater.from(this).inflate(R.layout.recycle_view_error, (ViewGroup) binding.recyclerView.getParent(), false);
        Button reloadBtn = errorView.findViewById(R.id.btn_reload);
        // Retries the whole index request; both requests install errorView as the adapter's empty
        // view when they fail.
        reloadBtn.setOnClickListener(v -> fetchData());
    }

    private View blankView;

    private void initBlankView() {
        blankView = LayoutInflater.from(this).inflate(R.layout.recycle_view_blank, (ViewGroup) binding.recyclerView.getParent(), false);
    }

    /**
     * The token is read under the key "sreivce_token" exactly as spelled, and defaults to an empty
     * string. Success keeps the response in scratchCardIndex for openItemCard and then parses it.
     * Failure swaps in errorView.
     */
    private void fetchData() {
        String token = SPUtils.getString("sreivce_token", "");
        OkGo.<RootResponse<ScratchCardIndex>>post("https://api.scratchcard.example/v1/card/index").params("token", token)
                .execute(new JsonCallback<RootResponse<ScratchCardIndex>>() {

            @Override
            public void onSuccess(Response<RootResponse<ScratchCardIndex>> response) {
                ScratchCardIndex bean = response.body().data;
                scratchCardIndex = bean;
                parseCardIndexBean(bean);
            }

            @Override
            public void onError(Response<RootResponse<ScratchCardIndex>> response) {
                super.onError(response);
                scratchCardListAdapter.setEmptyView(errorView);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * The last successful index response; it is null until then, which is why openItemCard checks
     * it before the full-pack test.
     */
    private ScratchCardIndex scratchCardIndex;

    /**
     * The schedule dates must be set before getNextScheduleDate is read and the countdown starts,
     * or the header would count toward a stale date. The cards are handed off first; they appear
     * only when the ad load finishes.
     */
    private void parseCardIndexBean(ScratchCardIndex bean) {
        adv_platform = bean.adv_platform;
        resetCards(bean.user_card_list);
        ArrayList<String> scheduleDataList = new ArrayList<>(bean.card_time_list.size());
        for (ScratchCardIndex.CardTimeListBean cardTimeListBean : bean.card_time_list) {
            scheduleDataList.add(cardTimeListBean.time);
        }
        headerViewBean.setMaxNumber(bean.total_card_count);
        headerViewBean.setRemainNumber(bean.user_card_count);

        scratchCardScheduleDate.setScheduleDates(scheduleDataList);
        headerViewBean.setEndTime(scratchCardScheduleDate.getNextScheduleDate());
        startCountdown();
    }


    /**
     * Asks for one ad at index 2. loadFeedAd inserts into this same list, so the caller's list is
     * changed.
     */
    private void resetCards(final List<ItemScratchCardViewBean> iteams) {
        ArrayList<Integer> adPosList = new ArrayList<>();
        adPosList.add(2);
        loadFeedAd(iteams, adPosList);
    }

    final int MSG_COUNTDOWN_FINISH = 100010;

    /**
     * The toast appears first, and the 300 ms delay lets it show before the video takes over the
     * screen.
     */
    private void showVideoADBeforeOpenCard(ItemScratchCardViewBean itemCard) {
        ToastUtils.showLong("视频结束后即可继续刮卡");
        handler.postDelayed(() -> showVideoAD(itemCard), 300);
    }

    @SuppressLint("NewApi")
    Handler handler = new Handler(msg -> {
        if (msg.what == MSG_COUNTDOWN_FINISH) {
            fetchData();
        }
        return false;
    });

    /**
     * Offline taps stop here. A limited card is refused when the pack is full (count above zero
     * and equal to the total) or when none remain today, and otherwise it always opens behind a
     * video. Other cards count taps, so with openCardCount at 4 the fifth tap makes it 5 and shows
     * a video. Taps 1–4 and 6–9 open directly. Limited-card taps do not advance the count.
     */
    private void openItemCard(ItemScratchCardViewBean itemCard) {
        if (NetUtil.getNetWorkState(this) == -1) {
            ToastUtils.showShort("无网络，请稍后再试");
            return;
        }
        if (itemCard.isLimitFive) { //是限量卡
            if (scratchCardIndex != null) {
                if (scratchCardIndex.user_card_count > 0 && scratchCardIndex.user_card_count == scratchCardIndex.total_card_count) {
                    ToastUtils.showShort("你的卡包已满，无法领取");
                    return;
                }
            }
            if (itemCard.limitRemain == 0) {
                ToastUtils.showShort("今日已领完，明日再来");
                return;
            }
            showVideoADBeforeOpenCard(itemCard);
            return;
        }
        openCardCount++;
        if (openCardCount % 5 == 0) { //开卡5的倍数时，需要显示视屏广告
            showVideoADBeforeOpenCard(itemCard);
        } else { //其他情况直接打开卡
            fetchCardByID(itemCard.id);
        }
    }

    /**
     * Shared with the schedule dialog, so the dialog shows the dates from the latest response.
     */
    private ScratchCardScheduleDate scratchCardScheduleDate = new ScratchCardScheduleDate();
    private int openCardCount = 0;

    /**
     * If showVideoAd returns false, the card is fetched at once, so a missing video never blocks
     * opening. Otherwise closing the video reloads the next ad before fetching, so a later tap can
     * show one.
     */
    private void showVideoAD(ItemScratchCardViewBean itemCard) {
        if (!csjVideoAD.showVideoAd(new ADListener() {
            @Override
            public void onClosed() {
                csjVideoAD.loadVideoAd("YOUR_VIDEO_AD_CODE_ID");
                //直接刮卡
                fetchCardByID(itemCard.id);
            }
        })) {
            fetchCardByID(itemCard.id);
        }

    }

    /**
     * onSuccess stamps the current adv_platform on the card before opening
     * ScratchCardContentActivity. A failure replaces the list with errorView even though the list
     * itself loaded. onFinish closes the dialog whether the request succeeded or failed.
     */
    private void fetchCardByID(int id) {
        OkGo.<RootResponse<ScratchCardContent>>post("https://api.scratchcard.example/v1/card/getUserCardInfo")
                .params("id", id)
                .params("token", SPUtils.getString("sreivce_token", ""))
                .execute(new JsonCallback<RootResponse<ScratchCardContent>>() {
            @Override
            public void onStart(Request<RootResponse<ScratchCardContent>, ? extends Request> request) {
                super.onStart(request);
                if (progressDialog != null) progressDialog.dismiss();
                progressDialog = DialogUtils.createProgressDialog(ScratchCardListActivity.this, "正在加载...", false, false);
                progressDialog.show();
            }

            @Override
            public void onSuccess(Response<RootResponse<ScratchCardContent>> response) {
                ScratchCardContent scratchCardContent = response.body().data;
                scratchCardContent.adv_platform = adv_platform;
                ScratchCardContentActivity.start(ScratchCardListActivity.this, scratchCardContent);
            }

            @Override
            public void onError(Response<RootResponse<ScratchCardContent>> response) {
                super.onError(response);
                scratchCardListAdapter.setEmptyView(errorView);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        });
    }

    public void backButtonClick(View view) {
        onBackPressed();
    }

    /**
     * Like the other click methods here, it is public and takes a View, the shape a layout onClick
     * binding calls.
     */
    public void ruleButtonClick(View view) {
        new ScratchCardRuleDialog.Builder(this).create().show();
    }

    public void deliverScheduleClick(View view) {
        new ScratchCardScheduleDialog(this, scratchCardScheduleDate).show();
    }

    private CSJVideoAD csjVideoAD;
    private TTAdNative mTTAdNative;
    private TTRewardVideoAd mttRewardVideoAd;
    private AdSlot adSlot;

    /**
     * The ad count of 1 is only a starting value; loadFeedAd overwrites it with the number of ad
     * positions before each load.
     */
    private void initADHolder() {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_FEED_AD_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(330, 166)
                .setNativeAdType(1)
                .setAdCount(1)
                .build();
    }

    /**
     * On error or a null result the cards are shown unchanged. Otherwise ad i is inserted at
     * adPosList[i] only if that index is below the current size. Insertions go in list order, so
     * later positions already count the earlier inserted ads. With 5 cards and position 2, the ad
     * becomes the third row and cards 2–4 shift to 3–5. With only 2 cards the ad is dropped.
     */
    private void loadFeedAd(final List<ItemScratchCardViewBean> iteams, ArrayList<Integer> adPosList) {
        adSlot.setAdCount(adPosList.size());
        mTTAdNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                DebugUtil.debug("load error : " + code + ", " + message);
                scratchCardListAdapter.setNewData(iteams);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                if (ads == null) {
                    scratchCardListAdapter.setNewData(iteams);
                    return;
                }
                for (int i = 0; i < ads.size(); i++) {
                    if (adPosList.get(i) < iteams.size()) {
                        ItemScratchCardViewBean itemCard = new ItemScratchCardViewBean();
                        itemCard.isAD = true;
                        itemCard.ttNativeAd = ads.get(i);
                        iteams.add(adPosList.get(i), itemCard);
                    }
                }
                scratchCardListAdapter.setNewData(iteams);
            }
        });
    }

}
