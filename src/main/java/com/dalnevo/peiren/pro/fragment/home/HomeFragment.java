/*
 * Drives the home tab: a banner and scrolling notice built from the top-message reply, then,
 * depending on role, either a seven-day course calendar or an embedded web page. loadData starts
 * the requests, and the presenter answers through the ui* callbacks, which parse the JSON with
 * Gson and update the views. For the calendar, uiPkCalendar stores the days in mDay and getList
 * copies one day's courses into mList for the list, while swipes on llBg step page and request
 * another calendar page. The web page keeps the "android" JavaScript bridge attached only while
 * the shown URL shares scheme and host with the starting URL.
 */
package com.dalnevo.peiren.pro.fragment.home;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dalnevo.peiren.MainActivity;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.adapter.HomeListAdapter;
import com.dalnevo.peiren.base.mvp.BaseMvpFragment;
import com.dalnevo.peiren.bean.HomeSchoolBean;
import com.dalnevo.peiren.bean.PkCalendarBean;
import com.dalnevo.peiren.bean.TopMsgBean;
import com.dalnevo.peiren.pro.activity.LiveReviewPlayActivity;
import com.dalnevo.peiren.util.CommonUtil;
import com.dalnevo.peiren.view.GestureLayout;
import com.dalnevo.peiren.view.NoScrollViewPager;
import com.elvaza.baselibrary.Intent.IntentData;
import com.elvaza.baselibrary.Intent.IntentUtils;
import com.elvaza.baselibrary.dialog.RadishDialog;
import com.elvaza.baselibrary.utils.LogUtils;
import com.elvaza.baselibrary.web.JavaScriptinterface;
import com.elvaza.baselibrary.web.MyWebViewClient;
import com.elvaza.baselibrary.web.ProgressWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 类描述：首页fragment
 */
