package com.mivaro.proprietary.ui.order.invoice;

import android.app.Application;
import android.text.InputFilter;
import android.widget.EditText;

import com.mivaro.proprietary.common.utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** The typing rules of the invoice form fields (InvoiceActivity.setInvoiceLimitSpecial). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderInvoiceInputTest {

    private EditText field(InputFilter... filters) {
        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        edit.setFilters(filters);
        return edit;
    }

    @Test
    public void addressCountsChineseCharactersTwice() {
        EditText address = field(new ChineseLengthFilter(5));
        address.append("ab中");
        address.append("中");
        assertEquals("ab中", address.getText().toString());
        address.append("c");
        assertEquals("ab中c", address.getText().toString());
        address.append("de");
        assertEquals("ab中c", address.getText().toString());
        // at the limit, a selected character can still be typed over
        address.getText().replace(3, 4, "d");
        assertEquals("ab中d", address.getText().toString());
    }

    @Test
    public void taxNumberAndPhoneDropAChunkWithAnyOtherCharacter() {
        InvoiceInputFilter tax = new InvoiceInputFilter();
        tax.setRegex(StringUtils.invoiceTaxNo);
        EditText taxNo = field(tax, new InputFilter.LengthFilter(20));
        taxNo.append("91AB");
        taxNo.append("12-3");
        assertEquals("91AB", taxNo.getText().toString());
        InvoiceInputFilter tel = new InvoiceInputFilter();
        tel.setRegex(StringUtils.invoiceTel);
        EditText phone = field(tel);
        phone.append("010-8");
        phone.append("x");
        assertEquals("010-8", phone.getText().toString());
    }
}
