package com.mivaro.proprietary.common.widget.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.mivaro.proprietary.common.utils.LogUtils;
import com.mivaro.proprietary.common.widget.pdfview.scroll.DefaultScrollHandle;

import java.io.File;
import java.io.IOException;

/**
 * 功能：显示 PDF 文件（电子发票、提货单）：各页用系统的 PdfRenderer 画成图片，竖直排列滚动
 */
public class PDFView extends FrameLayout {

    private final ScrollView mScrollView;
    private final LinearLayout mPages;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScrollView = new ScrollView(context);
        mPages = new LinearLayout(context);
        mPages.setOrientation(LinearLayout.VERTICAL);
        mScrollView.addView(mPages);
        addView(mScrollView);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    private void load(Configurator config) {
        mPages.removeAllViews();
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int spacing = (int) (config.spacing * getResources().getDisplayMetrics().density);
        int pageCount = 0;
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(config.file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            pageCount = renderer.getPageCount();
            for (int i = 0; i < pageCount; i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    int height = width * page.getHeight() / Math.max(1, page.getWidth());
                    Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, height), Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, config.annotations
                            ? PdfRenderer.Page.RENDER_MODE_FOR_PRINT : PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView pageView = new ImageView(getContext());
                    pageView.setAdjustViewBounds(true);
                    pageView.setImageBitmap(bitmap);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    params.bottomMargin = spacing;
                    mPages.addView(pageView, params);
                }
            }
        } catch (IOException | RuntimeException | LinkageError e) {
            // a host without the renderer (under Robolectric: FileDescriptor.getOwnerId$) draws no page
            LogUtils.e("PDFView", e.toString());
        }
        if (config.scrollHandle != null) {
            config.scrollHandle.attach(this, mScrollView, mPages, pageCount);
        }
        final int defaultPage = Math.min(config.defaultPage, Math.max(0, pageCount - 1));
        mScrollView.post(() -> {
            if (mPages.getChildCount() > defaultPage) {
                mScrollView.scrollTo(0, mPages.getChildAt(defaultPage).getTop());
            }
        });
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private boolean annotations;
        private DefaultScrollHandle scrollHandle;
        private int spacing;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            annotations = enable;
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle handle) {
            scrollHandle = handle;
            return this;
        }

        /** 页间距，dp */
        public Configurator spacing(int dp) {
            spacing = dp;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