public class HomeFragment extends BaseMvpFragment<HomePresenter> implements HomeContract.View {

    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.ll_calendar)
    LinearLayout llCalendar;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_bg1)
    LinearLayout llBg1;
    @BindView(R.id.ll_bg2)
    LinearLayout llBg2;
    @BindView(R.id.ll_bg3)
    LinearLayout llBg3;
    @BindView(R.id.ll_bg4)
    LinearLayout llBg4;
    @BindView(R.id.ll_bg5)
    LinearLayout llBg5;
    @BindView(R.id.ll_bg6)
    LinearLayout llBg6;
    @BindView(R.id.ll_bg7)
    LinearLayout llBg7;
    @BindView(R.id.tv_day1)
    TextView tvDay1;
    @BindView(R.id.tv_day2)
    TextView tvDay2;
    @BindView(R.id.tv_day3)
    TextView tvDay3;
    @BindView(R.id.tv_day4)
    TextView tvDay4;
    @BindView(R.id.tv_day5)
    TextView tvDay5;
    @BindView(R.id.tv_day6)
    TextView tvDay6;
    @BindView(R.id.tv_day7)
    TextView tvDay7;
    @BindView(R.id.tv_dot1)
    TextView tvDot1;
    @BindView(R.id.tv_dot2)
    TextView tvDot2;
    @BindView(R.id.tv_dot3)
    TextView tvDot3;
    @BindView(R.id.tv_dot4)
    TextView tvDot4;
    @BindView(R.id.tv_dot5)
    TextView tvDot5;
    @BindView(R.id.tv_dot6)
    TextView tvDot6;
    @BindView(R.id.tv_dot7)
    TextView tvDot7;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_surname)
    TextView tvSurname;
    @BindView(R.id.nvp_list)
    NoScrollViewPager nvpList;
    @BindView(R.id.rv_tab)
    TabLayout rvTab;
    @BindView(R.id.cv_card)
    CardView cvCard;
    @BindView(R.id.ll_bg)
    GestureLayout llBg;
    @BindView(R.id.iv_notice)
    ImageView ivNotice;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.rl_notice)
    RelativeLayout rlNotice;
    @BindView(R.id.rl_web)
    RelativeLayout rlWeb;
    @BindView(R.id.pwv_web)
    ProgressWebView pwvWeb;
    /**
     * Days from the last uiPkCalendar reply; getList and getTime index it 0 to 6, one entry per
     * day cell.
     */
    private List<PkCalendarBean.DataBeanX> mDay = new ArrayList<>();
    private HomeListAdapter adapter;
    /**
     * Calendar page sent to queryPkCalendar; starts at -1, a left swipe adds one and a right swipe
     * subtracts one, with no bound either way.
     */
    private int page = -1;

    private MainActivity activity;
    /**
     * Courses of the selected day; item clicks look courses up by their position in this list.
     */
    private List<PkCalendarBean.DataBeanX.DataBean> mList = new ArrayList<>();
    /**
     * Day index (0 to 6) that was showing when a course item was clicked; uiLeave redraws that day
     * after a successful leave request.
     */
    private int presentPosition;
    /**
     * "1" shows the calendar and "2" the web page; loadData treats every value other than "1" as
     * the web case.
     */
    @IntentData
    private String role;

    /**
     * The role is stored in the arguments Bundle under the key "role".
     */
    public static HomeFragment newInstance(String role) {
        Bundle bundle = new Bundle();
        HomeFragment fragment = new HomeFragment();
        bundle.putString("role", role);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initInject() {
        // Fills mPresenter through the fragment component; nothing else in this class assigns it.
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        // The cast requires the host activity to be MainActivity; the reference is used for the
        // home-school shortcut.
        activity = (MainActivity) getBaseActivity();
        // A role other than "1" or "2" leaves both sections at their layout visibility.
        if (role.equals("1")) {
            llCalendar.setVisibility(View.VISIBLE);
            rlWeb.setVisibility(View.GONE);
        } else if (role.equals("2")) {
            llCalendar.setVisibility(View.GONE);
            rlWeb.setVisibility(View.VISIBLE);
        }
        // Horizontal swipes on the calendar card move page by one and refetch; for example, from
        // the initial -1 one left swipe requests page 0, and a right swipe after that requests -1
        // again.
        llBg.setCallBack(new GestureLayout.MyLayoutCallBack() {
            @Override
            public void scrollByLeft(int distance) {
                LogUtils.e("向左手势");
                page++;
                mPresenter.queryPkCalendar(page);
            }

            @Override
            public void scrollByRight(int distance) {
                page--;
                mPresenter.queryPkCalendar(page);
                LogUtils.e("向右手势");
            }
        });
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void loadData() {
        String username = CommonUtil.getUserName();
        tvName.setText(username);
        // tvSurname shows only the first character, e.g. "Abc" gives "A"; an empty or null name
        // skips this step.
        if (!TextUtils.isEmpty(username)) {
            tvSurname.setText(username.substring(0, 1));
        }
        // On first load the calendar request uses page -1; every other role loads the web page URL
        // instead, and all roles request the top message.
        if (role.equals("1")) {
            mPresenter.queryPkCalendar(page);
        } else {
            mPresenter.refreshXgjHtml();
        }
        mPresenter.queryTopMsg();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Each day cell clears every highlight, marks itself with the theme oval and white text, then
     * shows that day's courses; the first cell also requests the current page again.
     */
    @OnClick({R.id.iv_homeschool, R.id.ll_bg1, R.id.ll_bg2, R.id.ll_bg3, R.id.ll_bg4, R.id.ll_bg5, R.id.ll_bg6, R.id.ll_bg7})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_homeschool:
                activity.gotoHomeschool();
                break;
            case R.id.ll_bg1:
                setBackgroundClear();
                llBg1.setBackgroundResource(R.drawable.oval_theme);
                tvDay1.setTextColor(getResources().getColor(R.color.white));
                getList(0);
                mPresenter.queryPkCalendar(page);
                break;
            case R.id.ll_bg2:
                setBackgroundClear();
                llBg2.setBackgroundResource(R.drawable.oval_theme);
                tvDay2.setTextColor(getResources().getColor(R.color.white));
                getList(1);
                break;
            case R.id.ll_bg3:
                setBackgroundClear();
                llBg3.setBackgroundResource(R.drawable.oval_theme);
                tvDay3.setTextColor(getResources().getColor(R.color.white));
                getList(2);
                break;
            case R.id.ll_bg4:
                setBackgroundClear();
                llBg4.setBackgroundResource(R.drawable.oval_theme);
                tvDay4.setTextColor(getResources().getColor(R.color.white));
                getList(3);
                break;
            case R.id.ll_bg5:
                setBackgroundClear();
                llBg5.setBackgroundResource(R.drawable.oval_theme);
                tvDay5.setTextColor(getResources().getColor(R.color.white));
                getList(4);
                break;
            case R.id.ll_bg6:
                setBackgroundClear();
                llBg6.setBackgroundResource(R.drawable.oval_theme);
                tvDay6.setTextColor(getResources().getColor(R.color.white));
                getList(5);
                break;
            case R.id.ll_bg7:
                setBackgroundClear();
                llBg7.setBackgroundResource(R.drawable.oval_theme);
                tvDay7.setTextColor(getResources().getColor(R.color.white));
                getList(6);
                break;
        }
    }

    /**
     * Resets all seven day cells to no background and gray3 text, so after a click or a new reply
     * only one cell ends up highlighted.
     */
    private void setBackgroundClear() {
        llBg1.setBackground(null);
        tvDay1.setTextColor(getResources().getColor(R.color.gray3));
        llBg2.setBackground(null);
        tvDay2.setTextColor(getResources().getColor(R.color.gray3));
        llBg3.setBackground(null);
        tvDay3.setTextColor(getResources().getColor(R.color.gray3));
        llBg4.setBackground(null);
        tvDay4.setTextColor(getResources().getColor(R.color.gray3));
        llBg5.setBackground(null);
        tvDay5.setTextColor(getResources().getColor(R.color.gray3));
        llBg6.setBackground(null);
        tvDay6.setTextColor(getResources().getColor(R.color.gray3));
        llBg7.setBackground(null);
        tvDay7.setTextColor(getResources().getColor(R.color.gray3));
    }

    /**
     * Banner page that fills its cell with a stretched ImageView and loads each URL into it with
     * Glide; createView must run before UpdateUI, since UpdateUI writes into the saved view.
     */
    public class NetImageLoadHolder implements Holder<String> {
        private ImageView imageView;

        @Override
        public ImageView createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String url) {
            Glide.with(context).load(url).into(imageView);
        }
    }


    @Override
    public void uiTopMsg(String json) {
        // Each item adds its text plus two spaces to the notice and its cover image to the banner,
        // in list order; e.g. contents "A" and "B" give "A  B  ".
        TopMsgBean bean = new Gson().fromJson(json, TopMsgBean.class);
        List<TopMsgBean.DataBean> list = new ArrayList<>();
        list.clear();
        list.addAll(bean.getData());
        String content = "";
        for (int i = 0; i < list.size(); i++) {
            content += list.get(i).getContents() + "  ";
        }
        tvContent.setText(content);
        banner.setVisibility(View.VISIBLE);
        String[] strings = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            strings[i] = list.get(i).getCoverImg();
        }
        List<String> bannerlist = Arrays.asList(strings);
        banner.setPointViewVisible(true);
        banner.setManualPageable(true);
        // Pages turn on their own every 3000 ms and can also be swiped by hand.
        banner.startTurning(3000);
        banner.setPages(NetImageLoadHolder::new, bannerlist);
    }

    @Override
    public void uiPkCalendar(String json) {
        // mDay is replaced with the reply's days, though an empty data list leaves it unchanged;
        // then the seven cells are labelled and the first day is selected, so the reply needs at
        // least seven days.
        PkCalendarBean bean = new Gson().fromJson(json, PkCalendarBean.class);
        for (int i = 0; i < bean.getData().size(); i++) {
            mDay.clear();
            mDay.addAll(bean.getData());
        }
        tvDay1.setText(getTime(0));
        tvDay2.setText(getTime(1));
        tvDay3.setText(getTime(2));
        tvDay4.setText(getTime(3));
        tvDay5.setText(getTime(4));
        tvDay6.setText(getTime(5));
        tvDay7.setText(getTime(6));
        setBackgroundClear();
        llBg1.setBackgroundResource(R.drawable.oval_theme);
        tvDay1.setTextColor(getResources().getColor(R.color.white));
        getList(0);
    }


    /**
     * Shows the courses of mDay at index, or the empty image when that day has none; mDay must
     * hold an entry at index. A new layout manager and adapter are built on every call.
     */
    private void getList(int index) {
        mList.clear();
        if (mDay.get(index).getData().size() > 0) {
            rvList.setVisibility(View.VISIBLE);
            ivEmpty.setVisibility(View.GONE);
            mList.addAll(mDay.get(index).getData());
        } else {
            rvList.setVisibility(View.GONE);
            ivEmpty.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager manager = new LinearLayoutManager(getBaseActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(manager);
        adapter = new HomeListAdapter();
        rvList.setAdapter(adapter);
        adapter.setNewData(mList);
        // The listener captures index, so a child click records which day was showing for uiLeave.
        // tvLeave asks for leave, and iv_btn1 and iv_btn4 both open LiveReviewPlayActivity with
        // the course's live URL, titled "回放" and "直播" respectively.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            presentPosition = index;
            if (view.getId() == R.id.tvLeave) {
                askLeave(mList.get(position).getCourseId());
            } else if (view.getId() == R.id.iv_btn1) {
                IntentUtils.getInstance().with(getBaseActivity(), LiveReviewPlayActivity.class)
                        .putString("playUrl", mList.get(position).getLiveUrl())
                        .putString("title", "回放")
                        .start();
            } else if (view.getId() == R.id.iv_btn4) {
                IntentUtils.getInstance().with(getBaseActivity(), LiveReviewPlayActivity.class)
                        .putString("playUrl", mList.get(position).getLiveUrl())
                        .putString("title", "直播")
                        .start();
            }
        });
    }

    /**
     * Confirmation dialog; only the submit button sends the request, with the course id captured
     * when the dialog was built.
     */
    private void askLeave(String courseId) {
        new RadishDialog.Builder(getBaseActivity())
                .setView(R.layout.dialog_alter)
                .setText(R.id.dialog_message, "您确定要发送此节课的请假申请？")
                .setClick(R.id.dialog_cancel, (dialog, view1) -> dialog.dismiss())
                .setClick(R.id.dialog_submit, (dialog, view) -> mPresenter.askForLeave(courseId))
                .show();
    }

    private void handout(String url) {
        RadishDialog imgDialog = new RadishDialog.Builder(getBaseActivity())
                .setView(R.layout.dialog_img)
                .setWidthAndHeight(ScreenUtils.getScreenWidth() * 2 / 3, ScreenUtils.getScreenHeight() / 2)
                .setCanceledOnTouchOutside(true)
                .show();
        ImageView ivImg = imgDialog.findViewById(R.id.iv_img);
        Glide.with(getBaseActivity()).load(url).into(ivImg);
    }

    @Override
    public void uiLeave(String json) {
        // Only a reply that passes CommonUtil.isCodeOK triggers a redraw, which rebuilds the day
        // at presentPosition from mDay as already held, without a new calendar request.
        if (CommonUtil.isCodeOK(json)) {
            HomeSchoolBean bean = new Gson().fromJson(json, HomeSchoolBean.class);
            getList(presentPosition);
        }
    }

    @Override
    public void uirefreshXgjHtml(String json) {
        // The reply's data field is the page URL; a reply that fails the code check leaves the web
        // view unloaded.
        if (CommonUtil.isCodeOK(json)) {
            HomeSchoolBean bean = new Gson().fromJson(json, HomeSchoolBean.class);
            initGeneralWebView(bean.getData());
        }
    }

    /**
     * Cuts the day number out of the day's time text, from index 3 up to the first "日"; e.g.
     * "05月12日" has "日" at index 5, giving "12". The text must hold "日" at index 3 or later.
     */
    private String getTime(int i) {
        String data = mDay.get(i).getTime();
        return data.substring(3, data.indexOf("日"));
    }

    /**
     * Configures pwvWeb and loads webUrl, which is also the reference for the bridge check and the
     * page that error recovery returns to. The bridge is added before the first load because
     * webUrl always matches its own scheme and host.
     */
    public final void initGeneralWebView(String webUrl) {
        pwvWeb.setWebViewClient(new MyWebViewClient());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //兼容问题
            pwvWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
//设置websettings
        pwvWeb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        pwvWeb.getSettings().setJavaScriptEnabled(true);
        pwvWeb.getSettings().setSupportZoom(false);//设置是否支持变焦
        pwvWeb.getSettings().setBuiltInZoomControls(false);
        pwvWeb.getSettings().setUseWideViewPort(false);
        pwvWeb.getSettings().setLoadWithOverviewMode(true);

        pwvWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//关闭webview中缓存
        pwvWeb.getSettings().setDomStorageEnabled(true);//开启本地DOM存储

//针对webview添加js交互方式（参数一：本地新建一个类，继承自object，实现具体的JS调用方法；参数二：在JS中调用window.“参数二”即可调用参数一的具体方法，如window.android.test()）
        pwvWeb.addJavascriptInterface(new JavaScriptinterface(getBaseActivity(), pwvWeb), "android");
//禁用长按
        pwvWeb.setOnLongClickListener( v -> true);
        // The first press of the back key is always consumed: with history, the bridge is set for
        // the page being returned to and goBack runs; without history nothing happens. Repeats
        // from a held key return false and fall through to default handling.
        pwvWeb.setOnKeyListener((v, keyCode, event) -> {
            //返回键退回
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                if (null != pwvWeb && pwvWeb.canGoBack()) {
                    WebBackForwardList history = pwvWeb.copyBackForwardList();
                    // E.g. at history index 2 the previous entry is 1, while index 0 gives -1 and
                    // skips the bridge update.
                    int previous = history.getCurrentIndex() - 1;
                    if (previous >= 0 && history.getItemAtIndex(previous) != null) {
                        updateJsBridge(history.getItemAtIndex(previous).getUrl(), webUrl);
                    }
                    pwvWeb.goBack();
                }
                return true;
            } else {
                return false;
            }
        });
