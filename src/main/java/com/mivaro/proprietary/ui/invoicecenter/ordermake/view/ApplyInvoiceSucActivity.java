/*
 * Shows the result page after an invoice application succeeds. It reads the batch number and
 * combine type from the launching intent, shows the batch number in two colours, and offers two
 * paths: view the detail of that batch, or go back to order invoicing. processLogic writes into
 * batchNumberTv, so findViewById must have run before it. The combine type stored there later
 * decides which detail page onClickEvent opens.
 */
package com.mivaro.proprietary.ui.invoicecenter.ordermake.view;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mivaro.proprietary.R;
import com.mivaro.proprietary.ui.app.BaseApplication;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.invoicecenter.detail.OrderMakeInvoiceDetailActivity;
import com.mivaro.proprietary.ui.invoicecenter.detail.view.OtherMakeInvoiceDetailActivity;

/**
 * 申请开票成功
 */
public class ApplyInvoiceSucActivity extends BaseAppcompatActivity {

    private TextView continueInvoiceTv;
    private TextView checkDetailTv;
    private TextView batchNumberTv;
    private String batchNo;
    /**
     * Combine type of the batch, read from the "combineType" extra and 0 when that extra is
     * absent; only the value 3 changes the detail page that is opened.
     */
    private int combineType;

    @Override
    protected void processLogic() {
        setNewPageTitle(getString(R.string.apply_invoice_suc_page));
        Intent intent = getIntent();
        if (intent != null) {
            batchNo = intent.getStringExtra("batchNo");
            combineType = intent.getIntExtra("combineType", 0);
            // The batch number is inserted into the R.string.batch_no pattern; a missing "batchNo"
            // extra makes String.format print the text null in its place.
            String batchNumber = String.format(getString(R.string.batch_no), batchNo);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(batchNumber);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(BaseApplication.getInstance(), R.color.zsapp_color_999999));
            // Characters 0 to 4, the label part, are grey; the formatted text must be at least
            // five characters long, or setSpan throws for a range past the end.
            spannableStringBuilder.setSpan(colorSpan, 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(ContextCompat.getColor(BaseApplication.getInstance(),
                    R.color.zsapp_color_151515));
            // Everything from index 5 to the end, normally the batch number itself, gets the dark
            // colour; for a 17-character string this span covers indices 5 to 16.
            spannableStringBuilder.setSpan(colorSpan1, 5, batchNumber.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            batchNumberTv.setText(spannableStringBuilder);
        }
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_apply_invoice_suc);
    }

    @Override
    protected void findViewById() {
        continueInvoiceTv = (TextView) findViewById(R.id.continue_make_invoice_tv);
        checkDetailTv = (TextView) findViewById(R.id.check_detail_tv);
        batchNumberTv = (TextView) findViewById(R.id.batch_number_tv);
        //红色主题下切换成功图标
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            ((ImageView) (findViewById(R.id.activity_apply_invoice_suc_image)))
                    .setImageDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.icon_success_red));
        }
    }

    @Override
    protected void setListener() {
        // This activity is the click listener, so each registered view ends up in onClickEvent
        // below.
        continueInvoiceTv.setOnClickListener(this);
        checkDetailTv.setOnClickListener(this);
        mBackImgBtn.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.check_detail_tv://查看详情
                // Type 3, shown on the combine page as merging by order, opens the order-level
                // detail page; every other value, including the default 0, opens the other detail
                // page. Both receive the same batch number.
                if (combineType == 3) {
                    Intent intent = new Intent(this, OrderMakeInvoiceDetailActivity.class);
                    intent.putExtra("batchNo", batchNo);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, OtherMakeInvoiceDetailActivity.class);
                    intent.putExtra("batchNo", batchNo);
                    startActivity(intent);
                }
                break;
            case R.id.continue_make_invoice_tv://继续开票
                // The order invoicing page is opened with no extras, and this page is not
                // finished, so it stays below the new page in the back stack.
                Intent intent = new Intent(this, OrderMakeInvoiceActivity.class);
                startActivity(intent);
                break;
            default:
        }
    }

}
