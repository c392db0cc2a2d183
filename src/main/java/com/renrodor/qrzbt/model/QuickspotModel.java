/*
 * Response model for the level request: data holds a pic_arr list of PicArrBean entries. Each
 * entry has a name, a layer string, x and y floats and an image URL. Only getters exist, so the
 * values come from deserialization, whose keys must match these field names, such as pic_arr and
 * img_url.
 */
package com.renrodor.qrzbt.model;

import java.util.List;

/**
 * 关卡接口返回：data.pic_arr 为关卡的图片（一张 layer 原图和若干不同点图层）
 */
public class QuickspotModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<PicArrBean> pic_arr;

        public List<PicArrBean> getPic_arr() {
            return pic_arr;
        }

        public static class PicArrBean {
            private String name;
            private String layer;
            private float x;
            private float y;
            private String img_url;

            public String getName() {
                return name;
            }

            public String getLayer() {
                return layer;
            }

            public float getX() {
                return x;
            }

            public float getY() {
                return y;
            }

            public String getImg_url() {
                return img_url;
            }
        }
    }
}
