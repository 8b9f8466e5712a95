/*
 * Feeds a RecyclerView for a product's review page. It stacks an optional header showing the
 * review count and good rate, at most two review rows, an optional footer, and then a
 * recommended-goods section: a heading plus up to six goods, trimmed to a multiple of three.
 * getItemCount, getItemViewType and onBindViewHolder all derive positions from the same offsets
 * (headCount, getContentSize() and footCount), so a change to the ordering in one must be mirrored
 * in the others. Review pictures open the image browser and goods open the product detail screen,
 * through Intents built here. The review bean, goods list and counts are set from outside, and
 * none of the setters notify the RecyclerView, so callers must do it.
 */
package com.mivaro.proprietary.ui.adapter.evaluate_new;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.cart.CommonlyGoods;
import com.mivaro.proprietary.common.model.product.EvaluateProductInfoBean;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.ui.bigpicture.view.ImageBrowseActivity;
import com.mivaro.proprietary.ui.fourpager.ProductDetailActivity_New;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价详情adapter
 */
public class EvaluateRecyclerAdapter_New extends RecyclerView.Adapter {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder;
     * TYPE_GOODS_HEAD, and any other type not matched there, falls through to the recommendation
     * heading layout.
     */
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_CONTENT = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_GOODS_HEAD = 3;
    private static final int TYPE_GOODS = 4;
    /**
     * Source of the header summary and the review rows; when it is null, getContentSize() counts
     * no review rows and bound header holders are left unfilled.
     */
    private EvaluateProductInfoBean evaluateBean;
    /**
     * Act as on/off flags: getItemViewType treats only position 0 as the head and only position
     * headCount + getContentSize() as the foot, while getItemCount adds the raw values, so the
     * arithmetic lines up only when each is 0 or 1.
     */
    public int headCount = 0;
    public int footCount = 0;
    private OnItemClickListener onItemClickListener;
    private Context mContext;
    /**
     * Recommended goods, held by reference; when null or empty the whole goods section, heading
     * included, is left out.
     */
    private List<CommonlyGoods.GoodsBean> list;

