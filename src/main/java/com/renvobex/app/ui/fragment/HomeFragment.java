/*
 * Shows the home screen: a sideways-scrolling list of hot loan products loaded from the server,
 * three strategy links, a calculator button and banner callbacks. initView binds the views,
 * installs the list adapter and requests the loan list at once. initListener wires clicks onto
 * that adapter, so it needs initView to have run first. Pull-down refresh sends the same request
 * again. Item and banner clicks check for a stored token and send the user to login when it is
 * empty; otherwise they open product details.
 */
package com.renvobex.app.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renvobex.app.R;
import com.renvobex.app.adapter.MyRecyclerViewAdapter;
import com.renvobex.app.bean.LazyCardEntityResponse;
import com.renvobex.app.common.ConstantValue;
import com.renvobex.app.mBanner.BGABanner;
import com.renvobex.app.refresh.OnRefreshListener;
import com.renvobex.app.ui.activity.KalkulatorActivity;
import com.renvobex.app.ui.activity.MainActivity;
import com.renvobex.app.ui.activity.ProductDetailActivity;
import com.renvobex.app.ui.activity.TextValueActivity;
import com.renvobex.app.utils.CommonUtils;
import com.renvobex.app.utils.FileUtil;
import com.renvobex.app.utils.GsonUtils;
import com.renvobex.app.utils.SharedPreferencesUtils;
import com.renvobex.app.utils.StringUtils;
import com.renvobex.app.utils.UIUtils;
import com.renvobex.app.utils.transfrom.GlideRoundTransform;
import com.renvobex.app.view.banner.holder.Holder;
import com.renvobex.app.webview.H5Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页的 Fragment
 */
