/*
 * Shows the home notice row: a fixed title from Constants in the content view, header and
 * look-more labels in the theme color, and two click targets set once in the constructor. Tapping
 * look-more or the notice row first asks PagerRouter to open a named page with an empty parameter
 * map, then starts the matching Flutter activity with an explicit intent.
 */
package com.mivaro.proprietary.ui.cms.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.boost.PagerRouter;
import com.mivaro.proprietary.common.model.cms.CmsDataDto;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.ZSThem;
import com.mivaro.proprietary.ui.main.FlutterListNoticeActivity;
import com.mivaro.proprietary.ui.main.FlutterNoticeActivity;

import java.util.HashMap;

public class HomeNoticeViewHolder extends AbstractCmsViewHolder {
    private Context mContext;


    private TextView headFirstView;
    private TextView loadMoreView;
    private TextView contentView;

    private LinearLayout reciveClick;

    /**
     * The context comes from the caller rather than from the item view, and both click handlers
     * use it for their launches.
     */
    public HomeNoticeViewHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        contentView = itemView.findViewById(R.id.home_notice_id_content);
        reciveClick = itemView.findViewById(R.id.home_notice_id_layout);
        headFirstView = itemView.findViewById(R.id.home_notice_head_it_first);
        loadMoreView = itemView.findViewById(R.id.home_notice_look_more);
        // Both label colors are read from ZSThem once, at construction.
        headFirstView.setTextColor(ZSThem.getThemColor());
        loadMoreView.setTextColor(ZSThem.getThemColor());

        loadMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(mContext, FlutterListNoticeActivity.class);
                PagerRouter.openPageByUrl(mContext,"listNoticePage",new HashMap<String,Object>());

                mContext.startActivity(intent);
            }
        });

        reciveClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(mContext, FlutterNoticeActivity.class);
                PagerRouter.openPageByUrl(mContext,"noticeDetailPage",new HashMap<String,Object>());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void setData(CmsDataDto cmsDataDto) {
        // The DTO is not read; every bind shows the same constant text.
        contentView.setText(Constants.HOME_NOTICE_TITLE);
    }
}
