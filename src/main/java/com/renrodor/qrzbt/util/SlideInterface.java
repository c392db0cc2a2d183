/*
 * Loads one level for the spot-the-difference screen. getResourceGetLevel posts the level id,
 * parses the JSON reply into a QuickspotModel and starts one background download for each picture
 * entry. initNetWorkImage routes each finished download into QuickspotActivity.fd1 and fd2, either
 * as the base layer or as a positioned difference layer. The state these calls share is static:
 * MainActivity's two layer lists are emptied before each request, and the two QuickspotActivity
 * views must already exist when results arrive. When the entry at index 5 is placed, both views
 * refresh, and a QuickspotRefreshEvent goes out through RxBus if isUpData is true.
 */
package com.renrodor.qrzbt.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.renrodor.qrzbt.event.QuickspotRefreshEvent;
import com.renrodor.qrzbt.model.DataModel;
import com.renrodor.qrzbt.model.QuickspotModel;
import com.renrodor.qrzbt.quickspot.FindDifferenceView;
import com.renrodor.qrzbt.App;
import com.renrodor.qrzbt.ui.MainActivity;
import com.renrodor.qrzbt.ui.QuickspotActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SlideInterface {
    public static void getResourceGetLevel(Activity context, int level_id, boolean isUpData) {
        // Both lists are cleared together, but only when layers has entries; if layers is already
        // empty, layersTwo is left untouched.
        if (MainActivity.layers.size() > 0) {
            MainActivity.layers.clear();
            MainActivity.layersTwo.clear();
        }
        Map<String, String> params = new HashMap<>();
        // The id travels as a string form parameter, so level 3 is sent as "3".
        params.put("level_id", level_id + "");
        EasyHttp.post("http://api.levels.example/v1/level/index?")
                .params(params)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (s != null) {
                            QuickspotModel quickspotModel = App.gson.fromJson(s, QuickspotModel.class);
                            if (quickspotModel != null) {
                                List<QuickspotModel.DataBean.PicArrBean> pic_arr = quickspotModel.getData().getPic_arr();
                                // The loop index becomes the position stored with each image, and
                                // onPostExecute compares that position against 5.
                                for (int i = 0; i < pic_arr.size(); i++) {
                                    initNetWorkImage(context, pic_arr.get(i).getImg_url(), pic_arr.get(i), i, isUpData);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    @SuppressLint("StaticFieldLeak")
    private static void initNetWorkImage(Activity context, String imgUrl, QuickspotModel.DataBean.PicArrBean data, int position, Boolean isUpData) {
        new AsyncTask<Void, Void, DataModel>() {
            @Override
            protected DataModel doInBackground(Void... params) {
                Bitmap bitmap = null;
                try {
                    // If the download throws, the trace is printed and the model is still built,
                    // with a null bitmap.
                    bitmap = ResUtils.getBitmap(imgUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DataModel dataModel = new DataModel();
                dataModel.setBitmap(bitmap);
                dataModel.setData(data);
                dataModel.setPosition(position);
                dataModel.setContext(context);
                // The model carries the bitmap together with its entry, position and flags into
                // onPostExecute, which receives only this return value.
                dataModel.setUpData(isUpData);
                return dataModel;
            }

            @Override
            protected void onPostExecute(DataModel data) {
                if (data != null) {
                    Bitmap bitmap = data.getBitmap();
                    QuickspotModel.DataBean.PicArrBean picArrBean = data.getData();
                    // An entry named "layer" is the base picture, drawn at 0,0 in both views;
                    // every other entry is an overlay placed at its own x and y.
                    if (picArrBean.getName().equals("layer")) {
                        QuickspotActivity.fd1.setSourceLayer(bitmap, 0, 0);
                        QuickspotActivity.fd2.setSourceLayer(bitmap, 0, 0);
                    } else {
                        // Type A is the default, so any layer string other than "LayerBMiddle"
                        // ends up as A.
                        FindDifferenceView.LayerType type = FindDifferenceView.LayerType.A;
                        if (picArrBean.getLayer().equals("LayerAMiddle")) {
                            type = FindDifferenceView.LayerType.A;
                        }
                        if (picArrBean.getLayer().equals("LayerBMiddle")) {
                            type = FindDifferenceView.LayerType.B;
                        }
                        FindDifferenceView.DifferenceLayer differenceLayer = new FindDifferenceView.DifferenceLayer(bitmap, picArrBean.getX(), picArrBean.getY(), type);
                        // The single DifferenceLayer object built above is passed to both views.
                        QuickspotActivity.fd1.addDifferenceLayer(differenceLayer);
                        QuickspotActivity.fd2.addDifferenceLayer(differenceLayer);
                    }
                    // The refresh depends on the entry at index 5 being processed, so with fewer
                    // than six entries it is never reached.
                    if (data.getPosition() == 5) {
                        context.runOnUiThread(() -> {
                            QuickspotActivity.fd1.Refersh();
                            QuickspotActivity.fd2.Refersh();
                            QuickspotRefreshEvent quickspotRefreshEvent = new QuickspotRefreshEvent();
                            // Both views refresh in every case; only the event depends on
                            // isUpData.
                            if (isUpData)
                                RxBus.getInstance().send(quickspotRefreshEvent);

                        });
                    }
                }
            }
        }.execute();
    }
}
