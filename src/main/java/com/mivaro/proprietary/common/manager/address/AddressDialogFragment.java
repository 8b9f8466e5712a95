/*
 * Lets the user pick an address one level at a time: province, then city, then district, then town
 * when the arguments enable it. Each level's list is fetched from the address service once the
 * level above it is chosen. A single item listener serves all four lists: it records the choice,
 * restyles the tab row, requests the next level and slides the underline cursor. Replies come back
 * through AddressHandler, which passes the list to the show method for the level in currentState,
 * but only when currentState still equals requestState. When the last level is picked, the
 * SelectAddressListener gets the whole selection, the location cookie is rewritten if requested,
 * and dismiss clears pending messages and the lists. Arguments must be set before onCreate, and
 * the hosting context must be an Activity.
 */
package com.mivaro.proprietary.common.manager.address;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.nineoldandroids.animation.ObjectAnimator;
import com.valvavex.net.cn.factory.VolleyNetService;
import com.valvavex.net.cn.volley.request.BaseCookieRequestData;
import com.valvavex.net.cn.volley.request.CustomGsonRequest;
import com.mivaro.proprietary.R;
import com.mivaro.proprietary.common.config.SuningUrl;
import com.mivaro.proprietary.common.model.address.IpQueryModel;
import com.mivaro.proprietary.common.utils.Constants;
import com.mivaro.proprietary.ui.app.ZSGlobleData;
import com.xrecycle.XRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The tab row and four stacked lists share one layout. At most one list is visible at a time, and
 * the refresh layout takes a list's place when that list's load comes back empty or fails.
 */
public class AddressDialogFragment extends AppCompatDialogFragment implements View.OnClickListener {

    /**
     * Level keys. Each is sent to the server as the "state" parameter and stored in currentState
     * and requestState, so the handler can compare levels with plain string equality.
     */
    private static final String STATE_PROVINCE = "prov";
    private static final String STATE_CITY = "city";
    private static final String STATE_DISTRICT = "area";
    private static final String STATE_TOWN = "town";

    /**
     * Set in onAttach and cleared in onDetach. The null checks in the query and show methods use
     * them to tell that the fragment is no longer attached.
     */
    private Activity mActiviy;
    private Context mContext;
    /**
     * Self-reference set in onAttach only to build the handler, and cleared in onDetach.
     */
    private AddressDialogFragment fragment;
    /**
     * Created in onAttach, so queryAddressList and dismiss depend on attach having happened first.
     */
    private AddressHandler mHandler;

    //控件
    private View lineView;
    private TextView mTitleTv;
    private ImageView closeImg;
    private TextView selectProvinceTv;
    private TextView selectCityTv;
    private TextView selectDistrictTv;
    private TextView selectTownTv;
    /**
     * Shown in place of the current list when a load is empty or fails. Tapping it reissues the
     * query for the level in currentState.
     */
    private LinearLayout refreshLayout;
    private XRecyclerView provinceRecyclerView;
    private XRecyclerView cityRecyclerView;
    private XRecyclerView districtRecyclerView;
    private XRecyclerView townRecyclerView;
    /**
     * Each adapter is bound to one list object that is later mutated in place and then notified.
     * Assigning a new list to a field would leave its adapter showing the old object.
     */
    private AddressListAdapter provinceListAdapter;
    private AddressListAdapter cityListAdapter;
    private AddressListAdapter districtListAdapter;
    private AddressListAdapter townListAdapter;

    //数据集
    private List<AddressListItemDto> provinceList = new ArrayList<>();
    /**
     * Together with provinceList, these are set to null by dismiss. Every show method, and
     * queryAddressList, returns early when any of them is null.
     */
    private List<AddressListItemDto> cityList = new ArrayList<>();
    private List<AddressListItemDto> districtList = new ArrayList<>();
    private List<AddressListItemDto> townList = new ArrayList<>();

    //当前页签
    private String currentState = STATE_PROVINCE;
    // Level of the most recent request
    private String requestState = STATE_PROVINCE;

    //当前已选地址的详细信息
    private AddressListItemDto selectProvince;
    /**
     * Set by the item listener and read by updateCookie and the refresh branch of onClick.
     * selectTown stays null until a town item is picked, which never happens when the town tab is
     * disabled.
     */
    private AddressListItemDto selectCity;
    private AddressListItemDto selectDistrict;
    private AddressListItemDto selectTown;

    /** 是否需要刷新cookie */
    private boolean needUpdateCookie;

    //标题
    private int titleResId;
    //选择地址点击回调
    private SelectAddressListener addressListener;
    /**
     * Replaced on every cursorAnim call, so only the most recent slide is referenced.
     */
    private ObjectAnimator animator;
    // 对话框动画资源，不传入则使用默认动画
    private int animResId;
    // recyclerView高度，不传入则使用默认高度
    private int recyclerViewHeight;

    /**
     * Comes from the "showTownTab" argument. When it is false, or the key is absent, the flow
     * finishes at the district level.
     */
    private boolean showTownTab;