public class HomeFragment extends BaseFragment implements BGABanner.Adapter, OnRefreshListener,
        View.OnClickListener, BGABanner.Delegate ,MyRecyclerViewAdapter.OnHomerecycleItemClickListener{
    /**
     * Passed to setTag in initView.
     */
    private static final String TAG = HomeFragment.class.getSimpleName();
    /**
     * Passed to setPageName in initView.
     */
    private static final String PAGENAME ="首页";

    //initView
    private ImageView jisuanqi ;
    private TextView  titleTV;
    private RecyclerView mListView ;
    private TextView strategi_relative_one;
    private TextView strategi_relative_three;
    private TextView strategi_relative_two;
    private RelativeLayout topRL;

    //布局 变量
    private int height;

    //片段变量
    private MyRecyclerViewAdapter mBorrowAdapter ;
    /**
     * Holds the last parsed hot-loan response and is replaced on every 200 reply; it can be null
     * if the body fails to parse.
     */
    private LazyCardEntityResponse.YnHotLoan mResponse;
    private List<LazyCardEntityResponse.YnBannerBean> mBannerDataList = new ArrayList<>();
    private List<LazyCardEntityResponse.YnHotLoanBean> mBorrowDataList = new ArrayList<>();

    private int clickHelp = 0;
    private int clicMessage = 0;
    /**
     * Created on the first strategy click and then reused, so every later click overwrites the
     * same "title" and "type" extras.
     */
    private Intent intent = null;

    private void initListeners() {

    }
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTag(TAG);
        setPageName(PAGENAME);
        topRL = (RelativeLayout) getViewById(R.id.topRL);
        jisuanqi = (ImageView) getViewById(R.id.jisuanqi);
        titleTV = (TextView) getViewById(R.id.titleTV);
        strategi_relative_one = (TextView) getViewById(R.id.strategi_relative_one);
        strategi_relative_three = (TextView)getViewById(R.id.strategi_relative_three);
        strategi_relative_two = (TextView)getViewById(R.id.strategi_relative_two);
        mListView = (RecyclerView) getViewById(R.id.borrowListView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // A horizontal layout makes the loan cards scroll sideways instead of stacking.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mListView.setLayoutManager(layoutManager);
        mBorrowAdapter = new MyRecyclerViewAdapter(activity ,0);
        mListView.setAdapter(mBorrowAdapter);
        // Loading here fills the list as soon as the view exists, without waiting for a pull-down
        // refresh.
        getBorrowDataList();
    }

    @Override
    protected void initListener() {
        super.initListener();
        strategi_relative_one.setOnClickListener(this);
        strategi_relative_three.setOnClickListener(this);
        strategi_relative_two.setOnClickListener(this);
        // mBorrowAdapter is created in initView, so this call fails if initView has not run yet.
        mBorrowAdapter.setOnItemClickListener(this);


        jisuanqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastDoubleClick stops a quick double tap from opening the calculator twice.
                if (!CommonUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(getContext(),KalkulatorActivity.class);
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    protected void initData() {

    }

    private void getBorrowBanner() {
        System.out.println("首页广告");
        Map<String, String> mParams = new HashMap<>();
        // The position parameter asks the banner endpoint for the home page set.
        mParams.put("position", "home_page_banner");
        loadData("GET", ConstantValue.BANNER_LIST, CacheMode.NO_CACHE, mParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                System.out.println("结果：" + response.body());
                // Inside onSuccess only code 200 counts as success; any other code's body is
                // parsed as a YnError and its errorMsg is shown as a toast.
                if (200 == response.code()) {
                    LazyCardEntityResponse.YnBanner mResponse = GsonUtils.json2bean(response.body(),
                            LazyCardEntityResponse.YnBanner.class);
                    if (mResponse != null && mResponse.list != null) {
                        // This local shadows the mBannerDataList field, so the field keeps its old
                        // contents.
                        List<LazyCardEntityResponse.YnBannerBean> mBannerDataList = mResponse.list;
                        if (mBannerDataList != null && mBannerDataList.size() > 0) {
                            if (mBannerDataList.size() == 2) {
                            }
                        }
                    }
                } else {
                    LazyCardEntityResponse.YnError ynError = GsonUtils.json2bean(response.body(),
                            LazyCardEntityResponse.YnError.class);
                    showToast(ynError.errorMsg);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                System.out.println("错误：");
            }
        });
    }

    @Override
    public void OnHomeRecycleItemTypeClick(int position){
        // Item clicks are throttled the same way as the calculator button.
        if (!CommonUtils.isFastDoubleClick()) {
            // The token comes from FileUtil.getToken; an empty token sends the user to login
            // instead of opening details.
            if (StringUtils.isEmpty(FileUtil.getToken(activity))) {
                MainActivity.getMainClass().goLogin("", "", 0);
            }else{
                // The view record is posted before the detail screen opens, and concatenating with
                // "" turns the numeric id into a String.
                goLiuLanRecord(""+mBorrowAdapter.getList().get(position).id);
                Intent intent = new Intent(activity , ProductDetailActivity.class);
                intent.putExtra("productId" , "" + mBorrowAdapter.getList().get(position).id);
                // "hotdetail" marks an entry from this list, while banner clicks send
                // "bannerdetail".
                intent.putExtra("loanposition", "hotdetail");
                startActivity(intent);
            }
        }
    }

    @Override
    public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
        // The casts assume each banner page view is an ImageView and each model is a YnBannerBean.
        ImageView imageView = (ImageView) view;
        LazyCardEntityResponse.YnBannerBean bannerDetails = (LazyCardEntityResponse.YnBannerBean) model;
        // The same default card image shows while loading and when loading fails.
        requestManager.load(bannerDetails.img).placeholder(R.drawable.card_default)
                .error(R.drawable.card_default).into(imageView);

    }
    @Override
    public void onBannerItemClick(BGABanner banner, View view, Object model, int position) {
        LazyCardEntityResponse.YnBannerBean bannerDetails = (LazyCardEntityResponse.YnBannerBean) model;
        UIUtils.utrack(getActivity(), "bannerdianji");
        // Routing depends on type: "loandetail" opens product details with mid, "h5" opens
        // H5Activity with the banner's title and url, and any other type does nothing.
        if ("loandetail".equals(bannerDetails.type)) {
            //打开借款详情
            if (StringUtils.isEmpty(UIUtils.getUserToken(activity))) {
                // With no token, control goes on to the "h5" check, which cannot match a
                // "loandetail" type, so only the login screen opens.
                MainActivity.getMainClass().goLogin("", "", 0);
            } else {
                Intent intent = new Intent(activity, ProductDetailActivity.class);
                intent.putExtra("productId", "" + bannerDetails.mid);
                intent.putExtra("loanposition", "bannerdetail");
                startActivity(intent);
                return;
            }
        }

        if ("h5".equals(bannerDetails.type)) {
            Intent helpIntent = new Intent(activity, H5Activity.class);
            helpIntent.putExtra("title", bannerDetails.title);
            helpIntent.putExtra("url", bannerDetails.url);
            startActivity(helpIntent);
            return;
        }

    }

    /**
     * 获取借款列表
     */
    private void getBorrowDataList() {
        System.out.println("长度是：" + mBorrowDataList.size());
        // Always asks for page "0"; onStart shows the progress dialog and onFinish dismisses it.
        Map<String, String> mParams = new HashMap<>();
        mParams.put("pno", "0");
        loadData("POST", ConstantValue.LOANHOT_LIST, CacheMode.NO_CACHE, mParams, new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                showLoading(UIUtils.getString(R.string.progressing));
            }

            @Override
            public void onSuccess(Response<String> response) {
                System.out.println("结果1：" + response.body());
                if (200 == response.code()) {
                    mResponse = GsonUtils.json2bean(response.body(),
                            LazyCardEntityResponse.YnHotLoan.class);
                    if (mResponse != null && mResponse.list != null) {
                        // Clearing before adding replaces the old items instead of appending, so a
                        // refresh does not duplicate cards; a null list keeps the current items.
                        mBorrowAdapter.getList().clear();
                        mBorrowAdapter.getList().addAll(mResponse.list);
                        // notifyDataSetChanged redraws the list, because the backing list was
                        // changed in place.
                        mBorrowAdapter.notifyDataSetChanged();
                    }
                } else {
                    LazyCardEntityResponse.YnError ynError = GsonUtils.json2bean(response.body(),
                            LazyCardEntityResponse.YnError.class);
                    showToast(ynError.errorMsg);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                System.out.println("结果0：" + response.body());
                // Network and transport failures go to UIUtils.handleFailure instead of this toast
                // logic.
                UIUtils.handleFailure(activity, response);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onPullDownRefresh() {
        // A pull-down refresh reloads the same first page.
        getBorrowDataList();
    }

    /**
     * Pull-up does nothing, so the list never loads a page beyond "0".
     */
    @Override
    public void onPullUpRefresh() {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        // Created once with TextValueActivity as target and reused for all three links.
        if(null == intent){
            intent  = new Intent(getActivity() , TextValueActivity.class);
        }
        // Link one sends type 1, link two sends type 2 and link three sends type 3; "title" holds
        // a string resource id as an int, not the text.
        switch (v.getId()){
            case R.id.strategi_relative_one:
                intent.putExtra("title",R.string.startegi_title_one);
                intent.putExtra("type",1);
                break;
            case R.id.strategi_relative_three:
                intent.putExtra("title",R.string.startegi_title_three);
                intent.putExtra("type",3);
                break;
            case R.id.strategi_relative_two:
                intent.putExtra("title",R.string.startegi_title_two);
                intent.putExtra("type",2);
                break;
        }

        // Runs after the switch for any view routed to this listener.
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When request code 8003 comes back with result code 80130, the "mHaveMessage" preference
        // is set to false.
        if(requestCode == 8003){
            if(resultCode == 80130){
                SharedPreferencesUtils.saveboolean(activity ,"mHaveMessage",false );

            }
        }
    }

    /**
     * An inner (non-static) class, so UpdateUI can call the fragment's getActivity for the Glide
     * transforms.
     */
    public class NetworkImageHolderView implements Holder<LazyCardEntityResponse.YnBannerBean> {

        private RoundedImageView imageView;
        private TextView banner_title;

        @Override
        public View createView(Context context) {
            // Inflated with no parent, and img_banner is kept for UpdateUI to load into.
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_banner ,null);
            imageView = view.findViewById(R.id.img_banner);
            // The view is stretched with FIT_XY and given a corner radius of 4.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setCornerRadius(4);
            return view;
        }

        @Override
        public void UpdateUI(Context context, final int position, LazyCardEntityResponse.YnBannerBean data) {
            // CenterCrop runs before GlideRoundTransform, so the corners are rounded on the
            // cropped image and not on the original.
            Glide.with(context)
                    .load(data.img).placeholder(R.drawable.card_default)
                    .error(R.drawable.card_default)
                    .transform(new CenterCrop(getActivity()) ,new GlideRoundTransform(getActivity() ,4) )
                    .into(imageView);
        }
    }

    /**
     * Posts loanId, position "loandetail" and the user token; the response is ignored, so the
     * detail screen opens whatever this call returns.
     */
    private void goLiuLanRecord(String id){
        Map<String,String> mParams = new HashMap<>();
        mParams.put("loanId" , id);
        mParams.put("position","loandetail");
        mParams.put("token" , UIUtils.getUserToken(getActivity()));
        loadData("POST", ConstantValue.LIULAN_RECORD, CacheMode.NO_CACHE, mParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

            }
        });
    }
}
