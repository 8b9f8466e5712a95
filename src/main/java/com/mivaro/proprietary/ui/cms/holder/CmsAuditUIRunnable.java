/*
 * Places or animates the underline beneath an audit/logistics tab pair. The caller chooses a mode
 * with setType, then runs the object, normally by posting it to a view. Mode 0 centres the line
 * under the audit tab through its left margin, mode 1 slides it from the audit tab to the
 * logistics tab, and mode 2 slides it back. Other values do nothing. It reads view widths, so it
 * only gives sensible positions after layout.
 */
package com.mivaro.proprietary.ui.cms.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 描述：审核下物流tab，导航条动画实现
 */

public class CmsAuditUIRunnable implements Runnable {
    private View lineView;
    private TextView auditTab;
    private TextView logisticsTab;

    private int type;           //0-初始化；1-由审核到物流；2-由物流到审核
    private int duration;          //时间

    public CmsAuditUIRunnable(TextView auditTab, TextView logisticsTab, View lineView) {
        this.auditTab = auditTab;
        this.logisticsTab = logisticsTab;
        this.lineView = lineView;
    }

    /**
     * Must be called before run; a fresh instance has type 0 and duration 0.
     */
    public void setType(int type, int duration) {
        this.type = type;
        this.duration = duration;
    }

    @Override
    public void run() {
        if (type == 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lineView.getLayoutParams();
            params.leftMargin = (auditTab.getWidth() - lineView.getWidth()) / 2;
            lineView.setLayoutParams(params);
        } else if (type == 1) {
            cursorAnimator(auditTab, logisticsTab, lineView, duration);
        } else if (type == 2) {
            cursorAnimator(logisticsTab, auditTab, lineView, duration);
        }
    }

    /**
     * 移动导航条
     */
    private void cursorAnimator(View startT, View endT, View titleBar, int duration) {
        // Both end points put the line's centre on a tab's centre: left + width/2 - lineWidth/2,
        // using integer division. For example, a tab at left 300 and 200 wide, with a 60-wide
        // line, gives x = 370.
        final ObjectAnimator mAnimator = ObjectAnimator.ofFloat(titleBar, "X",
                startT.getWidth()/2+startT.getLeft()-titleBar.getWidth()/2,
                endT.getWidth()/2+endT.getLeft()-titleBar.getWidth()/2);
        mAnimator.setDuration(duration);
        mAnimator.start();
    }

}
