/*
 * Builds and shows the app's dialogs: confirmations, notices, quantity and text input, invoice
 * summaries, a day-and-time-slot picker, wheel and list pickers, and a six-digit payment keypad.
 * Most static helpers follow one pattern: inflate a layout, fill its views, hand the view to
 * showViewDialogBase, and wire buttons so each reports to a YesOrNoDialogListener,
 * SelectOverListener or DialogCancelListener around a call to dismissDialog. When the shared
 * preference "zsThemType" is true, many helpers swap in a "_red" layout or alternate colours.
 * Instance methods keep picker state in fields, so one DialogManager should drive one picker
 * dialog at a time. The payment keypad joins two adapters through a PayPasswordInputListener that
 * carries the typed digits.
 */
package com.mivaro.proprietary.common.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.model.invoicecenter.MakeInvoiceComfirmBean;
import com.mivaro.proprietary.common.model.invoicecenter.VertifyInvoiceInfoBean;
import com.mivaro.proprietary.common.model.oftenbuy.OftenBuyInitBean;
import com.mivaro.proprietary.common.model.order.OrderCommodityBean;
import com.mivaro.proprietary.common.model.order.ProErrorItemDTO;
import com.mivaro.proprietary.common.utils.CommonUtils;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.common.utils.DateUtils;
import com.mivaro.proprietary.common.utils.DeviceUtil;
import com.mivaro.proprietary.common.utils.GridItemDecoration;
import com.mivaro.proprietary.common.utils.StringUtils;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.common.utils.ZSThem;
import com.mivaro.proprietary.common.widget.CheckedImageView;
import com.mivaro.proprietary.common.widget.ZsRecyclerView;
import com.mivaro.proprietary.common.widget.wheelpicker.AudiUserPicker;
import com.mivaro.proprietary.common.widget.wheelpicker.CostCenterUsersPicker;
import com.mivaro.proprietary.common.widget.wheelpicker.WheelPicker;
import com.mivaro.proprietary.ui.adapter.order.RemarkSingleRecycleAdapter;
import com.mivaro.proprietary.ui.adapter.product.ProductErrorAdapter;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.invoicecenter.ordermake.adapter.InvoiceChangeListAdapter;
import com.xrecycle.XRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Instance methods share the fields below across the date, wheel and remark dialogs. The type
 * parameter T is the item type of the wheel in createPickerDialog, and on confirm it is cast to
 * Parcelable.
 */
public class DialogManager<T> {
    /**
     * Set by each create... method. The date dialogs read this field when confirm is tapped, so a
     * later create call on the same instance changes where an already open date dialog reports.
     * The picker and remark dialogs capture their own parameter instead.
     */
    SelectOverListener mSelectOverListener;
    private Context ctx;
    private Dialog dateDialog;
    private Dialog pickDialog;
    private Dialog remarkDialog;
    /**
     * Looked up again each time a date dialog is built; initCalView sets its text only when a
     * non-empty title is passed.
     */
    private TextView titleTxt;
    /**
     * Day label currently chosen in the date dialog. It is reset to the first day whenever a
     * dialog with at least one day is built, and goes into the confirm Bundle.
     */
    String selectDate = "";
    /**
     * Slot string currently chosen, such as "09:00-14:00". It is reset to the first slot on build
     * or on a day change, and it drives the selectTimeType mapping on confirm.
     */
    String selectTime = "";
    /**
     * Wheel index reported as "selectedPosition". It starts at 0 and follows wheel scroll events.
     */
    int selectedPosition;
    private XRecyclerView installDayRecyclerView;
    private XRecyclerView installTimeRecyclerView;
    /**
     * Day rows for the date dialogs. The list object is reused and cleared, never replaced, once
     * it exists.
     */
    private List<TimeSelectDto> dayList;
    /**
     * Slot rows for the selected day. getCurrentDateTimeList refills it in place because
     * timeAdapter holds this same list object.
     */
    private List<TimeSelectDto> timeList;
    /**
     * View types returned by CalRecyclerAdapter.getItemViewType, chosen from TimeSelectDto.isDay.
     */
    private final static int TYPE_DAY = 1;
    private final static int TYPE_TIME = 2;
    private XRecyclerView dayRecyclerView;
    private XRecyclerView timeRecyclerView;
    private String provinceCode;//省份
    private CalRecyclerAdapter dayAdapter;
    private CalRecyclerAdapter timeAdapter;
    /**
     * Item the wheel currently shows. It starts as the first list item and is put into the confirm
     * Bundle as a Parcelable.
     */
    T picked;
    /**
     * Install choice for initCalViewWithOption: 1 means install, 2 means not now. It is static, so
     * every instance shares it. Each call of that method overwrites it with its argument, taps
     * update it, and confirm reads it.
     */
    private static int installDialogSelectPosition = 1;
    /**
     * Gate read by every keypad tap in NumberRecyclerAdapter. While it is false, digit and
     * backspace taps are ignored. It is public and static so other code can lock or unlock input.
     */
    public static boolean canInputNumber;

    /**
     * 构造函数
     *
     * @param ctx
     */
    public DialogManager(Context ctx) {
        // ctx builds every instance-level dialog. It is also tested for a non-finishing Activity
        // before the picker and the plain date dialog dismiss themselves.
        this.ctx = ctx;
    }


