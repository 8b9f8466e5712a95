/*
 * Fills a product card from a JSON string and then lays the card out. initData parses the fields
 * and hides any card layout shown earlier. It then picks one of four ViewStub layouts by
 * barcodeType: 2, 3, 5, or anything else. The chosen stub is inflated on first use and cached in
 * the matching rl field. The tv and iv fields are re-pointed into whichever layout is chosen, so
 * they refer only to the latest call's layout. It ends by measuring and laying out the view at 210
 * by 168 dp.
 */
package com.mivaro.mobile.share.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.share.R;
import com.mivaro.mobile.share.util.DimenUtils;
import com.mivaro.mobile.share.util.FormatUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享的小程序view
 */
public class MiniProgramView extends FrameLayout {

    /**
     * Re-bound on every initData call to the views inside the layout just chosen; before the first
     * call they are null.
     */
    TextView tvCX;
    TextView tvName;
    ImageView ivPic;
    TextView tvPrice;
    TextView tvSnPrice;
    TextView time;

    /**
     * Each holds the root returned by inflating its ViewStub, or null until that type is first
     * shown. The cache is needed because a ViewStub can be inflated only once; afterwards it is
     * removed from the hierarchy and findViewById would no longer find it.
     */
    private View rlNormal;
    private View rlTTDJ;
    private  View rlQiang;
    private  View rlBYBT;

    public MiniProgramView(Context context){
        this(context, null);
    }