//页面加载
        pwvWeb.loadUrl(webUrl);
//覆盖WebView默认通过第三方或者系统浏览器打开网页的行为，使得网页可以在WebView中打开
        pwvWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The bridge is set for the new URL before it loads, so pages on other hosts load
                // without "android"; returning true keeps navigation inside this WebView.
                updateJsBridge(url, webUrl);
                pwvWeb.loadUrl(url);
                return true;
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view,
                                            WebResourceRequest request,
                                            WebResourceResponse response) {
                super.onReceivedHttpError(view, request, response);
                int code = response.getStatusCode();
                // A main-frame 400, 404 or 500 on any page other than webUrl sends the view back
                // to webUrl; the webUrl check keeps an error on webUrl itself from reloading again
                // and again.
                if ((404 == code || 400 == code||500==code)
                        && request.isForMainFrame() && !webUrl.equals(request.getUrl().toString())) {
                    updateJsBridge(webUrl, webUrl);
                    pwvWeb.loadUrl(webUrl);
                }
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Same fallback for network-level failures of a main-frame page; subresource
                // errors are not acted on.
                if (request.isForMainFrame() && !webUrl.equals(request.getUrl().toString())) {
                    updateJsBridge(webUrl, webUrl);
                    pwvWeb.loadUrl(webUrl);
                }
            }
        });
    }

    /**
     * Keeps "android" only when url has the same scheme and host as webUrl, e.g. scheme https and
     * host a.com on both keeps it, while http on a.com or https on b.com removes it. Empty input
     * also removes it, and each pass adds a new JavaScriptinterface.
     */
    private void updateJsBridge(String url, String webUrl) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(webUrl)) {
            Uri target = Uri.parse(url);
            Uri home = Uri.parse(webUrl);
            if (TextUtils.equals(target.getScheme(), home.getScheme())
                    && TextUtils.equals(target.getHost(), home.getHost())) {
                pwvWeb.addJavascriptInterface(new JavaScriptinterface(getBaseActivity(), pwvWeb), "android");
                return;
            }
        }
        pwvWeb.removeJavascriptInterface("android");
    }
}