    /**
     * Shared by all four adapters, so a clicked item's level is taken from currentState, not from
     * the list that was clicked. Each query call below also moves currentState to the next level
     * before its reply arrives, so the next click is treated as a pick one level deeper.
     */
    private AddressListAdapter.AddressItemClickListener listener = new AddressListAdapter.AddressItemClickListener() {

        @Override
        public void onItemClick(AddressListItemDto addressListItemDto, int position) {
            if(TextUtils.equals(currentState, STATE_PROVINCE)){//选中省级地址
                // INVISIBLE hides the province list at once while the city request is in flight;
                // showCityList later turns it GONE.
                provinceRecyclerView.setVisibility(View.INVISIBLE);
                selectProvince = addressListItemDto;
                selectProvinceTv.setText(addressListItemDto.getName());
                selectProvinceItem();//TopBar样式修改
                // queryCityList sets currentState to city before sending, so the handler accepts
                // the reply and a following click is handled as a city pick.
                queryCityList(addressListItemDto.getCode());
                cursorAnim(selectProvinceTv, selectCityTv);
            }else if(TextUtils.equals(currentState, STATE_CITY)){//选中市级地址
                cityRecyclerView.setVisibility(View.INVISIBLE);
                selectCity = addressListItemDto;
                selectCityTv.setText(addressListItemDto.getName());
                selectCityItem();//TopBar样式修改
                queryDistrictList(addressListItemDto.getCode());
                cursorAnim(selectCityTv, selectDistrictTv);
            }else if(TextUtils.equals(currentState, STATE_DISTRICT)){//选中区级地址
                selectDistrict = addressListItemDto;
                selectDistrictTv.setText(addressListItemDto.getName());
                selectDistrictItem();//TopBar样式修改
                // With the town tab enabled, a district pick only advances to the town level;
                // otherwise the district is the last level and the selection finishes here.
                if(showTownTab){
                    districtRecyclerView.setVisibility(View.INVISIBLE);
                    cursorAnim(selectDistrictTv, selectTownTv);
                    queryTownList(addressListItemDto.getCode());
                } else {
                    // Both finish paths call selectOver before dismiss. With needUpdateCookie the
                    // cookie is written in between, and updateCookie needs province, city and
                    // district non-null, which is the same check that guards the callback.
                    if (needUpdateCookie) {
                        if (null != selectProvince && null != selectCity
                                && null != selectDistrict) {
                            if (null != addressListener) {
                                addressListener.selectOver(selectProvince,
                                        selectCity, selectDistrict, selectTown);
                            }
                            updateCookie();
                            dismiss();
                        }
                    } else {
                        if (null != selectProvince && null != selectCity
                                && null != selectDistrict) {
                            if (null != addressListener) {
                                addressListener.selectOver(selectProvince,
                                        selectCity, selectDistrict, selectTown);
                            }
                            dismiss();
                        }
                    }
                }
            }else if(TextUtils.equals(currentState, STATE_TOWN)){//选中街道级地址
                // Town is the deepest level, so a pick finishes at once. The town tab text is left
                // unchanged because the dialog closes.
                selectTown = addressListItemDto;
                if (needUpdateCookie) {
                    if (null != selectProvince && null != selectCity
                            && null != selectDistrict && null != selectTown) {
                        if (null != addressListener) {
                            addressListener.selectOver(selectProvince,
                                    selectCity, selectDistrict, selectTown);
                        }
                        updateCookie();
                        dismiss();
                    }
                } else {
                    if (null != selectProvince && null != selectCity
                            && null != selectDistrict && null != selectTown) {
                        if (null != addressListener) {
                            addressListener.selectOver(selectProvince,
                                    selectCity, selectDistrict, selectTown);
                        }
                        dismiss();
                    }
                }
            }
        }
    };

    /**
     * A null listener still lets the dialog finish and dismiss; the selection is simply not
     * reported.
     */
    public void setSelectAddressListener(SelectAddressListener listener) {
        this.addressListener = listener;
    }

