/*
 * Renders a product's review section and a recommended-goods grid in one RecyclerView. In order,
 * it shows an optional header with the review count and good rate, up to two reviews, an optional
 * footer with a check-all button, then a title row and up to six recommended products.
 * getItemViewType, getItemCount and the index offsets in onBindViewHolder all use the same
 * arithmetic built from headCount, getContentSize, footCount and getRecoomendListSize, so these
 * must stay in step. Clicks on the header, a review or the footer go to the OnItemClickListener,
 * while taps on a product or a picture start activities directly.
 */
package com.mivaro.proprietary.ui.adapter.evaluate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.cart.CommonlyGoods;
import com.mivaro.proprietary.common.model.product.EvaluateProductInfoBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.ui.bigpicture.view.ImageBrowseActivity;
import com.mivaro.proprietary.ui.fourpager.presenter.FourPagerController;

import java.util.ArrayList;
import java.util.List;

public class EvaluateRecyclerAdapter extends RecyclerView.Adapter {
    private EvaluateProductInfoBean evaluateBean;
    private Context mContext;
    /**
     * Meant as 0 or 1. Any nonzero value enables a single header at position 0 (or a single footer
     * after the reviews), and the value is also added to getItemCount and used as the offset into
     * the review and goods lists.
     */
    public int headCount = 0;
    public int footCount = 0;
    private OnItemClickListener onItemClickListener;
    /**
     * onCreateViewHolder treats any type other than head, content, footer and goods as the goods
     * title row.
     */
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_CONTENT = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_GOODS = 4;
    private static final int TYPE_GOODS_HEAD = 3;
    /**
     * Set through setGoodsList; when null or empty, the whole recommendation block, title
     * included, is left out.
     */
    private List<CommonlyGoods.GoodsBean> list;

    public EvaluateRecyclerAdapter(EvaluateProductInfoBean evaluateBean, Context mContext) {
        this.evaluateBean = evaluateBean;
        this.mContext = mContext;
    }

    public int getHeadCount() {
        return headCount;
    }

    public void setHeadCount(int headCount) {
        this.headCount = headCount;
    }

    public void setFootCount(int footCount) {
        this.footCount = footCount;
    }

    public int getFootCount() {
        return footCount;
    }

    public void setEvaluateBean(EvaluateProductInfoBean evaluateBean) {
        this.evaluateBean = evaluateBean;
    }

    /**
     * Shows at most two reviews: a list of 5 yields 2, a list of 1 yields 1, and any missing link
     * in the bean chain yields 0.
     */
    public int getContentSize() {

        if (evaluateBean == null || evaluateBean.getReviewInfo() == null || evaluateBean.getReviewInfo().getReviewList() == null) {
            return 0;
        }
        if (evaluateBean.getReviewInfo().getReviewList().size() > 2) {
            return 2;
        }
        return evaluateBean.getReviewInfo().getReviewList().size();
    }

    //    recommendation
    public int getRecoomendListSize() {
        if (list == null || list.isEmpty()) {
            return 0;
        }
        //商品数大于6
        if (list.size() > 6) {
            // Six goods plus the title row; any goods past the sixth never get a row.
            return 7;
        }
        //判断是否是3的倍数
        int rows = 0;
        // Rounds down to whole rows of three, then adds the title row. For example, 5 goods give 3
        // + 1 = 4, 6 give 7, and 2 give 0 + 1, which shows only the title.
        if (list.size()%3 == 0) {
            rows = list.size();
        } else {
            rows = list.size() - list.size()%3;
        }
        rows = rows + 1;
        return rows;
    }

    /**
     * Same tests as the header and footer branches of getItemViewType, exposed for callers that
     * need to know a row's role.
     */
    public boolean isHead(int position) {
        return headCount != 0 && position == 0;
    }

