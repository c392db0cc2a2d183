/*
 * Runs the home screen: it animates the entry buttons, opens the game and scratch-card screens,
 * and drives a red-envelope-rain countdown. Two handlers share the main thread. handler pulses
 * llGameState every 5 s while the static isAnimationStart is true. mDelayHandler runs HBYTimeRun
 * once a second against a deadline saved under "hby_time". When the deadline passes, loadHBYData
 * sends a request, plays the particle effect on success and then sets a new 20-minute deadline.
 * Permissions are requested at startup, and a flag makes onRestart request them again after a
 * refusal. The static passes is also read by ClearanceActivity.
 */
package com.renrodor.qrzbt.ui;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.renrodor.qrzbt.R;
import com.renrodor.qrzbt.bean.SignBean;
import com.renrodor.qrzbt.databinding.ActivityMainBinding;
import com.renrodor.qrzbt.dialog.DialogUtils;
import com.renrodor.qrzbt.event.MainLoginUpDataEvent;
import com.renrodor.qrzbt.net.callback.JsonCallback;
import com.renrodor.qrzbt.net.entity.RootResponse;
import com.renrodor.qrzbt.util.AnimUtils;
import com.renrodor.qrzbt.util.Constants;
import com.renrodor.qrzbt.util.DebugUtil;
import com.renrodor.qrzbt.util.ParticleEmissionUtils;
import com.renrodor.qrzbt.util.PermissionUtil;
import com.renrodor.qrzbt.util.ResUtils;
import com.renrodor.qrzbt.util.RxBus;
import com.renrodor.qrzbt.util.SPHelper;
import com.renrodor.qrzbt.util.SPUtils;
import com.renrodor.qrzbt.util.TimeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;

public class MainActivity extends BasicActivity {

    /***
     * 关卡等级
     */
    public static int passes = 1;
    /**
     * Static, so these lists belong to the process rather than to one activity instance and
     * outlive it.
     */
    public static ArrayList<OriginalGraphView.Layer> layers = new ArrayList<>();
    public static ArrayList<OriginalGraphTwoView.Layer> layersTwo = new ArrayList<>();

    public static final int CODE_OF_QUICKSPOT = 2;
    public static final int CODE_OF_CLEARANCE_OK = 16;
    /***
     * 红包雨时间间隔
     */
    private final int HBY_TIME_DOWN = 20 * 60 * 1000;

    /**
     * 刷新消息
     */
    private static final int REFRESH_STEP_WHAT = 0;
    /**
     * Used only by TodayStepCounterCall to re-post REFRESH_STEP_WHAT every 3000 ms.
     */
    private long TIME_INTERVAL_REFRESH = 3000;

    private ActivityMainBinding bindingView;
    private ImmersionBar mImmersionBar;
    private Intent intent;
    /**
     * Cleared when the game is launched and set again in onActivityResult; the pulse loop checks
     * it on each delivery.
     */
    public static boolean isAnimationStart = true;

    /**
     * 保存当前的ID
     */
    private static final String SAVED_CURRENT_ID = "currentId";
    private int currentId = 0;

    /**
     * Becomes false once a necessary permission is refused while the system no longer offers a
     * rationale for it.
     */
    private boolean isPermissionHint = true;
    /**
     * Set by showPermissionDialog after a refused request and cleared by onRestart after it asks
     * again; checkPermission's onGranted calls initMain only while it is true.
     */
    private boolean isShouldCheckP = false;

    private SignBean mSignBean;

    /**
     * Updated by onHiddenChanged; while true, onPause and onResume leave the per-second countdown
     * alone.
     */
    private boolean isHomeFragmentHide = false;
    /**
     * 设置定时器
     */
    private Handler mDelayHandler = new Handler(new TodayStepCounterCall());

