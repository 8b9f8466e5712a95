/*
 * Shows home-page banner images in a RecyclerView, one image per HomeTagModel entry. Binding
 * builds each image URL from a configured banner prefix plus the entry's picture path and hands it
 * to the image loader. Tapping an image records a click event whose code comes from the row
 * position, then opens a WebViewActivity on the entry's link. A null model list is treated as zero
 * rows.
 */
package com.mivaro.proprietary.ui.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.home.HomeTagModel;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.ImageLoaderUtil;
import com.mivaro.proprietary.common.utils.ImageURIBuilder;
import com.mivaro.proprietary.ui.main.MainActivity;
import com.mivaro.proprietary.ui.webview.webview.WebViewActivity;

import java.util.List;

public class TopBannerAdapter extends RecyclerView.Adapter<TopBannerAdapter.TopBannerHolder> {

    /**
     * Held by reference, not copied; if it is null, getItemCount returns 0 and binding never runs.
     */
    private List<HomeTagModel> homeTagModels;
    private Context context;
    private LayoutInflater inflater ;
    public TopBannerAdapter(List<HomeTagModel> homeTagModels, Context context) {
        this.homeTagModels = homeTagModels ;
        this.context = context ;
        // Built once from the constructor's context, so every onCreateViewHolder call reuses the
        // same inflater.
        inflater = LayoutInflater.from(context) ;
    }


    @Override
    public TopBannerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the row itself while the parent still
        // supplies layout params.
        View view = inflater.inflate(R.layout.adapter_floor_advertise_banner,parent,false) ;
        return new TopBannerHolder(view);
    }

    @Override
    public void onBindViewHolder(TopBannerHolder holder, final int position) {

        String picUrl = this.homeTagModels.get(position).getPicUrl();
        // A null or empty picture path skips the load request entirely, so no URL is built for
        // that row.
        if (!TextUtils.isEmpty(picUrl)) {
            String imageUrl=ImageURIBuilder.buildBannerUrl(SuningUrl.getInstance().httpBannerImageCatentriesPrefix,picUrl);
            // Inside MainActivity the loader also receives the activity's simple class name; any
            // other context uses the three-argument overload.
            if (context instanceof MainActivity) {
                ImageLoaderUtil.display(imageUrl, holder.simpleDraweeView,false, ((MainActivity)context).getClass().getSimpleName());
            } else {
                ImageLoaderUtil.display(imageUrl, holder.simpleDraweeView,false);
            }
        }

        holder.simpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder cd = new StringBuilder();
                // The event code is nine characters for the first 99 rows: position 2 gives
                // "20000200" + "3" = "200002003", and position 9 drops one zero from the prefix,
                // giving "2000020" + "10" = "200002010".
                if (position < 9) {
                    cd.append("20000200").append(position + 1);
                } else {
                    cd.append("2000020").append(position + 1);
                }
                // The event is recorded before the link check, so taps on entries without a link
                // are still counted.
                CommonUtils.setCustomEvent(context, cd.toString());

                // The link is read from the shared list at tap time, using the position captured
                // when the row was bound.
                String linkUrl = homeTagModels.get(position).getLinkUrl();
                // Without a link the tap only records the event and does not navigate.
                if (TextUtils.isEmpty(linkUrl)) {
                    return;
                }

                Intent intent = new Intent();
                intent.setClass(context, WebViewActivity.class);
                // The link is passed under the "background" extra.
                intent.putExtra("background", linkUrl);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return null == homeTagModels ? 0 : homeTagModels.size();
    }

    class TopBannerHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView simpleDraweeView ;
        public TopBannerHolder(View itemView) {
            super(itemView);
            // The cast assumes home_banner_iv in the row layout is a SimpleDraweeView.
            simpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.home_banner_iv) ;
        }
    }
}
