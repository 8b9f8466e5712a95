/*
 * Validates the data behind the new-person marketing dialog and formats the prices and dates it
 * shows. The four checkNewPerson overloads accept a payload only when its three images are
 * present, then strip the unit text from each entry's amount through replaceYuan and prune
 * unusable entries from the list in place, so callers see the filtered list afterwards.
 * getReferencePriceString picks a usable price and hands it to dealPrice, which trims the
 * decimals; the getParse helpers fall back to 0, and each date method returns an empty string on
 * failure.
 */
package com.mivaro.mobile.components.marketingdialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.components.R;
import com.mivaro.mobile.components.marketingdialog.bean.MarketingNewPersonBean;
import com.mivaro.mobile.components.marketingdialog.bean.NewPersonBean;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 校验信息util
 */

public class NewPersonUtil {
    /**
     * Returns false unless the background, button and front images are all non-empty and at least
     * two entries with prize type "1" remain; a null or empty list also gives false. Every entry's
     * amount is rewritten by replaceYuan before the type test, and entries of other types are
     * removed from the list getSkusList() returns.
     */
    public static boolean checkNewPerson0(Activity mActivity, MarketingNewPersonBean.DataMapBean.New0Bean data){
        if (data == null
                || TextUtils.isEmpty(data.getBackGroundImg())
                || TextUtils.isEmpty(data.getButtonImg())
                || TextUtils.isEmpty(data.getFrontImg())) {
            return false;
        }
        if (data != null && data.getSkusList() != null && data.getSkusList().size() > 0) {
            List<MarketingNewPersonBean.DataMapBean.New0Bean.SkusListBean> newSkuList = data.getSkusList();
            for (int i = 0; i < newSkuList.size(); i++) {
                MarketingNewPersonBean.DataMapBean.New0Bean.SkusListBean skusListBean = newSkuList.get(i);
                //兼容后台文案中的单位人民币
                skusListBean.setAmount(replaceYuan(mActivity, skusListBean.getAmount()));
                // 过滤掉非商品
                if (!"1".equals(skusListBean.getPrizeType())) {
                    // Removal shifts later entries down one place, so the index steps back to
                    // visit the entry now at i; types ["1","2","1"] leave ["1","1"] and the method
                    // returns true.
                    newSkuList.remove(i);
                    i--;
                }
            }
            return newSkuList.size() >= 2;
        }
        return false;
    }

    /**
     * Same rules as the overload above, applied to a NewPersonBean.
     */
    public static boolean checkNewPerson0(Activity mActivity, NewPersonBean data){
        if (data == null
                || TextUtils.isEmpty(data.getBackGroundImg())
                || TextUtils.isEmpty(data.getButtonImg())
                || TextUtils.isEmpty(data.getFrontImg())) {
            return false;
        }
        if (data != null && data.getSkusList() != null && data.getSkusList().size() > 0) {
            List<NewPersonBean.SkusListBean> newSkuList = data.getSkusList();
            for (int i = 0; i < newSkuList.size(); i++) {
                NewPersonBean.SkusListBean skusListBean = newSkuList.get(i);
                //兼容后台文案中的单位人民币
                skusListBean.setAmount(replaceYuan(mActivity, skusListBean.getAmount()));
                // 过滤掉非商品
                if (!"1".equals(skusListBean.getPrizeType())) {
                    newSkuList.remove(i);
                    i--;
                }
            }
            return newSkuList.size() >= 2;
        }
        return false;
    }


