package com.renrodor.qrzbt.ui;

import android.support.v7.app.AppCompatActivity;

/**
 * 大多数页面的基类
 */
public class BasicActivity extends AppCompatActivity {
}
