/*
 * Manages two overlay windows: the FloatLayout robot view and the FloatToastLayout label drawn
 * beside it. showFloatWindow gets the WindowManager, builds both sets of layout params once, and
 * creates the robot view and its callbacks once. It then adds both views unless they are already
 * up, and binds content decoded from the message JSON. mHasShown tracks whether the robot view has
 * been added, and show, hide and removeFloatWindowManager check it before adding or removing. The
 * robot view's callbacks can close both windows, open PopChatActivity with the last message, or
 * move the label vertically as the robot is dragged. Both views and their params are reused across
 * messages by this singleton.
 */
package com.mivaro.mobile.yunxin.view.floatball;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.activity.PopChatActivity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.service.helper.Template2MsgHelper;
import com.mivaro.mobile.yunxin.ui.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.view.floatball.bean.FloatBeans;
import com.mivaro.mobile.yunxin.view.floatball.view.FloatLayout;
import com.mivaro.mobile.yunxin.view.floatball.view.FloatToastLayout;

/**
 * 浮窗显示Manager
 */
public class FloatWindowManager {
    private static final String TAG = FloatWindowManager.class.getSimpleName();
    private static FloatWindowManager mInstance;//单例
    private Context mContext;
    /**
     * Set to true by show even when the robot view is null or addView threw, and cleared by hide
     * or by a successful removal.
     */
    private boolean mHasShown;//记录状态是否已显示
    private FloatLayout mFloatLayout;//浮窗内容层
    private FloatToastLayout mFloatToastLayout;//浮窗Toast层
    private WindowManager mWindowManager;//浮窗系统Manager
    private WindowManager.LayoutParams wmParams;//窗口层属性
    private WindowManager.LayoutParams wmToastParams;//Toast层属性
    /**
     * The most recent message passed to showFloatWindow, forwarded to PopChatActivity when the
     * robot is clicked.
     */
    private MsgEntity mMsgEntity;

    private FloatWindowManager(Context context) {
        this.mContext = context;
    }

