/*
 * Shows recommended products in rows of six cells, each row backed by one inner list of tags.
 * Every cell is filled by setResource with the tag and its overall index, which is row position
 * times six plus the cell's slot. A cell shows a product image, a name and a price whose last
 * three characters are drawn smaller. Tapping a cell logs a custom event code built from the
 * overall index, then opens the product page through FourPagerController with the part number,
 * vendor code and "home" as source.
 */
package com.mivaro.proprietary.ui.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.home.HomeTagModel;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.ImageURIBuilder;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.ui.fourpager.presenter.FourPagerController;
import com.mivaro.proprietary.ui.main.MainActivity;

import java.util.List;

public class GuessLikeAdapter extends RecyclerView.Adapter<GuessLikeAdapter.GuessLikeHolder> {

    private Context context;
    /**
     * Each inner list is one row and must hold at least six tags, since bind reads indices 0 to 5.
     */
    private List<List<HomeTagModel>> tagModelList;
    private LayoutInflater inflater;

    public GuessLikeAdapter(List<List<HomeTagModel>> tagModelList, Context context) {
        this.tagModelList = tagModelList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public GuessLikeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_guess_like, parent, false);
        return new GuessLikeAdapter.GuessLikeHolder(view);
    }

    @Override
    public void onBindViewHolder(GuessLikeHolder holder, final int position) {
        // An inner list shorter than six throws IndexOutOfBoundsException in the reads below.
        List<HomeTagModel> contentList = tagModelList.get(position);
        final HomeTagModel tagModel1 = contentList.get(0);
        TextView textView1 = holder.textView1;
        TextView product1 = holder.product1;
        SimpleDraweeView image1 = holder.image1;
        LinearLayout layout1 = holder.layout1;
        // The last argument is the tag's overall index; for example, row 2 uses indices 12 to 17.
        setResource(tagModel1, textView1, product1, image1, layout1, position * 6);
        final HomeTagModel tagModel2 = contentList.get(1);

        setResource(tagModel2, holder.textView2, holder.product2, holder.image2, holder.layout2, position * 6 + 1);
        final HomeTagModel tagModel3 = contentList.get(2);
        setResource(tagModel3, holder.textView3, holder.product3, holder.image3, holder.layout3, position * 6 + 2);
        final HomeTagModel tagModel4 = contentList.get(3);
        setResource(tagModel4, holder.textView4, holder.product4, holder.image4, holder.layout4, position * 6 + 3);
        final HomeTagModel tagModel5 = contentList.get(4);
        setResource(tagModel5, holder.textView5, holder.product5, holder.image5, holder.layout5, position * 6 + 4);
        final HomeTagModel tagModel6 = contentList.get(5);
        setResource(tagModel6, holder.textView6, holder.product6, holder.image6, holder.layout6, position * 6 + 5);
    }

    /**
     * Fills one cell from one tag and sets its click handler; position is the overall index across
     * all rows and feeds only the event code on click.
     */
    private void setResource(final HomeTagModel tagModel1, TextView textView, TextView product, SimpleDraweeView image, LinearLayout layout, final int position) {
        // The image is loaded only when both vendor code and part number are present; otherwise
        // the image view is cleared.
        if (!TextUtils.isEmpty(tagModel1.getVendorCode()) && !TextUtils.isEmpty(tagModel1.getPartnumber())) {
            String url;
            // A main image URL, when present, is preferred and requested at size "200".
            if (!TextUtils.isEmpty(tagModel1.getMainImageUrl())) {
                url = ImageURIBuilder.buildProductImgURI(tagModel1.getMainImageUrl(), "200");
            } else {
                // Without a main image, the URL is built from vendor code and part number at size
                // "200".
                url = ImageURIBuilder.buildProductImgURITimeStamp(context, TextUtils.isEmpty(tagModel1.getVendorCode()) ? "000000000" : tagModel1.getVendorCode(), tagModel1.getPartnumber(), 1, "200", null);
            }
            if (context instanceof MainActivity) {
                ImageLoaderUtil.display(url, image, false, ((MainActivity) context).getClass().getSimpleName());
            } else {
                ImageLoaderUtil.display(url, image, false);
            }
        } else {
            // Clearing the image keeps a recycled cell from showing the previous product's
            // picture.
            image.setImageURI((Uri) null);
        }
        // The name is always set, including to empty, for the same recycling reason.
        if (TextUtils.isEmpty(tagModel1.getElementName())) {
            product.setText("");
        } else {
            product.setText(tagModel1.getElementName());
        }
        // A missing price is formatted from an empty string rather than passed as null.
        String format = StringUtils.getInputFormatePrice(!TextUtils.isEmpty(tagModel1.getItemPrice()) ? tagModel1.getItemPrice() : "");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(format);

        // The last three characters are shrunk only when the formatted text is longer than three
        // characters and contains a dot; for example, in "1299.00" the span covers ".00".
        if (spannableStringBuilder.length() > 3 && format.contains(".")) {
            int priceLength = format.length() - 3;
            // With the dip flag true, the size 13 is read as 13 dp.
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(13, true), priceLength, format.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        textView.setText(spannableStringBuilder);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event code is nine digits for p from 1 to 99; for example, index 2 gives p 3
                // and "200009003", and index 11 gives p 12 and "200009012".
                int p = position + 1;
                StringBuilder sb = new StringBuilder();
                if (p > 9) {
                    sb.append("2000090").append(p);
                } else {
                    sb.append("20000900").append(p);
                }
                CommonUtils.setCustomEvent(context, sb.toString());

                Intent intent = new Intent();
                // The intent goes to the controller first, and the product extras are added
                // afterwards, before startActivity.
                FourPagerController.getInstance(context).switchFourPagerActivity(intent);
                intent.putExtra("extra_product_code", tagModel1.getPartnumber()); // 商品编号

                intent.putExtra("extra_shopcode", tagModel1.getVendorCode()); // 商家编号
                intent.putExtra("extra_from_page", "home");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return tagModelList == null ? 0 : tagModelList.size();
    }

    /**
     * Holds the container, image, price view and name view for each of the six cells in a row.
     */
    class GuessLikeHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView image1;
        TextView textView1;
        TextView product1;
        LinearLayout layout1;

        SimpleDraweeView image2;
        TextView textView2;
        TextView product2;
        LinearLayout layout2;

        SimpleDraweeView image3;
        TextView textView3;
        TextView product3;
        LinearLayout layout3;

        SimpleDraweeView image4;
        TextView textView4;
        TextView product4;
        LinearLayout layout4;

        SimpleDraweeView image5;
        TextView textView5;
        TextView product5;
        LinearLayout layout5;

        SimpleDraweeView image6;
        TextView textView6;
        TextView product6;
        LinearLayout layout6;

        public GuessLikeHolder(View itemView) {
            super(itemView);
            layout1 = itemView.findViewById(R.id.guessLikeAdapter_item_1);
            layout2 = itemView.findViewById(R.id.guessLikeAdapter_item_2);
            layout3 = itemView.findViewById(R.id.guessLikeAdapter_item_3);
            layout4 = itemView.findViewById(R.id.guessLikeAdapter_item_4);
            layout5 = itemView.findViewById(R.id.guessLikeAdapter_item_5);
            layout6 = itemView.findViewById(R.id.guessLikeAdapter_item_6);

            image1 = itemView.findViewById(R.id.home_member_privilege_photo_1);
            image2 = itemView.findViewById(R.id.home_member_privilege_photo_2);
            image3 = itemView.findViewById(R.id.home_member_privilege_photo_3);
            image4 = itemView.findViewById(R.id.home_member_privilege_photo_4);
            image5 = itemView.findViewById(R.id.home_member_privilege_photo_5);
            image6 = itemView.findViewById(R.id.home_member_privilege_photo_6);

            textView1 = itemView.findViewById(R.id.home_member_privilege_name_1);
            textView2 = itemView.findViewById(R.id.home_member_privilege_name_2);
            textView3 = itemView.findViewById(R.id.home_member_privilege_name_3);
            textView4 = itemView.findViewById(R.id.home_member_privilege_name_4);
            textView5 = itemView.findViewById(R.id.home_member_privilege_name_5);
            textView6 = itemView.findViewById(R.id.home_member_privilege_name_6);

            product1 = itemView.findViewById(R.id.home_member_privilege_product_1);
            product2 = itemView.findViewById(R.id.home_member_privilege_product_2);
            product3 = itemView.findViewById(R.id.home_member_privilege_product_3);
            product4 = itemView.findViewById(R.id.home_member_privilege_product_4);
            product5 = itemView.findViewById(R.id.home_member_privilege_product_5);
            product6 = itemView.findViewById(R.id.home_member_privilege_product_6);
        }

    }
}