    /**
     * The context inflates every layout and is also used to start the detail and image-browse
     * activities; the goods list starts out null.
     */
    public EvaluateRecyclerAdapter_New(EvaluateProductInfoBean evaluateBean, Context context) {
        this.evaluateBean = evaluateBean;
        this.mContext = context;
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

    /**
     * Replaces the review data without notifying; call a notify method afterwards so counts and
     * view types are recomputed.
     */
    public void setEvaluateBean(EvaluateProductInfoBean evaluateBean) {
        this.evaluateBean = evaluateBean;
    }

    /**
     * Number of review rows shown: 0 if the bean, its review info or its list is null, otherwise
     * the list size capped at 2, so 5 reviews show 2 rows.
     */
    public int getContentSize() {
        if (evaluateBean != null && evaluateBean.getReviewInfo() != null && evaluateBean.getReviewInfo().getReviewList() != null) {
            if (evaluateBean.getReviewInfo().getReviewList().size() > 2) {
                return 2;
            } else {
                return evaluateBean.getReviewInfo().getReviewList().size();
            }
        } else {
            return 0;
        }
    }

    /**
     * Size of the recommendation section, heading included: goods are trimmed down to a multiple
     * of three, at most six, plus one heading slot. For example, 8 goods give 7 (heading + 6), 5
     * give 4 (heading + 3), 3 give 4, and 2 give 1, which is a heading with no goods.
     */
    public int getRecoomendListSize() {
        if (list == null || list.isEmpty()) {
            return 0;
        } else {
            if (list.size() > 6) {
                return 7;
            } else {
                if (list.size() % 3 == 0) {
                    return list.size() + 1;
                } else {
                    return list.size() - list.size() % 3 + 1;
                }
            }
        }
    }

    //根据索引位置判断是否是HeadView
    public boolean isHead(int position) {
        // Mirrors the head check in getItemViewType; only position 0 can ever be the head.
        return headCount != 0 && position == 0;
    }

    //根据索引位置判断是否是FootView
    public boolean isFoot(int position) {
        // The footer sits right after the review rows, so headCount 1 and 2 reviews put it at
        // position 3, the same place getItemViewType gives it.
        return footCount != 0 && position == getContentSize() + headCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in order: head, footer, goods section, then review row. With headCount 1, 2
        // reviews, footCount 1 and some goods, position 0 is the head, 1 and 2 are reviews, 3 is
        // the footer, 4 is the goods heading and 5 onward are goods.
        int contentSize = getContentSize();
        if (headCount != 0 && position == 0) {
            return TYPE_HEAD;
        } else if (footCount != 0 && position == headCount + contentSize) {
            return TYPE_FOOTER;
        } else if (list == null || list.isEmpty()) {
            return TYPE_CONTENT;
        } else {
            // The goods heading follows every head, review and footer slot, which is why footCount
            // is added here even though the footer check above does not use it.
            if (position == footCount + headCount + contentSize) {
                return TYPE_GOODS_HEAD;
            } else if (position > footCount + headCount + contentSize) {
                return TYPE_GOODS;
            } else
                return TYPE_CONTENT;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //按索引添加View
        if (viewType == TYPE_HEAD) {
            // Head, content and footer holders keep the listener current at creation time, so a
            // listener set later never reaches holders that already exist.
            View view = LayoutInflater.from(mContext).
                    inflate(R.layout.head_for_evaluate, parent, false);
            return new HeadHolder(view, onItemClickListener);
        } else if (viewType == TYPE_CONTENT) {
            View view = LayoutInflater.from(mContext).
                    inflate(R.layout.item_evaluate_layout_new, parent, false);
            return new ContentHolder(view, onItemClickListener);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(mContext).
                    inflate(R.layout.foot_for_evaluate, parent, false);
            return new FootHolder(view, onItemClickListener);
        } else if (viewType == TYPE_GOODS) {
            View view = LayoutInflater.from(mContext).
                    inflate(R.layout.goods_detail_recommendations, parent, false);
            return new RecomendGoodsHolder(view);
        } else {
            // Reached for TYPE_GOODS_HEAD and any other unmatched type; this heading holder binds
            // nothing.
            View view = LayoutInflater.from(mContext).inflate(R.layout.goods_detail_recommendate_head, parent, false);
            return new RecomendHeadHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        //进行初始化，两个参数是ViewHolder、在列表中的位置
        if (holder instanceof HeadHolder) {
            // With no review data the holder is left untouched, so a recycled view keeps whatever
            // text it showed before.
            if (evaluateBean == null
                    || evaluateBean.getReviewInfo() == null) {
                return;
            }
            HeadHolder headHolder = (HeadHolder) holder;
            // The total review count is first shortened by getReviewCountType, so 23500 becomes
            // 2.3万+ before it fills the format string.
            headHolder.titleTv.setText(String.format(mContext.getString(R.string.evaluate_all_num), getReviewCountType(evaluateBean.getReviewInfo().getReviewCount())));
            // The int cast truncates rather than rounds, so a good rate of 97.8 shows as 97.
            int goodRate = (int) evaluateBean.getReviewInfo().getGoodRate();
            headHolder.evaluateCheckTv.setText(String.format(mContext.getString(R.string.good_evaluate_precent_new), String.valueOf(goodRate)));
        } else if (holder instanceof ContentHolder) {
            if (evaluateBean == null
                    || evaluateBean.getReviewInfo() == null) {
                return;
            }
            content((ContentHolder) holder, position);
        } else if (holder instanceof RecomendGoodsHolder) {
            // Turns the adapter position into a goods index by skipping the head, review rows,
            // footer and goods heading; with headCount 1, 2 reviews and footCount 1, position 5
            // maps to goods 0.
            int posi = position - 1 - headCount - footCount - getContentSize();
            final CommonlyGoods.GoodsBean goodsBean = list.get(posi);
            // When the context is an Activity, its simple class name is passed to the image loader
            // together with the view.
            if (mContext instanceof Activity) {
                ImageLoaderUtil.display(goodsBean.getPicUrl(), ((RecomendGoodsHolder) holder).goodsPic, false, ((Activity) mContext).getClass().getSimpleName());
            } else {
                ImageLoaderUtil.display(goodsBean.getPicUrl(), ((RecomendGoodsHolder) holder).goodsPic, false);
            }
            ((RecomendGoodsHolder) holder).recommendNameTv.setText(goodsBean.getCommdtyName());
            ((RecomendGoodsHolder) holder).priceTv.setText(StringUtils.getInputFormatePrice(goodsBean.getPrice()));
            ((RecomendGoodsHolder) holder).recommendNameTv.setText(goodsBean.getCommdtyName());
            ((RecomendGoodsHolder) holder).recommendLlyt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToProductActivity(mContext, goodsBean.getShopCode(), goodsBean.getCommdtyCode());
                    // Tracking records position + 1, the one-based adapter position captured at
                    // bind time rather than the goods index, followed by the product code.
                    CommonUtils.setComClick("006", "003", String.format(mContext.getString(R.string.click_position), String.valueOf(position + 1)) + goodsBean.getCommdtyCode());
                }
            });
        }
    }

