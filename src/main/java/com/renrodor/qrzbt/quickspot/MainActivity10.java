/*
 * Loads a level description and its images from assets into two FindDifferenceView instances, the
 * second showing layer B. Each slot tagged "standart" becomes the source bitmap of both views;
 * every other slot with a decodable image becomes one DifferenceLayer added to both, so tapping it
 * in either view marks the shared layer. Any failure while reading stops loading the remaining
 * slots and is only printed.
 */
package com.renrodor.qrzbt.quickspot;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.gson.Gson;
import com.renrodor.qrzbt.R;
import com.renrodor.qrzbt.ui.BasicActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MainActivity10 extends BasicActivity {
    private FindDifferenceView fd1;
    private FindDifferenceView fd2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main10);
        fd1 = findViewById(R.id.fd1);
        fd2 = findViewById(R.id.fd2);
        fd2.setLayerType(FindDifferenceView.LayerType.B);
        try {
            //读json文件
            String json = convertStreamToString(getAssets().open("find/level.json"));
            FindDifferenceInfoVO info = new Gson().fromJson(json, FindDifferenceInfoVO.class);

            //获取图片
            for (DrawingElement model : info.slots) {
                InputStream in = getAssets().open("find/" + model.name + ".png");
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // A null bitmap from decoding still reaches setSourceLayer for the base slot,
                // which ignores it.
                in.close();
                if (model.layer.equals("standart")) {
                    fd1.setSourceLayer(bitmap, 0, 0);
                    fd2.setSourceLayer(bitmap, 0, 0);
                } else {

                    if (null == bitmap) {
                        continue;
                    }

                    // Tags other than the two middle-layer names fall back to type A.
                    FindDifferenceView.LayerType layerType = FindDifferenceView.LayerType.A;
                    if (model.layer.equals("LayerAMiddle")) {
                        layerType = FindDifferenceView.LayerType.A;
                    }
                    if (model.layer.equals("LayerBMiddle")) {
                        layerType = FindDifferenceView.LayerType.B;
                    }
                    FindDifferenceView.DifferenceLayer layer = new FindDifferenceView.DifferenceLayer(bitmap, model.x, model.y, layerType);
                    fd1.addDifferenceLayer(layer);
                    fd2.addDifferenceLayer(layer);
                }
            }


        } catch (Exception ex) {
            ex.printStackTrace();

        }

        // In onCreate the views are not laid out yet, so their first layout runs onSizeChanged,
        // which scales the source and layers loaded above.
        runOnUiThread(() -> {
            fd1.requestLayout();
            fd2.requestLayout();
        });
    }

    /**
     * Reads the whole stream as text, ending every line with a newline, and closes the stream in
     * every case; on a read error it returns what was read so far.
     */
    public String convertStreamToString(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }
}
