/*
 * Shows a list of privacy entries, each row with a title and a status label chosen from the
 * entry's permission flag. The constructor keeps the list and a context. onCreateViewHolder
 * inflates one row layout, PrivacyHolder looks up its three views once, and onBindViewHolder fills
 * them and attaches two click handlers on every bind. Tapping the status opens the system settings
 * page for this app, and tapping the title opens WebViewActivity with the entry's URL.
 */
package com.mivaro.proprietary.ui.adapter.centerorder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.centerorder.PrivacyDto;
import com.mivaro.proprietary.ui.webview.webview.WebViewActivity;

import java.util.List;

public class PrivacyItemAdapter extends RecyclerView.Adapter<PrivacyItemAdapter.PrivacyHolder> {

    /**
     * Kept by reference, not copied; a null list yields zero rows through getItemCount.
     */
    private List<PrivacyDto> privacyDtos;
    private LayoutInflater mInflater;
    /**
     * Used both to inflate rows and to start the settings and web view activities from the click
     * handlers.
     */
    private Context mContext;


    public PrivacyItemAdapter(List<PrivacyDto> privacyDtos, Context context) {
        this.privacyDtos = privacyDtos;
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public PrivacyHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = mInflater.inflate(R.layout.adapter_privacy_item, parent, false);
        return new PrivacyHolder(view);
    }

    @Override
    public void onBindViewHolder(PrivacyHolder holder, int position) {
        final PrivacyDto privacyDto = privacyDtos.get(position);
        holder.titleTv.setText(privacyDto.getTitle());
        if (privacyDto.isHasPermission()) {
            holder.statusTv.setText(R.string.privacy_has_permit);
        } else {
            holder.statusTv.setText(R.string.privacy_go_to_set);
        }

        // The same handler is set whatever the permission state, so the label opens the app's
        // settings page both when permitted and when not; listeners are set again on every bind
        // because holders are recycled across entries.
        holder.statusTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("package:" + mContext.getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                mContext.startActivity(intent);
            }
        });

        holder.titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent webView = new Intent(mContext, WebViewActivity.class);
                // The URL travels under the extra key "background", which the receiving activity
                // has to read under that same key.
                webView.putExtra("background", privacyDto.getUrl());
                mContext.startActivity(webView);
            }
        });
    }

    @Override
    public int getItemCount() {
        return privacyDtos == null ? 0 : privacyDtos.size();
    }


    class PrivacyHolder extends RecyclerView.ViewHolder {

        LinearLayout titleLayout;
        TextView titleTv;
        TextView statusTv;

        public PrivacyHolder(View itemView) {
            super(itemView);
            titleLayout = itemView.findViewById(R.id.privacyItem_titleLayout);
            titleTv = (TextView) itemView.findViewById(R.id.privacyItem_title);
            statusTv = itemView.findViewById(R.id.privacyItem_status);
        }
    }
}