    public boolean isFoot(int position) {
        return footCount != 0 && position == getContentSize() + headCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Worked example with headCount 1, footCount 1, two reviews and six goods: 0 is the
        // header, 1–2 are reviews, 3 is the footer, 4 is the goods title and 5–10 are goods.
        int type = TYPE_CONTENT;
        int contentSize = getContentSize();
        //头
        if (headCount != 0 && position == 0) {
            return TYPE_HEAD;
        }
        //底
        if (footCount != 0 && position == headCount + contentSize) {
            return TYPE_FOOTER;
        }
        //推荐商品head
        if (list != null && !list.isEmpty()) {
            // With no footer footCount is 0, so the goods title directly follows the last review.
            if (position  == headCount + footCount + contentSize) {
                return TYPE_GOODS_HEAD;
            }

            //推荐商品
            if (position > headCount + footCount + contentSize) {
                return TYPE_GOODS;
            }
        }


        // Every remaining position, including those after the footer when there are no goods, is
        // treated as a review row.
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Holders copy onItemClickListener when they are created, so setOnItemClickListener must
        // be called before the rows are first laid out.
        if (viewType == TYPE_HEAD) {
            View headView = LayoutInflater.from(mContext).inflate(R.layout.head_for_evaluate, parent, false);
            holder = new HeadHolder(headView, onItemClickListener);
        } else if (viewType == TYPE_CONTENT) {
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_evaluate_layout, parent, false);
            holder = new ContentHolder(contentView, onItemClickListener);
        } else if (viewType == TYPE_FOOTER) {
            View footView = LayoutInflater.from(mContext).inflate(R.layout.adapter_foot_for_evaluate, parent, false);
            holder = new FootHolder(footView, onItemClickListener);
        } else {
            //推荐商品
            if (viewType == TYPE_GOODS) {
                View recommedRecoomendLayout = LayoutInflater.from(mContext).
                        inflate(R.layout.goods_detail_recommendations, parent, false);
                holder = new RecomendGoodsHolder(recommedRecoomendLayout);
            } else {
                //推荐商品标题
                View recomendHead = LayoutInflater.from(mContext).
                        inflate(R.layout.goods_detail_recommendate_head, parent, false);
                holder = new RecomendHeadHolder(recomendHead);
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HeadHolder) {
            // Without review info the header is not rebound and keeps whatever text it held
            // before.
            if (evaluateBean == null || evaluateBean.getReviewInfo() == null) {
                return;
            }
            ((HeadHolder) holder).titleTv.setText(String.format(mContext.getString(R.string.evaluate_all_num),
                    getReviewCountType(evaluateBean.getReviewInfo().getReviewCount())));
            // The int cast drops any fraction, so a rate of 97.8 is shown as "97".
            int goodRate = (int) evaluateBean.getReviewInfo().getGoodRate();
            ((HeadHolder) holder).evaluateCheckTv.setText(String.format(mContext.getString(R.string.good_evaluate_precent),
                    String.valueOf(goodRate)));

        } else if (holder instanceof ContentHolder) {
            if (evaluateBean == null || evaluateBean.getReviewInfo() == null) {
                return;
            }
            content((ContentHolder) holder, position);
        } else if (holder instanceof RecomendGoodsHolder) {
            // Removes the header, footer, reviews and goods title from the position. With the
            // example layout, position 5 gives 5 − 1 − 1 − 1 − 2 = 0, the first product.
            final CommonlyGoods.GoodsBean goodsBean = list.get(position -1 - headCount - footCount - getContentSize());
            // When the context is an Activity, its simple class name is passed to the image loader
            // as an extra argument.
            if (mContext instanceof Activity) {
                ImageLoaderUtil.display(goodsBean.getPicUrl(),
                        ((RecomendGoodsHolder) holder).goodsPic, false, ((Activity) mContext).getClass().getSimpleName());
            } else {
                ImageLoaderUtil.display(goodsBean.getPicUrl(),
                        ((RecomendGoodsHolder) holder).goodsPic, false);
            }
            ((RecomendGoodsHolder) holder).recommendNameTv.setText(goodsBean.getCommdtyName());
            ((RecomendGoodsHolder) holder).priceTv.setText(StringUtils.getInputFormatePrice(goodsBean.getPrice()));
            ((RecomendGoodsHolder) holder).recommendNameTv.setText(goodsBean.getCommdtyName());
            ((RecomendGoodsHolder) holder).recommendLlyt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToProductActivity(mContext, "0000000000", goodsBean.getCommdtyCode());
                    // Logs the 1-based adapter position (not the index in the goods list) through
                    // the click_position format, followed by the commodity code.
                    CommonUtils.setComClick("006", "003", String.format
                                    (mContext.getString(R.string.click_position), String.valueOf(position + 1))
                                    + goodsBean.getCommdtyCode());
                    CommonUtils.setCustomEvent(mContext, "206001012");
                }
            });
        }
    }

    private void jumpToProductActivity(Context context, String custNumber, String itemCode) {
        CommonUtils.setCustomEvent(context, "203001006");
        Intent intent = new Intent();
        // The controller receives the intent before the product code and shop code extras are
        // added, and the given context then starts it.
        FourPagerController fourPagerContrller = FourPagerController.getInstance(mContext);
        fourPagerContrller.switchFourPagerActivity(intent);

        intent.putExtra("extra_product_code", itemCode);
        intent.putExtra("extra_shopcode", custNumber);

        context.startActivity(intent);
    }

    private void content(ContentHolder holder, int position) {

        // Converts the adapter position to a review index, so with a header, position 1 is review
        // 0.
        final EvaluateProductInfoBean.ReviewInfoBean.ReviewListBean bean = evaluateBean.getReviewInfo().getReviewList().get(position - headCount);
        holder.ratingBar.setRating(evaluateBean.getReviewInfo().getReviewList().get(position - headCount).getQualityStar());
        holder.userTv.setText(evaluateBean.getReviewInfo().getReviewList().get(position - headCount).getNickName());
        holder.evaluateDetailTv.setText(evaluateBean.getReviewInfo().getReviewList().get(position - headCount).getContent());
        EvaluateProductInfoBean.ReviewInfoBean.ReviewListBean.PicVideInfoBean picInfo = evaluateBean.getReviewInfo().getReviewList().get(position - headCount).getPicVideInfo();
        // Hidden first because holders are recycled; otherwise a review without pictures would
        // show the previous review's pictures.
        holder.picLlyt.setVisibility(View.GONE);
        if (picInfo != null) {
            final List<EvaluateProductInfoBean.ReviewInfoBean.ReviewListBean.PicVideInfoBean.ImageInfoBean> imageInfo = picInfo.getImageInfo();
            // Collects every image at width 400, so the browser can page beyond the three
            // thumbnails.
            final ArrayList<String> picUrl = new ArrayList<>();
            // The image list is assumed non-null whenever picture info exists.
            if (!imageInfo.isEmpty()) {
                for (int i = 0; i < imageInfo.size(); i++) {
                    picUrl.add(getImageUrl(imageInfo.get(i).getUrl(), 400));
                }
                int picNum = imageInfo.size();
                if (picNum > 0) {
                    holder.picLlyt.setVisibility(View.VISIBLE);
                    // Re-enabled because an earlier bind with fewer pictures may have disabled
                    // these slots.
                    holder.twoPic.setEnabled(true);
                    holder.threePic.setEnabled(true);
                    // One picture fills slot one and clears and disables slots two and three. Two
                    // pictures clear and disable slot three. Three or more fill all three slots.
                    switch (picNum) {
                        case 1:
                            ImageLoaderUtil.display(getImageUrl(imageInfo.get(0).getUrl(), 400), holder.onePic, false);
                            holder.twoPic.setImageURI((String) null);
                            holder.threePic.setImageURI((String) null);
                            holder.twoPic.setEnabled(false);
                            holder.threePic.setEnabled(false);
                            break;
                        case 2:
                            ImageLoaderUtil.display(getImageUrl(imageInfo.get(0).getUrl(), 400), holder.onePic, false);
                            ImageLoaderUtil.display(getImageUrl(imageInfo.get(1).getUrl(), 400), holder.twoPic, false);
                            holder.threePic.setImageURI((String) null);
                            holder.threePic.setEnabled(false);
                            break;
                        case 3:
                            ImageLoaderUtil.display(getImageUrl(imageInfo.get(0).getUrl(), 400), holder.onePic, false);
                            ImageLoaderUtil.display(getImageUrl(imageInfo.get(1).getUrl(), 400), holder.twoPic, false);
                            ImageLoaderUtil.display(getImageUrl(imageInfo.get(2).getUrl(), 400), holder.threePic, false);
                            break;
                        default:
                            ImageLoaderUtil.display(getImageUrl(imageInfo.get(0).getUrl(), 400), holder.onePic, false);
                            ImageLoaderUtil.display(getImageUrl(imageInfo.get(1).getUrl(), 400), holder.twoPic, false);
                            ImageLoaderUtil.display(getImageUrl(imageInfo.get(2).getUrl(), 400), holder.threePic, false);
                            break;
                    }
                }
            }
            // The count label uses the server's image count rather than the list size, and appears
            // only above three, so 5 formats evaluate_pic_num with "5".
            int picNum = picInfo.getImgCount();
            if (picNum > 3) {
                holder.picNumTv.setText(String.format(mContext.getString(R.string.evaluate_pic_num), String.valueOf(picNum)));
                holder.picNumTv.setVisibility(View.VISIBLE);
            } else {
                holder.picNumTv.setVisibility(View.GONE);
            }
            // Each slot opens the browser at its own index in picUrl; slots disabled above do not
            // pass on taps.
            holder.onePic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToImageBrowse(0, picUrl, bean);
                }
            });
            holder.twoPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToImageBrowse(1, picUrl, bean);
                }
            });
            holder.threePic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToImageBrowse(2, picUrl, bean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // With the example layout this gives 2 reviews + 1 header + 1 footer + 7 goods rows = 11.
        return getContentSize() + headCount + footCount + getRecoomendListSize();
    }

    public void setGoodsList(List<CommonlyGoods.GoodsBean> list) {
        this.list = list;
    }

    /**
     * Only the good-rate text is clickable; it reports to the listener and logs event code "001".
     */
    private class HeadHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView evaluateCheckTv;
        private final TextView titleTv;
        private OnItemClickListener onItemClickListener;

        HeadHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView);
            this.onItemClickListener = onItemClickListener;
            evaluateCheckTv = itemView.findViewById(R.id.evaluate_check_tv);
            titleTv = itemView.findViewById(R.id.title_tv);
            evaluateCheckTv.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v);
                CommonUtils.setComClick("200", "3M6p", "001");
            }
        }
    }

    /**
     * The whole review row is clickable and logs event code "002", so tapping a review outside its
     * pictures reaches the listener.
     */
    private class ContentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private OnItemClickListener onItemClickListener;
        private TextView evaluateDetailTv;
        private SimpleDraweeView onePic;
        private SimpleDraweeView twoPic;
        private SimpleDraweeView threePic;
        private LinearLayout picLlyt;
        private TextView picNumTv;
        private TextView userTv;
        private RatingBar ratingBar;

        ContentHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView);
            this.onItemClickListener = onItemClickListener;
            itemView.setOnClickListener(this);
            evaluateDetailTv = itemView.findViewById(R.id.evaluate_detail_tv);
            onePic = itemView.findViewById(R.id.one_pic);
            twoPic = itemView.findViewById(R.id.two_pic);
            threePic = itemView.findViewById(R.id.three_pic);
            picLlyt = itemView.findViewById(R.id.pic_llyt);
            picNumTv = itemView.findViewById(R.id.pic_num_tv);
            userTv = itemView.findViewById(R.id.user_tv);
            ratingBar = itemView.findViewById(R.id.rating_bar);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v);
                CommonUtils.setComClick("200", "3M6p", "002");
            }
        }

    }

    /**
     * Only the check-all button is clickable; it logs event code "003".
     */
    private class FootHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final LinearLayout floorLlyt;
        private OnItemClickListener onItemClickListener;
        private Button checkAllBtn;

        FootHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView);
            this.onItemClickListener = onItemClickListener;
            floorLlyt = itemView.findViewById(R.id.floor_llyt);
            checkAllBtn = itemView.findViewById(R.id.check_all_btn);
            checkAllBtn.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v);
                CommonUtils.setComClick("200", "3M6p", "003");
            }
        }
    }

    /**
     * Passes the start index, all picture URLs and the review's nick name, star count and text, so
     * the browser can show them alongside the images.
     */
    private void jumpToImageBrowse(int position, ArrayList<String> imageList,
                                   EvaluateProductInfoBean.ReviewInfoBean.ReviewListBean bean) {
        Intent intent = new Intent(mContext, ImageBrowseActivity.class);
        intent.putExtra("position", position);
        intent.putStringArrayListExtra("images", imageList);
        intent.putExtra("image_browse_type", 1);
        intent.putExtra("image_nick_name", bean.getNickName());
        intent.putExtra("image_star_num", bean.getQualityStar());
        intent.putExtra("image_content", bean.getContent());
        mContext.startActivity(intent);
    }

    /**
     * @param imageUrl 文件
     * @param width    宽
     */
    private String getImageUrl(String imageUrl, int width) {
        String url = "";
        if (!TextUtils.isEmpty(imageUrl)) {
            url = SuningUrl.getInstance().imageSnEvaUrl + imageUrl + ".jpg_" + width + "h_" + width + "w.webp";
        }
        return url;
    }

    public interface OnItemClickListener {
        void onItemClick(View v);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 获取评价次数
     */
    private String getReviewCountType(int number) {
        String reviewCountStr = "";
        // Negative counts also take this branch and are shown unchanged.
        if (number < 10000) {
            // 评论数小于1万时,直接显示(最大9999)
            reviewCountStr = String.valueOf(number);
        } else if (number == 10000) {
            // 评论数等于1万时,显示1万
            reviewCountStr = "1万";
        } else if (number < 100000) {
            // 评论数大于1万&小于10万时,显示x.y万,x为整数,y为小数
            boolean isMultiples;
            // The remainder is the part below ten thousand, and dividing it by 1000 keeps its
            // first digit as the single decimal.
            int wStr = 0, postW = 0, remainder = number % 10000;
            int divisor = 1000;

            wStr = (number / 10000);
            postW = (remainder / divisor);

            // Rebuilds the value from the digits shown; any difference means digits were dropped,
            // so "+" is appended.
            int wAndPostW = (wStr * 10000) + (postW * 1000);
            isMultiples = (number - wAndPostW) == 0;

            if (isMultiples) {
                if (postW != 0) {
                    reviewCountStr = String.valueOf(wStr) + "." + String.valueOf(postW) + "万";
                } else {
                    reviewCountStr = String.valueOf(wStr) + "万";
                }
            } else {
                // 不是整数时，最大显示值显示分位数的值+
                if (postW != 0) {
                    reviewCountStr = String.valueOf(wStr) + "." + String.valueOf(postW) + "万+";
                } else {
                    reviewCountStr = String.valueOf(wStr) + "万+";
                }
            }
        } else if (number == 100000) {
            // 评论数等于10万时,显示10万
            reviewCountStr = "10万";
        } else if (number > 100000) {
            // 评论数大于10万时,显示x万,取整数部分
            int wStr = 0;
            boolean isMultiples = false;
            // Above one hundred thousand no decimal is shown, only the whole number of 万, with "+"
            // when anything is left over.
            wStr = number / 10000;
            isMultiples = (number - (wStr * 10000)) == 0;
            if (isMultiples) {
                reviewCountStr = String.valueOf(wStr) + "万";
            } else {
                reviewCountStr = String.valueOf(wStr) + "万+";
            }
        }
        return reviewCountStr;
    }

    /**
     * The goods title row has static content and is never bound.
     */
    private class RecomendHeadHolder extends RecyclerView.ViewHolder {

        public RecomendHeadHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Bound from the goods list in onBindViewHolder; the whole recommend_llyt area opens the
     * product.
     */
    private class RecomendGoodsHolder extends RecyclerView.ViewHolder {
        private TextView recommendNameTv;
        private LinearLayout recommendLlyt;
        private SimpleDraweeView goodsPic;
        private TextView priceTv;

        RecomendGoodsHolder(View itemView) {
            super(itemView);
            recommendNameTv = itemView.findViewById(R.id.recommend_name_tv);
            recommendLlyt = itemView.findViewById(R.id.recommend_llyt);
            goodsPic = itemView.findViewById(R.id.goods_pic);
            priceTv = itemView.findViewById(R.id.price_tv);
        }
    }
}