    /**
     * Each REFRESH_STEP_WHAT message it receives schedules the next one after
     * TIME_INTERVAL_REFRESH. Runnables posted with postDelayed run directly and never reach this
     * callback.
     */
    class TodayStepCounterCall implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == REFRESH_STEP_WHAT) {
                mDelayHandler.sendEmptyMessageDelayed(REFRESH_STEP_WHAT,
                        TIME_INTERVAL_REFRESH);
            }
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The pulse loop in handler ends once isAnimationStart is false at delivery. Coming back
        // from the game sets the flag, drops a pending message and sends a fresh one to start it again.
        if (requestCode == CODE_OF_QUICKSPOT) {//启动游戏 返回  启动光动画
            isAnimationStart = true;
            // Removing first keeps a single pulse chain. If a message from before the game were
            // still queued, sending another without removal would give two overlapping 5-second
            // loops.
            handler.removeMessages(REFRESH_STEP_WHAT);
            handler.sendEmptyMessage(REFRESH_STEP_WHAT);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindingView = DataBindingUtil.setContentView(this, R.layout.activity_main);
        initCtrls();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Repeats the permission request once, after a refusal flagged by showPermissionDialog.
        if (isShouldCheckP) {
            checkPermission();
            isShouldCheckP = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the countdown tick while the screen is not in front; onResume posts it again.
        if (!isHomeFragmentHide) {
            DebugUtil.debug("home-->onPause");
            if (mDelayHandler != null) {
                mDelayHandler.removeCallbacks(HBYTimeRun);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHomeFragmentHide) {
            if (mDelayHandler != null) {
                DebugUtil.debug("home-->onResume");

                // Zero means no deadline has been stored yet. At resume time T it stores
                // T+1,200,000 ms, and the label first updates on the tick one second later,
                // showing about 1,199,000 ms left.
                if (SPUtils.getLong("hby_time", 0) == 0) {//没有设置过倒计时
                    SPUtils.putLong("hby_time", System.currentTimeMillis() + HBY_TIME_DOWN);//20分钟后
                    mDelayHandler.postDelayed(HBYTimeRun, 1000);
                } else {
                    // When the deadline has passed, the label shows zero and no tick is posted
                    // here; ticking resumes only from loadHBYData's onFinish, which runs only when
                    // a request was actually sent.
                    if (SPUtils.getLong("hby_time", 0) < System.currentTimeMillis()) {//倒计时是否已到
                        loadHBYData();
                        bindingView.tvHbTime.setText(TimeUtils.length2time(0));
                    } else {
                        bindingView.tvHbTime.setText(TimeUtils.length2time(SPUtils.getLong("hby_time", 0) - System.currentTimeMillis()));
                        mDelayHandler.postDelayed(HBYTimeRun, 1000);
                    }
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending pulse; the countdown runnable is already removed in onPause.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Created on the main thread during construction, so it uses the main looper. A delivery while
     * isAnimationStart is false does nothing and queues nothing, which ends the loop.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == REFRESH_STEP_WHAT && isAnimationStart) {
                AnimUtils.zoomAnim(bindingView.llGameState, 100);
                handler.sendEmptyMessageDelayed(REFRESH_STEP_WHAT, 5000);
            }
        }
    };

    /**
     * With every necessary permission granted, it sets up storage directly; otherwise it starts
     * the request flow.
     */
    private void mainInit() {
        if (PermissionUtil.hasPermissions(this, PermissionUtil.permissionNecessary)) {
            initMain();
        } else {
            checkPermission();
        }
    }

    private void initCtrls() {
        SPHelper.GetValueByKey(this, "weixin_token");
        AnimUtils.floatAnim(bindingView.imgQuickspot, 100);
        AnimUtils.zoomAnim(bindingView.llGameState, 100);
        bindingView.llGameState.setOnClickListener(onClickListener);
        bindingView.llRedEnvelopes.setOnClickListener(onClickListener);
        bindingView.imgScratchCard.setOnClickListener(onClickListener);
        // Starts the 5-second pulse loop through handler.
        handler.sendEmptyMessage(REFRESH_STEP_WHAT);
        subscribeLoginEvents();
        mainInit();
        bindingView.llGold.setOnClickListener(onClickListener);
        // The dialog appears on each launch until its callback stores IS_AUTHOR as true.
        if (!SPUtils.getBoolean(Constants.IS_AUTHOR, false)) {
            DialogUtils.showAuthorDialog(this, () -> SPUtils.putBoolean(Constants.IS_AUTHOR, true));
        }
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.llGameState: {//进入游戏
                    // Clearing the flag first makes the next queued pulse end the loop, so the
                    // button does not animate while the game is open.
                    isAnimationStart = false;
                    intent = new Intent(MainActivity.this, QuickspotActivity.class);
                    startActivityForResult(intent, CODE_OF_QUICKSPOT);
                    break;
                }
                case R.id.llRedEnvelopes: {//领取红包雨
                    // Passes the milliseconds left, which is negative once the deadline has
                    // passed; with no deadline stored, it is minus the current time.
                    DialogUtils.showHBYTimeHintDialog(MainActivity.this, SPUtils.getLong("hby_time", 0) - System.currentTimeMillis());
                    break;
                }
                case R.id.llGold: {
                    // The login dialog appears only for a logged-out user; a logged-in click does
                    // nothing.
                    if (!Constants.isLogin()) {
                        DialogUtils.showLoginDialog(MainActivity.this, null);
                    }
                    break;
                }
                case R.id.imgScratchCard: {//刮刮乐
                    intent = new Intent(MainActivity.this, ScratchCardListActivity.class);
                    startActivity(intent);
                    break;
                }
                default: {
                    break;
                }
            }
        }
    };

    /**
     * mkdirs also creates any missing parent directories of appRoot.
     */
    private void initMain() {
        SPUtils.putInt("control_phone", 1);
        File dir = new File(Constants.appRoot);
        if (!dir.exists()) {//如果不存在，那就建立这个文件夹
            dir.mkdirs();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        // The grant library is notified first so its pending PermissionsResultAction callbacks get
        // resolved.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
        // Only the first permission in the result is checked for the rationale case.
        if (permissions.length != 0 && grantResults.length != 0) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    isPermissionHint = false;
                }
            }
        }

        // Everything is checked again, not just this result. If anything is still missing, the
        // request is left for onRestart to repeat.
        if (PermissionUtil.hasPermissions(this, PermissionUtil.permissionNecessary)) {
            initMain();
        } else {
            // 再次显示权限弹窗
            showPermissionDialog();
        }
    }

    @SuppressLint("CheckResult")
    private void subscribeLoginEvents() {
        RxBus.getInstance().toObserverable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    if (event instanceof MainLoginUpDataEvent) {//接受登录、定位成功通知
                    }
                });
    }

    public void onHiddenChanged(boolean hidden) {
        isHomeFragmentHide = hidden;
        // In the foreground this does the same as onResume's countdown branch, except that it
        // never creates a first deadline. In the background it only stops the tick.
        if (ResUtils.isForeground(getApplicationContext(), "com.renrodor.qrzbt.ui.MainActivity")) {
            if (SPUtils.getLong("hby_time", 0) < System.currentTimeMillis()) {
                loadHBYData();
                bindingView.tvHbTime.setText(TimeUtils.length2time(0));
            } else {
                if (mDelayHandler != null) {
                    bindingView.tvHbTime.setText(TimeUtils.length2time(SPUtils.getLong("hby_time", 0) - System.currentTimeMillis()));
                    mDelayHandler.postDelayed(HBYTimeRun, 1000);
                }
            }

            if (Constants.getUserInfo() == null) {
                return;
            }
        } else {
            if (mDelayHandler != null) {
                mDelayHandler.removeCallbacks(HBYTimeRun);
            }
        }
        DebugUtil.debug("home-->onHiddenChanged");
    }

    /***
     * 获取 mImmersionBar
     */
    public ImmersionBar getImmersionBar() {
        // Created lazily on first use and reused afterwards.
        if (mImmersionBar == null) {
            mImmersionBar = ImmersionBar.with(this);
        }
        return mImmersionBar;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SAVED_CURRENT_ID, currentId);
    }

    private void showPermissionDialog() {
        // It shows nothing itself; it only marks that onRestart must request the permissions
        // again.
        isShouldCheckP = true;
    }

    /***
     * 红包雨倒计时
     */
    private Runnable HBYTimeRun = new Runnable() {
        @Override
        public void run() {
            // Once the deadline has passed, the runnable stops posting itself and hands off to
            // loadHBYData. Otherwise it refreshes the remaining time and runs again one second
            // later.
            if (SPUtils.getLong("hby_time", 0) < System.currentTimeMillis()) {
                loadHBYData();
            } else {
                bindingView.tvHbTime.setText(TimeUtils.length2time(SPUtils.getLong("hby_time", 0) - System.currentTimeMillis()));
                mDelayHandler.postDelayed(this, 1000);
            }
        }
    };

    private void loadHBY() {
        DisplayMetrics dm = new DisplayMetrics();
        // The display size in pixels bounds the particle effect to the full screen.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        ParticleEmissionUtils.RedEnvelopes(MainActivity.this, dm.widthPixels, dm.heightPixels);
    }

    /***
     * 检查权限
     */
    private void checkPermission() {
        // When mainInit calls this, isShouldCheckP is false, so initialization comes from
        // onRequestPermissionsResult instead. When onRestart calls it and everything is already
        // granted, onGranted can run while the flag is still true.
        PermissionsManager.getInstance()
                .requestPermissionsIfNecessaryForResult(MainActivity.this,
                        PermissionUtil.permissionNecessary, new PermissionsResultAction() {
                            @Override
                            public void onGranted() {
                                if (isShouldCheckP) {
                                    initMain();
                                }
                            }

                            @Override
                            public void onDenied(String permission) {

                            }
                        });
    }

    private void loadHBYData() {
        // It returns before any request when no user is stored or the uid is empty. The deadline
        // is then not renewed and the tick is not restarted.
        if (Constants.getUserInfo() == null) {
            return;
        }
        if (TextUtils.isEmpty(Constants.getUserInfo().uid)) {
            return;
        }
        // The timestamp is sent in whole seconds, not milliseconds.
        long time = System.currentTimeMillis() / 1000L;
        OkGo.<RootResponse<SignBean>>post("https://api.redrain.example/v1/rain/index")
                .params("token", SPUtils.getString("sreivce_token", ""))
                .params("ts", time)
                .execute(new JsonCallback<RootResponse<SignBean>>() {
                    @Override
                    public void onSuccess(Response<RootResponse<SignBean>> response) {
                        // The parsed data is kept in mSignBean and the red-envelope animation
                        // plays only on success.
                        mSignBean = response.body().data;
                        loadHBY();
                    }

                    @Override
                    public void onError(Response<RootResponse<SignBean>> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after both success and error, so a new 20-minute deadline
                        // is set and the tick restarts either way; off screen, onResume restarts it.
                        SPUtils.putLong("hby_time", System.currentTimeMillis() + HBY_TIME_DOWN);//20分钟后
                        if (mDelayHandler != null && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                            mDelayHandler.postDelayed(HBYTimeRun, 1000);
                        }
                    }
                });
    }
}
