/*
 * Watches a view group for added children and, unless the parent is a RecyclerView, runs
 * HookUtils.inheritHook on the parent and the new child in a background AsyncTask. Removals are
 * ignored, and any exception thrown while hooking is caught and dropped.
 */
package com.mivaro.mmds.handle;

import android.os.AsyncTask;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mmds.HookUtils;

public class DefaultOnHierarchyChangeListener implements ViewGroup.OnHierarchyChangeListener {
	private View mParent;
	private View mChild;

	public void onChildViewAdded(View parent, View child) {
		if (!RecyclerView.class.isInstance(parent)) {
			// Only the latest pair is held; each background task takes its own copy of the pair
			// when it is created.
			mParent = parent;
			mChild = child;
			new DefaultHookTask().execute();
		}

	}

	public void onChildViewRemoved(View parent, View child) {
	}

	public class DefaultHookTask extends AsyncTask<String, Void, String> {
		/**
		 * These initializers run when the task is constructed on the calling thread, so the pair
		 * is captured before a later add can overwrite the outer fields.
		 */
		private final View mTaskParent = mParent;
		private final View mTaskChild = mChild;

		@Override
		protected String doInBackground(String... params) {
			long startTime = System.currentTimeMillis();
			processHook(mTaskParent, mTaskChild);
			// The elapsed milliseconds are returned as text, but onPostExecute does nothing beyond
			// the default.
			return String.valueOf(System.currentTimeMillis() - startTime);
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
		}
	}

	private void processHook(View parent, View child) {
		try {
			// Either view may be null; an exception while hooking the parent skips the child,
			// because both share one try block.
			if (parent != null) {
				HookUtils.inheritHook(parent);
			}

			if (child != null) {
				HookUtils.inheritHook(child);
			}
		} catch (Exception e) {

		}
	}
}
