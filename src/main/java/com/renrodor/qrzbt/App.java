/*
 * Sets up process-wide state when the Android process starts. onCreate stores itself as the
 * singleton, then records a main-thread Handler, the main thread id and the screen height. It then
 * configures the HTTP clients, WeChat registration, the ad SDK, analytics and a global RxJava
 * error handler. Two lifecycle callbacks are registered: one keeps started minus stopped
 * activities in appCount, the other keeps each created, not yet destroyed activity in mActivitys
 * and styles the status bar of three screen types. mApplication is set only in onCreate, so
 * getInstance() returns null before it runs.
 */
package com.renrodor.qrzbt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.SPCookieStore;
import com.lzy.okgo.model.HttpHeaders;
import com.renrodor.qrzbt.base.ActivityManager;
import com.renrodor.qrzbt.ui.ClearanceActivity;
import com.renrodor.qrzbt.ui.MainActivity;
import com.renrodor.qrzbt.ui.QuickspotActivity;
import com.renrodor.qrzbt.util.SPHelper;
import com.renrodor.qrzbt.util.ScreenUtils;
import com.renrodor.qrzbt.util.TTAdManagerHolder;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.zhouyou.http.EasyHttp;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class App extends MultiDexApplication {
    /**
     * Timeout in milliseconds (10 s), shared by the OkGo client's read, write and connect
     * timeouts.
     */
    private final static long TIME_OUT = 10000L;

    /**
     * Created in onCreate, which for an Application runs on the main thread, so this Handler is
     * bound to the main Looper and posted work runs on the UI thread.
     */
    protected static Handler handler;
    /**
     * Id from Process.myTid() taken in onCreate, so it is the main thread's kernel thread id, not
     * a java.lang.Thread id.
     */
    protected static int mainThreadId;

    /**
     * Started activities minus stopped ones, kept by the callbacks in registerActivity; it is 0
     * when no activity is between onStart and onStop.
     */
    private int appCount = 0;

    public static int SCREEN_HEIGHT; // 全局的屏幕高度，首次创建时获取

    /**
     * One shared Gson instance; Gson is thread-safe, so it can be reused from any thread.
     */
    public static final Gson gson = new Gson();

    //请求的全局参数
    public final static HttpHeaders headers = new HttpHeaders();

    /**
     * Activities between onActivityCreated and onActivityDestroyed, kept by
     * registerActivityListener. synchronizedList serialises add and remove, but iterating still
     * needs a synchronized block on the list.
     */
    public static final List<Activity> mActivitys = Collections.synchronizedList(new LinkedList<Activity>());

    /**
     * WeChat API handle created and registered in regToWx during onCreate; it is null until then.
     */
    public IWXAPI wxapi;

    /**
     * 获取Application单例对象
     */
    public synchronized static App getInstance() {
        // Returns the instance stored in onCreate, or null if the Application has not been created
        // yet.
        return mApplication;
    }

    /**
     * 全局唯一的Application对象
     */
    private static App mApplication;

    @SuppressLint("NewApi")
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the setup calls below, so getInstance() already returns this object
        // while they run.
        mApplication = this;
        handler = new Handler();
        mainThreadId = android.os.Process.myTid();
        // Keeps a height that is already set; ScreenUtils is queried only while the field is still
        // 0.
        if (SCREEN_HEIGHT == 0) {
            SCREEN_HEIGHT = ScreenUtils.getScreenHeight(this);
        }
        registerActivity();
        registerActivityLifecycleCallbacks(ActivityManager.getInstance());
        initOkGo();
        regToWx();
        initTTAdSdk();
        registerActivityListener();
        // Analytics init with channel "Umeng", device type 1 and a null push secret.
        UMConfigure.init(this,"YOUR_UMENG_APP_KEY", "Umeng", 1, null);
        // AUTO mode lets the analytics SDK record activity page views by itself, without calls on
        // each page.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // Once installed, an RxJava error that reaches no subscriber goes to this handler instead
        // of the thread's uncaught-exception handler.
        setRxJavaErrorHandler();
        initEasyHttp();
    }

    public static Handler getHandler() {
        return handler;
    }

    public static int getMainThreadId() {
        return mainThreadId;
    }


    /**
     * Called last in onCreate; initialises EasyHttp with this Application as its context.
     */
    public void initEasyHttp() {
        //读取微信token
        SPHelper.GetValueByKey(App.this, "weixin_token");

        EasyHttp.init(this);  //默认初始化
    }

    /**
     * The third argument true turns on signature checking; the same app id is used both to create
     * the API object and to register it.
     */
    private void regToWx() {
        // 将该app注册到微信
        wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);

        wxapi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Keeps appCount as the number of started activities: +1 on start, -1 on stop. Example: A
     * starts (1); A opens B, B starts (2), A stops (1); pressing Home stops B (0).
     */
    @SuppressLint("NewApi")
    private void registerActivity() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }
            @Override
            public void onActivityStarted(Activity activity) {
                appCount++;
            }
            @Override
            public void onActivityResumed(Activity activity) {
            }
            @Override
            public void onActivityPaused(Activity activity) {
            }
            @Override
            public void onActivityStopped(Activity activity) {
                appCount--;
            }
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Builds one OkHttpClient with 10 s timeouts and a cookie jar stored in SharedPreferences, so
     * cookies outlive the process, and hands it to the OkGo singleton.
     */
    private void initOkGo() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        //超时时间设置
        builder.readTimeout(TIME_OUT, TimeUnit.MILLISECONDS);     //全局的读取超时时间
        builder.writeTimeout(TIME_OUT, TimeUnit.MILLISECONDS);    //全局的写入超时时间
        builder.connectTimeout(TIME_OUT, TimeUnit.MILLISECONDS);  //全局的连接超时时间

        //使用sp保持cookie，如果cookie不过期，则一直有效
        builder.cookieJar(new CookieJarImpl(new SPCookieStore(this)));

        // With a retry count of 3, a request that fails every time is sent at most four times in
        // all before the error reaches the caller.
        OkGo.getInstance()
                .init(this)                       //必须调用初始化
                .setOkHttpClient(builder.build())               //建议设置OkHttpClient，不设置将使用默认的
                .setRetryCount(3);                               //超时重连次数
    }

    /**
     * Adapter for OkHttp's HttpLoggingInterceptor that writes each message to logcat at debug
     * level under the tag "httplog". As a non-static inner class, it needs an App instance to be
     * created.
     */
    public class HttpLogger implements HttpLoggingInterceptor.Logger {

        @Override
        public void log(String message) {

            Log.d("httplog", message);
        }
    }

    /**
     * 设置rxjava的全局错误处理
     */
    private void setRxJavaErrorHandler() {
        // Only the message is printed to stdout, and it may be "null". The throwable goes no
        // further, so the process keeps running.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                System.out.println(throwable.getMessage());
            }
        });
    }

    /**
     * Adds each activity to mActivitys when it is created and removes it when it is destroyed, so
     * the list holds live instances in creation order. On creation it also turns off dark
     * status-bar icons, sets fitsSystemWindows and picks a colour: main_bg for MainActivity, white
     * for QuickspotActivity, black for ClearanceActivity. Other activities keep their default bar.
     */
    @SuppressLint("NewApi")
    private void registerActivityListener() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (mActivitys == null) {
                    return;
                }
                mActivitys.add(activity);
                if (activity instanceof MainActivity) {
                    // The instanceof checks run in order, so a subclass of MainActivity takes this
                    // first branch.
                    ImmersionBar.with(activity).statusBarDarkFont(false).statusBarColor(R.color.main_bg).fitsSystemWindows(true).init();
                } else if (activity instanceof QuickspotActivity) {
                    ImmersionBar.with(activity).statusBarDarkFont(false).statusBarColor(R.color.white).fitsSystemWindows(true).init();
                } else if (activity instanceof ClearanceActivity) {
                    ImmersionBar.with(activity).statusBarDarkFont(false).statusBarColor(R.color.black).fitsSystemWindows(true).init();
                }
            }
            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }
            @Override
            public void onActivityStopped(Activity activity) {
            }
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivitys.remove(activity);
            }
        });
    }

    /**
     * Builds the ad SDK config: SurfaceView playback, notifications and lock-screen landing pages
     * allowed, single process. It passes the config to TTAdSdk.init and only then calls
     * TTAdManagerHolder.init.
     */
    private void initTTAdSdk() {

        TTAdConfig config = new TTAdConfig.Builder()
                .appId("YOUR_TT_AD_APP_ID")
                .useTextureView(false) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName("奇热找不同")
                .titleBarTheme(1)// 落地页主题
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(true) //测试阶段打开，可以通过日志排查问题
                .directDownloadNetworkType(4, 3) // 允许直接下载的网络状态集合
                .supportMultiProcess(false)//是否支持多进程
                .build();

        //初始化sdk
        TTAdSdk.init(this, config);
        TTAdManagerHolder.init(this);
    }
}
