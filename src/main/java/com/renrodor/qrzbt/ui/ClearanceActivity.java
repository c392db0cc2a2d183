/*
 * Shows the end-of-round screen, picking a win or a loss layout from the "type" extra of the
 * starting intent. Both outcomes zero QuickspotActivity.Correct and call ListClear on fd1 and fd2
 * before the layout is chosen. Only the loss path also calls SlideInterface.getResourceGetLevel
 * with MainActivity.passes and false. It also hides the close and restart controls behind a
 * three-second countdown. Every way out sets RESULT_OK with an empty intent and finishes, so the
 * caller cannot tell the outcome from the result.
 */
package com.renrodor.qrzbt.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrodor.qrzbt.R;
import com.renrodor.qrzbt.util.AnimUtils;
import com.renrodor.qrzbt.util.ResUtils;
import com.renrodor.qrzbt.util.SlideInterface;

/**
 * Description: 游戏过关/失败结算页面
 */

public class ClearanceActivity extends AppCompatActivity {
    private ImageView imdDetele;//Yes删除
    private ImageView imdNoDetele;//No删除按钮

    private RelativeLayout rlYes;//yes rl
    private RelativeLayout rlNo;//no rl

    private FrameLayout imgOk;//icon
    private FrameLayout imgNoOk;//icon
    private ImageView imgYesSuccess;//icon
    private ImageView imgYesFail;//icon

    private ImageView imgYesLight;//游戏通过 光
    private ImageView imgNoLight;//游戏失败 光
    private TextView txtData;//游戏时长
    private TextView txtAgainStatr;//重新开始
    private TextView imdTiming;//倒计时

    private LinearLayout llYesBg;//yes bg
    private LinearLayout llNoCheckpoint;//关卡名称




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clearance);
        initCtrls();
    }

    /**
     * Must run after setContentView, because every findViewById here needs the inflated layout; it
     * binds the views, routes the three exit controls to one listener, then applies the outcome.
     */
    private void initCtrls() {
        imdDetele =  findViewById(R.id.imdDetele);
        imdNoDetele = findViewById(R.id.imdNoDetele);
        imgOk = findViewById(R.id.imgOk);
        imgNoOk = findViewById(R.id.imgNoOk);
        imgYesLight =  findViewById(R.id.imgYesLight);
        imgNoLight = findViewById(R.id.imgNoLight);
        txtData = findViewById(R.id.txtData);
        txtAgainStatr = findViewById(R.id.txtAgainStatr);
        imdTiming = findViewById(R.id.imdTiming);

        rlYes = findViewById(R.id.rlYes);
        rlNo = findViewById(R.id.rlNo);

        llYesBg = findViewById(R.id.llYesBg);
        llNoCheckpoint = findViewById(R.id.llNoCheckpoint);

        imgYesSuccess = findViewById(R.id.imgYesSuccess);
        imgYesFail = findViewById(R.id.imgYesFail);

        imdDetele.setOnClickListener(onClickListener);
        imdNoDetele.setOnClickListener(onClickListener);
        txtAgainStatr.setOnClickListener(onClickListener);

        // The reset sits before the branch, so the counter is zero whichever outcome follows.
        QuickspotActivity.Correct = 0;
        // The "type" extra must be present, because a missing extra gives null and equals then
        // throws; only "0" selects the win layout, and any other value selects the loss layout.
        if (this.getIntent().getStringExtra("type").equals("0")) {//过关
            rlYes.setVisibility(View.VISIBLE);
            rlNo.setVisibility(View.GONE);
            QuickspotActivity.fd1.ListClear();
            QuickspotActivity.fd2.ListClear();
            AnimUtils.rotate(imgYesLight,10000L);

        } else {//失败
            QuickspotActivity.fd1.ListClear();
            QuickspotActivity.fd2.ListClear();
            SlideInterface.getResourceGetLevel(ClearanceActivity.this, MainActivity.passes, false);
            rlYes.setVisibility(View.GONE);
            rlNo.setVisibility(View.VISIBLE);
            // On loss, the close and restart controls stay hidden and only the countdown label
            // shows, until the timer's onFinish swaps them back.
            imdTiming.setVisibility(View.VISIBLE);
            imdNoDetele.setVisibility(View.GONE);

            txtAgainStatr.setVisibility(View.GONE);
            AnimUtils.rotate(imgNoLight,10000L);
            // The timer field is built when the activity is constructed, before onCreate, so it is
            // already set when start() is called here.
            timer.start();

        }

    }

    /**
     * All three ids end the screen the same way; the switch only decides which views trigger it,
     * and unknown ids do nothing.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.imdDetele:{
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                }
                case R.id.imdNoDetele:{
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                }
                case R.id.txtAgainStatr:{
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                }
                default: {
                    break;
                }
            }
        }
    };

    /***
     *  调用是CountDownTimer()
     *  millisInFuture：从开始调用start()到倒计时完成并onFinish()方法被调用的毫秒数（单位毫秒）
     *  countDownInterval：接收onTick (long)回调的间隔时间（单位毫秒）
     * */
    private CountDownTimer timer = new CountDownTimer(3 * 1000, 1000) {
        //每隔countDownInterval秒会回调一次onTick()方法
        @Override
        public void onTick(long millisUntilFinished) {
            // With 3000 ms total and a 1000 ms interval, the first tick fires at start with about
            // 3000 left, and later ones fire at about 2000 and 1000, each cast to int before
            // formatting.
            imdTiming.setText(ResUtils.formatTime2((int) millisUntilFinished));
        }

        //倒计时完成后调用onFinish()方法
        @Override
        public void onFinish() {
            // Ends the loss-screen wait: the countdown label goes away and both exit controls
            // become clickable.
            imdTiming.setVisibility(View.GONE);
            imdNoDetele.setVisibility(View.VISIBLE);
            txtAgainStatr.setVisibility(View.VISIBLE);
            timer.cancel(); //取消定时器
        }
    };
}
