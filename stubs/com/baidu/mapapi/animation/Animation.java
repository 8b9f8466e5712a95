// Stand-in for the Baidu map SDK (com.baidu.mapapi.animation): a marker animation. With no renderer nothing moves: running it
// tells its listener it started and ended.
package com.baidu.mapapi.animation;

public abstract class Animation {
    private AnimationListener listener;
    private long duration;

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationCancel();

        void onAnimationRepeat();
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    /** Called by Marker.startAnimation. */
    public void run() {
        if (listener != null) {
            listener.onAnimationStart();
            listener.onAnimationEnd();
        }
    }
}