    //跳转商品详情页
    private void jumpToProductActivity(Context context, String shopCode, String productCode) {
        // Both codes are passed as string extras, and the activity is started from the adapter's
        // own context.
        Intent intent = new Intent();
        intent.setClass(context, ProductDetailActivity_New.class);
        intent.putExtra("extra_product_code", productCode);
        intent.putExtra("extra_shopcode", shopCode);
        context.startActivity(intent);
    }

    private void content(@NonNull ContentHolder holder, int position) {
        // The review index is position minus headCount; this holds only for positions
        // getItemViewType marks as content, which stay below headCount + getContentSize(). The
        // bean is final so the picture listeners below can capture it.
        final EvaluateProductInfoBean.ReviewInfoBean.ReviewListBean reviewListBean = evaluateBean.getReviewInfo().getReviewList().get(position - headCount);

        holder.ratingBar.setRating(evaluateBean.getReviewInfo().getReviewList().get(position - headCount).getQualityStar());
        holder.userTv.setText(evaluateBean.getReviewInfo().getReviewList().get(position - headCount).getNickName());
        // Prefixing "https:" yields a complete URL only when the stored avatar URL begins with //.
        ImageLoaderUtil.display("https:" + evaluateBean.getReviewInfo().getReviewList().get(position - headCount).getUserInfo().getImgUrl(), holder.userIcon, false);
        holder.evaluateDetailTv.setText(evaluateBean.getReviewInfo().getReviewList().get(position - headCount).getContent());
        EvaluateProductInfoBean.ReviewInfoBean.ReviewListBean.PicVideInfoBean picVideInfo = evaluateBean.getReviewInfo().getReviewList().get(position - headCount).getPicVideInfo();
        // Hidden first because holders are recycled; it is shown again only when this review has
        // images, so a review without pictures never displays a previous review's pictures.
        holder.picLlyt.setVisibility(View.GONE);
        if (picVideInfo != null) {
            List<EvaluateProductInfoBean.ReviewInfoBean.ReviewListBean.PicVideInfoBean.ImageInfoBean> imageInfo = picVideInfo.getImageInfo();
            // Collects every image of the review at size 400, not only the three shown, so the
            // browser can page through all of them.
            final ArrayList<String> picUrl = new ArrayList<>();
            if (!imageInfo.isEmpty()) {
                for (int i = 0; i < imageInfo.size(); i++) {
                    picUrl.add(getImageUrl(imageInfo.get(i).getUrl(), 400));
                }

                int size = imageInfo.size();
                if (size > 0) {
                    holder.picLlyt.setVisibility(View.VISIBLE);
                    // Re-enabled on each bind because an earlier one- or two-image review may have
                    // disabled them on this recycled holder.
                    holder.twoPic.setEnabled(true);
                    holder.threePic.setEnabled(true);
                    // With one or two images, the unused slots are cleared and disabled so they
                    // neither show stale pictures nor open the browser; with more than three, only
                    // the first three are shown.
                    switch (size) {
                        case 1:
                            ImageLoaderUtil.display(getImageUrl(imageInfo.get(0).getUrl(), 400), holder.onePic, false);
                            holder.twoPic.setImageURI((Uri) null);
                            holder.threePic.setImageURI((Uri) null);
                            holder.twoPic.setEnabled(false);
                            holder.threePic.setEnabled(false);
                            break;
                        case 2:
                            ImageLoaderUtil.display(getImageUrl(imageInfo.get(0).getUrl(), 400), holder.onePic, false);
                            ImageLoaderUtil.display(getImageUrl(imageInfo.get(1).getUrl(), 400), holder.twoPic, false);
                            holder.threePic.setImageURI((Uri) null);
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
            // The count label uses the reported imgCount rather than the list size, and appears
            // only above three, when some pictures are not shown.
            int imgCount = picVideInfo.getImgCount();
            if (imgCount > 3) {
                holder.picNumTv.setText(String.format(mContext.getString(R.string.evaluate_pic_num), String.valueOf(imgCount)));
                holder.picNumTv.setVisibility(View.VISIBLE);
            } else {
                holder.picNumTv.setVisibility(View.GONE);
            }
            // Each slot opens the browser at its own index into picUrl; the listeners are replaced
            // on every bind, so they always point at the review currently bound.
            holder.onePic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToImageBrowse(0, picUrl, reviewListBean);
                }
            });
            holder.twoPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToImageBrowse(1, picUrl, reviewListBean);
                }
            });
            holder.threePic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToImageBrowse(2, picUrl, reviewListBean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Sum of the four section sizes; it must agree with getItemViewType, and
        // getRecoomendListSize decides how many goods are actually shown.
        return headCount + footCount + getContentSize() + getRecoomendListSize();
    }

    /**
     * Keeps the caller's list by reference and does not notify, so the caller must refresh the
     * RecyclerView.
     */
    public void setGoodsList(List<CommonlyGoods.GoodsBean> list) {
        this.list = list;
    }


    /**
     * Empties the stored list in place, which also empties the list the caller passed to
     * setGoodsList because they are the same object; getRecoomendListSize then returns 0.
     */
    public void clearGoodsList() {
        if (list != null) {
            list.clear();
        }
    }

    /**
     * 点击图片处理
     */
    private void jumpToImageBrowse(int position, ArrayList<String> picUrl, EvaluateProductInfoBean.ReviewInfoBean.ReviewListBean reviewListBean) {
        // Sends the start index, every image URL, browse type 1, and the review's nickname, star
        // rating and text to the image browser.
        Intent intent = new Intent(mContext, ImageBrowseActivity.class);
        intent.putExtra("position", position);
        intent.putStringArrayListExtra("images", picUrl);
        intent.putExtra("image_browse_type", 1);
        intent.putExtra("image_nick_name", reviewListBean.getNickName());
        intent.putExtra("image_star_num", reviewListBean.getQualityStar());
        intent.putExtra("image_content", reviewListBean.getContent());
        mContext.startActivity(intent);
    }

    //自定义ViewHolder，在ViewHolder中设置点击事件
    private class HeadHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView evaluateCheckTv;
        private final TextView titleTv;
        private OnItemClickListener onItemClickListener;

        /**
         * Only the good-rate text listens for clicks; the title is display-only.
         */
        HeadHolder(View view, OnItemClickListener onItemClickListener) {
            super(view);
            this.onItemClickListener = onItemClickListener;
            evaluateCheckTv = view.findViewById(R.id.evaluate_check_tv);
            titleTv = view.findViewById(R.id.title_tv);
            evaluateCheckTv.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks are forwarded and tracked only if a listener was passed when this holder was
            // created.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v);
                //前一个参数为点击事件所在模块ID
                //后一个参数为点击事件在模块内的位置id，若默认非有序排序，请填写具体位置；
                CommonUtils.setComClick("200", "3M6p", "001");
            }
        }

    }

    //设置点击监听的方法
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Affects only holders created afterwards, since each holder keeps the listener it
        // received in its constructor.
        this.onItemClickListener = onItemClickListener;
    }

    private class ContentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnItemClickListener onItemClickListener;
        private TextView evaluateDetailTv;
        private SimpleDraweeView onePic, twoPic, threePic;
        private LinearLayout picLlyt;
        private TextView picNumTv;
        private TextView userTv;
        private RatingBar ratingBar;
        private SimpleDraweeView userIcon;
        private List<EvaluateProductInfoBean.ReviewInfoBean.ReviewListBean.PicVideInfoBean.ImageInfoBean> imageInfo;

        ContentHolder(View view, OnItemClickListener onItemClickListener) {
            super(view);
            this.onItemClickListener = onItemClickListener;
            // The whole review row is the click target, unlike the head and footer, which listen
            // on one child view; taps on the pictures go to their own listeners set during
            // binding.
            view.setOnClickListener(this);
            evaluateDetailTv = view.findViewById(R.id.evaluate_detail_tv);
            onePic = view.findViewById(R.id.one_pic);
            twoPic = view.findViewById(R.id.two_pic);
            threePic = view.findViewById(R.id.three_pic);
            picLlyt = view.findViewById(R.id.pic_llyt);
            picNumTv = view.findViewById(R.id.pic_num_tv);
            userTv = view.findViewById(R.id.user_tv);
            ratingBar = view.findViewById(R.id.rating_bar);
            userIcon = view.findViewById(R.id.user_icon_iv);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v);
                // Position id 002 marks a review-row click; the head and footer send 001 and 003
                // with the same module ids.
                CommonUtils.setComClick("200", "3M6p", "002");
            }
        }
    }

    //自定义ViewHolder，在ViewHolder中设置点击事件
    private class FootHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnItemClickListener onItemClickListener;
        private Button checkAllBtn;
        private final LinearLayout floorLlyt;

        FootHolder(View view, OnItemClickListener onItemClickListener) {
            super(view);
            this.onItemClickListener = onItemClickListener;
            floorLlyt = view.findViewById(R.id.floor_llyt);
            checkAllBtn = view.findViewById(R.id.check_all_btn);
            // Only the check-all button forwards clicks; the floor layout is looked up but given
            // no listener.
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

    //点击事件接口
    public interface OnItemClickListener {
        /**
         * Receives only the clicked view; no adapter position is passed.
         */
        void onItemClick(View view);
    }


    private class RecomendGoodsHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView goodsPic;
        private TextView recommendNameTv, priceTv;
        private LinearLayout recommendLlyt;

        /**
         * Looks up the views that onBindViewHolder fills; recommendLlyt takes the click for the
         * whole goods cell.
         */
        RecomendGoodsHolder(@NonNull View itemView) {
            super(itemView);
            recommendNameTv = itemView.findViewById(R.id.recommend_name_tv);
            recommendLlyt = itemView.findViewById(R.id.recommend_llyt);
            goodsPic = itemView.findViewById(R.id.goods_pic);
            priceTv = itemView.findViewById(R.id.price_tv);
        }
    }

    private class RecomendHeadHolder extends RecyclerView.ViewHolder {

        /**
         * Holds no fields and binds no data, so the heading layout shows as inflated.
         */
        public RecomendHeadHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Builds base + image + ".jpg_" + size + "h_" + size + "w.webp" from the configured evaluation
     * image base, so "abc" with size 400 becomes the base followed by abc.jpg_400h_400w.webp. A
     * null or empty image gives an empty string.
     */
    private String getImageUrl(String image, int picSize) {
        if (!TextUtils.isEmpty(image)) {
            StringBuilder sb = new StringBuilder();
            sb.append(SuningUrl.getInstance().imageSnEvaUrl);
            String jpgImg = image + ".jpg";
            sb.append(jpgImg);
            sb.append("_");
            sb.append(picSize);
            sb.append("h_");
            sb.append(picSize);
            sb.append("w");
            sb.append(".webp");
            return sb.toString();
        } else {
            return "";
        }
    }

    /**
     * 转换展示评论数量
     */

    private String getReviewCountType(int num) {
        // Below 10000 the number is shown as it is, negative values included.
        if (num < 10000) {
            return String.valueOf(num);
        } else if (num == 10000) {
            return "1万";
        } else if (num < 100000) {
            // For 10001 to 99999, wanNum is the ten-thousands digit and baiNum the thousands
            // digit, and "+" is added when any lower digits remain. For example, 23000 gives 2.3万,
            // 23500 gives 2.3万+, 20500 gives 2万+ and 20000 gives 2万.
            int qianNum = num % 10000;
            int wanNum = num / 10000;
            int baiNum = qianNum / 1000;
            return (num - (wanNum * 10000 + baiNum * 1000)) == 0 ? (baiNum == 0 ?
                    String.valueOf(wanNum) + "万" :
                    String.valueOf(wanNum) + "." + String.valueOf(baiNum) + "万") :
                    (baiNum == 0 ? String.valueOf(wanNum) + "万+" :
                            String.valueOf(wanNum) + "." + String.valueOf(baiNum) + "万+");
        } else if (num == 100000) {
            return "10万";
        } else if (num > 100000) {
            // Above 100000 only whole ten-thousands are kept, so 120000 gives 12万 and 123456 gives
            // 12万+.
            int wanNum = num / 10000;
            return (num - wanNum * 10000) == 0 ? String.valueOf(wanNum) + "万" :
                    String.valueOf(wanNum) + "万+";
        }
        return "";
    }
}