    public static FloatWindowManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new FloatWindowManager(context.getApplicationContext());
        }
        return mInstance;
    }

    /**
     * 初始化并显示浮窗
     */
    public void showFloatWindow(MsgEntity msgEntity) {
        // Stored first so a click on the window always forwards the message that is currently
        // displayed.
        mMsgEntity = msgEntity;
        if (mWindowManager == null) {
            // Fetched once, before initWindowParams, which reads display metrics from it.
            mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        }
        // The order matters: params must exist before the view is created and added, and content
        // is bound last because setFloatInfo needs the label view created in initWindowParams.
        initWindowParams();
        createFloatWindow();
        show();
        setFloatInfo(msgEntity);
    }

    /**
     * 初始化浮窗视图属性
     */
    private void initWindowParams() {
        /***内容层属性**/
        if (null == wmParams) {
            // Built only once, so the screen height read below is the one at first display and is
            // not re-read on later calls.
            wmParams = new WindowManager.LayoutParams();
            //TYPE_APPLICATION_OVERLAY 此类型为sdk>=26时使用 ，原TYPE_SYSTEM_ALERT不再使用
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            wmParams.format = PixelFormat.RGBA_8888;
            //LayoutParams.FLAG_NOT_FOCUSABLE - WindowManager所在的窗口将不会获得焦点
            wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            // With right-top gravity, x is measured from the right edge and y from the top, so x =
            // 0 sits flush right.
            wmParams.gravity = Gravity.RIGHT | Gravity.TOP;
            //位置计算：距顶部屏幕高度三分之一
            DisplayMetrics displayMetrics = new DisplayMetrics();
            mWindowManager.getDefaultDisplay().getMetrics(displayMetrics);
            int heightPixels = displayMetrics.heightPixels;
            wmParams.x = 0;
            // For example, a 1920 px tall display puts the robot 640 px from the top.
            wmParams.y = heightPixels / 3;

            wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        /***Toast层属性**/
        if (null == wmToastParams) {
            wmToastParams = new WindowManager.LayoutParams();
            // The label view is created only here, once, so it exists before createFloatWindow and
            // setFloatInfo use it.
            mFloatToastLayout = new FloatToastLayout(mContext);

            // Copies the type, format, flags and gravity so the label sits on the same window
            // layer and uses the same anchoring as the robot.
            wmToastParams.type = wmParams.type;
            wmToastParams.format = wmParams.format;
            wmToastParams.flags = wmParams.flags;
            wmToastParams.gravity = wmParams.gravity;

            // 70 dp in from the right edge places the label to the left of the robot, on the same
            // starting row.
            wmToastParams.x = DimenUtils.dip2px(mContext, 70.0F);
            wmToastParams.y = wmParams.y;

            wmToastParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            wmToastParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }

    }

    /**
     * 创建 内容浮窗
     */
    private void createFloatWindow() {
        // Created only once; later messages reuse this view and only rebind its content.
        if (mFloatLayout == null) {//浮窗布局
            mFloatLayout = new FloatLayout(mContext);    //初始化布局
            mFloatLayout.setParams(wmParams);        //设置配置数据

            mFloatLayout.setFloatLayoutCallBack(new FloatLayout.FloatLayoutCallBack() {
                @Override
                public void onClose(Context context) {
                    // A close with a null context is ignored, and the windows stay up.
                    if (context != null) {
                        removeFloatWindowManager();
                    }
                }

                @Override
                public void onClick(Context context, String gId, String bizCode) {
                    if (context == null || mFloatLayout == null) {
                        return;
                    }
                    // The chat page is opened before the windows are removed; if opening fails,
                    // the windows are still removed.
                    jumpPopChat(context, gId, bizCode);
                    //浮窗移除
                    removeFloatWindowManager();
                }

                @Override
                public void onTouchMove(int x, int y) {
                    if (null != mWindowManager && null != mFloatToastLayout
                            && mFloatToastLayout.isShown() && null != wmToastParams) {
                        // Only the label's y follows the drag; its x stays at 70 dp. Updates are
                        // skipped while the label is not shown.
                        wmToastParams.y = y;
                        try {
                            // Any failure to update the layout is swallowed, and the label keeps
                            // its old position.
                            mWindowManager.updateViewLayout(mFloatToastLayout, wmToastParams);
                        } catch (Exception e) {
                            return;
                        }
                    }
                }
            });
        }
    }

    /**
     * 跳转弹窗聊天页
     *
     * @param context
     * @param gId
     * @param bizCode
     */
    private void jumpPopChat(Context context, String gId, String bizCode) {
        try {
            Intent intent = new Intent(context, PopChatActivity.class);
            // The session id is sent as an empty string; the chat page gets the group id, business
            // code and the stored message instead.
            intent.putExtra("bizSeq", "");//会话id
            intent.putExtra("bizCode", bizCode);
            intent.putExtra("gId", gId);
            intent.putExtra("fromNotice", false);
            intent.putExtra("robotFloatParms", mMsgEntity);
            context.startActivity(intent);
        } catch (Throwable e) {
            return;
        }
    }

    /**
     * 刷新浮窗信息
     *
     * @param msgEntity
     */
    public void setFloatInfo(MsgEntity msgEntity) {
        // Does nothing until createFloatWindow has run; the label view is assumed to exist because
        // initWindowParams creates it first.
        if (mFloatLayout != null) {
            mFloatLayout.setVisibility(View.VISIBLE);
            // Decoded once and shared by the robot view and the label view, so both show the same
            // data.
            FloatBeans floatBeans = Template2MsgHelper.decodeFloatFromJsonStr(msgEntity.getMsgContent());
            mFloatLayout.setViewInfo(floatBeans, msgEntity.getChannelId(), msgEntity.getBizCode());
            //文案浮签层信息绑定
            mFloatToastLayout.setViewInfo(floatBeans);
        }
    }

    /**
     * 显示窗口
     */
    public void show() {
        // Prevents a second addView of views that are already attached; when already shown, only
        // the content is refreshed.
        if (!mHasShown) {
            if (null != mFloatLayout) {
                try {
                    mWindowManager.addView(mFloatLayout, wmParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The label is added even if adding the robot view threw.
                showToastView();
            }
        }
        mHasShown = true;
    }


    /**
     * 隐藏窗口
     */
    public void hide() {
        // Only the robot view's removal depends on mHasShown.
        if (mHasShown) {
            if (null != mFloatLayout) {
                try {
                    mWindowManager.removeViewImmediate(mFloatLayout);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The label is removed regardless of the flag, and an exception raised because it was not
        // attached is caught and printed.
        hideToastView();
        mHasShown = false;
    }

    /**
     * 添加浮签层
     */
    private void showToastView() {
        if (null != mFloatToastLayout) {
            try {
                mWindowManager.addView(mFloatToastLayout, wmToastParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 移除浮签层
     */
    private void hideToastView() {
        if (null != mFloatToastLayout) {
            try {
                mWindowManager.removeViewImmediate(mFloatToastLayout);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 浮窗移除
     */
    public void removeFloatWindowManager() {
        try {
            // Both default to true on versions below KitKat, so removal is attempted and any
            // exception is caught below.
            boolean toastViewIsAttachedToWindow = true;
            boolean floatViewIsAttachedToWindow = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // If called before the views exist, these calls throw and control goes straight to
                // the catch, so nothing is removed.
                floatViewIsAttachedToWindow = mFloatLayout.isAttachedToWindow();
                toastViewIsAttachedToWindow = mFloatToastLayout.isAttachedToWindow();
            }
            // The robot view is removed only if this manager added it and it is still attached,
            // and the flag is cleared only when a removal is actually made.
            if (mHasShown && floatViewIsAttachedToWindow) {
                if (mWindowManager != null) {
                    mWindowManager.removeView(mFloatLayout);
                    mHasShown = false;
                }
            }
            // The label is removed whenever it is attached, independent of mHasShown.
            if (toastViewIsAttachedToWindow) {
                if (mWindowManager != null) {
                    mWindowManager.removeView(mFloatToastLayout);
                }
            }
        } catch (Exception e) {
            // All failures are logged under this tag and not rethrown, so callers such as
            // stopFloatRobot and the close and click callbacks never see them.
            SuningLog.e(TAG, "removeFloatException" + e);
        }
    }
}