    /**
     * Returns false unless the three images are non-empty and at least one entry keeps three or
     * more goods; entries whose goods list is null or shorter are removed in place, after their
     * amount has passed through replaceYuan.
     */
    public static boolean checkNewPerson1(Activity mActivity, MarketingNewPersonBean.DataMapBean.New1Bean data){
        if (data == null
                || TextUtils.isEmpty(data.getBackGroundImg())
                || TextUtils.isEmpty(data.getButtonImg())
                || TextUtils.isEmpty(data.getFrontImg())) {
            return false;
        }
        if (data != null && data.getSkusList() != null && data.getSkusList().size() > 0) {
            List<MarketingNewPersonBean.DataMapBean.New1Bean.SkusListBean> newSkuList = data.getSkusList();
            for (int i = 0; i < newSkuList.size(); i++) {
                MarketingNewPersonBean.DataMapBean.New1Bean.SkusListBean skusListBean = newSkuList.get(i);
                //兼容后台文案中的单位人民币
                skusListBean.setAmount(replaceYuan(mActivity, skusListBean.getAmount()));
                // With two entries holding 2 and 3 goods, the first is dropped and the second
                // kept, so the method returns true.
                if (skusListBean.getGoodsList() == null || skusListBean.getGoodsList().size() < 3) {
                    newSkuList.remove(i);
                    i--;
                }
            }
            return newSkuList.size() >= 1;
        }
        return false;
    }
    /**
     * Same rules as the overload above, applied to a NewPersonBean.
     */
    public static boolean checkNewPerson1(Activity mActivity, NewPersonBean data){
        if (data == null
                || TextUtils.isEmpty(data.getBackGroundImg())
                || TextUtils.isEmpty(data.getButtonImg())
                || TextUtils.isEmpty(data.getFrontImg())) {
            return false;
        }
        if (data != null && data.getSkusList() != null && data.getSkusList().size() > 0) {
            List<NewPersonBean.SkusListBean> newSkuList = data.getSkusList();
            for (int i = 0; i < newSkuList.size(); i++) {
                NewPersonBean.SkusListBean skusListBean = newSkuList.get(i);
                //兼容后台文案中的单位人民币
                skusListBean.setAmount(replaceYuan(mActivity, skusListBean.getAmount()));
                if (skusListBean.getGoodsList() == null || skusListBean.getGoodsList().size() < 3) {
                    newSkuList.remove(i);
                    i--;
                }
            }
            return newSkuList.size() >= 1;
        }
        return false;
    }

    /**
     * 去掉金额中的"元"
     */
    public static String replaceYuan(Context context, String amount) {
        // A null context or an empty amount is returned as given, so a null amount stays null.
        if (context == null || TextUtils.isEmpty(amount)) {
            return amount;
        }

        String yuanStr = context.getString(R.string.marketing_dialog_person_yuan);
        // Every occurrence of the resource text is removed, not only a trailing one.
        return amount.replace(yuanStr, "");
    }

    /**
     * 参考价
     */
    public static String getReferencePriceString(String partPrice, String price) {
        String referencePriceStr = "";// 参考价
        // A blank or zero partPrice ("0", "0.0" or "0.00") falls back to price; if that is blank
        // or one of the same zero strings, the result is empty. For partPrice "0" and price
        // "99.90" the result is dealPrice("99.90"), which is "99.9". Other zero spellings such as
        // "0.000" pass through to dealPrice and give "0".
        if (TextUtils.isEmpty(partPrice)
                || "0.0".equals(partPrice)
                || "0".equals(partPrice)
                || "0.00".equals(partPrice)) {
            partPrice = price;
        }
        if (!TextUtils.isEmpty(partPrice) && !"0.0".equals(partPrice)
                && !"0".equals(partPrice)
                && !"0.00".equals(partPrice)) {
            try {
                referencePriceStr = dealPrice(partPrice);
            } catch (NumberFormatException e) {
                referencePriceStr = "";
            }
        } else {
            referencePriceStr = "";
        }
        return referencePriceStr;
    }


    /**
     * 保留小数后两位
     */
    public static String dealPrice(String price) {
        // Cuts the fraction to at most two digits by truncation, not rounding, and drops trailing
        // zeros; input without a dot comes back unchanged. "12.345" gives "12.34", "12.50" gives
        // "12.5", "12.05" stays, and "12.0" or "12.00" gives "12".
        if (TextUtils.isEmpty(price)) {
            return "";
        }
        String resultPrice = price;
        if (resultPrice.contains(".")) {
            // The dot becomes a comma before splitting because String.split takes a regular
            // expression, where a bare dot matches any character. Split drops trailing empty
            // parts, so "12." yields one part and the else branch returns "12".
            String[] priceParts = resultPrice.replace(".", ",").split(",");
            if (priceParts.length > 1) {
                resultPrice = "";
                // A one-digit fraction is kept unless it is 0; digits getParseInt cannot read also
                // count as 0, leaving only the integer part.
                if (priceParts[1].length() == 1) {
                    int getNum = getParseInt(priceParts[1]);
                    if (getNum > 0) {
                        resultPrice = price;
                    } else if (getNum == 0) {
                        resultPrice = priceParts[0];
                    }
                } else if (priceParts[1].length() > 1) {
                    // price is cut to the integer part, the dot and two digits, so "7.999" becomes
                    // "7.99" before the checks below.
                    if (priceParts[1].length() > 2) {
                        priceParts[1] = priceParts[1].substring(0, 2);
                        int index = priceParts[0].length();
                        price = price.substring(0, index + 3);
                    }
                    int getNum = getParseInt(priceParts[1]);
                    // The two digits are read as one number: "05" is 5 and falls in 1..9, keeping
                    // both digits, while "00" is 0 and keeps only the integer part.
                    if (getNum == 0) {
                        resultPrice = priceParts[0];
                    } else if (getNum >= 1 && getNum <= 9) {
                        resultPrice = price;
                    } else if (getNum > 9) {
                        // Above 9 the second digit decides: a 0 there is cut, so "3.40" becomes
                        // "3.4", while "3.45" is kept whole.
                        getNum = getParseInt(priceParts[1].substring(1, 2));
                        if (getNum == 0) {
                            int index = priceParts[0].length();
                            resultPrice = price.substring(0, index + 2);
                        } else if (getNum > 0) {
                            resultPrice = price;
                        }
                    }
                }
            } else {
                resultPrice = priceParts[0];
            }
        }
        return resultPrice;
    }

