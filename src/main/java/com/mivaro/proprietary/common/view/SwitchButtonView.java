/*
 * A two-state switch that inflates a layout holding three images and a circle, measures their
 * widths before layout, and slides and fades them with 200 ms animations on each click. A click
 * flips isSelectLeft first. When the animation of the dian image ends, the registered listener
 * gets the new state. setOperateView turns that listener into a password-visibility toggle for an
 * EditText.
 */
package com.mivaro.proprietary.common.view;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.mivaro.proprietary.R;

public class SwitchButtonView extends LinearLayout implements View.OnClickListener {
    private ImageView mImgTogDian;
    private ImageView mImgTogAbc;
    private ImageView mImgTogCircle;

    private int widthAbc;
    private int widthDian;
    private int widthCircle;
    private int widthMain;

    private boolean isSelectLeft = false;
    
    public SwitchButtonView(Context context) {
        super(context);
        init(context);
    }

    public SwitchButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SwitchButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        // Inflating with no parent drops the root's own XML layout attributes, so match-parent
        // params are supplied in addView instead.
        RelativeLayout switchView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_view_switcher_abc, null);
        addView(switchView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        mImgTogDian = (ImageView) switchView.findViewById(R.id.toggle_dian);
        mImgTogAbc = (ImageView) switchView.findViewById(R.id.toggle_abc);
        mImgTogCircle = (ImageView) switchView.findViewById(R.id.toggle_circle);
        switchView.setOnClickListener(this);

        // Widths are read from measured sizes because no layout pass has run yet during
        // construction.
        measureView(mImgTogAbc);
        measureView(mImgTogDian);
        measureView(mImgTogCircle);
        measureView(switchView);

        widthAbc = mImgTogAbc.getMeasuredWidth();
        widthDian = mImgTogDian.getMeasuredWidth();
        widthCircle = mImgTogCircle.getMeasuredWidth();
        widthMain = switchView.getMeasuredWidth();

        // Starting state is right-selected: abc is invisible and shifted right by its own width,
        // and the circle is shifted by widthMain - widthCircle, e.g. 120 - 50 = 70 px.
        ViewPropertyAnimator.animate(mImgTogAbc).alpha(0).translationX(widthAbc);
        ViewPropertyAnimator.animate(mImgTogCircle).translationX(widthMain - widthCircle);

    }

    // Measures the view up front so its width is known before layout
    private void measureView(View child) {
        // Views without params are measured as match-parent width and wrap-content height.
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // With a parent spec of 0 (UNSPECIFIED, size 0), a fixed width becomes EXACTLY that size,
        // while match-parent or wrap-content become UNSPECIFIED, so the view reports its natural
        // width.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0,
                0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        // Only a positive fixed height is enforced; e.g. 40 gives EXACTLY 40, while wrap-content
        // (-2) or match-parent (-1) measure unconstrained.
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    @Override
    public void onClick(View v) {
        // The flag flips before the animations start, so isSelectLeft() already returns the new
        // state during the 200 ms transition.
        if (isSelectLeft) {
            isSelectLeft = false;
            ViewPropertyAnimator.animate(mImgTogCircle).translationX(widthMain - widthCircle).setDuration(200);
            ViewPropertyAnimator.animate(mImgTogAbc).alpha(0).translationX(widthAbc).setDuration(200);
            // Only this animation carries the listener, so the callback fires once per click,
            // after the motion finishes.
            ViewPropertyAnimator.animate(mImgTogDian).alpha(1).translationX(0).setDuration(200).setListener(animatorListener);
        } else {
            isSelectLeft = true;
            ViewPropertyAnimator.animate(mImgTogCircle).translationX(0).setDuration(200);
            ViewPropertyAnimator.animate(mImgTogAbc).alpha(1).translationX(0).setDuration(200);
            // Dian slides out to the left by exactly its measured width while abc slides in from
            // the right.
            ViewPropertyAnimator.animate(mImgTogDian).alpha(0).translationX(-widthDian).setDuration(200).setListener(animatorListener);
        }
    }

    public boolean isSelectLeft() {
        return isSelectLeft;
    }

    /**
     * Holds a single listener; setting another replaces it, and null disables notification.
     */
    private OnStateChangeListener stateListener;
    Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Receives the state as it is when the animation ends, not when the click happened.
            if (stateListener != null) {
                stateListener.onStateChanged(isSelectLeft);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    public interface OnStateChangeListener {
        void onStateChanged(boolean isLeft);

    }

    public void setOnSwitchStateChangeListener(OnStateChangeListener listener) {
        stateListener = listener;
    }

    /**
     * Replaces any listener set earlier. Left shows the text in plain form, and right masks it.
     */
    public void setOperateView(final EditText et) {
        setOnSwitchStateChangeListener(new OnStateChangeListener() {
            @Override
            public void onStateChanged(boolean isLeft) {
                if (isLeft) {
                    // 显示密码
                    et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    // 隐藏密码
                    et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Keeps the cursor after the last character once the text's display form changes.
                et.setSelection(et.getText().length());
            }
        });
    }
}
