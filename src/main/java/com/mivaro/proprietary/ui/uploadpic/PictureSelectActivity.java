/*
 * Lets the user browse local picture folders in a grid, tick pictures up to a limit and return
 * them to the caller as a parcelable list. processLogic runs in a fixed order: it creates the
 * image loader and presenter, reads the intent extras (getData), loads the folder list and the
 * first folder's pictures (initData), then builds both adapters (initMyView). The title checkbox
 * is the single switch for the folder drop-down. Picking a folder reloads the grid through the
 * presenter. Ticking a picture adds it to or removes it from mSelectPicturePathList, sets its
 * upload target, and refreshes the counter and the next button. Each exit path closes and destroys
 * the shared image loader.
 */
package com.mivaro.proprietary.ui.uploadpic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvavex.net.cn.common.upload.FolderModel;
import com.valvavex.net.cn.common.upload.PictureModel;
import com.valvavex.net.cn.utils.upload.BitmapUtils;
import com.valvavex.net.cn.utils.upload.ImageLoadedParams;
import com.valvavex.net.cn.utils.upload.ImageLoaderForCamera;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.ProprietaryConfig;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.utils.ToastUtils;
import com.mivaro.proprietary.ui.adapter.upload.SelectFolderAdapter;
import com.mivaro.proprietary.ui.adapter.upload.SelectPictureAdapter;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.proprietary.ui.baseimpl.BaseAppcompatActivity;
import com.mivaro.proprietary.ui.uploadpic.presenter.PicSelectPresenter;
import com.mivaro.proprietary.ui.uploadpic.view.IPicSelectView;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍照库
 */