    /**
     * Called on the UI thread from the item listener, just before the dialog dismisses itself.
     */
    public interface SelectAddressListener {
        /** 选择地址完成，Town可能为空，其他的不应为空 */
        void selectOver(AddressListItemDto province, AddressListItemDto city,
                        AddressListItemDto district, AddressListItemDto town);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the context is an Activity.
        mActiviy = (Activity) context;
        mContext = context;
        fragment = this;
        // Handler built with no explicit Looper, so its messages are handled on the thread that
        // attached the fragment.
        mHandler = new AddressHandler(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is built, and onCreate runs before
        // onCreateDialog.
        setStyle(STYLE_NO_TITLE, R.style.ZsApp_half_transparent_EditText);
        Bundle bundle = getArguments();
        // Arguments are read once. Missing keys leave the booleans false and the ints 0, and 0
        // means "use the default" for the title, animation and list height below.
        if(bundle != null){
            showTownTab= bundle.getBoolean("showTownTab");
            needUpdateCookie = bundle.getBoolean("needUpdateCookie");
            titleResId = bundle.getInt("titleResId", 0);
            animResId = bundle.getInt("animResId", 0);
            recyclerViewHeight = bundle.getInt("recyclerViewHeight", 0);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A 0 id keeps the dialog's default window animation.
        if(animResId != 0){
            // 设置动画资源
            dialog.getWindow().getAttributes().windowAnimations = animResId;
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // Picks one of two layouts from a stored boolean. Both layouts must define every view id
        // looked up below, or findViewById returns null and the setup calls that follow throw.
        boolean zsThemType = ZSGlobleData.getInstance().getmSharePref().getBoolean("zsThemType", false);
        if (zsThemType){
            view = inflater.inflate(R.layout.dialog_address_fragment_red, container, false);
        }else {
            view = inflater.inflate(R.layout.dialog_address_fragment, container, false);
        }

        mTitleTv = view.findViewById(R.id.dialogAddressFragment_titleTv);
        if(titleResId != 0){
            mTitleTv.setText(titleResId);
        }

        closeImg = view.findViewById(R.id.dialogAddressFragment_closeImg);
        selectProvinceTv = view.findViewById(R.id.dialogAddressFragment_selectProvinceTv);
        selectCityTv = view.findViewById(R.id.dialogAddressFragment_selectCityTv);
        selectDistrictTv = view.findViewById(R.id.dialogAddressFragment_selectDistrictTv);
        selectTownTv = view.findViewById(R.id.dialogAddressFragment_selectTownTv);

        refreshLayout = view.findViewById(R.id.dialogAddressFragment_needRefreshLayout);
        lineView = view.findViewById(R.id.dialogAddressFragment_line);

        // Each of the four lists is set up the same way: pull-to-refresh and load-more off, footer
        // height zero, a vertical linear layout, and an adapter over the matching list field using
        // the shared item listener.
        provinceRecyclerView = view.findViewById(R.id.dialogAddressFragment_provinceRecyclerView);
        provinceRecyclerView.setPullRefreshEnabled(false);
        provinceRecyclerView.setLoadingMoreEnabled(false);
        provinceRecyclerView.setFooterViewHeightZero();
        LinearLayoutManager provinceLayoutManager = new LinearLayoutManager(mContext);
        provinceLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        provinceRecyclerView.setLayoutManager(provinceLayoutManager);
        provinceListAdapter = new AddressListAdapter(provinceList, mContext, listener);
        provinceRecyclerView.setAdapter(provinceListAdapter);

        cityRecyclerView = view.findViewById(R.id.dialogAddressFragment_cityRecyclerView);
        cityRecyclerView.setPullRefreshEnabled(false);
        cityRecyclerView.setLoadingMoreEnabled(false);
        cityRecyclerView.setFooterViewHeightZero();
        LinearLayoutManager cityLayoutManager = new LinearLayoutManager(mContext);
        cityLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        cityRecyclerView.setLayoutManager(cityLayoutManager);
        cityListAdapter = new AddressListAdapter(cityList, mContext, listener);
        cityRecyclerView.setAdapter(cityListAdapter);

        districtRecyclerView = view.findViewById(R.id.dialogAddressFragment_districtRecyclerView);
        districtRecyclerView.setPullRefreshEnabled(false);
        districtRecyclerView.setLoadingMoreEnabled(false);
        districtRecyclerView.setFooterViewHeightZero();
        LinearLayoutManager districtLayoutManager = new LinearLayoutManager(mContext);
        districtLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        districtRecyclerView.setLayoutManager(districtLayoutManager);
        districtListAdapter = new AddressListAdapter(districtList, mContext, listener);
        districtRecyclerView.setAdapter(districtListAdapter);

        townRecyclerView = view.findViewById(R.id.dialogAddressFragment_townRecyclerView);
        townRecyclerView.setPullRefreshEnabled(false);
        townRecyclerView.setLoadingMoreEnabled(false);
        townRecyclerView.setFooterViewHeightZero();
        LinearLayoutManager townLayoutManager = new LinearLayoutManager(mContext);
        townLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        townRecyclerView.setLayoutManager(townLayoutManager);
        townListAdapter = new AddressListAdapter(townList, mContext, listener);
        townRecyclerView.setAdapter(townListAdapter);

        //列表高度
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) provinceRecyclerView.getLayoutParams();
        // Integer arithmetic: a screen height of 1920 gives 1920 * 7 / 10 = 1344 pixels. The same
        // height goes to all four lists and the refresh layout, so switching between them keeps
        // the dialog's size.
        params.height = recyclerViewHeight == 0 ? Constants.screenHeight * 7 /10 : recyclerViewHeight;//如果没有设置高度的话，高度默认为屏幕高度的7/10
        provinceRecyclerView.setLayoutParams(params);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) cityRecyclerView.getLayoutParams();
        params2.height = recyclerViewHeight == 0 ? Constants.screenHeight * 7 /10 : recyclerViewHeight;
        cityRecyclerView.setLayoutParams(params2);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams)districtRecyclerView.getLayoutParams();
        params3.height = recyclerViewHeight == 0 ? Constants.screenHeight * 7 /10 : recyclerViewHeight;
        districtRecyclerView.setLayoutParams(params3);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams)townRecyclerView.getLayoutParams();
        params4.height = recyclerViewHeight == 0 ? Constants.screenHeight * 7 /10 : recyclerViewHeight;
        townRecyclerView.setLayoutParams(params4);

        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams)refreshLayout.getLayoutParams();
        params5.height = recyclerViewHeight == 0 ? Constants.screenHeight * 7 /10 : recyclerViewHeight;
        refreshLayout.setLayoutParams(params5);

        refreshLayout.setOnClickListener(this);
        selectProvinceTv.setOnClickListener(this);
        selectCityTv.setOnClickListener(this);
        selectDistrictTv.setOnClickListener(this);
        selectTownTv.setOnClickListener(this);
        closeImg.setOnClickListener(this);

        // The initial tab styling, with province selected and bold, matches the initial
        // currentState.
        selectProvinceTv.setSelected(true);
        selectCityTv.setSelected(false);
        selectDistrictTv.setSelected(false);
        selectTownTv.setSelected(false);

        selectProvinceTv.setTypeface(Typeface.DEFAULT_BOLD);
        selectCityTv.setTypeface(Typeface.DEFAULT);
        selectDistrictTv.setTypeface(Typeface.DEFAULT);
        selectTownTv.setTypeface(Typeface.DEFAULT);

        // Starts the first load. Its reply arrives through mHandler after this view has been
        // returned.
        queryProvinceList();

        // Posted so it runs after layout, when widths are known. It centres the underline under
        // the province tab: a tab width of 200 and a line width of 40 give halfWidth 80, which is
        // added to the line's current left to form its left margin.
        lineView.post(new Runnable() {
            @Override
            public void run() {
                int halfWidth = (selectProvinceTv.getWidth() - lineView.getWidth()) / 2;
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)lineView.getLayoutParams();
                params.leftMargin = lineView.getLeft() + halfWidth;
                lineView.setLayoutParams(params);
            }
        });
        return view;
    }

    /**
     * Slides the underline from the centre of one tab to the centre of another over 100 ms.
     * Positions are read inside a posted runnable, so text and visibility changes made just before
     * the call are already laid out. Example: from a tab at left 0 with width 200, to a tab at
     * left 200 with width 160, with a line width of 40, X animates from 80 to 260.
     */
    private void cursorAnim(final TextView fromTv, final TextView toTv){
        lineView.post(new Runnable() {
            @Override
            public void run() {
                animator = ObjectAnimator.ofFloat(lineView, "X",
                        fromTv.getLeft() + (fromTv.getWidth() - lineView.getWidth()) / 2,
                        toTv.getLeft() + (toTv.getWidth() - lineView.getWidth()) / 2);
                animator.setDuration(100);
                animator.start();
            }
        });
    }

    /**
     * Builds an IpQueryModel from the chosen levels and passes it to
     * AddressManager.setLocSNCITYCookie. It dereferences selectProvince, selectCity and
     * selectDistrict without checks, so both callers test them for null first. Several ids are
     * filled with the literal text "NULL" rather than left unset.
     */
    private void updateCookie() {
        IpQueryModel model = new IpQueryModel();
        model.setProvinceName(selectProvince.getName());
        model.setProvinceCommerceId(selectProvince.getCode());
        model.setProvinceMDMId(selectProvince.getCode());
        model.setCityName(selectCity.getName());
        model.setCityCommerceId("NULL");
        model.setCityLESId(selectCity.getCode());
        // The city MDM id comes from getCtCode, while the city LES id uses getCode.
        model.setCityMDMId(selectCity.getCtCode());
        model.setDistrictName(selectDistrict.getName());
        model.setDistrictMDMId("NULL");
        model.setDistrictCommerceId("NULL");
        // 不显示街道页签时街道为空
        if (selectTown != null) {
            model.setStreetLESId(selectTown.getCode());
            model.setStreetName(selectTown.getName());
        }
        // District LES id: when the district code is longer than the city code, the first
        // cityCode.length() characters are dropped. For example, city "1234" and district "123456"
        // give "56". The cut is by length only. If either code is empty, the id is not set at all.
        if (!TextUtils.isEmpty(selectDistrict.getCode())
                && !TextUtils.isEmpty(selectCity.getCode())) {
            if (selectDistrict.getCode().length() > selectCity.getCode().length()) {
                model.setDistrictLESId(selectDistrict.getCode().substring(
                        selectCity.getCode().length()));
            } else {
                model.setDistrictLESId(selectDistrict.getCode());
            }
        }
        AddressManager.setLocSNCITYCookie(model);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After these are cleared, queryAddressList sends TYPE_ERROR instead of a request, and the
        // show methods return without touching views.
        mActiviy = null;
        mContext = null;
        fragment = null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.dialogAddressFragment_closeImg://关闭按钮
                // Goes through the overridden dismiss, so pending messages and the lists are
                // cleared as well.
                AddressDialogFragment.this.dismiss();
                break;
            case R.id.dialogAddressFragment_needRefreshLayout://刷新布局
                // Reissues the query for the level in currentState, using the chosen parent's
                // code. If a needed parent selection is null, nothing is sent and the refresh
                // layout stays visible.
                if(STATE_PROVINCE.equals(currentState)){
                    queryProvinceList();
                } else if(STATE_CITY.equals(currentState)){
                    if(selectProvince != null){
                        queryCityList(selectProvince.getCode());
                    }
                }
                else if(STATE_DISTRICT.equals(currentState)){
                    if(selectProvince != null && selectCity != null){
                        queryDistrictList(selectCity.getCode());
                    }
                }else if(STATE_TOWN.equals(currentState)){
                    if(selectProvince != null && selectCity != null
                            && selectDistrict != null){
                        queryTownList(selectDistrict.getCode());
                    }
                }
                break;
            case R.id.dialogAddressFragment_selectProvinceTv://选中省级地址tab
                // A tab opens only when its list already holds items and it is not the current
                // tab. The old currentState chooses where the cursor starts, so currentState is
                // updated last. Tab switching leaves requestState alone, so a reply still in
                // flight for another level is dropped unless the user is back on that level when
                // it is handled.
                if(provinceListAdapter != null && provinceList != null
                        && !provinceList.isEmpty() && !STATE_PROVINCE.equals(currentState)){
                    selectProvinceTab();
                    if(STATE_TOWN.equals(currentState)){
                        cursorAnim(selectTownTv, selectProvinceTv);
                    }else if(STATE_DISTRICT.equals(currentState)){
                        cursorAnim(selectDistrictTv, selectProvinceTv);
                    }else if(STATE_CITY.equals(currentState)){
                        cursorAnim(selectCityTv, selectProvinceTv);
                    }
                    currentState = STATE_PROVINCE;
                }
                break;
            case R.id.dialogAddressFragment_selectCityTv://选中市级地址tab
                if(districtListAdapter != null && cityList != null && !cityList.isEmpty()
                        && !STATE_CITY.equals(currentState)){
                    selectCityTab();
                    if(STATE_TOWN.equals(currentState)){
                        cursorAnim(selectTownTv, selectCityTv);
                    }else if(STATE_DISTRICT.equals(currentState)){
                        cursorAnim(selectDistrictTv, selectCityTv);
                    }else if(STATE_PROVINCE.equals(currentState)){
                        cursorAnim(selectProvinceTv, selectCityTv);
                    }
                    currentState = STATE_CITY;
                }
                break;
            case R.id.dialogAddressFragment_selectDistrictTv://选中区级地址tab
                if(districtListAdapter != null && districtList != null && !districtList.isEmpty() && !STATE_DISTRICT.equals(currentState)){
                    selectDistrictTab();
                    if(STATE_TOWN.equals(currentState)){
                        cursorAnim(selectTownTv, selectDistrictTv);
                    }else if(STATE_CITY.equals(currentState)){
                        cursorAnim(selectCityTv, selectDistrictTv);
                    }else if(STATE_PROVINCE.equals(currentState)){
                        cursorAnim(selectProvinceTv, selectDistrictTv);
                    }
                    currentState = STATE_DISTRICT;
                }
                break;
            case R.id.dialogAddressFragment_selectTownTv://选中街道级地址tab
                if(townListAdapter != null && townList != null && !townList.isEmpty() && !STATE_TOWN.equals(currentState)){
                    selectTownTab();
                    if(STATE_DISTRICT.equals(currentState)){
                        cursorAnim(selectDistrictTv, selectTownTv);
                    } else if(STATE_CITY.equals(currentState)){
                        cursorAnim(selectCityTv, selectTownTv);
                    } else if(STATE_PROVINCE.equals(currentState)){
                        cursorAnim(selectProvinceTv, selectTownTv);
                    }
                    currentState = STATE_TOWN;
                }
                break;
        }
    }

    /**
     * 省
     */
    private void queryProvinceList(){
        // Parent code "0" requests the top level. The empty callback means no "callback" parameter
        // is sent. currentState is set before the request so the reply passes the handler's level
        // check.
        currentState = STATE_PROVINCE;
        queryAddressList("0", STATE_PROVINCE, "");
    }

    /**
     * Applies a province reply. The guard returns when the fragment is detached (context null) or
     * dismissed (lists null). A null or empty reply shows the refresh layout instead of the list.
     * A new province list makes everything below it stale, so the city and district lists are
     * cleared, and the town list too when the town tab is enabled; the other lists are hidden.
     */
    private void showProvinceList(List<AddressListItemDto> addressList) {
        if (mContext == null || mActiviy == null
                || provinceListAdapter == null
                || cityListAdapter == null
                || districtListAdapter == null
                || townListAdapter == null
                || provinceList == null
                || cityList == null
                || districtList == null
                || townList == null) {
            return;
        }
        provinceList.clear();
        if (addressList == null || addressList.isEmpty()) {
            provinceRecyclerView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.setVisibility(View.GONE);
            provinceRecyclerView.setVisibility(View.VISIBLE);
            provinceList.addAll(addressList);
            provinceRecyclerView.scrollToPosition(0);
            provinceListAdapter.notifyDataSetChanged();
        }
        cityList.clear();
        districtList.clear();
        if (showTownTab) {
            townList.clear();
        }
        cityRecyclerView.setVisibility(View.GONE);
        districtRecyclerView.setVisibility(View.GONE);
        townRecyclerView.setVisibility(View.GONE);
    }

    /**
     * 市
     */
    private void queryCityList(String provCode){
        // The chosen province's code is the parent. currentState moves to city before sending so
        // the reply is accepted.
        currentState = STATE_CITY;
        queryAddressList(provCode, STATE_CITY, "cityCallback");
    }

    /**
     * On success the district list, and the town list when enabled, are cleared because they
     * belonged to the previous city; on failure they are kept. The adapter is notified either way,
     * so an emptied city list is redrawn.
     */
    private void showCityList(List<AddressListItemDto> addressList) {
        if (mContext == null || mActiviy == null
                || provinceListAdapter == null
                || cityListAdapter == null
                || districtListAdapter == null
                || townListAdapter == null
                || provinceList == null
                || cityList == null
                || districtList == null
                || townList == null) {
            return;
        }
        cityList.clear();
        if (addressList == null || addressList.isEmpty()) {
            cityRecyclerView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.setVisibility(View.GONE);
            cityRecyclerView.setVisibility(View.VISIBLE);
            cityList.addAll(addressList);
            cityRecyclerView.scrollToPosition(0);
            districtList.clear();
            if (showTownTab) {
                townList.clear();
            }
        }
        cityListAdapter.notifyDataSetChanged();
        provinceRecyclerView.setVisibility(View.GONE);
        districtRecyclerView.setVisibility(View.GONE);
        townRecyclerView.setVisibility(View.GONE);
    }

    /**
     * 区
     */
    private void queryDistrictList(String cityCode){
        // The chosen city's code is the parent. currentState moves to district before sending.
        currentState = STATE_DISTRICT;
        queryAddressList(cityCode, STATE_DISTRICT, "areaCallback");
    }

    /**
     * On success only the town list (when enabled) is cleared as stale; a failed reply keeps it
     * and shows the refresh layout.
     */
    private void showDistrictList(List<AddressListItemDto> addressList) {
        if (mContext == null || mActiviy == null
                || provinceListAdapter == null
                || cityListAdapter == null
                || districtListAdapter == null
                || townListAdapter == null
                || provinceList == null
                || cityList == null
                || districtList == null
                || townList == null) {
            return;
        }
        districtList.clear();
        if (addressList == null || addressList.isEmpty()) {
            districtRecyclerView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.setVisibility(View.GONE);
            districtRecyclerView.setVisibility(View.VISIBLE);
            districtList.addAll(addressList);
            districtRecyclerView.scrollToPosition(0);
            if (showTownTab) {
                townList.clear();
            }
        }
        districtListAdapter.notifyDataSetChanged();
        provinceRecyclerView.setVisibility(View.GONE);
        cityRecyclerView.setVisibility(View.GONE);
        townRecyclerView.setVisibility(View.GONE);
    }

    /**
     * 街道
     */
    private void queryTownList(String districtCode){
        // Only reached when showTownTab is true. The chosen district's code is the parent.
        currentState = STATE_TOWN;
        queryAddressList(districtCode, STATE_TOWN, "townCallback");
    }

    /**
     * Unlike the other levels, it scrolls to the top even when the reply is empty.
     */
    private void showTownList(List<AddressListItemDto> addressList) {
        if (mContext == null || mActiviy == null
                || provinceListAdapter == null
                || cityListAdapter == null
                || districtListAdapter == null
                || townListAdapter == null
                || provinceList == null
                || cityList == null
                || districtList == null
                || townList == null) {
            return;
        }
        townList.clear();
        if (addressList == null || addressList.isEmpty()) {
            refreshLayout.setVisibility(View.VISIBLE);
            townRecyclerView.setVisibility(View.GONE);
        } else {
            refreshLayout.setVisibility(View.GONE);
            townList.addAll(addressList);
            townRecyclerView.setVisibility(View.VISIBLE);
        }
        townRecyclerView.scrollToPosition(0);
        townListAdapter.notifyDataSetChanged();
        provinceRecyclerView.setVisibility(View.GONE);
        cityRecyclerView.setVisibility(View.GONE);
        districtRecyclerView.setVisibility(View.GONE);
    }

    /**
     * The reply is routed by the fragment's currentState when it is handled. If the user switches
     * tabs before it arrives, so that currentState no longer matches the state passed here, it is
     * dropped.
     */
    private void queryAddressList(String code, String currentState, String callback) {
        // The parameter shadows the field with the same name. requestState and the "state"
        // parameter take the requested level, while the field currentState is left to the caller.
        // requestState is set before the guard, so an error sent from the guard also passes the
        // handler's check once the caller has set currentState to the same level.
        requestState = currentState;
        // When detached or dismissed, it reports an error through the handler instead of sending a
        // request. The handler then calls a show method whose own guard returns.
        if (mContext == null || mActiviy == null
                || provinceListAdapter == null
                || cityListAdapter == null
                || districtListAdapter == null
                || townListAdapter == null
                || provinceList == null
                || cityList == null
                || districtList == null
                || townList == null) {
            mHandler.sendEmptyMessage(AddressHandler.TYPE_ERROR);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("selectId", code);
        params.put("state", currentState);
        if (!TextUtils.isEmpty(callback)) {
            params.put("callback", callback);
        }
        // The request goes to mQueryAddressUrl with the stored shared preferences.
        // AddressListResponse is given mHandler, and the request is queued under the "addressList"
        // tag.
        BaseCookieRequestData requestData = new BaseCookieRequestData(mContext, params,
                SuningUrl.getInstance().mQueryAddressUrl, 0, JSONObject.class,
                ZSGlobleData.getInstance().mSharePref);
        AddressListResponse addressListResponse = new AddressListResponse(mHandler, requestData);
        CustomGsonRequest jsonRequest = new CustomGsonRequest(requestData, addressListResponse);
        VolleyNetService.getInstance().addRequest(jsonRequest, "addressList");
    }

    /**
     * Static, holding only a weak reference, so a message still queued does not keep a closed
     * fragment in memory. Once the fragment is collected, messages are ignored.
     */
    private static class AddressHandler extends Handler {

        /**
         * Message codes that handleMessage distinguishes. queryAddressList's guard sends
         * TYPE_ERROR directly.
         */
        private static final int TYPE_ERROR = 327975;
        private static final int TYPE_OK = 327974;

        private WeakReference<AddressDialogFragment> reference;

        public AddressHandler(AddressDialogFragment frag){
            this.reference = new WeakReference<>(frag);
        }

        @Override
        public void handleMessage(Message msg) {
            if (reference == null || reference.get() == null) {
                return;
            }
            // Only levels are compared. Two requests for the same level are not told apart, so
            // whichever reply is handled last fills the list.
            if (!TextUtils.equals(reference.get().requestState, reference.get().currentState)) {
                return;
            }
            switch(msg.what){
                case TYPE_ERROR:
                    // On error, the show method for the current level receives null, which hides
                    // that list and shows the refresh layout.
                    if (STATE_PROVINCE.equals(reference.get().currentState)) {
                        reference.get().showProvinceList(null);
                    } else if (STATE_CITY.equals(reference.get().currentState)) {
                        reference.get().showCityList(null);
                    } else if (STATE_DISTRICT.equals(reference.get().currentState)) {
                        reference.get().showDistrictList(null);
                    } else if (STATE_TOWN.equals(reference.get().currentState)) {
                        reference.get().showTownList(null);
                    }
                    break;
                case TYPE_OK:
                    // An obj that is not a List is ignored, leaving the lists and the refresh
                    // layout as they were.
                    if (msg.obj instanceof List) {
                        @SuppressWarnings("unchecked")
                        List<AddressListItemDto> addressList = (List<AddressListItemDto>) msg.obj;
                        if (STATE_PROVINCE.equals(reference.get().currentState)) {
                            reference.get().showProvinceList(addressList);
                        } else if (STATE_CITY.equals(reference.get().currentState)) {
                            reference.get().showCityList(addressList);
                        } else if (STATE_DISTRICT.equals(reference.get().currentState)) {
                            reference.get().showDistrictList(addressList);
                        } else if (STATE_TOWN.equals(reference.get().currentState)) {
                            reference.get().showTownList(addressList);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void dismiss(){
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
        if(provinceList != null){
            provinceList.clear();
            provinceList = null;
        }
        if(cityList != null){
            cityList.clear();
            cityList = null;
        }
        if(districtList != null){
            districtList.clear();
            districtList = null;
        }
        if(townList != null){
            townList.clear();
            townList = null;
        }
        dismissAllowingStateLoss();
    }

    /**
     * Shows only the province list, marks its tab selected and bold, and hides the refresh layout.
     * It does not change currentState; onClick does that afterwards.
     */
    private void selectProvinceTab(){
        provinceRecyclerView.setVisibility(View.VISIBLE);
        cityRecyclerView.setVisibility(View.GONE);
        districtRecyclerView.setVisibility(View.GONE);
        townRecyclerView.setVisibility(View.GONE);


        selectProvinceTv.setSelected(true);
        selectCityTv.setSelected(false);
        selectDistrictTv.setSelected(false);
        selectTownTv.setSelected(false);

        selectProvinceTv.setTypeface(Typeface.DEFAULT_BOLD);
        selectCityTv.setTypeface(Typeface.DEFAULT);
        selectDistrictTv.setTypeface(Typeface.DEFAULT);
        selectTownTv.setTypeface(Typeface.DEFAULT);

        refreshLayout.setVisibility(View.GONE);
    }

    /**
     * Same as selectProvinceTab, but for the city list and tab.
     */
    private void selectCityTab(){
        provinceRecyclerView.setVisibility(View.GONE);
        cityRecyclerView.setVisibility(View.VISIBLE);
        districtRecyclerView.setVisibility(View.GONE);
        townRecyclerView.setVisibility(View.GONE);


        selectProvinceTv.setSelected(false);
        selectCityTv.setSelected(true);
        selectDistrictTv.setSelected(false);
        selectTownTv.setSelected(false);

        selectProvinceTv.setTypeface(Typeface.DEFAULT);
        selectCityTv.setTypeface(Typeface.DEFAULT_BOLD);
        selectDistrictTv.setTypeface(Typeface.DEFAULT);
        selectTownTv.setTypeface(Typeface.DEFAULT);

        refreshLayout.setVisibility(View.GONE);
    }

    /**
     * Same as selectProvinceTab, but for the district list and tab.
     */
    private void selectDistrictTab(){
        provinceRecyclerView.setVisibility(View.GONE);
        cityRecyclerView.setVisibility(View.GONE);
        districtRecyclerView.setVisibility(View.VISIBLE);
        townRecyclerView.setVisibility(View.GONE);


        selectProvinceTv.setSelected(false);
        selectCityTv.setSelected(false);
        selectDistrictTv.setSelected(true);
        selectTownTv.setSelected(false);

        selectProvinceTv.setTypeface(Typeface.DEFAULT);
        selectCityTv.setTypeface(Typeface.DEFAULT);
        selectDistrictTv.setTypeface(Typeface.DEFAULT_BOLD);
        selectTownTv.setTypeface(Typeface.DEFAULT);

        refreshLayout.setVisibility(View.GONE);
    }

    /**
     * Same as selectProvinceTab, but for the town list and tab.
     */
    private void selectTownTab(){
        provinceRecyclerView.setVisibility(View.GONE);
        cityRecyclerView.setVisibility(View.GONE);
        districtRecyclerView.setVisibility(View.GONE);
        townRecyclerView.setVisibility(View.VISIBLE);


        selectProvinceTv.setSelected(false);
        selectCityTv.setSelected(false);
        selectDistrictTv.setSelected(false);
        selectTownTv.setSelected(true);

        selectProvinceTv.setTypeface(Typeface.DEFAULT);
        selectCityTv.setTypeface(Typeface.DEFAULT);
        selectDistrictTv.setTypeface(Typeface.DEFAULT);
        selectTownTv.setTypeface(Typeface.DEFAULT_BOLD);

        refreshLayout.setVisibility(View.GONE);
    }

    /**
     * Tab row after a province pick: the city tab shows the please-select text and is highlighted
     * for the coming list. The district and town tabs become INVISIBLE rather than GONE, so they
     * keep their layout space.
     */
    private void selectProvinceItem(){
        selectProvinceTv.setVisibility(View.VISIBLE);
        selectCityTv.setVisibility(View.VISIBLE);
        selectCityTv.setText(R.string.address_please_select);
        selectDistrictTv.setVisibility(View.INVISIBLE);
        selectTownTv.setVisibility(View.INVISIBLE);

        selectProvinceTv.setSelected(false);
        selectCityTv.setSelected(true);
        selectDistrictTv.setSelected(false);
        selectTownTv.setSelected(false);

        selectProvinceTv.setTypeface(Typeface.DEFAULT);
        selectCityTv.setTypeface(Typeface.DEFAULT_BOLD);
        selectDistrictTv.setTypeface(Typeface.DEFAULT);
        selectTownTv.setTypeface(Typeface.DEFAULT);
    }

    /**
     * Tab row after a city pick: the district tab appears with the please-select text and is
     * highlighted, and the town tab is hidden but keeps its space.
     */
    private void selectCityItem(){
        selectCityTv.setVisibility(View.VISIBLE);
        selectDistrictTv.setVisibility(View.VISIBLE);
        selectDistrictTv.setText(R.string.address_please_select);
        selectTownTv.setVisibility(View.INVISIBLE);
        selectProvinceTv.setSelected(false);
        selectCityTv.setSelected(false);
        selectDistrictTv.setSelected(true);
        selectTownTv.setSelected(false);
        selectProvinceTv.setTypeface(Typeface.DEFAULT);
        selectCityTv.setTypeface(Typeface.DEFAULT);
        selectDistrictTv.setTypeface(Typeface.DEFAULT_BOLD);
        selectTownTv.setTypeface(Typeface.DEFAULT);
    }

    /**
     * Tab row after a district pick: the town tab appears with the please-select text and is
     * highlighted. This runs even when the town tab is disabled, just before the dialog dismisses.
     */
    private void selectDistrictItem(){
        selectDistrictTv.setVisibility(View.VISIBLE);
        selectTownTv.setVisibility(View.VISIBLE);
        selectTownTv.setText(R.string.address_please_select);
        selectProvinceTv.setSelected(false);
        selectCityTv.setSelected(false);
        selectDistrictTv.setSelected(false);
        selectTownTv.setSelected(true);
        selectProvinceTv.setTypeface(Typeface.DEFAULT);
        selectCityTv.setTypeface(Typeface.DEFAULT);
        selectDistrictTv.setTypeface(Typeface.DEFAULT);
        selectTownTv.setTypeface(Typeface.DEFAULT_BOLD);
    }
}
