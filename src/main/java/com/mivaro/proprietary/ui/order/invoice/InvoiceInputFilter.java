/*
 * Accepts an insertion only when the whole inserted text matches a settable regex, and otherwise
 * drops it entirely.
 */
package com.mivaro.proprietary.ui.order.invoice;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InvoiceInputFilter implements InputFilter {
    public String regex;

    public void setRegex(String regex) {
        this.regex = regex;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The pattern is compiled on every call from the current regex, so setRegex must run
        // first; Pattern.compile throws NullPointerException on null.
        Pattern pattern = Pattern.compile(regex);

        // An empty source, as in a deletion, returns "", which leaves the deletion as is.
        if (TextUtils.isEmpty(source.toString())) {
            return "";
        }

        Matcher matcher = pattern.matcher(source.toString());
        // matches() tests the whole insertion, so a paste with one unmatched char is rejected as a
        // whole.
        if (!matcher.matches()) {
            return "";
        }
        return source;
    }
}