public class PictureSelectActivity extends BaseAppcompatActivity implements IPicSelectView,
        SelectPictureAdapter.OnPictureCbClickListener, AbsListView.OnScrollListener {
    /**
     * Overlay area beside the drop-down; a touch-down on it unchecks the title checkbox, which
     * collapses the folder list.
     */
    private View mDropTranslateView;
    private TextView mCancleTv;
    private TextView mArrowDownTv;
    private TextView mBackTv;
    /**
     * Checked means the folder drop-down is expanded; every open and close goes through this box
     * and TitleCheckChangeListener.
     */
    private CheckBox mTitleCheckBox;
    private RelativeLayout mDropLayout;
    private ListView mDropListView;
    private GridView mPictureGridView;
    private SelectFolderAdapter mFolderAdapter;
    private SelectPictureAdapter mPictureAdapter;
    private TextView mHeadRightPicNumberTv;
    private List<FolderModel> mFolderList;
    /**
     * File paths of the folder currently shown; replaced by the presenter's list whenever the
     * folder changes.
     */
    private List<String> mPicturePaths;
    /**
     * Picture models bound to the grid, rebuilt by updatePictureListView; onScrollStateChanged
     * indexes into it by grid position.
     */
    private List<PictureModel> mPicturePathList;
    /**
     * Selected pictures, seeded from the intent and returned under the same extra key when the
     * user confirms.
     */
    private ArrayList<PictureModel> mSelectPicturePathList;
    private Button mNextStepBtn;
    private ImageLoaderForCamera mImageLoader;
    private int extraCount;
    /**
     * Together with mBatchNo, selects the upload target in onPictureCbClick; mBatchNo is only used
     * when the source is "cor".
     */
    private String mSource;
    private String mBatchNo;

    /**
     * 记录开始位置.
     */
    private int startIndex;
    /**
     * 记录结束位置.
     */
    private int endIndex;
    /**
     * False while the grid scrolls, true once it is idle; exposed through isCanLoadImage().
     */
    private boolean isCanLoadImage = true;
    /**
     * Stays true until the first scroll-state change.
     */
    private boolean isFirstLoad = true;
    /**
     * Name of the folder shown in the grid; stays null when the presenter returns no folders.
     */
    private String mSelectFolder;
    private PicSelectPresenter picPresenter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_select_picture);
    }

    @Override
    protected void findViewById() {
        mCancleTv = (TextView) findViewById(R.id.head_picture_headLeftTv);
        mBackTv = (TextView) findViewById(R.id.head_picture_backImageButton);
        mArrowDownTv = (TextView) findViewById(R.id.head_picture_arrow_down_tv);
        mHeadRightPicNumberTv = (TextView) findViewById(R.id.head_picture_headRightTv);
        mDropLayout = (RelativeLayout) findViewById(R.id.picture_drop_layout);
        mDropListView = (ListView) findViewById(R.id.picture_drop_listview);
        mDropTranslateView = findViewById(R.id.picture_drop_translate_view);
        mPictureGridView = (GridView) findViewById(R.id.picture_showpic_gv);
        mTitleCheckBox = (CheckBox) findViewById(R.id.head_picture_head_cb_for_click);
        mNextStepBtn = (Button) findViewById(R.id.pic_select_btn);
        // The shared preference "zsThemType" (default false) switches the next button to the red
        // background.
        if (ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false)) {
            mNextStepBtn.setBackgroundResource(R.drawable.blue_grey_square_button_selector_red);
        }
    }

    @Override
    protected void setListener() {
        mDropListView.setOnItemClickListener(new FolderItemClickListener());
        mTitleCheckBox.setOnCheckedChangeListener(new TitleCheckChangeListener());
        mCancleTv.setOnClickListener(this);
        mBackTv.setOnClickListener(this);
        mNextStepBtn.setOnClickListener(this);
        mPictureGridView.setOnScrollListener(this);
        mDropTranslateView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the touch-down is consumed; other touch events return false.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mTitleCheckBox.setChecked(false);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.head_picture_headLeftTv:
                // Unchecking fires TitleCheckChangeListener, which collapses the drop-down.
                mTitleCheckBox.setChecked(false);
                break;
            case R.id.head_picture_backImageButton:
                mImageLoader.close();
                mImageLoader.destory();
                finish();
                break;
            case R.id.pic_select_btn:
                // With nothing selected, the user gets this toast and the method returns before
                // isCanGoToNext runs.
                if (mSelectPicturePathList == null || mSelectPicturePathList.isEmpty()) {
                    ToastUtils.show(this, getString(R.string.please_select_pic));
                    return;
                }
                if (isCanGoToNext(true)) {
                    Intent intent = new Intent();
                    // Uses the same key that getData reads, so a caller can pass the result back
                    // in and reopen with the selections kept.
                    intent.putParcelableArrayListExtra("SELECTED_PICTURE_LIST", mSelectPicturePathList);
                    setResult(RESULT_OK, intent);
                    mImageLoader.close();
                    mImageLoader.destory();
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void processLogic() {
        // The order below matters: getData must run before initData because initData writes the
        // counter from mSelectPicturePathList, and initData must run before initMyView because the
        // grid is filled from mPicturePaths.
        mImageLoader = new ImageLoaderForCamera();
        picPresenter = new PicSelectPresenter(this, this);
        mImageLoader.init(PictureSelectActivity.this, ProprietaryConfig.cachePath, "zs_local_pic_folder");
        getData();
        initData();
        initMyView();
    }

    /**
     * 获取传过来的数据
     */
    private void getData() {
        // Null when the caller passes no list; replaced by an empty list below.
        mSelectPicturePathList = getIntent().getParcelableArrayListExtra("SELECTED_PICTURE_LIST");
        // 可选择图片的最大数量,-1 时最多1张
        extraCount = getIntent().getIntExtra("extra_count", -1);
        mSource = getIntent().getStringExtra("source");
        mBatchNo = getIntent().getStringExtra("batchNo");
        if (mSelectPicturePathList == null) {
            mSelectPicturePathList = new ArrayList<>();
        }
    }

    /**
     * 切换gridview显示的文件夹
     */
    private class FolderItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A folder with an empty name is not loaded, but the drop-down still closes.
            String folderName = mFolderList.get(position).getFolderName();
            if (!TextUtils.isEmpty(folderName)) {
                // Choosing the folder that is already shown skips the reload.
                if (!folderName.equals(PictureSelectActivity.this.mSelectFolder)) {
                    PictureSelectActivity.this.mSelectFolder = folderName;
                    PictureSelectActivity.this.mPicturePaths.clear();
                    PictureSelectActivity.this.mPicturePathList.clear();
                    // The presenter loads the folder's paths into its own state, and
                    // getmPicturePaths then reads them back; the two calls must stay in this
                    // order.
                    picPresenter.getCameraFolderPath(PictureSelectActivity.this.mSelectFolder);
                    mPicturePaths = picPresenter.getmPicturePaths();
                    updatePictureListView(mPicturePaths);
                }
            }
            mTitleCheckBox.setChecked(false);
        }
    }

    @Override
    public void onPictureCbClick(PictureModel tag) {
        // Already selected: deselect it and drop every entry in the selection with the same file
        // path.
        if (tag.isSelected()) {
            tag.setSelected(false);
            for (int i = 0; i < mSelectPicturePathList.size(); i++) {
                PictureModel pictrueModel = mSelectPicturePathList.get(i);
                if (pictrueModel.getFilePath() != null && pictrueModel.getFilePath().equals(tag.getFilePath())) {
                    mSelectPicturePathList.remove(i);
                }
                tag.setTargetUpLoadPath(SuningUrl.getInstance().mUploadFileUrl);
            }
        } else {
            // Not selected yet: the limit is checked before the picture is marked, so a full
            // selection is left unchanged.
            tag.setMineType(1);
            if (extraCount == -1) {
                // With extraCount -1 and one picture already chosen, 1 >= 1 holds, so the "at most
                // 1" toast shows and nothing is added.
                mHeadRightPicNumberTv.setText(mSelectPicturePathList.size() + "/1");
                if (mSelectPicturePathList.size() >= 1) {
                    ToastUtils.show(this, getString(R.string.select_almost) + "1" + getString(R.string.count_pic));
                    return;
                }
            } else {
                mHeadRightPicNumberTv.setText(mSelectPicturePathList.size() + "/" + extraCount);
                // For example, with extraCount 9 and nine pictures chosen, the tenth tap only
                // shows the toast.
                if (mSelectPicturePathList.size() >= extraCount) {
                    ToastUtils.show(this, getString(R.string.select_almost) + extraCount + getString(R.string.count_pic));
                    return;
                }
            }
            tag.setSelected(true);
            // Upload target: limit -1 uses the general upload URL; otherwise "cart2" uses the cart
            // URL, "cor" uses the new URL plus "?batchNo=" and mBatchNo, and any other source uses
            // the center URL.
            if (extraCount == -1) {
                tag.setTargetUpLoadPath(SuningUrl.getInstance().mUploadFileUrl);
            } else {
                if (!TextUtils.isEmpty(mSource) && "cart2".equals(mSource)) {
                    tag.setTargetUpLoadPath(SuningUrl.getInstance().mUploadFileCartTwoUrl);
                } else if (!TextUtils.isEmpty(mSource) && "cor".equals(mSource)) {
                    tag.setTargetUpLoadPath(SuningUrl.getInstance().uploadNewUrl + "?batchNo=" + mBatchNo);
                } else {
                    tag.setTargetUpLoadPath(SuningUrl.getInstance().mCenterUploadUrl);
                }
            }
            tag.setFile(true);
            mSelectPicturePathList.add(tag);
        }

        // Refreshes the counter after either branch; two of five selected reads "2/5".
        if (extraCount == -1) {
            mHeadRightPicNumberTv.setText(mSelectPicturePathList.size() + "/1");
        } else {
            mHeadRightPicNumberTv.setText(mSelectPicturePathList.size() + "/" + extraCount);
        }
        // Redraws the grid so its checkboxes reflect the new selection flags.
        mPictureAdapter.notifyDataSetChanged();
        updateNextStepButton();
    }

    /**
     * 设置右上角点击图片不动,下拉列表是收起状态.
     */
    @Override
    public void setFolderListDropUp() {
        mCancleTv.setVisibility(View.GONE);
        mBackTv.setVisibility(View.VISIBLE);
        mHeadRightPicNumberTv.setVisibility(View.VISIBLE);
        mArrowDownTv.setBackgroundResource(R.drawable.cnt_down);
        mDropLayout.setVisibility(View.GONE);
        // Scrolls the folder list back to its top, so the next opening starts at the first folder.
        mDropListView.setSelectionAfterHeaderView();

    }

    /**
     * 设置右上角点击图片变化,拍照库列表,下拉状态.
     */
    @Override
    public void setFolderListDropDown() {
        mCancleTv.setVisibility(View.VISIBLE);
        mBackTv.setVisibility(View.GONE);
        mHeadRightPicNumberTv.setVisibility(View.GONE);
        mArrowDownTv.setBackgroundResource(R.drawable.cnt_up);
        mDropLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化图片列表和文件夹列表.
     */
    @Override
    public void initMyView() {
        // The activity is passed as the checkbox listener, so grid taps arrive in
        // onPictureCbClick.
        mPictureAdapter = new SelectPictureAdapter(mImageLoader, this, this);
        mPictureGridView.setAdapter(mPictureAdapter);
        updatePictureListView(mPicturePaths);
        mFolderAdapter = new SelectFolderAdapter(mImageLoader, this);
        mFolderAdapter.setData(mFolderList);
        mDropListView.setAdapter(mFolderAdapter);
        // setChecked(false) on an unchecked box fires no change event, so the collapsed state is
        // applied explicitly on the next line.
        mTitleCheckBox.setChecked(false);
        setFolderListDropUp();
        mNextStepBtn.setText(getString(R.string.use));
        updateNextStepButton();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mPicturePathList = new ArrayList<>();
        if (mPicturePaths == null) {
            mPicturePaths = new ArrayList<>();
        }
        mFolderList = picPresenter.getFolder();  //获取文件夹列表
        // With no folders, mSelectFolder stays null and is still passed to the presenter.
        if (!mFolderList.isEmpty()) {
            mSelectFolder = mFolderList.get(0).getFolderName(); //设置当前文件夹
        }
        picPresenter.getCameraFolderPath(mSelectFolder); //设置当前文件夹内的图片
        mPicturePaths = picPresenter.getmPicturePaths();
        if (extraCount == -1) {
            mHeadRightPicNumberTv.setText(mSelectPicturePathList.size() + "/1");
        } else {
            mHeadRightPicNumberTv.setText(mSelectPicturePathList.size() + "/" + extraCount);
        }
    }

    /**
     * 重新显示gridview内容.
     */
    @Override
    public void updatePictureListView(List<String> pictureList) {
        mPicturePathList.clear();
        mPictureAdapter.notifyDataSetChanged();
        // The presenter builds the grid models from the paths and receives the current selection,
        // so pictures chosen earlier show as ticked.
        mPicturePathList = picPresenter.getPicturePathList(pictureList, mSelectPicturePathList);
        mPictureAdapter.setData(mPicturePathList);
        mPictureAdapter.notifyDataSetChanged();
    }

    /**
     * 切换下拉列表显示状态监听.
     */
    private class TitleCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // 如果为true对应的是下拉
            if (isChecked) {
                setFolderListDropDown();
            } else {
                setFolderListDropUp();
            }
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any scroll-state change clears the first-load flag.
        isFirstLoad = false;
        // 仅当GridView静止时才去下载图片
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            isCanLoadImage = true;
            // Loops over the window recorded by onScroll, with start inclusive and end exclusive:
            // first visible 6 and 12 visible gives positions 6 to 17. Each ImageView is found by
            // its integer position tag.
            for (int i = startIndex; i < endIndex; i++) {
                ImageView mImageView = (ImageView) mPictureGridView.findViewWithTag(i);
                // 跳过前两项
                if (i > 1) {
                    // Decodes the thumbnail at 200 by 200 with default_icon as the placeholder;
                    // when loading completes, the bitmap goes through dealBitmapIfDegree90 with
                    // the loader's message before it is shown.
                    BitmapUtils.loadImageWithImageLoaderFromSD(mImageLoader, mImageView, mPicturePathList.get(i).getFilePath(), R.drawable.default_icon, 200, 200, new ImageLoaderForCamera.OnLoadCompleteListener() {
                        @Override
                        public void onLoadComplete(Bitmap loadedBimp, View mView, String message, ImageLoadedParams params) {
                            ImageView img = (ImageView) mView;
                            img.setImageBitmap(BitmapUtils.dealBitmapIfDegree90(message, loadedBimp));
                        }
                    });
                }
            }
        } else {
            isCanLoadImage = false;
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Records the visible window that onScrollStateChanged uses once the grid is idle.
        this.startIndex = firstVisibleItem;
        this.endIndex = firstVisibleItem + visibleItemCount;
    }

    public boolean isCanLoadImage() {
        return isCanLoadImage;
    }

    public boolean isFirstLoad() {
        return isFirstLoad;
    }

    /**
     * 是否能前进到下一步
     */
    protected boolean isCanGoToNext(boolean show) {
        // Passes only when at least one picture is selected; show decides whether a failure also
        // shows a toast.
        if (mSelectPicturePathList == null || mSelectPicturePathList.isEmpty()) {
            if (show) {
                ToastUtils.show(this, getString(R.string.tips_select_at_least_one_picture));
            }
            return false;
        }

        return true;
    }

    /**
     * 更新下一步按钮状态
     */
    @Override
    public void updateNextStepButton() {
        // Called at setup and after every tick, so the button is enabled exactly while the
        // selection is non-empty.
        if (isCanGoToNext(false)) {
            mNextStepBtn.setEnabled(true);
        } else {
            mNextStepBtn.setEnabled(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 如果点击了返回键
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // 如果下拉列表是展开状态
            if (mDropLayout.getVisibility() == View.VISIBLE) {
                // 收起下拉列表
                mTitleCheckBox.setChecked(false);
                // Consuming the key keeps the activity open while only the drop-down closes.
                return true;
            }
            // With the drop-down closed, the loader is released here and super handles the back
            // key as usual.
            mImageLoader.close();
            mImageLoader.destory();
        }
        return super.onKeyDown(keyCode, event);
    }
}
