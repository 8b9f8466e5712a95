// Stand-in for Huawei CaaS (MeeTime calling and sharing kit) (com.huawei.caas.messageservice): a product message to share.
package com.huawei.caas.messageservice;

import android.graphics.Bitmap;

public class ProductShareMsg {
    private String title;
    private String price;
    private byte[] thumbData;
    private Bitmap thumbBitmap;
    private String url;

    public static class Builder {
        private final ProductShareMsg msg = new ProductShareMsg();

        public Builder setTitle(String title) {
            msg.title = title;
            return this;
        }

        public Builder setPrice(String price) {
            msg.price = price;
            return this;
        }

        public Builder setThumbData(byte[] thumbData) {
            msg.thumbData = thumbData;
            return this;
        }

        public Builder setThumbData(Bitmap thumb) {
            msg.thumbBitmap = thumb;
            return this;
        }

        public Builder setUrl(String url) {
            msg.url = url;
            return this;
        }

        public ProductShareMsg build() {
            return msg;
        }
    }
}