    /**
     * Returns 0 for empty or unparsable text after logging the exception, so callers cannot tell
     * "0" from bad input; getParseDouble and getParseLong below follow the same rule.
     */
    public static int getParseInt(String value) {
        int amount = 0;

        if (!TextUtils.isEmpty(value)) {
            try {
                amount = Integer.parseInt(value);
            } catch (Exception e) {
                SuningLog.i("" + e);
            }
        }

        return amount;
    }

    public static double getParseDouble(String value) {
        double amount = 0d;

        if (!TextUtils.isEmpty(value)) {
            try {
                amount = Double.parseDouble(value);
            } catch (Exception e) {
                SuningLog.i("" + e);
            }
        }

        return amount;
    }

    public static long getParseLong(String value) {
        long amount = 0;

        if (!TextUtils.isEmpty(value)) {
            try {
                amount = Long.parseLong(value);
            } catch (Exception e) {
                SuningLog.i("" + e);
            }
        }

        return amount;
    }

    /**
     * 判断one是否小于two
     */
    public static boolean isGreater(String one, String two) {
        // Returns true only when one is numerically smaller than two; equal values, a larger one,
        // or an empty argument give false. Both sides are trimmed and unparsable text counts as 0,
        // so "abc" against "5" returns true.
        if (TextUtils.isEmpty(one) || TextUtils.isEmpty(two)) {
            return false;
        }
        try {
            if (getParseDouble(one.trim()) >= getParseDouble(two.trim())) {

            } else {
                return true;
            }
        } catch (Exception e) {
            SuningLog.e("" + e);
        }
        return false;
    }


    /**
     * 返回当前年月日  yyyy-MM-dd
     */
    public static String getYearMouthDayCn() {
        String yearmouthdayCnStr = "";
        try {
            // Each date method builds a new SimpleDateFormat per call, so no formatter instance is
            // shared between threads; output follows the device's default time zone and locale.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            long currTime = System.currentTimeMillis();
            yearmouthdayCnStr = dateFormat.format(new Date(currTime));
        } catch (Exception e) {
            yearmouthdayCnStr = "";
        }

        return yearmouthdayCnStr;
    }

    /**
     * 返回指定时间  yyyy年MM月dd日
     */
    public static String getYearMouthDayCn(long time) {
        String yearmouthdayCnStr = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5");
            // time is milliseconds since the epoch, as Date expects.
            yearmouthdayCnStr = dateFormat.format(new Date(time));
        } catch (Exception e) {
            yearmouthdayCnStr = "";
        }

        return yearmouthdayCnStr;
    }


    /**
     * 返回指定时间  yyyy.MM.dd
     */
    public static String getYearMouthDayDotCnStr(long time) {
        String yearmouthdayCnStr = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
            yearmouthdayCnStr = dateFormat.format(new Date(time));
        } catch (Exception e) {
            yearmouthdayCnStr = "";
        }

        return yearmouthdayCnStr;
    }


    /**
     * 返回相应格式时间  yyyy年MM月dd日
     */
    public static String getYearMouthDayCnStr(String startTime) {
        String yearmouthdayCnStr = "";
        try {
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5");
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // startTime must match "yyyy-MM-dd HH:mm:ss"; input that does not makes parse throw,
            // and the method returns an empty string.
            Date startDate = inputFormat.parse(startTime);
            yearmouthdayCnStr = outputFormat.format(startDate);
        } catch (Exception e) {
            yearmouthdayCnStr = "";
        }

        return yearmouthdayCnStr;
    }
}
