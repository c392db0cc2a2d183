/*
 * Mutable holder pairing a downloaded Bitmap with the PicArrBean it belongs to and an int
 * position. It also takes an Activity and a flag through setters. Keeping the model alive keeps
 * both the Bitmap and the Activity referenced.
 */
package com.renrodor.qrzbt.model;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * 一张已下载的关卡图片及其所属数据
 */
public class DataModel {
    private Bitmap bitmap;
    private QuickspotModel.DataBean.PicArrBean data;
    private int position;
    private Activity context;
    private boolean upData;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public QuickspotModel.DataBean.PicArrBean getData() {
        return data;
    }

    public void setData(QuickspotModel.DataBean.PicArrBean data) {
        this.data = data;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setContext(Activity context) {
        this.context = context;
    }

    public void setUpData(boolean upData) {
        this.upData = upData;
    }
}
