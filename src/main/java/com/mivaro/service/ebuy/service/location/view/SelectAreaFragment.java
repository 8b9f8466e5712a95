package com.mivaro.service.ebuy.service.location.view;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.poiaddress.R;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.manager.address.AddressListItemDto;
import com.mivaro.proprietary.common.manager.address.AddressListResponse;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.mivaro.service.ebuy.service.location.model.Area;
import com.mivaro.service.ebuy.service.location.model.SNAddress;
import com.mivaro.service.ebuy.service.location.util.PinyinUtil;
import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 区域选择页面: province, city, district and town picked level by level, as deep as the area type
 * asks (city, district or town), each level's list asked from the area service. Like
 * SelectAddressFragment it is never attached: its holder calls init, onCreateView and onStart.
 */
public class SelectAreaFragment extends Fragment implements AdapterView.OnItemClickListener {

    private static final String TAG = "SelectAreaFragment";

    /**
     * The "state" the area service is asked with, one per level.
     */
    private static final String[] STATES = {"prov", "city", "area", "town"};

    private static final int MSG_LIST = 327974;

    private Activity mActivity;

    private View mView;

    private TextView[] mTabs;

    private View mSelectLine;

    private TextView mTvEmpty;

    private AreaAdapter mAdapter;

    /**
     * Deepest level to pick: 1 city, 2 district, 3 town (SelectAreaDialog.TYPE_*).
     */
    private int mAreaType = SelectAreaDialog.TYPE_CITY;

    /**
     * Level whose list shows: 0 province ... 3 town.
     */
    private int mLevel;

    private final AddressListItemDto[] mPicked = new AddressListItemDto[4];

    private List<AddressListItemDto> mItems = new ArrayList<>();

    /**
     * True while the list of the level that shows is still being asked for.
     */
    private boolean mLoading;

    private OnAreaSelectedListener mAreaSelectedListener;

    /**
     * Number of the last list asked for: an answer to an earlier one (the user went on or back
     * meanwhile) is dropped.
     */
    private int mQuery;

    protected void init(final Activity activity, Bundle arguments) {
        if (activity == null) {
            throw new IllegalStateException("activity can not be null.");
        }
        mActivity = activity;
        // The fragment is never attached, so its arguments come only from this call.
        setArguments(arguments);
        if (arguments != null) {
            mAreaType = arguments.getInt(SelectAreaDialog.KEY_AREA_TYPE, SelectAreaDialog.TYPE_CITY);
        }
        if (mAreaType < SelectAreaDialog.TYPE_CITY || mAreaType > SelectAreaDialog.TYPE_TOWN) {
            mAreaType = SelectAreaDialog.TYPE_CITY;
        }
    }

