/*
 * Base for content-list rows. Subclasses bind a CmsDataDto in setData and may open a URL in
 * WebViewActivity through jumpToWebActivity, which returns without doing anything when the URL is
 * null or empty.
 */
package com.mivaro.proprietary.ui.cms.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.proprietary.common.model.cms.CmsDataDto;
import com.mivaro.proprietary.ui.webview.webview.WebViewActivity;

public abstract class AbstractCmsViewHolder extends RecyclerView.ViewHolder {
    protected Context context;

    public AbstractCmsViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    public abstract void setData(CmsDataDto cmsDataDto);

    public void jumpToWebActivity(String url) {
        if(TextUtils.isEmpty(url)){
            return;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        // The URL is sent under the key "background", so the web screen can only find it under
        // that same key.
        intent.putExtra("background", url);
        context.startActivity(intent);
    }
}
