/*
 * Holds a window's root view and runs HookUtils.inheritHook on it inside an AsyncTask, so hooking
 * runs off the calling thread. hook() starts a new task on every call. After clear() drops the
 * root, a task that has not yet reached its null check skips hooking. Exceptions thrown by hooking
 * are swallowed, and the elapsed-milliseconds result goes unused.
 */
package com.mivaro.mmds;

import android.os.AsyncTask;
import android.view.ViewGroup;

public class EventTracker {
    private ViewGroup rootView;

    public EventTracker(ViewGroup rootView) {
        this.rootView = rootView;
    }


    public void hook() {
        HookTask hookTask=new HookTask();
        hookTask.execute();
    }

    public void clear(String reasonCode) {
        this.rootView = null;
        HookUtils.clear(reasonCode);
    }

    private void processHook(){
        try {
            if (this.rootView != null) {
                HookUtils.inheritHook(rootView);
            }
        } catch (Exception e){

        }
    }

    public class HookTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            long start=System.currentTimeMillis();
            processHook();
            return String.valueOf(System.currentTimeMillis()-start);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }
}