    public MiniProgramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with no parent and then added, so the layout's own root becomes the child of
        // this FrameLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.mini_program_layout, null);
        addView(view);
    }

    /**
     * Expects a JSON object string. Missing keys read as 0 or empty through the opt getters, so a
     * missing barcodeType lands in the final else branch. If the string is not valid JSON, the
     * constructor throws before hideLayouts runs. The exception is only printed, and whatever was
     * shown before stays as it was.
     */
    public void initData(String extraValue) {
        try {
            JSONObject jsonObject = new JSONObject(extraValue);

            int type = jsonObject.optInt("barcodeType");
            String pic = jsonObject.optString("barcodeImageUrl");
            long time = jsonObject.optLong("barcodeEndTime");
            String name = jsonObject.optString("barcodeProductName");
            String price = jsonObject.optString("barcodePrice");
            String snPrice = jsonObject.optString("barcodeSNPrice");
            String couponMsg = jsonObject.optString("couponMsg");
            jsonObject.optString("couponType");

            // Hiding every cached layout first means a second call with a different type leaves
            // only the newly chosen one visible.
            hideLayouts();
            if (type == 2) {

                if (rlTTDJ == null) {
                    rlTTDJ = ((ViewStub) findViewById(R.id.vs_ttdj)).inflate();
                }
                rlTTDJ.setVisibility(VISIBLE);

                tvName = (TextView) rlTTDJ.findViewById(R.id.product_name);
                ivPic = (ImageView) rlTTDJ.findViewById(R.id.iv_product);
                tvPrice = (TextView) rlTTDJ.findViewById(R.id.tv_price);
                tvSnPrice = (TextView) rlTTDJ.findViewById(R.id.tv_price_delete);
                tvCX = (TextView) rlTTDJ.findViewById(R.id.tv_cx_info); //促销信息
                this.time= (TextView) rlTTDJ.findViewById(R.id.tv_time);

                // The promotion text view is only ever switched to visible here, and only when
                // couponMsg is non-empty; otherwise it keeps the visibility from its layout.
                if(!TextUtils.isEmpty(couponMsg)){
                    tvCX.setText(couponMsg);
                    tvCX.setVisibility(VISIBLE);
                }
                tvName.setText(name);
                Meteor.with(getContext()).loadImage(pic, ivPic);

                if (!TextUtils.isEmpty(price)) {
                    tvPrice.setText(String.format(getContext().getString(R.string.sale_price), price));
                }

                // A missing barcodeEndTime gives 0, which is still passed to
                // FormatUtil.getDateToString4 rather than skipped.
                this.time.setText(FormatUtil.getDateToString4(time));

            } else if (type == 3) {

                // Same steps as type 2, against the layout from vs_qiang.
                if(rlQiang == null){
                    rlQiang = ((ViewStub) findViewById(R.id.vs_qiang)).inflate();
                }
                rlQiang.setVisibility(VISIBLE);
                tvName = (TextView) rlQiang.findViewById(R.id.product_name);
                ivPic = (ImageView) rlQiang.findViewById(R.id.iv_product);
                tvPrice = (TextView) rlQiang.findViewById(R.id.tv_price);
                tvSnPrice = (TextView) rlQiang.findViewById(R.id.tv_price_delete);
                tvCX = (TextView) rlQiang.findViewById(R.id.tv_cx_info);
                this.time= (TextView) rlQiang.findViewById(R.id.tv_time);

                if(!TextUtils.isEmpty(couponMsg)){
                    tvCX.setText(couponMsg);
                    tvCX.setVisibility(VISIBLE);
                }
                tvName.setText(name);
                Meteor.with(getContext()).loadImage(pic, ivPic);
                if (!TextUtils.isEmpty(price)) {
                    tvPrice.setText(String.format(getContext().getString(R.string.sale_price), price));
                }
                this.time.setText(FormatUtil.getDateToString4(time));

            } else if (type == 5) {

                // Type 5 repeats the pattern with the vs_bybt layout.
                if(rlBYBT == null){
                    rlBYBT = ((ViewStub) findViewById(R.id.vs_bybt)).inflate();
                }
                rlBYBT.setVisibility(VISIBLE);

                tvName = (TextView) rlBYBT.findViewById(R.id.product_name);
                ivPic = (ImageView) rlBYBT.findViewById(R.id.iv_product);
                tvPrice = (TextView) rlBYBT.findViewById(R.id.tv_price);
                tvSnPrice = (TextView) rlBYBT.findViewById(R.id.tv_price_delete);
                tvCX = (TextView) rlBYBT.findViewById(R.id.tv_cx_info);
                this.time= (TextView) rlBYBT.findViewById(R.id.tv_time);

                if(!TextUtils.isEmpty(couponMsg)){
                    tvCX.setText(couponMsg);
                    tvCX.setVisibility(VISIBLE);
                }
                tvName.setText(name);
                Meteor.with(getContext()).loadImage(pic, ivPic);
                if (!TextUtils.isEmpty(price)) {
                    tvPrice.setText(String.format(getContext().getString(R.string.sale_price), price));
                }
                this.time.setText(FormatUtil.getDateToString4(time));

            } else {

                // Every other type, including 0 from a missing key, uses vs_normal. This branch
                // sets no end time but does show snPrice.
                if(rlNormal == null){
                    rlNormal = ((ViewStub) findViewById(R.id.vs_normal)).inflate();
                }
                rlNormal.setVisibility(VISIBLE);
                tvName = (TextView) rlNormal.findViewById(R.id.product_name);
                ivPic = (ImageView) rlNormal.findViewById(R.id.iv_product);
                tvPrice = (TextView) rlNormal.findViewById(R.id.tv_price);

                tvSnPrice = (TextView) rlNormal.findViewById(R.id.tv_price_delete);
                tvCX = (TextView) rlNormal.findViewById(R.id.tv_cx_info);

                tvName.setText(name);
                Meteor.with(getContext()).loadImage(pic, ivPic);

                if(!TextUtils.isEmpty(couponMsg)){
                    tvCX.setText(couponMsg);
                    tvCX.setVisibility(VISIBLE);
                }
                if (!TextUtils.isEmpty(price)) {
                    tvPrice.setText(String.format(getContext().getString(R.string.sale_price), price));
                }

                if (!TextUtils.isEmpty(snPrice)) {
                    // The strike flag is OR-ed into the paint's existing flags so bits already set
                    // on the paint are kept.
                    tvSnPrice.setText(String.format(getContext().getString(R.string.sale_price), snPrice));
                    //添加删除线
                    tvSnPrice.getPaint().setFlags(tvSnPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }


            }

            // Measures with EXACTLY specs of 210 by 168 dp, converted through DimenUtils.dip2px,
            // then lays out at the origin. The view thus gets its size and bounds from this call
            // instead of from a parent layout pass.
            this.measure(MeasureSpec.makeMeasureSpec(DimenUtils.dip2px(getContext(), 210.0F), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(DimenUtils.dip2px(getContext(), 168.0F), MeasureSpec.EXACTLY));
            this.layout(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    private void hideLayouts() {
        // Null entries are layouts whose stub has never been inflated, so they are skipped.
        for (View v : new View[]{rlNormal, rlTTDJ, rlQiang, rlBYBT}) {
            if (v != null) {
                v.setVisibility(GONE);
            }
        }
    }
}