    /**
     * 公用的弹出框基础类
     */
    public static void showViewDialogBase(Context act, Dialog dialog, View layout, int gravity, DialogInterface.OnShowListener onShowListener, DialogInterface.OnCancelListener onCancelListener, boolean autoFillSpace) {
        // All work runs inside this try. A failure while wiring or showing goes to
        // CommonUtils.setExceptionData and is swallowed, so the caller gets no signal and the
        // dialog simply does not appear.
        try {
            if (dialog == null) {
                return;
            }
            // A finishing Activity cannot take a new window, so the method returns without
            // showing. This check and the null check are the silent early exits.
            if ((act instanceof Activity) && ((Activity) act).isFinishing()) {
                return;
            }
            // A caller's cancel listener fully replaces the default one. Without a caller
            // listener, the listener installed here calls cancel on the same dialog.
            if (onCancelListener != null) {
                dialog.setOnCancelListener(onCancelListener);
            } else {
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface arg0) {
                        dialog.cancel();
                    }
                });
            }

            if (onShowListener != null) {
                dialog.setOnShowListener(onShowListener);
            }
            // With autoFillSpace false, the layout asks for a 10000 px minimum width so it
            // stretches as wide as the window allows, and any gravity other than CENTER is applied
            // through setDialogPosition. Every call inside this class passes true, so that branch
            // is not taken here.
            if (!autoFillSpace) {

                layout.setMinimumWidth(10000);
                if (gravity != Gravity.CENTER) {
                    setDialogPosition(dialog, gravity);
                }
            }
            dialog.setContentView(layout);
            dialog.show();
        } catch (Exception e) {
            CommonUtils.setExceptionData(e);
        }
    }


    /**
     * 关闭弹出框
     *
     * @param mActivity mActivity上下文
     * @param alert     弹出框句柄
     */
    public static void dismissDialog(Context mActivity, Dialog alert) {
        // Acts only on a non-null dialog that is showing, so a second call finds it hidden and
        // does nothing. A finishing Activity context leaves the dialog untouched, and exceptions
        // are routed to CommonUtils.setExceptionData.
        try {
            if (null != alert && alert.isShowing()) {
                if ((mActivity instanceof Activity) && ((Activity) mActivity).isFinishing()) {
                    return;
                }
                alert.dismiss();
            }
        } catch (Exception e) {
            CommonUtils.setExceptionData(e);
        }
    }

    /**
     * 显示弹窗，弹窗不可取消
     *
     * @param act          Activity
     * @param dialog       Dialog
     * @param layout       View
     * @param gravity      int 显示的位置
     * @param onShowlisten DialogInterface.OnShowListener
     * @param onCanclelist DialogInterface.OnCancelListener
     */
    public static void showViewDialogBaseCannotCancel(Context act, Dialog dialog, View layout, int gravity, DialogInterface.OnShowListener onShowlisten, DialogInterface.OnCancelListener onCanclelist, boolean
            autoFillSpace) {
        // A null dialog returns here too, before any cancelable flag could be touched.
        if (dialog == null) {
            return;
        }
        showViewDialogBase(act, dialog, layout, gravity, onShowlisten, onCanclelist, autoFillSpace);
        // Cancelability is switched off after showViewDialogBase has shown the dialog. If that
        // method returned early, this only changes the flag on a dialog that never appeared.
        dialog.setCancelable(false);
    }

    /**
     * 调整弹出窗口的位置
     *
     * @param alert   dialog 弹出窗口
     * @param gravity int 显示的位置
     */
    public static void setDialogPosition(Dialog alert, int gravity) {
        // window.getAttributes returns the window's live LayoutParams, so x, y and gravity edit
        // them in place. onWindowAttributesChanged then pushes the change to the window together
        // with the popup animation style.
        Window window = alert.getWindow();
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // 设置dialog的位置
            lp.x = 0;
            // The y offset of -1000 is applied relative to the edge picked by gravity. x of 0
            // keeps the window on the gravity anchor horizontally.
            lp.y = -1000;
            lp.gravity = gravity;

            window.setWindowAnimations(R.style.ZsApp_PopupAnimation);
            alert.onWindowAttributesChanged(lp);
        }
    }


    /**
     * 调整弹出窗口的位置并且有从底部划入划出的动画
     *
     * @param alert   dialog 弹出窗口
     * @param gravity int 显示的位置
     */
    public static void setDialogPositionSlideBottom(Dialog alert, int gravity) {
        // Same steps as setDialogPosition; only the window animation style differs.
        Window window = alert.getWindow();
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // 设置dialog的位置
            lp.x = 0;
            lp.y = -1000;
            lp.gravity = gravity;

            window.setWindowAnimations(R.style.ZsApp_BottomDialog_Animation);
            alert.onWindowAttributesChanged(lp);
        }
    }


    /**
     * 设置dialog从底部弹出，宽度充满屏幕，高度为屏幕的65%
     *
     * @param dialog
     */
    public static void setDialogWindowAttr(Dialog dialog) {

        // Writes bottom gravity, full width and a height of (int)(Constants.screenHeight * 0.65f)
        // back through setAttributes. For example, a 2000 px screen gives 1300 px. Callers in this
        // class run it right after show(), so it resizes the window that was already created.
        Window w = dialog.getWindow();
        if (w != null) {
            WindowManager.LayoutParams lp = w.getAttributes();
            lp.gravity = Gravity.BOTTOM;

            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = (int) (Constants.screenHeight * 0.65f);

            dialog.getWindow().setAttributes(lp);

        }
    }

    /**
     * 显示普通弹出框
     *
     * @param mContext   上下文
     * @param tip        提示信息
     * @param btnMessage 确认按钮名称,如果为0使用默认的“确认”
     */
    public static void showAlertMessageDialog(final Context mContext, String tip, int btnMessage, final DialogCancelListener confirmDialogListener) {
        // confirmDialogListener is called with no null check, so callers must pass one. The button
        // runs cancel() first and then dismisses.
        final Dialog alert = new Dialog(mContext, R.style.ZsApp_Dialog_Fullscreen);
        // "zsThemType" defaults to false. True selects the red layout variant, and the same switch
        // recurs throughout the class.
        View layout = ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false) ?
                LayoutInflater.from(mContext).inflate(R.layout.dialog_prompt_one_button_red, null) :
                LayoutInflater.from(mContext).inflate(R.layout.dialog_prompt_one_button, null);

        final Button buttonConfirm =  layout.findViewById(R.id.dialog_confim_button);
        TextView txtTitle = layout.findViewById(R.id.dialog_title_tv);
        txtTitle.setText(tip);
        // 0 keeps the layout's own button label. Any other value is used as a string resource id.
        if (btnMessage != 0) {
            buttonConfirm.setText(btnMessage);
        }
        showViewDialogBase(mContext, alert, layout, Gravity.CENTER, null, null, true);

        buttonConfirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                confirmDialogListener.cancel();
                dismissDialog(mContext, alert);

            }
        });
    }

    /**
     * 显示运费提示弹窗
     * @param mContext
     * @param tip 标题提示信息
     */
    public static Dialog showFreightTipDialog(final Context mContext,String tip,String preFare){
        // Sets content directly instead of going through showViewDialogBase, so there is no
        // finishing-Activity check and no custom cancel listener here.
        final Dialog alert = new Dialog(mContext, R.style.ZsApp_Dialog_Fullscreen);
        alert.setContentView(R.layout.dialog_freight_tip);
        TextView fareTip = alert.findViewById(R.id.freight_fare_tv);
        TextView fareTitle = alert.findViewById(R.id.freight_title_tv);
        // With an empty preFare the dialog is returned built but never shown, and its close icon
        // gets no listener. Callers receive a non-null Dialog either way.
        if (TextUtils.isEmpty(preFare)){
            return alert;
        }
        fareTip.setText(preFare);
        fareTitle.setText(tip);

        ImageView imageView = alert.findViewById(R.id.iv_close);
        // setDialogWindowAttr runs after show, so the window ends up at the bottom, full width and
        // 65% of the screen height.
        alert.show();
        setDialogWindowAttr(alert);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(mContext, alert);
            }
        });

        return alert;
    }

    /**
     * 只有一个按钮的提示弹出框
     *
     * @param mContext   上下文
     * @param tip        提示信息
     * @param btnMessage 确认按钮名称,如果为0使用默认的“确认”
     * @param listener   YesOrNoDialogListener
     */
    public static Dialog showOneButtonAlertMessageDialog(final Context mContext, String tip, int btnMessage, final YesOrNoDialogListener listener) {
        // Same layout as showAlertMessageDialog, but the listener is optional and the dialog is
        // returned to the caller.
        final Dialog alert = new Dialog(mContext, R.style.ZsApp_Dialog_Fullscreen);
        View layout = ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false) ?
                LayoutInflater.from(mContext).inflate(R.layout.dialog_prompt_one_button_red, null) :
                LayoutInflater.from(mContext).inflate(R.layout.dialog_prompt_one_button, null);

        final Button buttonConfirm =  layout.findViewById(R.id.dialog_confim_button);
        TextView txtTitle = layout.findViewById(R.id.dialog_title_tv);
        txtTitle.setText(tip);
        if (btnMessage != 0) {
            buttonConfirm.setText(btnMessage);
        }
        showViewDialogBase(mContext, alert, layout, Gravity.CENTER, null, null, true);

        buttonConfirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // With a null listener the button only dismisses.
                if (listener != null) {
                    listener.selectYes();
                }
                dismissDialog(mContext, alert);

            }
        });
        return alert;
    }


    /**
     * 带可点击联系文字的提示dialog
     *
     * @param mContext
     * @param tip1
     * @param tip2
     * @param listener
     */
    public static Dialog showOnlineContactWithMessage(final Context mContext, String tip1, String tip2, final DialogCancelListener listener) {
        // The message is tip1 followed directly by tip2. tip2 becomes a tappable link that starts
        // with an inline icon.
        final Dialog alert = new Dialog(mContext, R.style.ZsApp_Dialog_Fullscreen);
        View layout = ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false) ?
                LayoutInflater.from(mContext).inflate(R.layout.dialog_common_send_message_contact_red, null) :
                LayoutInflater.from(mContext).inflate(R.layout.dialog_common_send_message_contact, null);
        final TextView txtMessage =  layout.findViewById(R.id.dialog_msg);

        String allTip = tip1 + tip2;
        SpannableStringBuilder ss = new SpannableStringBuilder(allTip);
        // The grey colour and the 16 dp size cover indices 0 to length-2, so the last character is
        // left out. For example, with tip1 "ab" and tip2 "cd" they cover "abc".
        ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_444444)),
                0, ss.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置颜色
        // Passing true as AbsoluteSizeSpan's second argument makes 16 a density-independent size
        // rather than raw pixels.
        ss.setSpan(new AbsoluteSizeSpan(16, true), 0, ss.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ImageView ivIcon = layout.findViewById(R.id.contact_kefu_icon2);
        // The icon drawable is taken from the inflated layout's ImageView and given 32x32 px
        // bounds, because an ImageSpan draws at its drawable's bounds.
        Drawable drawable = ivIcon.getDrawable();
        drawable.setBounds(0, 0, 32, 32);
        // The ImageSpan covers the first character of tip2, so that character is drawn as the
        // icon. tip2 must be at least one character long, or the span end passes the text length
        // and setSpan throws.
        ss.setSpan(new ImageSpan(drawable), tip1.length(), tip1.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // All of tip2 gets the theme colour from ZSThem.getThemColor and the 16 dp size.
        ss.setSpan(new ForegroundColorSpan(ZSThem.getThemColor()), tip1.length(), tip1.length() + tip2.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置颜色
        ss.setSpan(new AbsoluteSizeSpan(16, true), tip1.length(), tip1.length() + tip2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        final TextView sendMsgBtn =  layout.findViewById(R.id.dialog_confirm_btn);
        sendMsgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(mContext, alert);
            }
        });

        // Tapping the tip2 text dismisses the dialog first and then calls listener.cancel() when a
        // listener is given. The button below only dismisses.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                dismissDialog(mContext, alert);
                if (listener != null) {
                    listener.cancel();
                }

            }
        };
        // The span runs from the end of tip1 to the end of the whole text.
        ss.setSpan(clickableSpan, tip1.length(), (tip1 + tip2).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // LinkMovementMethod routes touches on the TextView to the ClickableSpan; without it the
        // link would not react.
        txtMessage.setMovementMethod(LinkMovementMethod.getInstance());
        txtMessage.setText(ss);

        showViewDialogBase(mContext, alert, layout, Gravity.CENTER, null, null, true);

        return alert;
    }


    /**
     * 显示运费
     *
     * @param context
     * @param commodityBean 购物车结算的运费
     * @param oftenBuyFreight 常购清单的运费
     */
    public static Dialog showFreightDialog(Context context, OrderCommodityBean commodityBean, OftenBuyInitBean.DataBean oftenBuyFreight) {
        final Dialog dialog = new Dialog(context, R.style.ZsApp_Dialog_Fullscreen);
        View layout = ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false) ?
                LayoutInflater.from(context).inflate(R.layout.dialog_freight_red, null) :
                LayoutInflater.from(context).inflate(R.layout.dialog_freight, null);
        TextView basicFare = layout.findViewById(R.id.basic_fare_tv);
        TextView continuedFare = layout.findViewById(R.id.continued_fare_tv);
        TextView totalFare = layout.findViewById(R.id.total_fare_tv);
        // Each fare falls back to "0" when its getter gives null or empty (TextUtils.isEmpty
        // treats both as empty). The value is then formatted into its string resource.
        if (commodityBean != null) {
            basicFare.setText(String.format(context.getString(R.string.basic_fare), !TextUtils.isEmpty(commodityBean
                    .getBasicFare()) ? commodityBean.getBasicFare() : "0"));
            continuedFare.setText(String.format(context.getString(R.string.continued_fare), !TextUtils.isEmpty
                    (commodityBean.getContinuedFare()) ? commodityBean.getContinuedFare() : "0"));
            totalFare.setText(String.format(context.getString(R.string.total_fare), !TextUtils.isEmpty(commodityBean
                    .getShipFree()) ? commodityBean.getShipFree() : "0"));
        }

        // When both beans are given, this block runs second and its values overwrite the cart
        // values. When both are null, the three views keep the layout's text.
        if (oftenBuyFreight != null) {
            basicFare.setText(String.format(context.getString(R.string.basic_fare), !TextUtils.isEmpty(oftenBuyFreight
                    .getBasicFare()) ? oftenBuyFreight.getBasicFare() : "0"));
            continuedFare.setText(String.format(context.getString(R.string.continued_fare), !TextUtils.isEmpty
                    (oftenBuyFreight.getContinuedFare()) ? oftenBuyFreight.getContinuedFare() : "0"));
            totalFare.setText(String.format(context.getString(R.string.total_fare), !TextUtils.isEmpty(oftenBuyFreight
                    .getShipFree()) ? oftenBuyFreight.getShipFree() : "0"));
        }
        final TextView btn = layout.findViewById(R.id.dialog_confim_button);
        // The red theme swaps only the confirm button background here, on top of the red layout
        // chosen above.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            btn.setBackgroundResource(R.drawable.blue_btn_enable_red);
        }

        final ImageView close = layout.findViewById(R.id.iv_close);
        // The confirm button and the close icon both just dismiss; no callback is made.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(context, dialog);
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(context, dialog);
            }
        });

        showViewDialogBase(context, dialog, layout, Gravity.CENTER, null, null, true);
        return dialog;
    }

    /**
     * 只有一个“发送”按钮,填写邮箱地址并发送
     *
     * @param mContext      上下文
     * @param btnMessage    确认按钮名称
     * @param mSelectOverListener 选择完毕
     */
    public static Dialog showOneBtnSendEmailDialog(final Context mContext, String btnMessage, final SelectOverListener mSelectOverListener) {
        final Dialog alert = new Dialog(mContext, R.style.ZsApp_Dialog_Fullscreen);
        View layout = ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false) ?
                LayoutInflater.from(mContext).inflate(R.layout.dialog_prompt_one_closable_button_red, null) :
                LayoutInflater.from(mContext).inflate(R.layout.dialog_prompt_one_closable_button, null);

        final TextView buttonConfirm =  layout.findViewById(R.id.dialog_confim_button);
        final EditText e_mail =  layout.findViewById(R.id.e_mail_edit);
        // The field starts with the address saved under "exportEmail", or empty if none was saved.
        e_mail.setText(ZSGlobleData.getInstance().getmSharePref().getString("exportEmail",""));
        ImageView iv_close = layout.findViewById(R.id.iv_close);
        final TextView tip_tv = layout.findViewById(R.id.tip_tv);
        buttonConfirm.setText(btnMessage);
        showViewDialogBase(mContext, alert, layout, Gravity.CENTER, null, null, true);
        // new Handler() posts to the calling thread's Looper. The keyboard opens 100 ms after
        // show, once the dialog window exists to take focus.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonUtils.openSoftInput(e_mail);
            }
        },100);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(mContext, alert);
            }
        });


        // The watcher is added after the prefill, so the button's first enabled state comes from
        // the layout. Only later edits toggle it: any non-empty text enables it and empty text
        // disables it.
        e_mail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (e_mail.getText().toString().length()>0){
                    buttonConfirm.setEnabled(true);
                }else {
                    buttonConfirm.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // An address that fails StringUtils.isEmailPattern writes the error tip and keeps the
        // dialog open. A passing address is sent to the listener under "e_mail", if a listener is
        // given, before the dialog closes.
        buttonConfirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String email = e_mail.getText().toString();
                if (!StringUtils.isEmailPattern(email)) {
                    tip_tv.setText(mContext.getText(R.string.input_right_e_mail));
                    return;
                }
                if (mSelectOverListener != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("e_mail", email);
                    mSelectOverListener.selectOver(bundle);
                }
                dismissDialog(mContext, alert);

            }
        });

        // Every dismissal, whether by send, the close icon or cancel, stores the current text
        // under "exportEmail" for next time, even when the text did not pass validation.
        alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                ZSGlobleData.getInstance().getmSharePref().setString("exportEmail",e_mail.getText().toString());
            }
        });
        return alert;
    }

    /**
     * 只有一个“确定按钮”的弹出框
     *
     * @param mContext   上下文
     * @param successCount   上传成功个数
     * @param failCount   上传失败个数
     * @param btnMessage 确认按钮名称,如果为0使用默认的“确认”
     * @param listener   YesOrNoDialogListener
     */
    public static void showOneButtonAlertMessageDialog(final Context mContext, int successCount, int failCount,
                                                       int btnMessage, final YesOrNoDialogListener listener) {
        final Dialog alert = new Dialog(mContext, R.style.ZsApp_Dialog_Fullscreen);
        View layout = ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false) ?
                LayoutInflater.from(mContext).inflate(R.layout.dialog_prompt_one_button_red, null) :
                LayoutInflater.from(mContext).inflate(R.layout.dialog_prompt_one_button, null);

        final TextView buttonConfirm =  layout.findViewById(R.id.dialog_confim_button);
        TextView txtTitle = layout.findViewById(R.id.dialog_title_tv);
        // The message is "<success>个附件上传成功，<fail>个附件上传失败", with both counts coloured.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String success = String.valueOf(successCount);
        ssb.append(success ).append("个附件上传成功，")
                .append(String.valueOf(failCount)).append("个附件上传失败");
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#2e8efe"));
        // The first span covers exactly the digits of successCount.
        ssb.setSpan(blueSpan,0, success.length() ,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        String fail = String.valueOf(failCount);
        ForegroundColorSpan blueSpan2 = new ForegroundColorSpan(Color.parseColor("#2e8efe"));
        // The fixed text between the counts, "个附件上传成功，", is 8 characters long, so the failure
        // count starts at 8 + success length. For successCount 12 and failCount 3, the second span
        // is [10, 11).
        ssb.setSpan(blueSpan2,8+success.length() ,8+success.length()+fail.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtTitle.setText(ssb);
        if (btnMessage != 0) {
            buttonConfirm.setText(btnMessage);
        }
        showViewDialogBase(mContext, alert, layout, Gravity.CENTER, null, null, true);

        buttonConfirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    listener.selectYes();
                }
                dismissDialog(mContext, alert);

            }
        });
    }

    /**
     * @param mContext             上下文
     * @param isVerifyRealNameAuth 是否已经实名认证
     * @param listener             YesOrNoDialogListener
     */
    public static void showPayTenTimesProtectionMessageDialog(final Context mContext, boolean isVerifyRealNameAuth, final YesOrNoDialogListener listener) {
        final Dialog dialog = new Dialog(mContext, R.style.ZsApp_Dialog_Fullscreen);
        View layout = ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false) ?
                LayoutInflater.from(mContext).inflate(R.layout.dialog_pay_ten_times_protection_red, null) :
                LayoutInflater.from(mContext).inflate(R.layout.dialog_pay_ten_times_protection, null);
        Button confirmBtn =  layout.findViewById(R.id.dialog_pay_ten_times_protecion_confirmBtn);
        ImageView closeIv =  layout.findViewById(R.id.dialog_pay_ten_times_protecion_closeBtn);
        TextView tipTv =  layout.findViewById(R.id.dialog_pay_ten_times_protecion_tv);

        // The dialog is shown before the tip text is set; the text still updates on the visible
        // view.
        showViewDialogBase(mContext, dialog, layout, Gravity.CENTER, null, null, true);

        // Verified users see a plain resource text. Others see the set-up text with indices 11 to
        // 14 in the theme colour, so that resource must be at least 15 characters long or setSpan
        // throws.
        if (isVerifyRealNameAuth) {
            tipTv.setText(R.string.pay_pswd_verify_mibao);
        } else {
            SpannableStringBuilder ssb = new SpannableStringBuilder(mContext.getString(R.string.pay_pswd_set_mibao));
            ssb.setSpan(new ForegroundColorSpan(ZSThem.getThemColor()), 11, 15, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tipTv.setText(ssb);
        }

        // Confirm reports selectYes when a listener exists and then dismisses. The close icon
        // below only dismisses.
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.selectYes();
                }
                dismissDialog(mContext, dialog);
            }
        });


        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(mContext, dialog);
            }
        });

    }


    /**
     * 显示提示对话框
     *
     * @param ctx        对应的activity 句柄
     * @param tip        提示信息
     * @param btnMessage 按钮信息
     */
    public static void showMessageDialog(final Context ctx, String tip, int btnMessage) {
        final Dialog alert = new Dialog(ctx, R.style.ZsApp_Dialog_Fullscreen);

        // Uses a single layout. Under the theme flag only the button's text colour changes.
        View layout = LayoutInflater.from(ctx).inflate(R.layout.dialog_tip_one_btn, null);
        TextView txtTip = layout.findViewById(R.id.dialog_tip);
        TextView txtSubmit = layout.findViewById(R.id.dialog_btn);

        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false))
            txtSubmit.setTextColor(Color.parseColor("#576B95"));


        txtTip.setText(tip);
        // 0 keeps the layout's label; any other value is a string resource id.
        if (btnMessage != 0) {
            txtSubmit.setText(btnMessage);
        }
        showViewDialogBase(ctx, alert, layout, Gravity.CENTER, null, null, true);

        txtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(ctx, alert);
            }
        });
    }

    public static void showBgyShareDialog(final Context ctx, final  String folder_id, final YesOrNoDialogListener listener ){
        // The listener is called with no null check on both copy paths below, so it must be
        // non-null.
        final Dialog alert = new Dialog(ctx, R.style.ZsApp_Dialog_Fullscreen);
        View layout = LayoutInflater.from(ctx).inflate(R.layout.dialog_bgy_share, null);
        TextView cancel = layout.findViewById(R.id.dialogShare_bgy_cancel);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(ctx, alert);
            }
        });

        TextView clip = layout.findViewById(R.id.dialogShare_bgy_clip);
        clip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copy, toast, selectYes, dismiss: the button and the long-press on the content
                // text run this same sequence.
                clipToBoard(ctx,folder_id);
                ToastUtils.show(ctx, R.string.bgy_share_alreay_clip);
                listener.selectYes();

                dismissDialog(ctx, alert);
            }
        });
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            cancel.setTextColor(Color.parseColor("#576B95"));
            clip.setBackgroundColor(Color.parseColor("#576B95"));
        }


        showViewDialogBase(ctx, alert, layout, Gravity.CENTER, null, null, true);

        // The text shown is folder_id itself, which is exactly what gets copied.
        TextView share_object = layout.findViewById(R.id.dialogShare_bgy_content);
        share_object.setText(folder_id);
        share_object.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                clipToBoard(ctx,folder_id);
                ToastUtils.show(ctx, R.string.bgy_share_alreay_clip);
                listener.selectYes();
                dismissDialog(ctx, alert);
                // Returning false leaves the long click unconsumed, so other handling of that
                // event can still run.
                return false;
            }
        });
    }


    private static void clipToBoard(Context context,String text){
        // getSystemService may return null. The copy is then skipped silently, while callers still
        // show their copied toast.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        ClipData clipData = ClipData.newPlainText("Label",text);
        if (clipboard !=null){
            clipboard.setPrimaryClip(clipData);
        }
    }

    /**
     * 弹出YES 和NO 弹出框
     *
     * @param ctx
     * @param message
     * @param messageNoStr
     * @param messageYesStr
     * @param listener
     */
    public static void showYesOrNoDialog(final Context ctx, int message, int messageNoStr, int messageYesStr, final YesOrNoDialogListener listener) {
        // message and both labels are string resource ids. The listener is optional, and each
        // button reports before it dismisses.
        final Dialog alert = new Dialog(ctx, R.style.ZsApp_Dialog_Fullscreen);

        View layout = LayoutInflater.from(ctx).inflate(R.layout.dialog_promot_two_button, null);
        TextView txtCancel = layout.findViewById(R.id.dialog_cancel_txt);
        TextView txtSubmit = layout.findViewById(R.id.dialog_gotocart);
        TextView txtMessage = layout.findViewById(R.id.dialog_msg);
        txtCancel.setText(messageNoStr);
        txtSubmit.setText(messageYesStr);
        txtMessage.setText(message);

        // Under the theme flag only the yes label changes colour; the layout stays the same.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false))
        txtSubmit.setTextColor(Color.parseColor("#576B95"));



        showViewDialogBase(ctx, alert, layout, Gravity.CENTER, null, null, true);
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.selectNo();
                }
                dismissDialog(ctx, alert);
            }
        });

        txtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.selectYes();
                }
                dismissDialog(ctx, alert);
            }
        });

    }


    /**
     * 带标题的YES 和NO 弹出框
     *
     * @param ctx
     * @param title
     * @param message
     * @param messageNoStr
     * @param messageYesStr
     * @param listener
     */
    public static void showYesOrNoDialog(final Context ctx, String title, String message, int messageNoStr,
                                         int messageYesStr, final YesOrNoDialogListener listener) {
        // title and message are plain strings here, while the labels are resource ids. The
        // listener is called without a null check, so it must be non-null.
        final Dialog alert = new Dialog(ctx, R.style.ZsApp_Dialog_Fullscreen);

        View layout = LayoutInflater.from(ctx).inflate(R.layout.dialog_yerorno_has_title, null);
        TextView txtCancel = layout.findViewById(R.id.dialog_no_txt);
        TextView txtSubmit = layout.findViewById(R.id.dialog_yes_txt);

        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false))
            txtSubmit.setTextColor(Color.parseColor("#576B95"));


        TextView txtTitle = layout.findViewById(R.id.dialog_title);
        TextView txtContent = layout.findViewById(R.id.dialog_content);
        txtCancel.setText(messageNoStr);
        txtSubmit.setText(messageYesStr);
        txtTitle.setText(title);
        txtContent.setText(message);
        showViewDialogBase(ctx, alert, layout, Gravity.CENTER, null, null,
                true);
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.selectNo();
                dismissDialog(ctx, alert);
            }
        });

        txtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.selectYes();
                dismissDialog(ctx, alert);
            }
        });

    }

    /***
     * 显示弹出框1
     * @param ctx      上下文
     * @param message  消息信息
     * @param cancelStr  按钮显示信息
     * @param confirmStr 按钮
     * @param list      列表数据
     * @param listener  按钮监听
     */

    public static void showListDialog(final Context ctx, String message, String cancelStr, String confirmStr, List<ProErrorItemDTO> list, final YesOrNoDialogListener listener) {
        // Two buttons over an optional vertical list of ProErrorItemDTO rows drawn by
        // ProductErrorAdapter.
        final Dialog alert = new Dialog(ctx, R.style.ZsApp_Dialog_Fullscreen);

        View layout = ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false) ?
                LayoutInflater.from(ctx).inflate(R.layout.dialog_list_two_btn_red, null) :
                LayoutInflater.from(ctx).inflate(R.layout.dialog_list_two_btn, null);
        TextView txtMessage = layout.findViewById(R.id.dialog_tip_tv);
        RecyclerView recyclerView = layout.findViewById(R.id.product_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false));

        TextView txtCancel = layout.findViewById(R.id.dialog_return_tv);
        TextView txtSubmit = layout.findViewById(R.id.dialog_close_tv);
        txtCancel.setText(cancelStr);
        txtSubmit.setText(confirmStr);
        txtMessage.setText(message);

        // A null or empty list hides the list view and leaves only the message and buttons.
        if (null!=list&&!list.isEmpty()){
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(new ProductErrorAdapter(list,ctx));
        }else {
            recyclerView.setVisibility(View.GONE);
        }
        // The cast assumes the list sits in a LinearLayout in both layout variants.
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        // With more than one item the list is fixed at 270 px, so long lists scroll inside it.
        // With zero or one item it keeps its layout height and gains a 30 px bottom margin. For
        // example, 3 items give a height of 270.
        if (null != list && !list.isEmpty() && list.size()!=1) layoutParams.height= 270; else layoutParams.bottomMargin = 30;
        recyclerView.setLayoutParams(layoutParams);

        showViewDialogBase(ctx, alert, layout, Gravity.CENTER, null, null, true);
        // The dialog_return_tv button reports selectYes and dialog_close_tv reports selectNo. The
        // listener must be non-null.
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.selectYes();
                dismissDialog(ctx, alert);
            }
        });

        txtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.selectNo();
                dismissDialog(ctx, alert);
            }
        });
    }

    /***
     * 显示弹出框2
     * @param ctx      上下文
     * @param message  消息信息
     * @param list      列表数据
     * @param listener  按钮监听
     */
    public static void showGridListDialog(final Context ctx, String message, List<ProErrorItemDTO> list, final YesOrNoDialogListener listener) {
        // One confirm button over a message and an optional ProErrorItemDTO list. The confirm
        // reports selectYes, so the listener must be non-null.
        final Dialog alert = new Dialog(ctx, R.style.ZsApp_Dialog_Fullscreen);
        View layout = LayoutInflater.from(ctx).inflate(R.layout.dialog_audit_list, null);
        TextView txtMessage = layout.findViewById(R.id.dialog_tip_tv);
        ZsRecyclerView recyclerView = layout.findViewById(R.id.product_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false));

        TextView txtSubmit = layout.findViewById(R.id.dialog_confirm_tv);
        txtMessage.setText(message);

        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false))
        txtSubmit.setTextColor(Color.parseColor("#576B95"));


        if (null!=list&&!list.isEmpty()){
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(new ProductErrorAdapter(list,ctx));
        }else {
            recyclerView.setVisibility(View.GONE);
        }
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        // The threshold here is more than three items. A 4-item list is fixed at 270 px, while a
        // 3-item list keeps its height plus a 30 px margin.
        if (null != list && !list.isEmpty() && list.size()>3) layoutParams.height= 270; else layoutParams.bottomMargin = 30;
        recyclerView.setLayoutParams(layoutParams);

        showViewDialogBase(ctx, alert, layout, Gravity.CENTER, null, null, true);
        txtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.selectYes();
                dismissDialog(ctx, alert);
            }
        });
    }

    /***
     * 显示弹出框3
     * @param ctx      上下文
     * @param message  消息信息
     * @param list      列表数据
     * @param listener  按钮监听
     */
    public static void showOneNumDialog(final Context ctx, String message, List<String> list, final YesOrNoDialogListener listener) {
        // Shows only the first string of list, so list must hold at least one element or get(0)
        // throws. The listener must be non-null.
        final Dialog alert = new Dialog(ctx, R.style.ZsApp_Dialog_Fullscreen);
        View layout = LayoutInflater.from(ctx).inflate(R.layout.dialog_audit_num, null);
        TextView txtMessage = layout.findViewById(R.id.dialog_tip_tv);
        TextView orderNum = layout.findViewById(R.id.order_num_tv);

        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false))
        orderNum.setTextColor(Color.parseColor("#576B95"));


        TextView txtSubmit = layout.findViewById(R.id.dialog_close_tv);
        txtMessage.setText(message);
        orderNum.setText(list.get(0));

        showViewDialogBase(ctx, alert, layout, Gravity.CENTER, null, null, true);
        txtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.selectYes();
                dismissDialog(ctx, alert);
            }
        });
    }
    /**
     * 弹出YES 和NO 弹出框
     *
     * @param ctx
     * @param message
     * @param listener
     */
    public static void showToOrderDialog(final Context ctx, String message,  final YesOrNoDialogListener listener) {
        final Dialog alert = new Dialog(ctx, R.style.ZsApp_Dialog_Fullscreen);

        View layout = LayoutInflater.from(ctx).inflate(R.layout.dialog_order_two_btn, null);

        // This view is the one filled, shown and wired. Its return button reports selectYes and
        // its close button selectNo, with no null check on the listener.
        View layout1 = ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false) ?
                LayoutInflater.from(ctx).inflate(R.layout.dialog_order_two_btn_red, null) :
                LayoutInflater.from(ctx).inflate(R.layout.dialog_order_two_btn, null);
        TextView txtMessage = layout1.findViewById(R.id.dialog_tip_tv);
        TextView txtCancel = layout1.findViewById(R.id.dialog_return_tv);
        TextView txtSubmit = layout1.findViewById(R.id.dialog_close_tv);
        txtMessage.setText(message);
        showViewDialogBase(ctx, alert, layout1, Gravity.CENTER, null, null, true);
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.selectYes();
                dismissDialog(ctx, alert);
            }
        });

        txtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.selectNo();
                dismissDialog(ctx, alert);
            }
        });

    }

    /**
     * 商品列表弹出框
     *
     * @param ctx
     * @param message
     * @param products
     * @param listener
     */

    public static void showCart1ListDialog(final Context ctx, String message, List<ProErrorItemDTO> products, final YesOrNoDialogListener listener) {
        // products must be non-null, because its size and the adapter use it directly.
        final Dialog alert = new Dialog(ctx, R.style.ZsApp_Dialog_Fullscreen);
        View layout = ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false) ?
                LayoutInflater.from(ctx).inflate(R.layout.dialog_cart1_list_one_btn_red, null) :
                LayoutInflater.from(ctx).inflate(R.layout.dialog_cart1_list_one_btn, null);
        ZsRecyclerView recyclerView = layout.findViewById(R.id.product_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false));
        TextView txtSubmit = layout.findViewById(R.id.dialog_close_tv);
        TextView textClear = layout.findViewById(R.id.dialog_cancel_tv);
        recyclerView.setAdapter(new ProductErrorAdapter(products,ctx));
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        // Exactly one item keeps the list's layout height plus a 30 px margin. Any other count,
        // including zero, fixes the height at 270 px.
        if (products.size()==1) layoutParams.bottomMargin = 30; else layoutParams.height= 270;
        recyclerView.setLayoutParams(layoutParams);

        showViewDialogBase(ctx, alert, layout, Gravity.CENTER, null, null, true);
        // dialog_cancel_tv reports selectNo and dialog_close_tv reports selectYes. The listener is
        // not null-checked.
        textClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.selectNo();
                dismissDialog(ctx, alert);
            }
        });

        txtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.selectYes();
                dismissDialog(ctx, alert);
            }
        });

    }


    /**
     * 弹出YES 和NO 弹出框
     *
     * @param ctx
     * @param message
     * @param messageNoStr
     * @param messageYesStr
     * @param listener
     */
    public static Dialog showYesOrNoDialog(final Context ctx, String message, int messageNoStr, int messageYesStr, final YesOrNoDialogListener listener) {
        // Same as the resource-id yes/no dialog, except the message is a String and the Dialog is
        // returned. Here the listener must be non-null.
        final Dialog alert = new Dialog(ctx, R.style.ZsApp_Dialog_Fullscreen);

        View layout = LayoutInflater.from(ctx).inflate(R.layout.dialog_promot_two_button, null);
        TextView txtCancel = layout.findViewById(R.id.dialog_cancel_txt);
        TextView txtSubmit = layout.findViewById(R.id.dialog_gotocart);
        TextView txtMessage = layout.findViewById(R.id.dialog_msg);
        txtCancel.setText(messageNoStr);
        txtSubmit.setText(messageYesStr);
        txtMessage.setText(message);

        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false))
        txtSubmit.setTextColor(Color.parseColor("#576B95"));


        showViewDialogBase(ctx, alert, layout, Gravity.CENTER, null, null, true);
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.selectNo();
                dismissDialog(ctx, alert);
            }
        });

        txtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.selectYes();
                dismissDialog(ctx, alert);
            }
        });
        return alert;

    }

    /**
     * 带标题和勾选项的通知弹框
     *
     * @param ctx
     * @param message
     * @param noticeTip
     * @param messageNoStr
     * @param messageYesStr
     * @param listener
     */
    public static Dialog showTitleNoticeDialog(final Context ctx, String message, String noticeTip, int messageNoStr,
                                               int messageYesStr, final YesOrNoDialogListener listener) {
        // A yes/no dialog with a centred description and a checkbox row. The checkbox state is
        // stored under "sysNotice" when either button is pressed.
        final Dialog alert = new Dialog(ctx, R.style.ZsApp_Dialog_Fullscreen);

        View layout = LayoutInflater.from(ctx).inflate(R.layout.dialog_privacy_notice_show, null);
        TextView txtCancel = layout.findViewById(R.id.dialog_cancel_txt);
        TextView noticeDes = layout.findViewById(R.id.dialogNotice_des);
        TextView txtSubmit = layout.findViewById(R.id.dialog_gotocart);
        TextView txtMessage = layout.findViewById(R.id.dialog_msg);
        final CheckedImageView checkImage = layout.findViewById(R.id.dialogNotice_checkImage);

        // Under the theme flag the checkbox uses the red drawable and the yes label changes
        // colour.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            checkImage.setImageDrawable(ContextCompat.getDrawable(layout.getContext(), R.drawable.shopping_child_check_box_red));
            txtSubmit.setTextColor(Color.parseColor("#576B95"));
        }
        LinearLayout checkLayout = layout.findViewById(R.id.dialogNotice_checkLayout);

        txtCancel.setText(messageNoStr);
        txtSubmit.setText(messageYesStr);
        txtMessage.setText(message);
        noticeDes.setText(noticeTip);
        noticeDes.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        showViewDialogBase(ctx, alert, layout, Gravity.CENTER, null, null, true);

        // Tapping anywhere in the row flips the CheckedImageView, which gives a bigger touch area
        // than the image alone.
        checkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkImage.isChecked()) {
                    checkImage.setChecked(false);
                } else {
                    checkImage.setChecked(true);
                }
            }
        });
        // Each button reports to the listener first, then stores isChecked() under "sysNotice",
        // then dismisses. Cancelling by back press or an outside tap does not store the state.
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.selectNo();
                ZSGlobleData.getInstance().getmSharePref().setBoolean("sysNotice", checkImage.isChecked());
                dismissDialog(ctx, alert);
            }
        });

        txtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.selectYes();
                ZSGlobleData.getInstance().getmSharePref().setBoolean("sysNotice", checkImage.isChecked());
                dismissDialog(ctx, alert);

            }
        });
        return alert;

    }

    /**
     * 系统通知弹框
     *
     * @param ctx
     * @param message
     * @param messageNoStr
     * @param messageYesStr
     * @param listener
     */
    public static Dialog showNoticeDialog(final Context ctx, String message, int messageNoStr, int messageYesStr,
                                          final YesOrNoDialogListener listener) {
        // Same flow as showTitleNoticeDialog without the description line. Either button writes
        // the checkbox state to "sysNotice" after calling the listener.
        final Dialog alert = new Dialog(ctx, R.style.ZsApp_Dialog_Fullscreen);

        View layout = LayoutInflater.from(ctx).inflate(R.layout.dialog_notice_show, null);
        TextView txtCancel = layout.findViewById(R.id.dialog_cancel_txt);
        TextView txtSubmit = layout.findViewById(R.id.dialog_gotocart);
        TextView txtMessage = layout.findViewById(R.id.dialog_msg);
        final CheckedImageView checkImage = layout.findViewById(R.id.dialogNotice_checkImage);
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            checkImage.setImageDrawable(ContextCompat.getDrawable(layout.getContext(), R.drawable.shopping_child_check_box_red));
            txtSubmit.setTextColor(Color.parseColor("#576B95"));
        }
        LinearLayout checkLayout = layout.findViewById(R.id.dialogNotice_checkLayout);
        txtCancel.setText(messageNoStr);
        txtSubmit.setText(messageYesStr);
        txtMessage.setText(message);

        showViewDialogBase(ctx, alert, layout, Gravity.CENTER, null, null, true);

        checkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkImage.isChecked()) {
                    checkImage.setChecked(false);
                } else {
                    checkImage.setChecked(true);
                }
            }
        });
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.selectNo();
                ZSGlobleData.getInstance().getmSharePref().setBoolean("sysNotice", checkImage.isChecked());
                dismissDialog(ctx, alert);
            }
        });

        txtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.selectYes();
                ZSGlobleData.getInstance().getmSharePref().setBoolean("sysNotice", checkImage.isChecked());
                dismissDialog(ctx, alert);

            }
        });
        return alert;

    }

    /**
     * 加入购物车等弹出框
     *
     * @param ctx     上下文
     * @param message 消息
     */
    public static void showAddToCartSuccessDialog(final Context ctx, String message, final YesOrNoDialogListener listener) {
        // Message plus two buttons whose labels come from the layout. Both buttons call the
        // listener without a null check.
        final Dialog alert = new Dialog(ctx, R.style.ZsApp_Dialog_Fullscreen);
        View layout = LayoutInflater.from(ctx).inflate(R.layout.dialog_promot_two_button, null);
        TextView txtMessage = layout.findViewById(R.id.dialog_msg);
        TextView txtCancel = layout.findViewById(R.id.dialog_cancel_txt);
        TextView txtSubmit = layout.findViewById(R.id.dialog_gotocart);
        txtMessage.setText(message);

        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            txtSubmit.setTextColor(Color.parseColor("#576B95"));
        }
        showViewDialogBase(ctx, alert, layout, Gravity.CENTER, null, null, true);

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.selectNo();
                dismissDialog(ctx, alert);
            }
        });

        txtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.selectYes();
                dismissDialog(ctx, alert);
            }
        });
    }

    /**
     * 圆角单按钮弹出框
     *
     * @param ctx
     * @param tipTitle
     * @param tipMessage
     * @param btnMessage
     * @param listener 为空时点击按钮关闭弹框
     */
    public static void oneButtonCIrcleCornerDialog(final Context ctx, String tipTitle, String tipMessage,
                                                   String btnMessage,
                                                   final View.OnClickListener listener) {
        final Dialog alert = new Dialog(ctx, R.style.ZsApp_Dialog_Fullscreen);
        View layout = LayoutInflater.from(ctx).inflate(R.layout.dialog_circlecorner_onebutton, null);
        TextView txtTitle = layout.findViewById(R.id.dialog_one_title);
        TextView txtMessage = layout.findViewById(R.id.dialog_one_msg);
        TextView txtSubmit = layout.findViewById(R.id.dialog_one_btn);
        txtTitle.setText(tipTitle);
        txtMessage.setText(tipMessage);
        txtSubmit.setText(btnMessage);
        showViewDialogBase(ctx, alert, layout, Gravity.CENTER, null, null, true);
        // Without a listener the button dismisses the dialog. A given listener replaces that
        // behaviour, and since the Dialog is not returned, the dialog then closes only by back
        // press or an outside tap.
        txtSubmit.setOnClickListener(null == listener ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(ctx, alert);
            }
        } : listener);

    }


    /**
     * 输入物料号dialog
     *
     * @param ctx
     * @param materialCode
     * @param mSelectOverListener
     */
    public static void showInputMaterialCodeDialog(final Context ctx, String materialCode, final SelectOverListener mSelectOverListener) {
        // The AdjustPan style lets the window pan so the input stays visible above the keyboard.
        final Dialog alert = new Dialog(ctx, R.style.ZsApp_Dialog_AdjustPan_Style);
        View layout = ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false) ?
                LayoutInflater.from(ctx).inflate(R.layout.dialog_material_code_edit_red, null) :
                LayoutInflater.from(ctx).inflate(R.layout.dialog_material_code_edit, null);
        ImageView cancelTxt =  layout.findViewById(R.id.dialog_cancel_txt);
        final TextView confirmTxt =  layout.findViewById(R.id.dialog_confim_txt);
        EditText wuliaoCodeEdt =  layout.findViewById(R.id.dialog_input_wuliaoCodeEdt);
        showViewDialogBase(ctx, alert, layout, Gravity.CENTER, null, null, true);
        // A null or empty code becomes "", so the setText and length calls below work on a
        // non-null string.
        if (TextUtils.isEmpty(materialCode)) {
            materialCode = "";
        }
        wuliaoCodeEdt.setText(materialCode);
        // Confirm starts enabled only when a code was prefilled.
        if (TextUtils.isEmpty(materialCode)) {
            confirmTxt.setEnabled(false);
        } else {
            confirmTxt.setEnabled(true);
        }
        //设置selection
        wuliaoCodeEdt.setSelection(wuliaoCodeEdt.getText().toString().length());
        // Re-checks emptiness after every edit, so confirm is enabled only while the field holds
        // text.
        final TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(wuliaoCodeEdt.getText().toString())) {
                    confirmTxt.setEnabled(false);
                } else {
                    confirmTxt.setEnabled(true);
                }
            }
        };

        wuliaoCodeEdt.addTextChangedListener(textWatcher);
        //直接关闭
        cancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The watcher is removed before dismissing on both buttons, so it stops reacting
                // to the field once the dialog is closed.
                wuliaoCodeEdt.removeTextChangedListener(textWatcher);
                dismissDialog(ctx, alert);
            }
        });

        //选择物料号
        confirmTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current text under "materialCode". The listener is not null-checked,
                // so it must be non-null.
                wuliaoCodeEdt.removeTextChangedListener(textWatcher);
                Bundle bundle = new Bundle();
                bundle.putString("materialCode", wuliaoCodeEdt.getText().toString());
                mSelectOverListener.selectOver(bundle);
                dismissDialog(ctx, alert);

            }
        });
    }


    /**
     * 修改购物车商品数量弹出框
     *
     * @param mContext
     * @param num
     * @param minLimit
     * @param latestNum
     */
    public static void showCartUpdateNumDialog(final Context mContext, int num, int minLimit, int latestNum, final SelectOverListener mSelectOverListener) {
        final Dialog alert = new Dialog(mContext, R.style.ZsApp_Dialog_AdjustPan_Style);
        View layout = ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false) ?
                LayoutInflater.from(mContext).inflate(R.layout.dialog_cart_update_product_num_red, null) :
                LayoutInflater.from(mContext).inflate(R.layout.dialog_cart_update_product_num, null);
        TextView txtCancel =  layout.findViewById(R.id.dialog_cancel_txt);
        TextView txtSubmit =  layout.findViewById(R.id.dialog_confim_txt);
        // The local names are the reverse of the ids: plusImage holds the minus view (sub_iv) and
        // subImage holds the plus view (plus_iv). Passing (subImage, plusImage) to
        // CartNumListener's (mPlusIv, mSubIv) gives it the plus view as mPlusIv and the minus view
        // as mSubIv.
        ImageView plusImage =  layout.findViewById(R.id.dialog_cart_package_sub_iv);
        ImageView subImage =  layout.findViewById(R.id.dialog_cart_package_plus_iv);
        EditText num_text =  layout.findViewById(R.id.dialog_cart_package_num_edt);
        showViewDialogBase(mContext, alert, layout, Gravity.CENTER, null, null, true);
        // The keyboard opens 100 ms after show, on a Handler tied to the calling thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonUtils.openSoftInput(num_text);
            }
        },100);

        num_text.setText(String.valueOf(num));
        // Initial state: the plus view is enabled while num < latestNum, and the minus view is
        // enabled while num > 1. Later updates from CartNumListener compare against minLimit
        // instead.
        subImage.setEnabled(num < latestNum);
        plusImage.setEnabled(num > 1);
        //设置光标
        num_text.setSelection(num_text.getText().toString().length());
        // One object serves as both the TextWatcher and the click handler for both buttons. It is
        // attached at the end, after setText(num), so the initial text is not run through its
        // clamping.
        CartNumListener listener = new CartNumListener(num_text, subImage, plusImage, minLimit, latestNum, mContext);

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(mContext, alert);
            }
        });

        txtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field sends "1". Otherwise the value is raised to at least minLimit;
                // for example, minLimit 5 and text "3" send "5". The listener must be non-null.
                String quantity = num_text.getText().toString();

                //quantity 数量
                Bundle bundle = new Bundle();
                if (!TextUtils.isEmpty(quantity)) {
                    bundle.putString("quantity", String.valueOf(Math.max(Integer.parseInt(quantity), minLimit)));
                } else {
                    bundle.putString("quantity", "1");
                }
                mSelectOverListener.selectOver(bundle);
                dismissDialog(mContext, alert);

            }
        });

        num_text.addTextChangedListener(listener);
        subImage.setOnClickListener(listener);
        plusImage.setOnClickListener(listener);
    }

    /**
     * Keeps the quantity field within [minLimit, limit] and the plus and minus views enabled to
     * match. It reacts both to taps on those views (told apart by view id) and to edits of the
     * field.
     */
    static class CartNumListener implements View.OnClickListener, TextWatcher {
        EditText mCartNumEt;
        ImageView mPlusIv;
        ImageView mSubIv;
        Context context;
        /**
         * limit is the upper bound (latestNum from the caller) and minLimit is the lower bound.
         */
        int minLimit, limit;

        public CartNumListener(EditText mCartNumEt, ImageView mPlusIv, ImageView mSubIv, int minLimit, int limit,
                               Context context) {
            this.mCartNumEt = mCartNumEt;
            this.mPlusIv = mPlusIv;
            this.mSubIv = mSubIv;
            this.context = context;
            this.limit = limit;
            this.minLimit = minLimit;
        }

        @Override
        public void onClick(View v) {
            // For both buttons, the enabled states are first set from the current value, then
            // editCartProductNum applies the step and sets them again for the new value. An empty
            // field is simply reset to "1", without stepping.
            switch (v.getId()) {
                case R.id.dialog_cart_package_plus_iv:
                    String quantity;
                    if (!TextUtils.isEmpty((quantity = mCartNumEt.getText().toString()))) {
                        if (Integer.valueOf(quantity) < limit) {
                            mPlusIv.setEnabled(true);
                        } else {
                            //禁用加按钮
                            mPlusIv.setEnabled(false);
                        }
                        if (Integer.valueOf(quantity) > minLimit) {
                            mSubIv.setEnabled(true);
                        } else {
                            mSubIv.setEnabled(false);
                        }
                        editCartProductNum(quantity, true);
                    } else {
                        mCartNumEt.setText("1");
                        mCartNumEt.setSelection(mCartNumEt.getText().toString().length());
                    }
                    break;
                case R.id.dialog_cart_package_sub_iv:
                    if (!TextUtils.isEmpty((quantity = mCartNumEt.getText().toString()))) {
                        if (Integer.valueOf(quantity) < limit) {
                            mPlusIv.setEnabled(true);
                        } else {
                            //禁用加按钮
                            mPlusIv.setEnabled(false);
                        }
                        if (Integer.valueOf(quantity) > minLimit) {
                            mSubIv.setEnabled(true);
                        } else {
                            mSubIv.setEnabled(false);
                        }
                        editCartProductNum(quantity, false);
                    } else {
                        mCartNumEt.setText("1");
                        mCartNumEt.setSelection(mCartNumEt.getText().toString().length());
                    }
                    break;
            }
        }

        /**
         * Steps the value by one and clamps it. A result at or above limit becomes limit with plus
         * disabled, and one at or below minLimit becomes minLimit with minus disabled. With limit
         * 10 and minLimit 1, "9" plus gives "10" with plus off, and "2" minus gives "1" with minus
         * off.
         */
        private void editCartProductNum(String quantity, boolean isAdd) {
            //购买数量不为空的情况下
            if (!TextUtils.isEmpty(quantity)) {
                int quantityValue = 0;
                if (isAdd) {
                    quantityValue = Integer.parseInt(quantity) + 1;
                    if (quantityValue >= limit) {
                        mPlusIv.setEnabled(false);
                        mSubIv.setEnabled(true);

                        // setText re-enters afterTextChanged through this same watcher, which
                        // applies its own checks to the new text.
                        mCartNumEt.setText(String.valueOf(limit));
                        mCartNumEt.setSelection(String.valueOf(limit).length());
                    } else if (quantityValue <= minLimit) {
                        mPlusIv.setEnabled(true);
                        mSubIv.setEnabled(false);
                        mCartNumEt.setText(String.valueOf(minLimit));
                        mCartNumEt.setSelection(String.valueOf(minLimit).length());
                    } else {
                        mPlusIv.setEnabled(true);
                        mSubIv.setEnabled(quantityValue > minLimit);
                        mCartNumEt.setText(String.valueOf(quantityValue));
                        mCartNumEt.setSelection(String.valueOf(quantityValue).length());
                    }
                } else {
                    // The subtract branch uses the same three-way clamp as the add branch.
                    quantityValue = Integer.parseInt(quantity) - 1;
                    if (quantityValue >= limit) {
                        mPlusIv.setEnabled(false);
                        mSubIv.setEnabled(true);
                        mCartNumEt.setText(String.valueOf(limit));
                        mCartNumEt.setSelection(String.valueOf(limit).length());
                    } else if (quantityValue <= minLimit) {
                        mPlusIv.setEnabled(true);
                        mSubIv.setEnabled(false);
                        mCartNumEt.setText(String.valueOf(minLimit));
                        mCartNumEt.setSelection(String.valueOf(minLimit).length());
                    } else {
                        mPlusIv.setEnabled(true);
                        mSubIv.setEnabled(quantityValue > minLimit);
                        mCartNumEt.setText(String.valueOf(quantityValue));
                        mCartNumEt.setSelection(String.valueOf(quantityValue).length());
                    }
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Runs after every change. Values at or above limit are replaced by limit. Values at or
         * below minLimit are replaced only when they are 0 or less; for example, with minLimit 5,
         * typing "3" stays (the confirm raises it), while "0" becomes "5".
         */
        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(s.toString())) {
                int currentNum = Integer.parseInt(s.toString());

                if (currentNum >= limit) {
                    mPlusIv.setEnabled(false);
                    mSubIv.setEnabled(true);
                    // setText happens only when the text differs from limit. The nested call it
                    // triggers then sees currentNum == limit and only moves the cursor, which ends
                    // the recursion.
                    if (currentNum != limit) {
                        mCartNumEt.setText(String.valueOf(limit));
                    }
                    mCartNumEt.setSelection(String.valueOf(limit).length());
                } else if (currentNum <= minLimit) {
                    mPlusIv.setEnabled(true);
                    mSubIv.setEnabled(false);
                    // Values from 1 up to minLimit are left as typed, with minus disabled.
                    if (currentNum != minLimit && currentNum <= 0) {
                        mCartNumEt.setText(String.valueOf(minLimit));
                    }
                    // Moves the cursor to the end of whatever text now stands.
                    mCartNumEt.setSelection(mCartNumEt.getText().length());

                } else {
                    mPlusIv.setEnabled(true);
                    mSubIv.setEnabled(currentNum > minLimit);

                    if ("0".equals(s.toString())) {
                        s.clear();
                    }
                }
            }
        }
    }


    /**
     * 选择收货日期和时间段弹出框，带有安装/不安装选项
     */
    public void createDateDialogWithOption(final String startTime,
                                           final String erpCode, int installType, int installDialogSelectPosition,
                                           Map<String, List<String>> arrivalTimeList, String facTel,
                                           SelectOverListener mSelectOverListener) {
        // The listener is stored in the field, where the confirm handler reads it. A null or empty
        // map is swapped for an empty HashMap.
        this.mSelectOverListener = mSelectOverListener;
        if (null == arrivalTimeList || arrivalTimeList.isEmpty()) {
            arrivalTimeList = new HashMap<>();
        }
        // The day and slot lists must be filled before initCalViewWithOption builds the views,
        // because that method creates adapters only for non-empty lists.
        initCal(startTime, arrivalTimeList);

        initCalViewWithOption(erpCode, installType, installDialogSelectPosition, arrivalTimeList, facTel);

    }

    /**
     * 选择收货日期和时间段弹出框
     */
    public void createDateDialog(final String startTime,
                                 final String erpCode,
                                 Map<String, List<String>> arrivalTimeList,
                                 SelectOverListener mSelectOverListener, String title) {
        // Same flow as createDateDialogWithOption, minus the install options. title replaces the
        // dialog heading when it is not empty.
        this.mSelectOverListener = mSelectOverListener;
        if (null == arrivalTimeList || arrivalTimeList.isEmpty()) {
            arrivalTimeList = new HashMap<>();
        }
        initCal(startTime, arrivalTimeList);
        initCalView(erpCode, arrivalTimeList, title);
    }

    /**
     * 初始化专属wheelPicker
     *
     * @param mSelectOverListener
     * @param pickerList
     * @param type
     */
    public void createPickerDialog(SelectOverListener mSelectOverListener, List<T> pickerList, int type) {

        this.mSelectOverListener = mSelectOverListener;
        // The content is set and shown before any findViewById, because the picker views exist
        // only after setContentView.
        pickDialog = new Dialog(ctx, R.style.ZsApp_half_transparent);
        pickDialog.setContentView(R.layout.dialog_wheel_picker);
        pickDialog.show();
        TextView confirmTv = (TextView) pickDialog.findViewById(R.id.confirm_tv);//确认
        TextView cancelTv = (TextView) pickDialog.findViewById(R.id.cancel_tv);//关闭
        WheelPicker picker;
        // Type 1 uses the audi_wheel_picker view; any other value uses cost_wheel_picker. The
        // unused picker is hidden.
        if (type == 1) {
            picker = (AudiUserPicker) pickDialog.findViewById(R.id.audi_wheel_picker);
            pickDialog.findViewById(R.id.cost_wheel_picker).setVisibility(View.GONE);
        } else {
            picker = (CostCenterUsersPicker) pickDialog.findViewById(R.id.cost_wheel_picker);
            pickDialog.findViewById(R.id.audi_wheel_picker).setVisibility(View.GONE);
        }

        picker.setVisibility(View.VISIBLE);

        // pickerList must be non-empty. The first item is preselected and stored, so confirming
        // without scrolling returns item 0.
        picker.setDataList(pickerList);
        picker.setCurrentPosition(0);
        picked = pickerList.get(0);
        selectedPosition = 0;

        // Every wheel change updates the shared fields that the confirm handler reads.
        picker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener<T>() {

            @Override
            public void onWheelSelected(T item, int position) {
                picked = item;
                selectedPosition = position;
            }
        });

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that CommonUtils.isFastClick reports as too quick is ignored, so a double
                // tap does not report twice.
                if (CommonUtils.isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The Bundle carries "picked" and "selectedPosition". The cast requires T to
                // implement Parcelable, or it throws at this point.
                bundle.putParcelable("picked", (Parcelable) picked);
                bundle.putInt("selectedPosition", selectedPosition);
                mSelectOverListener.selectOver(bundle);

                // The dialog dismisses itself only when ctx is a non-finishing Activity. With any
                // other context it stays open after reporting.
                if ((ctx instanceof Activity) && !((Activity) ctx).isFinishing()) {
                    pickDialog.dismiss();
                }
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((ctx instanceof Activity) && !((Activity) ctx).isFinishing()) {
                    pickDialog.dismiss();
                }
            }
        });
    }

    /**
     * 单选列表弹出框
     *
     * @param context
     * @param title
     * @param mSelectOverListener
     * @param dateList
     */
    public void createRemarkDialog(Context context, String title, SelectOverListener mSelectOverListener,
                                   List<String> dateList) {
        // A null or empty list shows nothing and does not store the listener.
        if (null == dateList || dateList.isEmpty()) {
            return;
        }
        this.mSelectOverListener = mSelectOverListener;
        // The dialog is built on ctx. The context parameter feeds the layout manager and the
        // finishing check in dismissDialog.
        remarkDialog = new Dialog(ctx, R.style.ZsApp_half_transparent);
        remarkDialog.setContentView(R.layout.dialog_remark_wheel);
        remarkDialog.show();
        setDialogWindowAttr(remarkDialog);
        XRecyclerView remark_single_recycleview = (XRecyclerView) remarkDialog.findViewById(R.id.remark_single_recycleview);
        TextView remark_single_title = (TextView) remarkDialog.findViewById(R.id.remark_single_title);
        ImageView remark_single_close = (ImageView) remarkDialog.findViewById(R.id.remark_single_close);

        remark_single_recycleview.setLayoutManager(new LinearLayoutManager(context));
        final RemarkSingleRecycleAdapter mAdapter = new RemarkSingleRecycleAdapter(dateList);
        remark_single_recycleview.setAdapter(mAdapter);
        remark_single_title.setText(title);
        // A row tap sends that row's string under "picked" and its index under "selectedPosition",
        // then closes the dialog.
        mAdapter.setOnItemClickListener(new RemarkSingleRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("picked", dateList.get(position));
                bundle.putInt("selectedPosition", position);
                mSelectOverListener.selectOver(bundle);
                dismissDialog(context, remarkDialog);
            }
        });
        remark_single_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(context, remarkDialog);
            }
        });

    }

    /**
     * 初始化日历
     *
     * @param startTime
     * @param arrivalTimeList
     */
    private void initCal(final String startTime, Map<String, List<String>> arrivalTimeList) {
        final Calendar calendar;
        long currentTime = System.currentTimeMillis();
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTime);
        // With an empty map the method returns before either list is touched. dayList and timeList
        // then keep their previous contents, or stay null on first use.
        if (null == arrivalTimeList || arrivalTimeList.isEmpty()) {
            return;
        }
        // Days are built from every key. The slot list is built only for the key that matches
        // startTime.
        getCurrentWeekDateList(arrivalTimeList);
        getCurrentDateTimeList(arrivalTimeList, startTime);
    }

    /**
     * 获取可选的日期列表
     *
     * @param arrivalTimeList
     */
    private void getCurrentWeekDateList(Map<String, List<String>> arrivalTimeList) {
        if (null == dayList) {
            dayList = new ArrayList<>();
        } else {
            dayList.clear();
        }
        if (null == arrivalTimeList || arrivalTimeList.isEmpty()) {
            return;
        }
        // Days come out in the map's iteration order, which a HashMap does not define. A
        // LinkedHashMap or TreeMap keeps insertion or key order.
        Set<Map.Entry<String, List<String>>> entrySet = arrivalTimeList.entrySet();
        for (Iterator<Map.Entry<String, List<String>>> it = entrySet.iterator(); it.hasNext(); ) {
            Map.Entry<String, List<String>> entry = it.next();
            String key = entry.getKey();
            // Empty keys are skipped. Each remaining key is shown as the label that
            // DateUtils.getCurrentDate(key, true) returns.
            if (!TextUtils.isEmpty(key)) {
                TimeSelectDto timeSelectDto = new TimeSelectDto();
                timeSelectDto.setTime(DateUtils.getCurrentDate(key, true));
                timeSelectDto.setDay(true);
                dayList.add(timeSelectDto);
            }
        }
    }

    /**
     * 按照年月日获取当前时间列表
     *
     * @param startTime
     */
    private void getCurrentDateTimeList(Map<String, List<String>> arrivalTimeList, String startTime) {
        if (null == timeList) {
            timeList = new ArrayList<>();
        } else {
            timeList.clear();
        }
        // The given date is converted with getCurrentDate(..., false) and compared by equals
        // against the map keys. The first equal key supplies its slot strings in order. If no key
        // matches, timeList stays empty.
        String currentDate = DateUtils.getCurrentDate(startTime, false);
        if (null == arrivalTimeList || arrivalTimeList.isEmpty()) {
            return;
        }
        Set<Map.Entry<String, List<String>>> entrySet = arrivalTimeList.entrySet();
        for (Iterator<Map.Entry<String, List<String>>> it = entrySet.iterator(); it.hasNext(); ) {
            Map.Entry<String, List<String>> entry = it.next();
            String key = entry.getKey();
            if (currentDate.equals(key)) {
                List<String> timeStringList = entry.getValue();
                for (int i = 0; i < timeStringList.size(); i++) {
                    TimeSelectDto timeSelectDto = new TimeSelectDto();
                    timeSelectDto.setTime(timeStringList.get(i));
                    timeSelectDto.setDay(false);
                    timeList.add(timeSelectDto);
                }
                break;
            }
        }
    }


    /**
     * 初始化日期和时间段选择弹框
     *
     * @param erpCode
     * @param arrivalTimeList
     */
    private void initCalView(final String erpCode, final Map<String, List<String>> arrivalTimeList, String title) {
        dateDialog = new Dialog(ctx, R.style.ZsApp_half_transparent);
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false))
        dateDialog.setContentView(R.layout.dialog_date_set_red);
        else
        dateDialog.setContentView(R.layout.dialog_date_set);
        Button confirmBtn = (Button) dateDialog.findViewById(R.id.dialog_confirm);//确认
        ImageView cancelBtn = (ImageView) dateDialog.findViewById(R.id.dialog_close);//关闭
        titleTxt = (TextView) dateDialog.findViewById(R.id.dialog_title);//标题
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }
        dayRecyclerView = (XRecyclerView) dateDialog.findViewById(R.id.dialogDate_weekRecyclerView);
        timeRecyclerView = (XRecyclerView) dateDialog.findViewById(R.id.dialogDate_timeRecyclerView);
        LinearLayoutManager dayLayoutManager = new LinearLayoutManager(ctx);
        dayLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dayRecyclerView.setLayoutManager(dayLayoutManager);
        LinearLayoutManager timeLayoutManager = new LinearLayoutManager(ctx);
        timeLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        timeRecyclerView.setLayoutManager(timeLayoutManager);
        // Pull-to-refresh and load-more are switched off, and the footer height is zero, because
        // both lists are fixed.
        dayRecyclerView.setPullRefreshEnabled(false);
        timeRecyclerView.setPullRefreshEnabled(false);
        dayRecyclerView.setFooterViewHeightZero();
        timeRecyclerView.setFooterViewHeightZero();
        dayRecyclerView.setLoadingMoreEnabled(false);
        timeRecyclerView.setLoadingMoreEnabled(false);
        // The dialog is shown before the adapters are attached. setDialogWindowAttr then places it
        // at the bottom, at 65% of the screen height.
        dateDialog.show();
        setDialogWindowAttr(dateDialog);

        // A day adapter is made only when days exist. The first day is marked and becomes
        // selectDate.
        if (null != dayList && !dayList.isEmpty()) {
            dayAdapter = new CalRecyclerAdapter(dayList, ctx, new DateSelectListener() {
                @Override
                public void selectDay(int position) {
                    // Marks only the tapped day, then reloads timeList for that day's label and
                    // selects its first slot. The label goes back through getCurrentDate(...,
                    // false) in getCurrentDateTimeList, so slots appear only if that yields the
                    // original map key. Otherwise timeList empties and selectTime keeps its old
                    // value.
                    for (int i = 0; i < dayList.size(); i++) {
                        dayList.get(i).setSelect(false);
                        if (i == position) {
                            dayList.get(i).setSelect(true);
                        }
                    }
                    dayAdapter.notifyDataSetChanged();
                    selectDate = dayList.get(position).getTime();
                    getCurrentDateTimeList(arrivalTimeList, selectDate);

                    if (null != timeList && !timeList.isEmpty()) {

                        for (int j = 0; j < timeList.size(); j++) {
                            timeList.get(j).setSelect(false);
                            if (j == 0) {
                                selectTime = timeList.get(j).getTime();
                                timeList.get(j).setSelect(true);
                            }
                        }
                        // timeAdapter is null when the dialog opened with no slots for the first
                        // day.
                        if (null != timeAdapter) {
                            timeAdapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void selectTime(int position) {

                }
            });
            dayRecyclerView.setAdapter(dayAdapter);
            selectDate = dayList.get(0).getTime();
            dayList.get(0).setSelect(true);
            dayAdapter.notifyDataSetChanged();
        }

        // A slot adapter is made only when the start day had slots. The first slot is marked and
        // becomes selectTime.
        if (null != timeList && !timeList.isEmpty()) {
            timeAdapter = new CalRecyclerAdapter(timeList, ctx, new DateSelectListener() {
                @Override
                public void selectDay(int position) {

                }

                @Override
                public void selectTime(int position) {
                    // Marks only the tapped slot and stores its string in selectTime.
                    if (null != timeList && !timeList.isEmpty()) {
                        for (int j = 0; j < timeList.size(); j++) {
                            timeList.get(j).setSelect(false);
                            if (j == position) {
                                selectTime = timeList.get(j).getTime();
                                timeList.get(j).setSelect(true);
                            }
                        }
                        if (null != timeAdapter) {
                            timeAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            timeRecyclerView.setAdapter(timeAdapter);
            timeList.get(0).setSelect(true);
            selectTime = timeList.get(0).getTime();
            timeAdapter.notifyDataSetChanged();
        }
        //关闭弹框
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon dismisses with no callback and no Activity check.
                dateDialog.dismiss();
            }
        });

        //确认按钮
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isFastClick()) {
                    return;
                }
                //确认选择的有效日期和时间
                Bundle bundle = new Bundle();
                // "selectDate" holds StringUtils.getServerTime of the day label. "selectTime"
                // joins the label and the slot with a space, for example "<label> 09:00-14:00".
                bundle.putString("selectDate", StringUtils.getServerTime(selectDate));//时间传给服务器
                bundle.putString("selectTime", selectDate + " " + selectTime);//时间传给服务器
                String timeType;
                // With erpCode "2": "09:00-14:00" maps to "1" and "14:00-18:00" to "2". With any
                // other erpCode they map to "2" and "3". "09:00-18:00" maps to "3" for every
                // erpCode, and any other slot, empty included, maps to "2". For example, erpCode
                // "5" with "14:00-18:00" gives "3".
                if ("09:00-14:00".equals(selectTime)) {
                    if ("2".equals(erpCode)) {
                        timeType = "1";
                    } else {
                        timeType = "2";
                    }
                } else if ("14:00-18:00".equals(selectTime)) {
                    if ("2".equals(erpCode)) {
                        timeType = "2";
                    } else {
                        timeType = "3";
                    }

                } else if ("09:00-18:00".equals(selectTime)) {
                    timeType = "3";
                } else {
                    timeType = "2";
                }
                bundle.putString("selectTimeType", timeType);
                mSelectOverListener.selectOver(bundle);//选择完毕
                // The date dialog closes only when ctx is a non-finishing Activity.
                if ((ctx instanceof Activity) && !((Activity) ctx).isFinishing()) {
                    dateDialog.dismiss();
                }
            }
        });
    }


    /**
     * 初始化带安装选项的日期和时间段选择弹框
     *
     * @param erpCode
     * @param arrivalTimeList 时间段
     * @param installType     1 预约安装 2 厂家服务热线 3 苏宁安装 4 厂家安装
     */
    private void initCalViewWithOption(final String erpCode, int installType, int installDialogSelectPosition, final
    Map<String, List<String>> arrivalTimeList, String facTel) {
        // This variant has no red layout, unlike initCalView.
        dateDialog = new Dialog(ctx, R.style.ZsApp_half_transparent);

        dateDialog.setContentView(R.layout.dialog_date_set_with_option);
        installDayRecyclerView = (XRecyclerView) dateDialog.findViewById(R.id.dialogDate_weekRecyclerView);
        installTimeRecyclerView = (XRecyclerView) dateDialog.findViewById(R.id.dialogDate_timeRecyclerView);
        LinearLayoutManager dayLayoutManager = new LinearLayoutManager(ctx);
        dayLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        installDayRecyclerView.setLayoutManager(dayLayoutManager);
        LinearLayoutManager timeLayoutManager = new LinearLayoutManager(ctx);
        timeLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        installTimeRecyclerView.setLayoutManager(timeLayoutManager);
        installDayRecyclerView.setPullRefreshEnabled(false);
        installTimeRecyclerView.setPullRefreshEnabled(false);
        installDayRecyclerView.setFooterViewHeightZero();
        installTimeRecyclerView.setFooterViewHeightZero();
        installDayRecyclerView.setLoadingMoreEnabled(false);
        installTimeRecyclerView.setLoadingMoreEnabled(false);
        dateDialog.show();
        setDialogWindowAttr(dateDialog);
        final TextView confirmBtn = (TextView) dateDialog.findViewById(R.id.dialog_confirm);//确认
        ImageView cancelBtn = (ImageView) dateDialog.findViewById(R.id.dialog_close);//关闭
        titleTxt = (TextView) dateDialog.findViewById(R.id.dialog_title);//标题
        final TextView installTv = (TextView) dateDialog.findViewById(R.id.tv_install_will);//安装预约
        final TextView notInstallTv = (TextView) dateDialog.findViewById(R.id.tv_install_will_not);//暂时不安装
        final TextView tipInfoTv = (TextView) dateDialog.findViewById(R.id.tv_select_info);//服务描述
        final LinearLayout timePickerLlyt = (LinearLayout) dateDialog.findViewById(R.id.dialog_timeLayout);//时间布局

        // The argument is copied into the static field. From then on, taps update that field and
        // the confirm handler reads it.
        DialogManager.installDialogSelectPosition = installDialogSelectPosition;
        // Install tap: highlights the install button, then sets the body by installType. Type 1
        // shows the slot picker. Type 2 shows the hotline text followed by facTel. Types 3 and 4
        // show fixed resource texts with the picker hidden. Other values change only the
        // highlight.
        installTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notInstallTv.setTextColor(ContextCompat.getColor(ctx, R.color.zsapp_color_333333));
                notInstallTv.setSelected(false);
                installTv.setTextColor(ContextCompat.getColor(ctx, R.color.zsapp_color_FFFFFF));
                installTv.setSelected(true);
                // setClickable(true) pairs with the setClickable(false) in the not-install branch.
                if (installType == 1) {
                    //预约安装
                    timePickerLlyt.setVisibility(View.VISIBLE);
                    timePickerLlyt.setClickable(true);//可以点击
                    tipInfoTv.setVisibility(View.GONE);
                } else if (installType == 2) {
                    //文案：厂家服务热线 + 电话
                    String installFactory = ctx.getString(R.string.commodity_fac_supplider) + facTel;
                    tipInfoTv.setText(installFactory);
                    timePickerLlyt.setVisibility(View.GONE);
                    tipInfoTv.setVisibility(View.VISIBLE);

                } else if (installType == 3) {
                    //苏宁安装
                    tipInfoTv.setText(R.string.install_by_suning);
                    timePickerLlyt.setVisibility(View.GONE);
                    tipInfoTv.setVisibility(View.VISIBLE);

                } else if (installType == 4) {
                    //厂家安装
                    tipInfoTv.setText(R.string.install_by_factory);
                    timePickerLlyt.setVisibility(View.GONE);
                    tipInfoTv.setVisibility(View.VISIBLE);


                }
                DialogManager.installDialogSelectPosition = 1;
            }
        });
        //--不安装
        notInstallTv.setOnClickListener(new View.OnClickListener() {
            // Not-install tap: highlights this button and shows the reservation-later text. Type 1
            // makes the picker INVISIBLE and unclickable, so it keeps its space; types 2 to 4 make
            // it GONE.
            @Override
            public void onClick(View v) {

                installTv.setTextColor(ContextCompat.getColor(ctx, R.color.zsapp_color_333333));
                installTv.setSelected(false);
                notInstallTv.setTextColor(ContextCompat.getColor(ctx, R.color.zsapp_color_FFFFFF));
                notInstallTv.setSelected(true);
                tipInfoTv.setText(R.string.install_not_now_need_reserve);
                tipInfoTv.setVisibility(View.VISIBLE);

                if (installType == 1) {
                    timePickerLlyt.setVisibility(View.INVISIBLE);
                    timePickerLlyt.setClickable(false);//不可点击
                } else if (installType == 2) {
                    timePickerLlyt.setVisibility(View.GONE);
                } else if (installType == 3) {
                    timePickerLlyt.setVisibility(View.GONE);

                } else if (installType == 4) {
                    timePickerLlyt.setVisibility(View.GONE);
                }

                DialogManager.installDialogSelectPosition = 2;
            }
        });
        //可安装产品
        if (installType == 1) {

            // Install button label by installType. Types 3, 2 and 4 use their own strings, and
            // other values keep the layout text.
            installTv.setText(R.string.dialog_install_will_btn);
        } else if (installType == 3) {
            //苏宁服务安装
            installTv.setText(R.string.commodity_sn_install);
        } else if (installType == 2 || installType == 4) {
            //厂家预约安装
            installTv.setText(R.string.dialog_install_factory_btn);
        }

        //根据传入的选中项显示安装或暂不安装
        if (DialogManager.installDialogSelectPosition == 1) {
            // The initial state repeats the matching tap handler. A stored value other than 1 or 2
            // highlights neither button, and confirm then reports "noInstall" as "0".
            notInstallTv.setTextColor(ContextCompat.getColor(ctx, R.color.zsapp_color_333333));
            notInstallTv.setSelected(false);
            installTv.setTextColor(ContextCompat.getColor(ctx, R.color.zsapp_color_FFFFFF));
            installTv.setSelected(true);
            if (installType == 1) {
                timePickerLlyt.setVisibility(View.VISIBLE);
                timePickerLlyt.setClickable(true);//可以点击
                tipInfoTv.setVisibility(View.GONE);
            } else {
                if (installType == 2) {
                    //文案：厂家服务热线 + 电话
                    String installFactory = ctx.getString(R.string.commodity_fac_supplider) + facTel;
                    tipInfoTv.setText(installFactory);
                    timePickerLlyt.setVisibility(View.GONE);
                    tipInfoTv.setVisibility(View.VISIBLE);

                } else if (installType == 3) {
                    //苏宁安装
                    tipInfoTv.setText(R.string.install_by_suning);
                    timePickerLlyt.setVisibility(View.GONE);
                    tipInfoTv.setVisibility(View.VISIBLE);

                } else if (installType == 4) {
                    //厂家安装
                    tipInfoTv.setText(R.string.install_by_factory);
                    timePickerLlyt.setVisibility(View.GONE);
                    tipInfoTv.setVisibility(View.VISIBLE);


                }
            }
            DialogManager.installDialogSelectPosition = 1;
        } else if (DialogManager.installDialogSelectPosition == 2) {

            //暂时不安装
            installTv.setTextColor(ContextCompat.getColor(ctx, R.color.zsapp_color_333333));
            // Same setup as the not-install tap handler, applied when the passed position is 2.
            installTv.setSelected(false);
            notInstallTv.setTextColor(ContextCompat.getColor(ctx, R.color.zsapp_color_FFFFFF));
            notInstallTv.setSelected(true);
            tipInfoTv.setText(R.string.install_not_now_need_reserve);
            tipInfoTv.setVisibility(View.VISIBLE);

            if (installType == 1) {
                timePickerLlyt.setVisibility(View.INVISIBLE);
                timePickerLlyt.setClickable(false);//不可点击
            } else if (installType == 2) {
                timePickerLlyt.setVisibility(View.GONE);
            } else if (installType == 3) {
                timePickerLlyt.setVisibility(View.GONE);

            } else if (installType == 4) {
                timePickerLlyt.setVisibility(View.GONE);
            }

            DialogManager.installDialogSelectPosition = 2;
        }

        // The day and slot adapters behave exactly as in initCalView, bound to the install
        // variant's recycler views.
        if (null != dayList && !dayList.isEmpty()) {
            dayAdapter = new CalRecyclerAdapter(dayList, ctx, new DateSelectListener() {
                @Override
                public void selectDay(int position) {
                    for (int i = 0; i < dayList.size(); i++) {
                        dayList.get(i).setSelect(false);
                        if (i == position) {
                            dayList.get(i).setSelect(true);
                        }
                    }
                    dayAdapter.notifyDataSetChanged();
                    selectDate = dayList.get(position).getTime();
                    // Reloads the slots in place for the tapped day's label, as in initCalView.
                    getCurrentDateTimeList(arrivalTimeList, selectDate);

                    if (null != timeList && !timeList.isEmpty()) {

                        for (int j = 0; j < timeList.size(); j++) {
                            timeList.get(j).setSelect(false);
                            if (j == 0) {
                                selectTime = timeList.get(j).getTime();
                                timeList.get(j).setSelect(true);
                            }
                        }
                        if (null != timeAdapter) {
                            timeAdapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void selectTime(int position) {

                }
            });
            // The first day is marked and becomes selectDate.
            installDayRecyclerView.setAdapter(dayAdapter);
            dayList.get(0).setSelect(true);
            selectDate = dayList.get(0).getTime();
            dayAdapter.notifyDataSetChanged();
        }

        // The first slot is marked and becomes selectTime; on confirm, an empty slot maps to
        // timeType "2".
        if (null != timeList && !timeList.isEmpty()) {
            timeAdapter = new CalRecyclerAdapter(timeList, ctx, new DateSelectListener() {
                @Override
                public void selectDay(int position) {

                }

                @Override
                public void selectTime(int position) {
                    if (null != timeList && !timeList.isEmpty()) {
                        for (int j = 0; j < timeList.size(); j++) {
                            timeList.get(j).setSelect(false);
                            if (j == position) {
                                selectTime = timeList.get(j).getTime();
                                timeList.get(j).setSelect(true);
                            }
                        }
                        if (null != timeAdapter) {
                            timeAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            installTimeRecyclerView.setAdapter(timeAdapter);
            timeList.get(0).setSelect(true);
            selectTime = timeList.get(0).getTime();
            timeAdapter.notifyDataSetChanged();
        }
        //关闭弹框
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon dismisses with no callback.
                dateDialog.dismiss();
            }
        });

        //确认按钮
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quick repeat taps are ignored, as in initCalView.
                if (CommonUtils.isFastClick()) {
                    return;
                }
                //确认选择的有效日期和时间
                Bundle bundle = new Bundle();
                //时间传给服务器
                bundle.putString("selectDate", StringUtils.getServerTime(selectDate));
                //时间传给服务器
                bundle.putString("selectTime", selectDate + " " + selectTime);
                String timeType;
                // Same slot-to-type mapping as initCalView; "09:00-18:00" maps to "3" regardless
                // of erpCode.
                if ("09:00-14:00".equals(selectTime)) {
                    if ("2".equals(erpCode)) {
                        timeType = "1";
                    } else {
                        timeType = "2";
                    }
                } else if ("14:00-18:00".equals(selectTime)) {
                    if ("2".equals(erpCode)) {
                        timeType = "2";
                    } else {
                        timeType = "3";
                    }

                } else if ("09:00-18:00".equals(selectTime)) {//全天
                    timeType = "3";
                } else {
                    timeType = "2";
                }
                bundle.putString("selectTimeType", timeType);
                // "noInstall" is "1" only when the static selection is exactly 2. Anything else,
                // including the install choice, sends "0".
                if (DialogManager.installDialogSelectPosition == 2) {
                    //不安装
                    bundle.putString("noInstall", "1");
                } else {
                    //安装预约，厂家，苏宁
                    bundle.putString("noInstall", "0");
                }
                mSelectOverListener.selectOver(bundle);//选择完毕
                // This dialog closes without checking whether ctx is a finishing Activity.
                dateDialog.dismiss();
            }
        });
    }

    /**
     * 时间点dto
     */
    class TimeSelectDto {
        /**
         * One row of a date list. isDay picks the day or slot layout in CalRecyclerAdapter, time
         * is the displayed text, and isSelect drives the highlight.
         */
        private boolean isDay;
        private String time;
        private boolean isSelect;

        public boolean isDay() {
            return isDay;
        }

        public void setDay(boolean day) {
            isDay = day;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }

    /**
     * 日期时间选择adapter
     */
    class CalRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Inner class of DialogManager, so it reads TYPE_DAY and TYPE_TIME directly.
         */
        private Context context;
        private List<TimeSelectDto> selectDtos;
        private LayoutInflater layoutInflater;
        private DateSelectListener selectListener;

        /**
         * Stores the list object itself, so in-place refills made by getCurrentDateTimeList show
         * once notifyDataSetChanged runs.
         */
        public CalRecyclerAdapter(List<TimeSelectDto> selectDtos, Context context, DateSelectListener selectListener) {
            this.selectDtos = selectDtos;
            this.context = context;
            this.selectListener = selectListener;
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // getItemViewType gives only TYPE_DAY or TYPE_TIME when the list is non-null, so one
            // of these branches always builds the holder.
            RecyclerView.ViewHolder viewHolder = null;
            if (viewType == TYPE_DAY) {
                viewHolder = new DayViewHolder(layoutInflater.inflate(R.layout.adapter_cart2_day_select_adapter,
                        parent, false));
            } else if (viewType == TYPE_TIME) {
                viewHolder = new TimeViewHolder(layoutInflater.inflate(R.layout.adapter_cart2_time_select_adapter,
                        parent, false));
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // The holder cast relies on isDay here matching the type getItemViewType returned for
            // the same position.
            TimeSelectDto timeSelectDto = selectDtos.get(position);
            if (timeSelectDto.isDay()) {
                DayViewHolder dayViewHolder = (DayViewHolder) holder;
                dayViewHolder.dayTv.setText(timeSelectDto.getTime());
                dayViewHolder.dayTv.setSelected(timeSelectDto.isSelect());
                // The selected day gets a white row background; the others get the F2F2F7 colour
                // resource.
                if (timeSelectDto.isSelect()) {
                    dayViewHolder.dayLayout.setBackgroundColor(ContextCompat.getColor(context, R.color
                            .zsapp_color_FFFFFF));
                } else {
                    dayViewHolder.dayLayout.setBackgroundColor(ContextCompat.getColor(context, R.color
                            .zsapp_color_F2F2F7));
                }
                dayViewHolder.dayTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is captured at bind time. selectDay and selectTime end with
                        // notifyDataSetChanged, so every row is bound again with a current
                        // position.
                        selectListener.selectDay(position);
                    }
                });
            } else {
                TimeViewHolder timeViewHolder = (TimeViewHolder) holder;
                timeViewHolder.timeTv.setText(timeSelectDto.getTime());
                timeViewHolder.timeTv.setSelected(timeSelectDto.isSelect());
                timeViewHolder.timeTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectListener.selectTime(position);
                    }
                });

            }
        }

        @Override
        public int getItemViewType(int position) {
            // A null list makes getItemCount return 0, so this method is then never called with a
            // position.
            if (null != selectDtos) {
                TimeSelectDto timeSelectDto = selectDtos.get(position);
                if (timeSelectDto.isDay()) {
                    return TYPE_DAY;
                } else {
                    return TYPE_TIME;
                }
            }
            return super.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            if (null == selectDtos) {
                return 0;
            }
            return selectDtos.size();
        }

        class DayViewHolder extends RecyclerView.ViewHolder {
            TextView dayTv;
            LinearLayout dayLayout;

            public DayViewHolder(View itemView) {
                super(itemView);
                dayTv = (TextView) itemView.findViewById(R.id.cart2DayAdapter_dayTv);
                dayLayout = (LinearLayout) itemView.findViewById(R.id.cart2DayAdapter_dayLayout);
            }
        }

        class TimeViewHolder extends RecyclerView.ViewHolder {
            TextView timeTv;

            public TimeViewHolder(View itemView) {
                super(itemView);
                timeTv = (TextView) itemView.findViewById(R.id.cart2TimeAdapter_timeTv);
            }
        }
    }

    /**
     * 时间选择完毕
     */
    public interface SelectOverListener {
        /**
         * Bundle keys depend on the dialog: "e_mail", "materialCode", "quantity",
         * "picked"/"selectedPosition", or "selectDate"/"selectTime"/"selectTimeType", plus
         * "noInstall" in the install variant.
         */
        void selectOver(Bundle bundle);
    }

    /**
     * 选择日期或者时间
     */
    public interface DateSelectListener {
        /**
         * Callbacks from CalRecyclerAdapter row taps; each list's adapter uses only the method for
         * its own row kind.
         */
        void selectDay(int position);

        void selectTime(int position);
    }


    //弹出YES 或者NO 以后  的响应事件
    public interface YesOrNoDialogListener {
        /**
         * Two-choice callback. Which button maps to selectYes depends on the dialog, so check the
         * wiring in each method.
         */
        void selectYes();

        void selectNo();
    }

    //弹框按钮点击后的响应事件
    public interface DialogCancelListener {
        /**
         * Single-action callback, used by showAlertMessageDialog and by the link in
         * showOnlineContactWithMessage.
         */
        void cancel();
    }

    /**
     * 定义一个能输入数字的键盘
     */
    private static final String[] numberArray = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "-1"};

    /**
     * 定义接口 ： 键盘输入时候的监听
     */
    public interface PayPasswordInputListener {
        /**
         * Receives the full digit string after every keypad change, not just the key that was
         * pressed.
         */
        void inputWords(String inputString);
    }

    /**
     * 定义 点击键盘输入字符串发生变化之后的监听的接口
     */
    public interface PayPswdOverListener {
        /**
         * inputWords fires only once six digits are entered. It passes the error TextView and the
         * adapter so the caller can show a message and call clearInputWords. checkProtection fires
         * from the forgotten-password text.
         */
        void inputWords(String inputString, TextView errorTip, InputPswdRecyclerAdapter adapter);

        void checkProtection();
    }

    public static class InputPswdRecyclerAdapter extends RecyclerView.Adapter<InputPswdRecyclerAdapter
            .InputPswdViewHolder> {
        private Context mContext;
        private PayPswdOverListener overListener;

        private LayoutInflater inflater;
        /**
         * Number of digits typed, which is also getItemCount, so the row shows one item per digit.
         */
        private int length = 0;
        private TextView tipTv;

        /**
         * 保存输入  往adapter 上传输入的数字个数
         */
        PayPasswordInputListener inputListener = new PayPasswordInputListener() {
            @Override
            public void inputWords(String inputString) {
                // Updates the count and redraws first. At exactly 6 digits it hands the string to
                // overListener; at 0 it shows the tip view; at 1 to 5 it blanks and hides the tip.
                // For example, after the sixth tap "123456" reaches overListener.inputWords.
                length = inputString.length();
                notifyDataSetChanged();
                if (length == 6) {
                    overListener.inputWords(inputString, tipTv, InputPswdRecyclerAdapter.this);
                } else if (length == 0) {
                    tipTv.setVisibility(View.VISIBLE);
                } else {
                    tipTv.setText("");
                    tipTv.setVisibility(View.INVISIBLE);
                }
            }
        };


        private NumberRecyclerAdapter recyclerAdapter;

        /**
         * Private, so only DialogManager itself (showPayPswdDialog) creates it.
         */
        private InputPswdRecyclerAdapter(Context context,
                                         PayPswdOverListener listener, TextView errorTip) {
            mContext = context;
            overListener = listener;
            inflater = LayoutInflater.from(context);
            tipTv = errorTip;
        }

        public void setNumberRecyclerAdapter(NumberRecyclerAdapter adapter) {
            recyclerAdapter = adapter;
        }

        /**
         * Resets the count through inputWords(""), which also shows the tip, then empties the
         * keypad's digit list. Without that second step the keypad would still hold six digits and
         * refuse new taps.
         */
        public void clearInputWords() {
            if (inputListener != null) {
                inputListener.inputWords("");
            }
            if (recyclerAdapter != null) {
                recyclerAdapter.list.clear();
            }
        }


        @Override
        public InputPswdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.dialog_pay_password_item, parent, false);
            return new InputPswdViewHolder(itemView);
        }

        /**
         * Every bound item resets its error background and text colour, so a redraw after a change
         * clears any error styling.
         */
        @Override
        public void onBindViewHolder(InputPswdViewHolder holder, int position) {
            holder.errorView.setVisibility(View.GONE);
            holder.textView.setTextColor(ContextCompat.getColor(mContext, R.color.zsapp_color_333333));
        }

        @Override
        public int getItemCount() {
            return length;
        }

        class InputPswdViewHolder extends RecyclerView.ViewHolder {
            View errorView;
            TextView textView;

            public InputPswdViewHolder(View itemView) {
                super(itemView);
                errorView = itemView.findViewById(R.id.payPswd_password_errorBg);
                textView = itemView.findViewById(R.id.payPswd_password_item);
            }
        }
    }

    static class NumberRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * View types chosen from the numberArray cell: an empty cell, "-1" for backspace, and
         * anything else for a digit.
         */
        private final int TYPE_EMPTY = -2;
        private final int TYPE_BACKSPACE = -1;
        private final int TYPE_NUMBER = 0;
        /**
         * 用list 保存 字符串
         */
        private LinkedList<String> list = new LinkedList<>();
        /**
         * Taken from the input adapter in the constructor; this shared listener is how keypad taps
         * reach the digit row.
         */
        private PayPasswordInputListener listener;
        private Context context;
        private InputPswdRecyclerAdapter recyclerAdapter;
        private LayoutInflater layoutInflater;

        /**
         * recyclerAdapter.inputListener must already exist. It is a field initializer, so it is
         * set before this constructor can read it.
         */
        public NumberRecyclerAdapter(Context context, InputPswdRecyclerAdapter recyclerAdapter) {
            this.context = context;
            this.recyclerAdapter = recyclerAdapter;
            this.listener = recyclerAdapter.inputListener;
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            if (viewType == TYPE_NUMBER) {
                View view = layoutInflater.inflate(R.layout.dialog_pay_number_layout, parent, false);
                viewHolder = new NumberViewHolder(view);
            } else if (viewType == TYPE_BACKSPACE) {
                View view = layoutInflater.inflate(R.layout.dialog_pay_backspace_layout, parent, false);
                viewHolder = new BackspaceViewHolder(view);
            } else if (viewType == TYPE_EMPTY) {
                View view = layoutInflater.inflate(R.layout.dialog_pay_number_layout, parent, false);
                viewHolder = new EmptyViewHolder(view);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                     final int position) {
            // The position indexes numberArray directly. Its 12 cells fill a 3-column grid as
            // 1-2-3, 4-5-6, 7-8-9, then blank, 0, backspace.
            final String number = numberArray[position];
            // The blank cell gets no listener and shows nothing.
            if (TextUtils.isEmpty(number)) {
                EmptyViewHolder viewHolder = (EmptyViewHolder) holder;
            } else if ("-1".equals(number)) {
                BackspaceViewHolder viewHolder = (BackspaceViewHolder) holder;
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        //可以输入时删除最后一位
                        if (list.size() > 0 && canInputNumber) {
                            // Backspace acts only when digits exist and canInputNumber is true. It
                            // drops the last digit and reports the rebuilt string; for example,
                            // "1234" becomes "123".
                            list.removeLast();
                            StringBuilder builder = new StringBuilder();
                            for (int i = 0; i < list.size(); i++) {
                                builder.append(list.get(i));
                            }
                            listener.inputWords(builder.toString());
                        }
                    }
                });
            } else {
                NumberViewHolder viewHolder = (NumberViewHolder) holder;
                viewHolder.textView.setText(number);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // A digit is appended only while fewer than six are held and
                        // canInputNumber is true. The sixth makes the string length 6 and triggers
                        // overListener, and a seventh tap is ignored until backspace or
                        // clearInputWords.
                        if (list.size() < 6 && canInputNumber) {
                            list.addLast(number);
                            StringBuilder builder = new StringBuilder();
                            for (int i = 0; i < list.size(); i++) {
                                builder.append(list.get(i));
                            }
                            listener.inputWords(builder.toString());
                        }
                    }
                });
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The same empty and "-1" tests as onBindViewHolder, so each cell's holder type
            // matches its cast.
            if (TextUtils.isEmpty(numberArray[position])) {
                return TYPE_EMPTY;
            } else if ("-1".equals(numberArray[position])) {
                return TYPE_BACKSPACE;
            } else {
                return TYPE_NUMBER;
            }
        }

        @Override
        public int getItemCount() {
            // numberArray is a static final array set at class load, so the count is 12.
            if (null == numberArray) {
                return 0;
            }
            return numberArray.length;
        }

        class NumberViewHolder extends RecyclerView.ViewHolder {
            TextView textView;

            public NumberViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.payPswdDialog_numberTv);
            }
        }

        class BackspaceViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            public BackspaceViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.payPswdDialog_backspace);
            }
        }

        class EmptyViewHolder extends RecyclerView.ViewHolder {
            public EmptyViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * 加入购物车动画弹框：商品图片缩小淡出后自动关闭
     *
     * @param showFlag 为true时不弹出
     * @param imgUrl   商品图片地址
     */
    public static void createAnimationDialog(boolean showFlag, final Context mContext, String imgUrl) {
        // showFlag true means the dialog is not shown at all.
        if (showFlag) {
            return;
        }
        final Dialog dialog = new Dialog(mContext, R.style.ZsApp_half_transparent);
        dialog.setContentView(R.layout.dialog_add_cart_animation);
        SimpleDraweeView productImg = (SimpleDraweeView) dialog.findViewById(R.id.add_cart_anim_img);
        productImg.setImageURI(imgUrl);
        dialog.show();
        // Shrinks the image to 20% and fades it to fully transparent over 800 ms; withEndAction
        // then closes the dialog. No callback is made.
        productImg.animate().scaleX(0.2f).scaleY(0.2f).alpha(0f).setDuration(800).withEndAction(new Runnable() {
            @Override
            public void run() {
                dismissDialog(mContext, dialog);
            }
        }).start();
    }

    /**
     * 支付密码输入弹框
     */
    public static Dialog showPayPswdDialog(boolean showFlag, final Context mContext, final PayPswdOverListener
            overListener) {
        // Returns null when showFlag is true, so callers must handle a null Dialog.
        if (showFlag) {
            return null;
        }
        //输入密码的各种操作
        final Dialog dialog = new Dialog(mContext, R.style.ZsApp_half_transparent);
        dialog.setContentView(R.layout.dialog_pay_password);
        dialog.show();


        TextView errorTip_tv = dialog.findViewById(R.id.payPswdDialog_errorTip);
        ZsRecyclerView inputPswdRecyclerView = dialog.findViewById(R.id.payPswdDialog_recyclerView);
        // The error TextView is handed to the input adapter, which shows, blanks or hides it after
        // each change.
        final InputPswdRecyclerAdapter inputPswdRecyclerAdapter = new InputPswdRecyclerAdapter(mContext, overListener,
                errorTip_tv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        inputPswdRecyclerView.setLayoutManager(linearLayoutManager);
        inputPswdRecyclerView.setAdapter(inputPswdRecyclerAdapter);

        ZsRecyclerView numberRecyclerView = dialog.findViewById(R.id.payPswdDialog_numberRecyclerView);
        // A 3-column grid holding the 12 keypad cells, spaced by GridItemDecoration(10, 3).
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        GridItemDecoration gridItemDecoration = new GridItemDecoration(10, 3);
        numberRecyclerView.setLayoutManager(gridLayoutManager);
        numberRecyclerView.addItemDecoration(gridItemDecoration);
        // The keypad takes the input adapter's listener here. setNumberRecyclerAdapter then adds
        // the reverse link that clearInputWords needs to empty the keypad.
        NumberRecyclerAdapter numberRecyclerAdapter = new NumberRecyclerAdapter(mContext, inputPswdRecyclerAdapter);
        numberRecyclerView.setAdapter(numberRecyclerAdapter);
        inputPswdRecyclerAdapter.setNumberRecyclerAdapter(numberRecyclerAdapter);

        ImageView payPswdClose = dialog.findViewById(R.id.payPswdDialog_close);
        // Closing dismisses only; the typed digits are not passed on.
        payPswdClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissDialog(mContext, dialog);
            }
        });

        TextView forgetPswTip = dialog.findViewById(R.id.payPswdDialog_forgetTextView);
        forgetPswTip.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The forgotten-password text calls checkProtection and leaves the dialog open.
                if (overListener != null) {
                    overListener.checkProtection();
                }
            }
        });
        return dialog;
    }

    /**
     * 构造 修改默认地址提示dailog
     * 默认地址发生改变
     *
     * @param mContext            上下文
     * @param mYesOrNoDialogListener 选择监听
     */
    public static void showDefaultAddressChangeDialog(boolean showFlag, final Context mContext, final YesOrNoDialogListener mYesOrNoDialogListener) {
        // showFlag true skips the dialog. Here each button dismisses before calling the listener,
        // which must be non-null.
        if (showFlag) {
            return;
        }
        final Dialog mDialog = new Dialog(mContext, R.style.ZsApp_half_transparent);
        mDialog.setContentView(R.layout.dialog_default_address_change);
        mDialog.show();
        LinearLayout mCloseIv = (LinearLayout) mDialog.findViewById(R.id.changeDefaultDialog_close);
        Button mConfirmBtn = (Button) mDialog.findViewById(R.id.changeDefaultDialog_confirm);

        mCloseIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissDialog(mContext, mDialog);
                mYesOrNoDialogListener.selectNo();
            }
        });
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(mContext, mDialog);
                mYesOrNoDialogListener.selectYes();
            }
        });
    }

    /**
     * 选择客服方式的dailog
     *
     * @param mContext            上下文
     * @param mYesOrNoDialogListener 选择监听
     */
    public static void showKefuDialog(boolean showFlag, final Context mContext, final YesOrNoDialogListener mYesOrNoDialogListener) {
        if (showFlag) {
            return;
        }
        final Dialog mDialog = new Dialog(mContext, R.style.ZsApp_half_transparent);
        mDialog.setContentView(R.layout.dialog_select_kefu);
        // Position and the popup animation are set before show, with BOTTOM gravity through
        // setDialogPosition.
        setDialogPosition(mDialog, Gravity.BOTTOM);
        mDialog.show();
        Button onlineBtn = (Button) mDialog.findViewById(R.id.dialog_online_kefuBtn);
        Button rexianBtn = (Button) mDialog.findViewById(R.id.dialog_rexian_btn);
        Button cancelBtn = (Button) mDialog.findViewById(R.id.dialog_cancel_btn);
        // The online button reports selectYes and the rexian button selectNo, each only if a
        // listener exists. The cancel button only dismisses.
        onlineBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mYesOrNoDialogListener != null) {
                    mYesOrNoDialogListener.selectYes();
                }
                dismissDialog(mContext, mDialog);

            }
        });
        rexianBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mYesOrNoDialogListener != null) {
                    mYesOrNoDialogListener.selectNo();
                }
                dismissDialog(mContext, mDialog);

            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissDialog(mContext, mDialog);
            }
        });
    }

    /**
     * 构造 过期提示dailog
     *
     * @param mContext          上下文
     * @param title             提示
     */
    public static void showOverdueRemindDialog(Context mContext, String title) {
        Dialog dialog = new Dialog(mContext, R.style.ZsApp_Dialog_Fullscreen);
        View layout = LayoutInflater.from(mContext).inflate(R.layout.dialog_overdue_remind, null);
        final Button buttonConfirm =  layout.findViewById(R.id.dialog_confim_button);

        // The red theme changes only the button background; the layout is the same.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            buttonConfirm.setBackgroundResource(R.drawable.blue_btn_enable_red);
        }


        TextView txtTitle = layout.findViewById(R.id.dialog_title_tv);
        txtTitle.setText(title);

        showViewDialogBase(mContext, dialog, layout, Gravity.CENTER, null, null, true);

        // The button just dismisses; nothing is reported.
        buttonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(mContext, dialog);
            }
        });

    }





    /**
     * 首次开票信息确认
     *
     * @param listener
     */
    public static Dialog showFirstOpenTicketDialog(MakeInvoiceComfirmBean.DataBean bean, Context mContext, int no,
                                                   int gotocart, int comFareType, final YesOrNoDialogListener listener) {
        // Fills an invoice summary from bean and shows rows by invoice type and comFareType.
        // Either button reports to the listener, which must be non-null.
        final Dialog mDialog = new Dialog(mContext, R.style.ZsApp_Dialog_Fullscreen);
        View mView = ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false) ?
                LayoutInflater.from(mContext).inflate(R.layout.dialog_check_ticket_info_red, null) :
                LayoutInflater.from(mContext).inflate(R.layout.dialog_check_ticket_info, null);
        TextView txtCancel =  mView.findViewById(R.id.dialog_cancel_txt);
        TextView txtSubmit =  mView.findViewById(R.id.dialog_gotocart);
        //发票类型
        RelativeLayout taitouTypeRl =  mView.findViewById(R.id.taitou_type_rl);
        RelativeLayout openTicketCompanyRl =  mView.findViewById(R.id.open_ticket_company_rl);
        RelativeLayout registAddressRl =  mView.findViewById(R.id.regist_adreess_rl);
        RelativeLayout registPhoneRl =  mView.findViewById(R.id.regist_phone_rl);
        RelativeLayout openBankRl =  mView.findViewById(R.id.open_bank_rl);
        RelativeLayout bankAccountRl =  mView.findViewById(R.id.bank_account_rl);//开户带账户
        TextView receiverInfoTip =  mView.findViewById(R.id.receiver_info_tip);//收票人信息
        RelativeLayout receiverNameRl =  mView.findViewById(R.id.receiver_name_rl);//收票人信息
        RelativeLayout receiverPhoneRl =  mView.findViewById(R.id.receiver_phone_rl);//收票人信息
        RelativeLayout ticketSendRl =  mView.findViewById(R.id.ticket_send_rl);

        TextView ticketTypeTv =  mView.findViewById(R.id.ticket_type_tv);//发票类型
        TextView openTicketCompanyTv =  mView.findViewById(R.id.open_ticket_company_tv);//开票公司
        TextView taitouTypeTv =  mView.findViewById(R.id.taitou_type_tv);//抬头
        TextView taitouNameTv =  mView.findViewById(R.id.taitou_name_tv);//名称/抬头
        TextView signNoTv =  mView.findViewById(R.id.sign_no_tv);//纳税人识别号
        TextView registAddressTv =  mView.findViewById(R.id.regist_adreess_tv);//注册地址
        TextView registPhoneTv =  mView.findViewById(R.id.regist_phone_tv);//注册电话
        TextView openBankTv =  mView.findViewById(R.id.open_bank_tv);//开户银行
        TextView bankAccountTv =  mView.findViewById(R.id.bank_account_tv);//开户带账
        TextView ticketNoticeTv =  mView.findViewById(R.id.ticket_notice_tv);//备注
        TextView receiverNameTv =  mView.findViewById(R.id.receicer_name_tv);//邮寄联系人姓名
        TextView receiverPhoneTv =  mView.findViewById(R.id.receiver_phone_tv);//手机号码
        TextView ticketSendAddressTv =  mView.findViewById(R.id.ticket_send_adress_tv);//发票收取地址

        ScrollView scrollView =  mView.findViewById(R.id.info_scrollview);
        // The scroll view's params are read once and changed only for the electronic invoice
        // codes.
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) scrollView.getLayoutParams();

        // A null bean leaves every row's visibility and text as the layout defines them.
        if (bean != null) {

            // Maps codes to labels: "01", "1" and "6" give the special VAT label; "02" the paper
            // ordinary label; "0" and "2" the ordinary label; "04" and "4" the electronic label;
            // "05" the no-invoice label. An empty code shows "--", and any unlisted code makes get
            // return null.
            Map<String, String> ticketType = new HashMap<>();
            ticketType.put("01", "增值税专用发票");
            ticketType.put("02", "纸质普通发票");
            ticketType.put("04", "电子发票");
            ticketType.put("05", "暂不开票");
            ticketType.put("0", "普通发票");
            ticketType.put("2", "普通发票");
            ticketType.put("1", "增值税专用发票");
            ticketType.put("6", "增值税专用发票");
            ticketType.put("4", "电子发票");
            ticketTypeTv.setText(TextUtils.isEmpty(bean.getInvoiceType()) ? "--" : ticketType.get(bean.getInvoiceType
                    ()));//发票类型
            openTicketCompanyTv.setText(TextUtils.isEmpty(bean.getInvoiceTitle()) ? "--" : bean.getInvoiceTitle());//开票公司
            //抬头类型：0是个人，其他是企业
            taitouTypeTv.setText(TextUtils.isEmpty(bean.getInvoiceTitleType()) ? "--" : TextUtils.equals("0", bean
                    .getInvoiceTitleType()) ? "个人" : "企业");
            // The invoice title fills both the company row and the name row.
            taitouNameTv.setText(TextUtils.isEmpty(bean.getInvoiceTitle()) ? "--" : bean.getInvoiceTitle());//名称/抬头
            signNoTv.setText(TextUtils.isEmpty(bean.getTaxNo()) ? "--" : bean.getTaxNo());//纳税人识别号
            registAddressTv.setText(TextUtils.isEmpty(bean.getRegAdd()) ? "--" : bean.getRegAdd());//注册地址
            registPhoneTv.setText(TextUtils.isEmpty(bean.getRegTel()) ? "--" : bean.getRegTel());//注册电话
            openBankTv.setText(TextUtils.isEmpty(bean.getRegBank()) ? "--" : bean.getRegBank());//开户银行
            bankAccountTv.setText(TextUtils.isEmpty(bean.getRegAccount()) ? "--" : bean.getRegAccount());//开户带账
            ticketNoticeTv.setText(TextUtils.isEmpty(bean.getInvoiceRemark()) ? "--" : bean.getInvoiceRemark());//备注
            receiverNameTv.setText(TextUtils.isEmpty(bean.getReceiveName()) ? "--" : bean.getReceiveName());//收票联系人
            receiverPhoneTv.setText(TextUtils.isEmpty(bean.getReceivePhone()) ? "--" : bean.getReceivePhone());
            ticketSendAddressTv.setText(TextUtils.isEmpty(bean.getReceiveAddr()) ? "--" : bean.getReceiveAddr());

            String invoiceType = bean.getInvoiceType();//发票类型
            // With comFareType 1, every code hides the title-type and company rows and shows the
            // registration rows. The electronic codes also hide all receiver rows; the other codes
            // show them.
            if (comFareType == 1) {
                if (TextUtils.equals("01", invoiceType) || TextUtils.equals("1", invoiceType) || TextUtils.equals("6",
                        invoiceType)) {
                    //增值专票
                    taitouTypeRl.setVisibility(View.GONE);
                    openTicketCompanyRl.setVisibility(View.GONE);
                    registAddressRl.setVisibility(View.VISIBLE);
                    registPhoneRl.setVisibility(View.VISIBLE);
                    openBankRl.setVisibility(View.VISIBLE);
                    bankAccountRl.setVisibility(View.VISIBLE);//开户带账

                    receiverInfoTip.setVisibility(View.VISIBLE);//收票人信息
                    receiverNameRl.setVisibility(View.VISIBLE);//收票人姓名
                    receiverPhoneRl.setVisibility(View.VISIBLE);//收票人手机号
                    ticketSendRl.setVisibility(View.VISIBLE);//发票收取地址

                } else if (TextUtils.equals("04", invoiceType) || TextUtils.equals("4", invoiceType)) {
                    //电子发票
                    layoutParams.height= DeviceUtil.dp2Px(mContext,350);
                    // The 350 dp height, converted by DeviceUtil.dp2Px, takes effect only once the
                    // params are set back on the view.
                    scrollView.setLayoutParams(layoutParams);
                    taitouTypeRl.setVisibility(View.GONE);
                    openTicketCompanyRl.setVisibility(View.GONE);
                    registAddressRl.setVisibility(View.VISIBLE);
                    registPhoneRl.setVisibility(View.VISIBLE);
                    openBankRl.setVisibility(View.VISIBLE);
                    bankAccountRl.setVisibility(View.VISIBLE);//开户带账

                    receiverInfoTip.setVisibility(View.GONE);//收票人信息
                    receiverNameRl.setVisibility(View.GONE);//收票人姓名
                    receiverPhoneRl.setVisibility(View.GONE);//收票人手机号
                    ticketSendRl.setVisibility(View.GONE);//发票收取地址
                } else {

                    taitouTypeRl.setVisibility(View.GONE);
                    openTicketCompanyRl.setVisibility(View.GONE);
                    registAddressRl.setVisibility(View.VISIBLE);
                    registPhoneRl.setVisibility(View.VISIBLE);
                    openBankRl.setVisibility(View.VISIBLE);
                    bankAccountRl.setVisibility(View.VISIBLE);//开户带账

                    receiverInfoTip.setVisibility(View.VISIBLE);//收票人信息
                    receiverNameRl.setVisibility(View.VISIBLE);//收票人姓名
                    receiverPhoneRl.setVisibility(View.VISIBLE);//收票人手机号
                    ticketSendRl.setVisibility(View.VISIBLE);//发票收取地址

                }
            } else {
                // For other comFareType values: special VAT shows company, registration and
                // receiver rows. Electronic shows only the title-type row at 228 dp. Any other
                // code shows title type plus the receiver rows.
                if (TextUtils.equals("01", invoiceType) || TextUtils.equals("1", invoiceType) || TextUtils.equals("6",
                        invoiceType)) {
                    taitouTypeRl.setVisibility(View.GONE);
                    openTicketCompanyRl.setVisibility(View.VISIBLE);
                    registAddressRl.setVisibility(View.VISIBLE);
                    registPhoneRl.setVisibility(View.VISIBLE);
                    openBankRl.setVisibility(View.VISIBLE);
                    bankAccountRl.setVisibility(View.VISIBLE);//开户带账

                    receiverInfoTip.setVisibility(View.VISIBLE);//收票人信息
                    receiverNameRl.setVisibility(View.VISIBLE);//收票人姓名
                    receiverPhoneRl.setVisibility(View.VISIBLE);//收票人手机号
                    ticketSendRl.setVisibility(View.VISIBLE);//发票收取地址
                } else if (TextUtils.equals("04", invoiceType) || TextUtils.equals("4", invoiceType)) {
                    // A 228 dp scroll height fits the short electronic-invoice summary.
                    layoutParams.height= DeviceUtil.dp2Px(mContext,228);
                    scrollView.setLayoutParams(layoutParams);
                    taitouTypeRl.setVisibility(View.VISIBLE);
                    openTicketCompanyRl.setVisibility(View.GONE);
                    registAddressRl.setVisibility(View.GONE);
                    registPhoneRl.setVisibility(View.GONE);
                    openBankRl.setVisibility(View.GONE);
                    bankAccountRl.setVisibility(View.GONE);//开户带账

                    receiverInfoTip.setVisibility(View.GONE);//收票人信息
                    receiverNameRl.setVisibility(View.GONE);//收票人姓名
                    receiverPhoneRl.setVisibility(View.GONE);//收票人手机号
                    ticketSendRl.setVisibility(View.GONE);//发票收取地址
                } else {
                    //默认显示
                    taitouTypeRl.setVisibility(View.VISIBLE);
                    openTicketCompanyRl.setVisibility(View.GONE);
                    registAddressRl.setVisibility(View.GONE);
                    registPhoneRl.setVisibility(View.GONE);
                    openBankRl.setVisibility(View.GONE);
                    bankAccountRl.setVisibility(View.GONE);//开户带账

                    receiverInfoTip.setVisibility(View.VISIBLE);//收票人信息
                    receiverNameRl.setVisibility(View.VISIBLE);//收票人姓名
                    receiverPhoneRl.setVisibility(View.VISIBLE);//收票人手机号
                    ticketSendRl.setVisibility(View.VISIBLE);//发票收取地址
                }

            }
        }

        // no and gotocart are string resource ids for the two buttons.
        txtCancel.setText(no);
        txtSubmit.setText(gotocart);

        showViewDialogBase(mContext, mDialog, mView, Gravity.CENTER, null, null, true);
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.selectNo();
                dismissDialog(mContext, mDialog);
            }
        });

        txtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.selectYes();
                dismissDialog(mContext, mDialog);
            }
        });
        return mDialog;
    }

    /**
     * 信息变更提醒
     */
    public static Dialog invoiceInfoChangeDialog(List<VertifyInvoiceInfoBean.InvoiceDataBean.ChangeInfoBean> changeInfoList, Context mContext, int no, int
            gotocart, final YesOrNoDialogListener listener) {
        // Lists changed invoice fields through InvoiceChangeListAdapter above two buttons. The
        // listener must be non-null.
        final Dialog mDialog = new Dialog(mContext, R.style.ZsApp_Dialog_Fullscreen);
        View mView = ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false) ?
                LayoutInflater.from(mContext).inflate(R.layout.dialog_invoice_change_info_red, null) :
                LayoutInflater.from(mContext).inflate(R.layout.dialog_invoice_change_info, null);
        TextView txtCancel =  mView.findViewById(R.id.dialog_cancel_txt);
        TextView txtSubmit =  mView.findViewById(R.id.dialog_gotocart);
        RecyclerView rvProduct =  mView.findViewById(R.id.recycler_invoice_info);
        rvProduct.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // A null or empty list hides the recycler view, leaving the layout text and buttons.
        if (null!=changeInfoList && !changeInfoList.isEmpty()){
            rvProduct.setVisibility(View.VISIBLE);
            rvProduct.setAdapter(new InvoiceChangeListAdapter(changeInfoList,mContext));
        }else {
            rvProduct.setVisibility(View.GONE);
        }
        txtCancel.setText(no);
        txtSubmit.setText(gotocart);
        showViewDialogBase(mContext, mDialog, mView, Gravity.CENTER, null, null, true);
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.selectNo();
                dismissDialog(mContext, mDialog);
            }
        });

        txtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.selectYes();
                dismissDialog(mContext, mDialog);
            }
        });
        return mDialog;
    }

    /**
     * 修改开票信息后，提交开票的确认
     *
     * @param mContext
     */
    public static Dialog invoiceInfoChangeConfirmDialog(Context mContext, int no, int gotocart, String invoiceType, String taxType, String isPaySuccess, final YesOrNoDialogListener listener) {
        // Asks the user to confirm submitting an invoice whose type differs from last time. The
        // listener must be non-null.
        final Dialog mDialog = new Dialog(mContext, R.style.ZsApp_Dialog_Fullscreen);
        View mView = ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false) ?
                LayoutInflater.from(mContext).inflate(R.layout.dialog_invoice_open_confirm_red, null) :
                LayoutInflater.from(mContext).inflate(R.layout.dialog_invoice_open_confirm, null);
        TextView txtCancel =  mView.findViewById(R.id.dialog_cancel_txt);
        TextView txtSubmit =  mView.findViewById(R.id.dialog_gotocart);
        TextView noticeInfoTv =  mView.findViewById(R.id.notice_info_tv);//通知提示
        TextView paySuccessTip =  mView.findViewById(R.id.pay_success_tip);

        txtCancel.setText(no);
        txtSubmit.setText(gotocart);
        // invoiceType "0" gives the ordinary label when taxType is "1" and the electronic label
        // otherwise. "1" gives the special VAT label, "5" the no-invoice label, and anything else
        // the ordinary label. For example, "0" with taxType "2" gives the electronic label.
        String showType = TextUtils.equals("0", invoiceType) ? TextUtils.equals("1", taxType) ? "普通发票" : "电子发票" : TextUtils.equals("1", invoiceType) ? "增值税专用发票" : TextUtils.equals("5", invoiceType) ? "暂不开票" : "普通发票";
        // Type "5" shows its own fixed sentence. Every other type embeds showType in the
        // type-mismatch question.
        if (TextUtils.equals("5", invoiceType)) {
            noticeInfoTv.setText("您本次选择了暂不开票");
        } else {
            String typeStr = "本次开票类型为：" + showType + "，与上次开票类型不一致，请确认是否继续提交？";
            noticeInfoTv.setText(typeStr);
        }
        // Only exactly "Y" shows the paid tip; null or any other value hides it.
        if(TextUtils.equals("Y",isPaySuccess)){
            paySuccessTip.setVisibility(View.VISIBLE);
        }else{
            paySuccessTip.setVisibility(View.GONE);
        }
        showViewDialogBase(mContext, mDialog, mView, Gravity.CENTER, null, null, true);
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.selectNo();
                dismissDialog(mContext, mDialog);
            }
        });

        txtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.selectYes();
                dismissDialog(mContext, mDialog);
            }
        });
        return mDialog;
    }


    /**
     * 显示提示对话框
     *
     * @param mContext    上下文
     * @param message     提示信息
     * @param no          按钮1
     * @param gotocart    按钮2
     * @param mYesOrNoDialogListener 监听选择
     */
    public static void showNoMoreDialog(final Context mContext, String message, int no, int gotocart, final
    YesOrNoDialogListener mYesOrNoDialogListener) {
        // Themed message with two resource-id buttons. The listener is optional here, and each
        // button reports before dismissing.
        final Dialog mDialog = new Dialog(mContext, R.style.ZsApp_Dialog_Fullscreen);
        View mView = ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false) ?
                LayoutInflater.from(mContext).inflate(R.layout.dialog_no_more_product_red, null) :
                LayoutInflater.from(mContext).inflate(R.layout.dialog_no_more_product, null);
        TextView txtCancel =  mView.findViewById(R.id.dialog_cancel_txt);
        TextView txtSubmit =  mView.findViewById(R.id.dialog_gotocart);
        TextView txtMessage =  mView.findViewById(R.id.dialog_msg);
        txtCancel.setText(no);
        txtSubmit.setText(gotocart);
        txtMessage.setText(message);

        showViewDialogBase(mContext, mDialog, mView, Gravity.CENTER, null, null, true);
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mYesOrNoDialogListener) {
                    mYesOrNoDialogListener.selectNo();
                }
                dismissDialog(mContext, mDialog);
            }
        });

        txtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mYesOrNoDialogListener) {
                    mYesOrNoDialogListener.selectYes();
                }
                dismissDialog(mContext, mDialog);
            }
        });
    }

    /**
     * 通用的确认/取消弹窗
     *
     * @param mContext    上下文
     * @param no          按钮1
     * @param gotocart    按钮2
     * @param mYesOrNoDialogListener 监听选择
     */
    public static void showCommonYesOrNoDialog(final Context mContext, String message, int no, int gotocart, final YesOrNoDialogListener mYesOrNoDialogListener) {
        // Same shape as showNoMoreDialog with the common yes/no layouts, and the listener is
        // optional.
        final Dialog mDialog = new Dialog(mContext, R.style.ZsApp_Dialog_Fullscreen);
        View mView = ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false) ?
                LayoutInflater.from(mContext).inflate(R.layout.dialog_common_yes_or_no_red, null) :
                LayoutInflater.from(mContext).inflate(R.layout.dialog_common_yes_or_no, null);

        TextView txtCancel =  mView.findViewById(R.id.dialog_cancel_txt);
        TextView txtSubmit =  mView.findViewById(R.id.dialog_gotocart);
        TextView txtMessage =  mView.findViewById(R.id.dialog_msg);
        txtCancel.setText(no);
        txtSubmit.setText(gotocart);
        txtMessage.setText(message);

        showViewDialogBase(mContext, mDialog, mView, Gravity.CENTER, null, null, true);
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mYesOrNoDialogListener) {
                    mYesOrNoDialogListener.selectNo();
                }
                dismissDialog(mContext, mDialog);
            }
        });

        txtSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != mYesOrNoDialogListener) {
                    mYesOrNoDialogListener.selectYes();
                }
                dismissDialog(mContext, mDialog);
            }
        });
    }

    /**
     * 通用的单按钮弹窗
     *
     * @param mContext    上下文
     * @param mYesOrNoDialogListener 监听选择
     */
    public static void showCommonOneButtonDialog(final Context mContext, String message, int buttonTextRes, final YesOrNoDialogListener mYesOrNoDialogListener) {
        // A single resource-labelled button reports selectYes, when a listener exists, then
        // dismisses.
        final Dialog mDialog = new Dialog(mContext, R.style.ZsApp_Dialog_Fullscreen);
        View mView = ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false) ?
                LayoutInflater.from(mContext).inflate(R.layout.dialog_common_one_button_red, null) :
                LayoutInflater.from(mContext).inflate(R.layout.dialog_common_one_button, null);
        TextView txtConfirm =  mView.findViewById(R.id.dialog_confirm_btn);
        TextView txtMsg =  mView.findViewById(R.id.dialog_msg);
        txtConfirm.setText(buttonTextRes);
        txtMsg.setText(message);
        showViewDialogBase(mContext, mDialog, mView, Gravity.CENTER, null, null, true);
        txtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mYesOrNoDialogListener) {
                    mYesOrNoDialogListener.selectYes();
                }
                dismissDialog(mContext, mDialog);
            }
        });
    }

    /**
     * 标题和内容show的弹框，可以进行主要事件操作
     *
     * @param mContext    上下文
     * @param message     提示信息
     * @param no          按钮1
     * @param gotocart    按钮2
     * @param mYesOrNoDialogListener 监听选择
     */
    public static void showCommonYesOrNoContentDialog(final Context mContext, String message, int no, int gotocart, final YesOrNoDialogListener mYesOrNoDialogListener) {
        // Same wiring as showCommonYesOrNoDialog on the title-and-content layouts; the listener is
        // optional.
        final Dialog mDialog = new Dialog(mContext, R.style.ZsApp_Dialog_Fullscreen);
        View mView = ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false) ?
                LayoutInflater.from(mContext).inflate(R.layout.dialog_common_title_content_red, null) :
                LayoutInflater.from(mContext).inflate(R.layout.dialog_common_title_content, null);

        TextView txtCancel =  mView.findViewById(R.id.dialog_cancel_txt);
        TextView txtSubmit =  mView.findViewById(R.id.dialog_gotocart);
        TextView txtMessage =  mView.findViewById(R.id.dialog_msg);
        txtCancel.setText(no);
        txtSubmit.setText(gotocart);
        txtMessage.setText(message);

        showViewDialogBase(mContext, mDialog, mView, Gravity.CENTER, null, null, true);
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mYesOrNoDialogListener) {
                    mYesOrNoDialogListener.selectNo();
                }
                dismissDialog(mContext, mDialog);
            }
        });

        txtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mYesOrNoDialogListener) {
                    mYesOrNoDialogListener.selectYes();
                }
                dismissDialog(mContext, mDialog);
            }
        });
    }

}
