/*
 * Runs TagListTask and forwards its outcome to a Handler. request() starts the task, the listener
 * checks the result, and notifyResult posts one and the same message code whether or not a
 * TagListEntity arrived. A receiver can tell success from failure only by whether msg.obj is set.
 */
package com.mivaro.mobile.yunxin.calendar.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.yunxin.ui.bean.calendar.TagListEntity;

/*
 * 功能:通知事件标签列表协议
 */
public class TagListProcessor {
    private Handler handler;
    private Context context;

    public TagListProcessor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void request() {
        TagListTask task = new TagListTask(context);
        task.setOnResultListener(onResultListener);
        task.execute();
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // A null result, an unsuccessful flag and null data all end in the same empty message.
            if (result == null || !result.isSuccess()) {
                notifyResult(458867, null);
                return;
            }
            // TagListTask only ever puts a TagListEntity or null into its result, so this cast
            // holds for results it produces.
            TagListEntity entity = (TagListEntity) result.getData();
            if (entity == null) {
                notifyResult(458867, null);
                return;
            }
            notifyResult(458867, entity);
        }
    };

    private void notifyResult(int code, TagListEntity tagListEntity) {
        // With no handler, the outcome is dropped without notice.
        if (handler != null) {
            if (tagListEntity != null) {
                Message msg = handler.obtainMessage();
                msg.what = code;
                msg.obj = tagListEntity;
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(code);
            }
        }
    }

}
