/*
 * A self-inflating layout with a title and a two-column product grid, which stays hidden until a
 * recommendation request returns rows. setParams resets state and requests type 8. An empty
 * successful result for type 8 triggers one follow-up request for type 5, and if that is empty too
 * the view hides. Every successful non-empty result installs a new adapter. Loading callbacks and
 * the result callback run after every response, including the first empty one that starts the
 * follow-up.
 */
package com.mivaro.mobile.foldingscreen;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.mobile.R;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;

import java.util.HashMap;
import java.util.List;

public class FSRecommendNewView extends LinearLayout {

    private TextView textRecommend;
    private RecyclerView recyclerView;
    private FSRecommendNewAdapter mAdapter;
    private HashMap<Integer, Integer> requestFlag = new HashMap<>();
    /**
     * Used both as the grid's span count and to decide which cells are in the first row.
     */
    private final int LINE_SIZE = 2;//列数
    private List<String> codeList;
    /**
     * Defaults to 5 until setParams. It is passed to the adapter as its pageFrom.
     */
    private int source = 5;
    private IRecommendView iRecommendView;
    /**
     * Written when a request starts and read in that request's result callback to choose between
     * the follow-up and hiding.
     */
    private volatile int mType = PageSource.CART1_RECOMMAND;
    private AddResultListener addResultListener;
    private AddCartListener addCartListener;
    private String fromActivity;
    private OnResultCallBack onResultCallBack;

    public FSRecommendNewView(Context context) {
        super(context);
        initView();
    }

    public FSRecommendNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FSRecommendNewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this view as the root attaches the layout's children directly to this
        // LinearLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.view_foldingscreeen_recommend, this);
        textRecommend = findViewById(R.id.text_recommand);
        recyclerView = findViewById(R.id.recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), LINE_SIZE);

        final int spanSize = getResources().getDimensionPixelSize(R.dimen.ios_public_space_10px);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);
                int halfSpanSize = (int) (0.5f * spanSize);
                // The parity test hard-codes two columns, so it must change along with LINE_SIZE.
                // With a 10px gap, halfSpanSize is 5: the left cell gets a 5px right inset and the
                // right cell a 5px left inset, which adds up to 10px between them.
                if (pos % 2 == 0) {
                    outRect.right = halfSpanSize;
                } else {
                    outRect.left = halfSpanSize;
                }
                // Every cell from index 2 on gets a full top gap, so the first row sits flush at
                // the top.
                if (pos >= LINE_SIZE) {
                    outRect.top = spanSize;
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        // With nested scrolling off, an enclosing scrolling parent handles scrolling, and the grid
        // does not scroll on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        // Starts hidden and becomes visible only when a response carries rows.
        setVisibility(GONE);
    }

    public void setFromActivity(String fromActivity){
        this.fromActivity = fromActivity;
    }

    public void setParams(int source, List<String> codeList) {
        setVisibility(GONE);
        // Dropping the adapter makes hasData false until a new non-empty response arrives.
        mAdapter = null;
        this.codeList = codeList;
        this.source = source;
        textRecommend.setText(R.string.fs_recom_title_buy_0);
        // Each call starts with the primary type 8, whatever type was used last time.
        FSRecommendNewView.this.executeRecommend(PageSource.CART1_RECOMMAND);
    }

    /**
     * 执行推荐接口
     */
    private void executeRecommend(final int type) {
        // Runs for every request, including the type 5 follow-up, so showLoading can be called
        // twice in a row.
        if(null != iRecommendView) iRecommendView.showLoading();
        this.mType = type;
        // The task asks for the list of this type; mType also decides on the fallback.
        FSOrderRecommendTask task = new FSOrderRecommendTask(codeList, type);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                // A failed result leaves visibility unchanged, but loading is still hidden and the
                // callback still fires.
                if (result.isSuccess()) {
                    List<FSCartRecommendModel> recommendModelList = (List<FSCartRecommendModel>) result.getData();
                    if (recommendModelList != null && recommendModelList.size() > 0) {
                        FSRecommendNewView.this.setVisibility(View.VISIBLE);
                        // The response's source is passed on as the adapter's pageFrom.
                        recyclerView.setAdapter(mAdapter = new FSRecommendNewAdapter(getContext(),
                                recommendModelList,
                                source,
                                addResultListener,
                                addCartListener));
                        mAdapter.setFromActivity(fromActivity);
                        mAdapter.notifyDataSetChanged();

                    } else {
                        // For example, type 8 returns nothing, so type 5 is requested. If type 5
                        // also returns nothing, mType is now 5, so the view hides instead of
                        // retrying.
                        if (PageSource.CART1_RECOMMAND == mType) {
                            FSRecommendNewView.this.executeRecommend(PageSource.PAGE_ALWAYS_BUY_LIST);
                        } else {
                            setVisibility(GONE);
                        }
                    }
                }
                // These run for every response, so when the follow-up is used the callback fires
                // twice. The first call reports false right after setParams.
                if (null != iRecommendView) iRecommendView.hideLoading();
                if (null != onResultCallBack) onResultCallBack.onResultCallBack(hasData());
            }
        });
        task.execute();
    }

    /**
     * 是否有数据
     */
    public boolean hasData() {
        // This reflects the adapter installed since the last setParams call, if any.
        return mAdapter != null && mAdapter.getItemCount() > 0;
    }

    public void setiRecommendView(IRecommendView iRecommendView) {
        this.iRecommendView = iRecommendView;
    }

    public interface IRecommendView {
        void showLoading();

        void hideLoading();
    }

    /**
     * 推荐列表来源
     */
    public interface PageSource {
        int PAGE_ALWAYS_BUY_LIST = 5;//常购清单
        int CART1_RECOMMAND = 8;//购物车1.0推荐
    }

    public interface AddResultListener {
        void onResult(String result);
    }

    public interface AddCartListener {
        void onResult(View view, FSCartRecommendModel cartRecommendModel,String modelName);
    }

    public interface OnResultCallBack{
        void onResultCallBack(boolean result);
    }
}
