/*
 * Runs one level of a find-the-differences game. Two FindDifferenceView instances (layer types A
 * and B) show the level, a 90 s countdown drives the time label, and a rating view shows how many
 * differences have been found. A layer click on either view invalidates the other and raises the
 * static Correct count. At 5 the level number advances, the next level's resources are requested
 * and ClearanceActivity opens with type "0", while a timeout opens it with type "1". Returning
 * from that screen resets the count and restarts the countdown, and the static list and Correct
 * are also read by the graph views while drawing.
 */
package com.renrodor.qrzbt.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrodor.qrzbt.R;
import com.renrodor.qrzbt.event.QuickspotRefreshEvent;
import com.renrodor.qrzbt.quickspot.FindDifferenceView;
import com.renrodor.qrzbt.util.ParticleEmissionUtils;
import com.renrodor.qrzbt.util.RatingBarView;
import com.renrodor.qrzbt.util.ResUtils;
import com.renrodor.qrzbt.util.RxBus;
import com.renrodor.qrzbt.util.ScreenUtils;
import com.renrodor.qrzbt.util.SlideInterface;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 找不同内容页
 */
public class QuickspotActivity extends BasicActivity {

    public static FindDifferenceView fd1;
    public static FindDifferenceView fd2;
    private TextView txtTime;
    private TextView txtPasses;
    private ImageView imgReturn;
    private ImageView imgTips;
    /**
     * Spots shared with the graph views: each entry maps "position", "x" and "y" to strings. Being
     * static, it outlives this activity, so Result clears it.
     */
    public static List<Map<String, String>> list = new ArrayList<>();
    /**
     * Set outside this class; the next down touch consumes it and triggers one particle blast.
     */
    public static boolean isAnminState;

    RatingBarView rbView;

    private Handler handler = new Handler();
    private Disposable refreshSubscription;

    //正确的个数
    public static int Correct = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CODE_OF_CLEARANCE_OK is used for both the win and the timeout screen. On return the count, rating
        // and label reset, both views refresh and the 90 s timer restarts.
        if (requestCode == MainActivity.CODE_OF_CLEARANCE_OK) {
            // The static count is reset before the rating is updated, so the rating shows zero
            // stars.
            Correct = 0;
            rbView.setSelectedCount(Correct);
            addData();
            fd1.Refersh();
            fd2.Refersh();

            timer.start();
        }
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.imgReturn:
                    //退出，之后同样刷新
                    Result();
                case R.id.imgTips:
                    //提示
                    fd1.Refersh();
                    fd2.Refersh();
                    break;
            }
        }
    };

    /**
     * Counts down 90 000 ms with a tick each second. Being private, it is started only from
     * onActivityResult and from the refresh event subscription.
     */
    private CountDownTimer timer = new CountDownTimer(90000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            //倒计时开始
            txtTime.setText(ResUtils.formatTime(millisUntilFinished));
        }

        @Override
        public void onFinish() {
            //倒计时结束
            timer.cancel();
            // onTick does not always report zero, so the label is set to 00:00 here.
            txtTime.setText("00:00");
            Intent intent = new Intent(QuickspotActivity.this, ClearanceActivity.class);
            // Type "1" marks a timeout; setCorrect sends type "0" after five correct answers.
            intent.putExtra("type", "1");
            startActivityForResult(intent, MainActivity.CODE_OF_CLEARANCE_OK);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_spot);
        initCtrls();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown and the event subscription so that neither calls back into a
        // destroyed activity.
        timer.cancel();
        if (refreshSubscription != null) {
            refreshSubscription.dispose();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press leaves the level through Result.
        Result();
        return super.onKeyDown(keyCode, event);
    }

    private void initCtrls() {
        fd1 = findViewById(R.id.fd1);
        fd2 = findViewById(R.id.fd2);
        rbView = findViewById(R.id.rbView);
        txtTime = findViewById(R.id.txtTime);
        txtPasses = findViewById(R.id.txtPasses);
        imgReturn = findViewById(R.id.imgReturn);
        imgTips = findViewById(R.id.imgTips);
        // Each view shows the layer set of its own type.
        fd1.setLayerType(FindDifferenceView.LayerType.A);
        fd2.setLayerType(FindDifferenceView.LayerType.B);
        imgReturn.setOnClickListener(onClickListener);
        imgTips.setOnClickListener(onClickListener);
        //获取关卡资源
        SlideInterface.getResourceGetLevel(QuickspotActivity.this, MainActivity.passes, true);
        //显示关卡数
        addData();
        //监听刷新事件
        subscribeRefreshEvents();
        // Both callbacks ignore their arguments: any layer click counts as one correct answer and
        // makes the other view redraw.
        fd1.setLayerOnClick((layerType, layer) -> {
            fd2.invalidate();
            setCorrect();
        });
        fd2.setLayerOnClick((layerType, layer) -> {
            fd1.invalidate();
            setCorrect();
        });

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isAnminState) {
                isAnminState = false;
                // The point is read now: the event is recycled before the post runs.
                final int x = (int) event.getX(), y = (int) event.getY();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Uses the coordinates copied above and passes the screen width to the
                        // particle effect.
                        ParticleEmissionUtils.Blast(QuickspotActivity.this, x, y, ScreenUtils.getScreenWidth(QuickspotActivity.this));
                    }
                }, 100);
            }
        }
        return super.onTouchEvent(event);
    }

    @SuppressLint("CheckResult")
    private void subscribeRefreshEvents() {
        // Only QuickspotRefreshEvent is handled, and it is delivered on the main thread, where the
        // countdown and its text view are used.
        refreshSubscription = RxBus.getInstance().toObserverable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    if (event instanceof QuickspotRefreshEvent) {
                        timer.start();
                    }

                });
    }

    /**
     * 返回页面
     */
    private void Result() {
        // Correct and list are static, so they are reset here; otherwise the next level would
        // start with the old count and spots.
        Correct = 0;
        list.clear();
        timer.cancel();
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * 显示当前关卡数
     */
    private void addData() {
        if (MainActivity.layers != null && MainActivity.layersTwo != null) {
            // The label is only set when both layer sets of MainActivity are present.
            txtPasses.setText("第" + MainActivity.passes + "关");
        }
    }


    /**
     * 当点击成功设置正确个数
     */
    private void setCorrect() {
        Correct++;
        rbView.setSelectedCount(Correct);
        // Only the step from 4 to 5 triggers this; the timer is cancelled, passes is raised before
        // the next level's resources are requested, and onActivityResult later shows the new level
        // number through addData.
        if (Correct == 5) {
            timer.cancel();
            MainActivity.passes++;
            SlideInterface.getResourceGetLevel(QuickspotActivity.this, MainActivity.passes, true);
            Intent intent = new Intent(QuickspotActivity.this, ClearanceActivity.class);
            intent.putExtra("type", "0");
            startActivityForResult(intent, MainActivity.CODE_OF_CLEARANCE_OK);
        }
    }
}