    public void setOnAreaSelectedListener(OnAreaSelectedListener listener) {
        mAreaSelectedListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.cpt_fragment_select_area, container, false);
        mTabs = new TextView[]{(TextView) mView.findViewById(R.id.tv_area_province),
                (TextView) mView.findViewById(R.id.tv_area_city),
                (TextView) mView.findViewById(R.id.tv_area_district),
                (TextView) mView.findViewById(R.id.tv_area_town)};
        mSelectLine = mView.findViewById(R.id.view_area_select_line);
        for (int i = 0; i < mTabs.length; i++) {
            final int level = i;
            mTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // a tab goes back to its level's list; the levels below it are chosen anew
                    if (level < mLevel) {
                        queryLevel(level);
                    }
                }
            });
        }
        mTvEmpty = (TextView) mView.findViewById(R.id.tv_area_empty);
        mTvEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryLevel(mLevel);
            }
        });
        mAdapter = new AreaAdapter(mActivity);
        ListView lvArea = (ListView) mView.findViewById(R.id.lv_select_area);
        lvArea.setAdapter(mAdapter);
        lvArea.setOnItemClickListener(this);
        showTabs();
        return mView;
    }

    /**
     * Asks for the province list the first time the page starts.
     */
    @Override
    public void onStart() {
        if (mItems.isEmpty() && mView != null) {
            queryLevel(0);
        }
        correctSelectLine();
    }

    /**
     * Puts the line under the tab of the level that shows.
     */
    public void correctSelectLine() {
        if (mView == null) {
            return;
        }
        mSelectLine.post(new Runnable() {
            @Override
            public void run() {
                TextView tab = mTabs[mLevel];
                mSelectLine.setTranslationX(tab.getLeft() + (tab.getWidth() - mSelectLine.getWidth()) / 2f);
            }
        });
    }

    private void queryLevel(int level) {
        mLevel = level;
        mLoading = true;
        for (int i = level; i < mPicked.length; i++) {
            mPicked[i] = null;
        }
        showTabs();
        Map<String, String> params = new HashMap<>();
        params.put("selectId", level == 0 ? "" : mPicked[level - 1].getCode());
        params.put("state", STATES[level]);
        BaseCookieRequestData requestData = new BaseCookieRequestData(mActivity, params,
                SuningUrl.getInstance().mQueryAddressUrl, 0, JSONObject.class,
                ZSGlobleData.getInstance().mSharePref);
        final int query = ++mQuery;
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (query != mQuery || mView == null) {
                    return;
                }
                showList(msg.what == MSG_LIST && msg.obj instanceof List ? (List<AddressListItemDto>) msg.obj : null);
            }
        };
        CustomGsonRequest request = new CustomGsonRequest(requestData, new AddressListResponse(handler, requestData));
        VolleyNetService.getInstance().addRequest(request, TAG);
    }

    /**
     * A failed or empty answer shows the retry line instead of the list.
     */
    private void showList(List<AddressListItemDto> items) {
        mLoading = false;
        mItems = items == null ? new ArrayList<AddressListItemDto>() : items;
        List<Area> areas = new ArrayList<>();
        for (AddressListItemDto item : mItems) {
            Area area = new Area();
            area.setName(item.getName());
            area.setCode(item.getCode());
            area.setFirstLetter(firstLetter(item.getName()));
            areas.add(area);
        }
        mAdapter.notify(areas);
        mTvEmpty.setVisibility(mItems.isEmpty() ? View.VISIBLE : View.GONE);
        correctSelectLine();
    }

    private static String firstLetter(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        String pinyin = PinyinUtil.getCharacterPinYin(name.charAt(0));
        return (TextUtils.isEmpty(pinyin) ? name : pinyin).substring(0, 1).toUpperCase(Locale.ROOT);
    }

    /**
     * Picked levels show their names, the level that shows asks to be chosen, deeper ones hide.
     */
    private void showTabs() {
        if (mTabs == null) {
            return;
        }
        for (int i = 0; i < mTabs.length; i++) {
            if (i < mLevel && mPicked[i] != null) {
                mTabs[i].setText(mPicked[i].getName());
            } else {
                mTabs[i].setText(R.string.address_please_select);
            }
            mTabs[i].setSelected(i == mLevel);
            mTabs[i].setVisibility(i <= mLevel ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mLoading || position < 0 || position >= mItems.size()) {
            return;
        }
        mPicked[mLevel] = mItems.get(position);
        mAdapter.setSelectPosition(position);
        mAdapter.notifyDataSetChanged();
        if (mLevel < mAreaType) {
            queryLevel(mLevel + 1);
        } else {
            SNAddress address = toAddress();
            if (SuningLog.logEnabled) {
                SuningLog.d(TAG, "area selected " + address.toJSONString());
            }
            if (mAreaSelectedListener != null) {
                mAreaSelectedListener.onAreaSelected(address);
            }
        }
    }

    private SNAddress toAddress() {
        SNAddress address = new SNAddress();
        address.setProvinceName(mPicked[0].getName());
        address.setProvincePDCode(mPicked[0].getCode());
        address.setCityName(mPicked[1].getName());
        address.setCityPDCode(mPicked[1].getCode());
        address.setCityMDMCode(mPicked[1].getCtCode());
        if (mPicked[2] != null) {
            address.setDistrictName(mPicked[2].getName());
            address.setDistrictPDCode(mPicked[2].getCode());
        }
        if (mPicked[3] != null) {
            address.setTownName(mPicked[3].getName());
            address.setTownPDCode(mPicked[3].getCode());
        }
        return address;
    }

    public interface OnAreaSelectedListener {
        void onAreaSelected(SNAddress address);
    }
}
