/*
 * Shows saved barcode scan records as rows with a product image, the record's url and its
 * formatted date, and makes each row open either the product screen or a web page. setList stores
 * the records in reversed order, and getCount and getView then read them. getView parses each
 * barcode to choose both the image source and the click action. A barcode of the form product_shop
 * opens the product screen through jumpToProduct when both parts are numeric, and the web view
 * otherwise. A share url supplies its codes through getUrlParam, and any other non-empty barcode
 * opens its url through jumpToWebView.
 */
package com.mivaro.proprietary.ui.adapter.barcode;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.db.db.bean.BarCodeScan;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.DateUtils;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.ImageURIBuilder;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.ui.fourpager.presenter.FourPagerController;
import com.mivaro.proprietary.ui.webview.SuningWebViewActivity;

import java.util.Collections;
import java.util.List;

public class BarcodeRecordAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Rows in display order. Null until setList is called, and getCount then reports 0.
     */
    private List<BarCodeScan> mContentList;


    public BarcodeRecordAdapter(Context context) {
        this.mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setList(List<BarCodeScan> contentList) {
        // Reverses the caller's list in place and keeps that same object, so [a, b, c] becomes [c,
        // b, a] for both the caller and the adapter. Nothing is notified here, so the caller must
        // call notifyDataSetChanged afterwards.
        Collections.reverse(contentList);
        mContentList = contentList;
    }

    @Override
    public int getCount() {
        return mContentList == null ? 0 : mContentList.size();
    }

    @Override
    public Object getItem(int position) {
        return mContentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // A new row is inflated once and its views are cached in a ViewHolder tag. A recycled row
        // reads the tag back, so findViewById runs only once per row view.
        if (convertView == null) {
            view = mInflater.inflate(R.layout.adapter_barcode_record, null);
            holder = new ViewHolder();

            holder.icon = (SimpleDraweeView) view.findViewById(R.id.barcode_record_item_image);
            holder.title = (TextView) view.findViewById(R.id.barcode_record_title_tv);
            holder.desc = (TextView) view.findViewById(R.id.barcode_record_desc_tv);
            holder.dateTv = (TextView) view.findViewById(R.id.barcode_record_goods_date_tv);
            holder.layout = (RelativeLayout) view.findViewById(R.id.barcode_record_review_product_ry);
            view.setTag(holder);

        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        BarCodeScan barCodeScan = mContentList.get(position);
        String barCode = barCodeScan.getBarcode();
        final String url = barCodeScan.getUrl();
        String pic = "";
        final String productCode, shopCode;
        String date = barCodeScan.getDate();
        // An empty date leaves the text blank. Any other date is reformatted by DateUtils with the
        // given pattern.
        holder.dateTv.setText(TextUtils.isEmpty(date) ? "" : DateUtils.formateDate(date, "yyyy-MM-dd HH:mm:ss"));
        holder.desc.setText(TextUtils.isEmpty(url) ? "" : url);
        // Drops the listener left over from the record this recycled view showed before. A record
        // that matches no branch below, such as one with an empty barcode, is then not clickable.
        holder.layout.setOnClickListener(null);
        if (!TextUtils.isEmpty(barCode) && barCode.contains("_")) {
            String[] array = barCode.split("_");
            // split drops trailing empty parts, so "123_" yields a single part. That row gets no
            // image and no listener.
            if (array.length > 1) {
                productCode = array[0];
                // The product code is the first part and the shop code is the last. For example,
                // "123_9_456" gives product 123 and shop 456, and the middle part is ignored.
                shopCode = array[array.length - 1];
                // A stored image url is used at size 160. Without one, the image url is built from
                // the shop and product codes.
                pic = TextUtils.isEmpty(barCodeScan.getImg()) ? ImageURIBuilder.buildProductImgURITimeStamp(mContext, shopCode, productCode, 1, "160", null) : ImageURIBuilder.buildProductImgURI(barCodeScan.getImg(), "160");
                // A non-numeric part, as in "abc_456", makes the row open the record's url in the
                // web view. Only codes that are both numeric open the product screen.
                if (!StringUtils.isNumber(productCode) || !StringUtils.isNumber(shopCode)) {
                    holder.layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(url)) {
                                jumpToWebView(url);
                            }
                        }
                    });
                } else {
                    holder.layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(productCode) && !TextUtils.isEmpty(shopCode)) {
                                jumpToProduct(shopCode, productCode);
                            }
                        }
                    });
                }
            }
        } else if (!TextUtils.isEmpty(barCode) && !TextUtils.isEmpty(url) && url.contains("zsShare")) {
            // shop and product codes are taken from the url's query parameters
            final String shopcode = getUrlParam(url, "shopCode");
            final String productcode = getUrlParam(url, "productCode");
            // A stored image url is used when present. Otherwise the image url is built with the
            // barcode as the product code and no shop code.
            pic = TextUtils.isEmpty(barCodeScan.getImg()) ? ImageURIBuilder.buildProductImgURITimeStamp(mContext, null, barCode, 1, "160", null) : ImageURIBuilder.buildProductImgURI(barCodeScan.getImg(), "160");
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(url)) {
                        jumpToProduct(shopcode, productcode);
                    }
                }
            });
        } else if (!TextUtils.isEmpty(barCode)) {
            // Any other non-empty barcode opens the record's url. jumpToWebView turns the url into
            // a product detail url when it is all digits.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(url)) {
                        jumpToWebView(url);
                    }
                }
            });
            pic = TextUtils.isEmpty(barCodeScan.getImg()) ? ImageURIBuilder.buildProductImgURITimeStamp(mContext, null, barCode, 1, "160", null) : ImageURIBuilder.buildProductImgURI(barCodeScan.getImg(), "160");
        }
        // Runs for every row, including rows where pic stayed empty, so each recycled image view
        // receives this record's own url.
        ImageLoaderUtil.display(pic, holder.icon, false);
        return view;
    }

    /**
     * Returns the value of key in the url's query, or "" when it is not found. With no '?',
     * indexOf gives -1, so the whole url is parsed as the query. For example,
     * "s?shopCode=12&productCode=34" with key productCode returns "34".
     */
    private String getUrlParam(String url, String key) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return "";
        }
        String[] urls = url.substring(url.indexOf("?") + 1).split("&");
        for (String arg : urls) {
            String[] arrays = arg.split("=");
            // Only pairs that split into exactly two parts count. A value that contains '=' is
            // skipped, and so is an empty value, because "shopCode=" splits into one part.
            if (!TextUtils.isEmpty(arg) && arrays.length == 2 && key.equals(arrays[0])) {
                return arrays[1];
            }
        }
        return "";
    }

    private void jumpToProduct(String shopcode, String productcode) {
        Intent intent = new Intent();
        // The intent goes to FourPagerController first. The product and shop codes are then added
        // as extras, and the intent is started from mContext.
        FourPagerController.getInstance(mContext).switchFourPagerActivity(intent);
        intent.putExtra("extra_product_code", productcode);
        intent.putExtra("extra_shopcode", shopcode);
        mContext.startActivity(intent);
    }

    private void jumpToWebView(String url) {
        // Records a custom event before the web view opens.
        CommonUtils.setCustomEvent(mContext, "210002002");
        Intent toWebView = new Intent(mContext, SuningWebViewActivity.class);
        StringBuilder builder = new StringBuilder();
        // An all-digits url is treated as a product code and appended to the product detail base
        // url, so "10086" becomes that base url followed by 10086. Any other url is passed
        // unchanged in the "background" extra.
        if (TextUtils.isDigitsOnly(url)) {
            toWebView.putExtra("background", builder.append(SuningUrl.getInstance().mProductDetailUrl).append(url).toString());
        } else {
            toWebView.putExtra("background", url);
        }
        mContext.startActivity(toWebView);
    }

    /**
     * Caches a row's views on its tag so that recycled rows skip findViewById.
     */
    private static class ViewHolder {
        SimpleDraweeView icon;
        TextView title;
        TextView desc;
        TextView dateTv;
        RelativeLayout layout;
    }
}
