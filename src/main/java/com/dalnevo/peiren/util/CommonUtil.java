/*
 * Static helpers shared across the app's screens: launching activities with id, type or title
 * extras, checking TextViews with optional toast hints, formatting and comparing date strings,
 * setting up RecyclerViews, web views and refresh layouts, and reading the logged-in user's role
 * from SharedPreferencesHelper. The filter helpers work in pairs. The getFilterList-style methods
 * drop the "全部" entry and set the select flag on the rest, adapters show and change those flags,
 * and the getPInCodes-style methods later join the codes of the items still selected into one
 * comma-separated string. The three SimpleDateFormat fields are shared mutable state, used by
 * several date helpers here and readable by any caller.
 */
package com.dalnevo.peiren.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.dalnevo.peiren.adapter.FilterAdapter;
import com.dalnevo.peiren.adapter.ImgAdapter;
import com.dalnevo.peiren.adapter.ImgShowAdapter;
import com.dalnevo.peiren.adapter.SchoolAdapter;
import com.dalnevo.peiren.adapter.SummaryAdapter;
import com.dalnevo.peiren.base.Constants;
import com.dalnevo.peiren.bean.FilterListBean;
import com.dalnevo.peiren.bean.ImageShowBean;
import com.dalnevo.peiren.bean.QueryViolateFilterBean;
import com.dalnevo.peiren.util.refresh.MyHouseListFooter;
import com.dalnevo.peiren.util.refresh.MyHouseListHeader;
import com.elvaza.baselibrary.Intent.IntentUtils;
import com.elvaza.baselibrary.utils.SharedPreferencesHelper;
import com.elvaza.baselibrary.web.JavaScriptinterface;
import com.elvaza.baselibrary.web.MyWebViewClient;
import com.elvaza.baselibrary.web.ProgressWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtil {

    /**
     * Extra keys written by the startIntent overloads; the started activity must read its extras
     * under these same names.
     */
    public static final String ID = "id";
    public static final String TYPE = "type";
    public static final String TITLE = "title";

    /**
     * 跳转页面
     *
     * @param c
     */
    public static void startIntent(Context context, Class c) {
        // Starts the activity with no extras at all.
        IntentUtils.getInstance().with(context, c).start();
    }

    /**
     * 传id
     *
     * @param context
     * @param c
     * @param id
     */
    public static void startIntent(Context context, Class c, int id) {
        IntentUtils.getInstance().with(context, c)
                .putInt(ID, id).start();
    }

    /**
     * 传id和type
     *
     * @param context
     * @param c
     * @param type
     * @param id
     */
    public static void startIntent(Context context, Class c, int id, int type) {
        // Puts both TYPE and ID; the receiver reads each by its key, so the order of the puts does
        // not matter.
        IntentUtils.getInstance().with(context, c)
                .putInt(TYPE, type).putInt(ID, id).start();
    }

    /**
     * 传type
     *
     * @param context
     * @param c
     * @param type
     */
    public static void startIntentType(Context context, Class c, int type) {
        IntentUtils.getInstance().with(context, c)
                .putInt(TYPE, type)
                .start();
    }

    /**
     * 传title
     *
     * @param context
     * @param c
     * @param title
     */
    public static void startIntentTitle(Context context, Class c, String title) {
        IntentUtils.getInstance().with(context, c).putString(TITLE, title).start();
    }

    /**
     * 判断TextView空
     *
     * @param view
     * @return
     */
    public static boolean checkViewEmpty(TextView view) {
        // A null hint with a single TextView resolves to the (String, TextView) overload, so an
        // empty view is reported without any toast.
        return checkViewEmpty(null, view);
    }

    public static boolean checkViewEmpty(String str[], TextView... views) {
        // Hints pair with views by index, and a null or short hint array leaves the remaining
        // views without hints. The loop stops at the first empty view, so only that view's hint is
        // shown. Example: hints {"a"} with two views where the second is empty returns true with
        // no toast.
        for (int i = 0; i < views.length; i++) {
            if (checkViewEmpty(str != null && str.length > i ? str[i] : null, views[i])) {
                return true;
            }
        }
        return false;
    }

    public static boolean checkViewEmpty(TextView... views) {
        // A TextView[] with a null hint list resolves to the String[] overload, which checks every
        // view silently.
        return checkViewEmpty(null, views);
    }

    public static boolean checkViewEmpty(String noEmptHin, TextView view) {
        // A null view also counts as empty, so callers get true instead of an exception.
        if (view != null) {
            // Because of trim, text made only of whitespace counts as empty.
            if (TextUtils.isEmpty(view.getText().toString().trim())) {
                if (!TextUtils.isEmpty(noEmptHin)) {
                    ToastUtils.showShort(noEmptHin);
                }
                return true;
            } else {
                return false;
            }
        } else {
            if (!TextUtils.isEmpty(noEmptHin)) {
                ToastUtils.showShort(noEmptHin);
            }
            return true;
        }

    }

    public static String getStr(String str) {
        // Null and empty input both come back as an empty string.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return str;
    }

    public static String getStr(String str, String hint) {
        // Falls back to hint, which is itself turned into an empty string when null or empty.
        if (TextUtils.isEmpty(str)) {
            return getStr(hint);
        }
        return str;
    }


    public static List getList(int count) {
        // Fills the list with count distinct placeholder objects; a count of zero or less gives an
        // empty list.
        List list = new ArrayList();
        for (int i = 0; i < count; i++) {
            list.add(new Object());
        }
        return list;
    }

    public static <T> List<T> getList(int count, T t) {
        List<T> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Adds the same t reference count times, so every entry is one shared object.
            list.add(t);
        }
        return list;
    }


    /**
     * 获取对象父类第一个泛型参数的实际类型
     *
     * @param object 栗子：User extends BaseBean<Student,Teacher>
     * @return 栗子：参数是User实例时，返回Student
     */
    public static Class<?> analysisClazzInfo(Object object) {
        // Throws ClassCastException when the direct superclass has no type arguments, or when its
        // first argument is not a plain class, such as List<String>.
        Type genType = object.getClass().getGenericSuperclass();
        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
        return (Class<?>) params[0];
    }

    public static <T> List<T> getList(List<T> list, int count) {
        List<T> newList = new ArrayList<>();
        // Copies at most count leading items into a new list. A count of 0 or less gives an empty
        // list, and a count above the size copies everything. Example: five items with count 3
        // give items 0 to 2.
        for (int i = 0; i < list.size(); i++) {
            if (i >= count) {
                break;
            }
            newList.add(list.get(i));
        }
        return newList;
    }

    public static int getRandom(int range) {
        // The result is in 0..range-1; Random.nextInt throws IllegalArgumentException when range
        // is 0 or negative.
        return new Random().nextInt(range);
    }

    public static void initRefresh(Activity context, SmartRefreshLayout smartRefreshLayout) {
        // The header and the footer both get the window's decor view as parent, so the activity's
        // window must already exist.
        smartRefreshLayout.setRefreshHeader(new MyHouseListHeader(context, (ViewGroup) context.getWindow().getDecorView()));
        smartRefreshLayout.setRefreshFooter(new MyHouseListFooter(context, (ViewGroup) context.getWindow().getDecorView()));
    }

    /**
     * 退出页面
     *
     * @param context
     */
    public static void quitActivity(Activity context, String msg) {
        // The toast is optional; the activity closes either way.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, normally the main thread. finish runs 500 ms later.
        new Handler().postDelayed(() -> {
            context.finish();
        }, 500);
    }

    /**
     * 字母转数字方法
     *
     * @param str 带转化字符串
     * @return 转化后字符串
     */
    public static String letterToNum(String str) {
        StringBuffer sb = new StringBuffer();
        // Null or empty input is returned as is, before toLowerCase, which would throw on null.
        if (str == null || "".equals(str)) {
            return str;
        }
        // Lower-casing first makes 'A' and 'a' map to the same number.
        str = str.toLowerCase();
        char[] cs = str.toCharArray();
        int temp = 0;
        for (char c : cs) {
            temp = c;
            // Each letter becomes its position in the alphabet (char code minus 96, since 'a' is
            // 97); other characters are copied. Example: "Ab-z" gives "12-26". Positions are not
            // separated, so "ab" and "l" both give "12".
            if (String.valueOf(c).matches("[a-zA-Z]")) {
                sb.append((temp - 96));
            } else {
                sb.append((char) temp);
            }
        }
        return sb.toString();
    }

    /**
     * <p>判断网络是否连接<p/>
     *
     * @param context
     * @return
     */
    public static boolean isConnected(Context context) {
        // getActiveNetworkInfo returns null when no network is active, and that counts as
        // disconnected.
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }


    public static void initGeneralWebView(Activity context, ProgressWebView webView) {
        webView.setWebViewClient(new MyWebViewClient());
        // 接口 5.0后http与https混合问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from API 21, hence the version check. Compatibility
            // mode lets an https page load some http resources.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);// 不显示放大缩小
        settings.setUseWideViewPort(true); // 适应分辨率
        // 设置加载进来的页面自适应手机屏幕
        settings.setLoadWithOverviewMode(true); // 根据内容的大小自适应手机屏幕
        // Pages are always fetched from the network, never from the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);// 开启DOM Storage API
        settings.setDatabaseEnabled(false);// 关闭数据库缓存
        settings.setUserAgentString("learnenglish");// 设置browser的userAgent为自己的应用的标识
        // Page scripts reach the JavaScriptinterface object under the global name "android"; it is
        // usable only because JavaScript is enabled above.
        webView.addJavascriptInterface(new JavaScriptinterface(context, webView), "android");
    }

    public static void initImgAdapter(Context context, RecyclerView rlImg, List<String> list) {
        // A horizontal layout, so the images scroll sideways.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlImg.setLayoutManager(manager);
        ImgAdapter adapter = new ImgAdapter();
        rlImg.setAdapter(adapter);
        // setNewData runs after setAdapter and replaces the adapter's data with list.
        adapter.setNewData(list);
    }

    public static void initImgAdapter(Context context, RecyclerView rlImg, ArrayList<ImageShowBean> list) {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlImg.setLayoutManager(manager);
        // An ArrayList<ImageShowBean>, such as the one built by getImgDatas, selects this
        // overload; a List<String> selects the one above.
        ImgShowAdapter adapter = new ImgShowAdapter();
        rlImg.setAdapter(adapter);
        adapter.setNewData(list);
    }

    /**
     * 手机号进行处理
     *
     * @param phone
     * @return
     */
    public static String hidePhone(String phone) {
        // Null, empty, and strings of six or fewer characters come back unchanged.
        if (!TextUtils.isEmpty(phone)) {
            if (phone.length() > 6) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < phone.length(); i++) {
                    char c = phone.charAt(i);
                    // Masks the four characters at indices 3 to 6. Example: 12345678901 becomes
                    // 123****8901; a 7-character input ends with the mask.
                    if (i >= 3 && i <= 6) {
                        builder.append("*");
                    } else {
                        builder.append(c);
                    }
                }
                return builder.toString();
            }
        }
        return phone;
    }

    public static boolean isCodeOK(String data) {
        boolean bool = false;
        if (!TextUtils.isEmpty(data)) {
            try {
                // Expects a JSON object with a "code" field. Any value other than "OK" shows the
                // "data" field as a toast and returns false.
                JSONObject object = new JSONObject(data);
                if (object.getString("code").equals("OK")) {
                    bool = true;
                } else {
                    ToastUtils.showShort(object.getString("data"));
                }
            } catch (JSONException e) {
                // Bad JSON, or a missing "code" or "data" field, ends up here and the result stays
                // false.
                e.printStackTrace();
            }
        }
        return bool;
    }

    public static String getUserName() {
        return SharedPreferencesHelper.getUserName();
    }

    public static boolean isStudent() {
        // Each role check compares the person type saved in SharedPreferencesHelper with one
        // Constants value using equals, so the result follows whatever type was last stored.
        return SharedPreferencesHelper.getPersonType().equals(Constants.Type_Student);
    }

    public static boolean isTeacher() {
        return SharedPreferencesHelper.getPersonType().equals(Constants.Type_Teacher);
    }

    public static boolean isAdviser() {
        return SharedPreferencesHelper.getPersonType().equals(Constants.Type_Adviser);
    }

    public static boolean isMaster() {
        return SharedPreferencesHelper.getPersonType().equals(Constants.Type_Master);
    }

    public static boolean isZhanqu() {
        return SharedPreferencesHelper.getPersonType().equals(Constants.Type_ZhanQU);
    }

    public static boolean isXiangMu() {
        return SharedPreferencesHelper.getPersonType().equals(Constants.Type_XiangMu);
    }

    public static boolean isCompany() {
        return SharedPreferencesHelper.getPersonType().equals(Constants.Type_Company);
    }

    /**
     * Shared by the helpers below and by other callers. minuteFormat drops seconds, and dayFormat
     * keeps only the day.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    public static SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    public static SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);


    public static String changeTime(String timeStr) {
        String retime;
        try {
            // Parses with the shared seconds-precision format and reformats to month-day. Input
            // whose start does not match yyyy-MM-dd HH:mm:ss is returned unchanged.
            Date date = dateFormat.parse(timeStr);
            SimpleDateFormat format = new SimpleDateFormat("MM-dd", Locale.CHINA);
            retime = format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return timeStr;
        }
        return retime;
    }

    /**
     * Expects minute-precision input matching minuteFormat and keeps only the day part. Unparseable
     * input is returned unchanged.
     */
    public static String changeTimeOnlyDay(String timeStr) {
        try {
            Date date = CommonUtil.minuteFormat.parse(timeStr);
            return dayFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeStr;
    }


    public static String changeTimeday(String timeStr) {
        String retime;
        try {
            // Works like changeTime but keeps the year: yyyy-MM-dd HH:mm:ss becomes yyyy-MM-dd.
            Date date = dateFormat.parse(timeStr);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            retime = format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return timeStr;
        }
        return retime;
    }


    /**
     * 获取当前时间
     *
     * @return
     */
    public static String getCurrentDate() {
        Date date = new Date(System.currentTimeMillis());

        // Formatted in the device's default time zone with the shared dayFormat.
        return CommonUtil.dayFormat.format(date);
    }

    /**
     * 根据日期获取星期几
     *
     * @param dayOfWeek
     * @return
     */
    public static String getWeek(String dayOfWeek) {
        // Maps "0" to "日" through "6" to "六". Any other value, including null, passes through
        // unchanged, so "7" gives "周7".
        if ("0".equals(dayOfWeek)) {
            dayOfWeek = "日";
        } else if ("1".equals(dayOfWeek)) {
            dayOfWeek = "一";
        } else if ("2".equals(dayOfWeek)) {
            dayOfWeek = "二";
        } else if ("3".equals(dayOfWeek)) {
            dayOfWeek = "三";
        } else if ("4".equals(dayOfWeek)) {
            dayOfWeek = "四";
        } else if ("5".equals(dayOfWeek)) {
            dayOfWeek = "五";
        } else if ("6".equals(dayOfWeek)) {
            dayOfWeek = "六";
        }

        return "周" + dayOfWeek;
    }


    public static ArrayList<ImageShowBean> getImgDatas(List<String> list, String time) {
        ArrayList<ImageShowBean> beans = new ArrayList<>();
        // A null list gives an empty result. Each bean gets the same time and one URL, in list
        // order.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                ImageShowBean bean = new ImageShowBean();
                bean.setTime(time);
                bean.setUrl(list.get(i));
                beans.add(bean);
            }
        }
        return beans;
    }

    public static boolean isAllMobileNumber(String number) {
        //号段 13[0-9],15[^4],166,17[0-8],18[0-9],19[8-9],145,147
        Pattern p = Pattern.compile("^((13[0-9])|(15[^4])|(166)|(17[0-8])|(18[0-9])|(19[8-9])|(147)|(145))\\d{8}$");
        Matcher m = p.matcher(number);
        return m.matches();
    }


    /**
     * 比较大小
     *
     * @param sdate
     * @param edate
     * @return 1：edate早于sdate，2：相同，3：edate晚于sdate，解析失败为0
     */
    public static int getTimeCompareSize(String sdate, String edate) {
        // Only the date part is compared. DateFormat.parse reads from the start and ignores
        // trailing text, so a time after the date has no effect. Example: sdate on day 10 and
        // edate on day 12 of the same month give 3.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        int result = 0;
        try {
            Date bdata = format.parse(sdate);
            Date edata = format.parse(edate);
            if (edata.getTime() < bdata.getTime()) {            //早于开始时间
                result = 1;
            } else if (edata.getTime() == bdata.getTime()) {   //等于开始时间
                result = 2;
            } else if (edata.getTime() > bdata.getTime()) {               //晚于开始时间
                result = 3;
            }
        } catch (ParseException e) {
            // If either date cannot be parsed, result stays 0.
            e.printStackTrace();
        }
        return result;
    }


    public static List<FilterListBean.DataBean.InnerData> getFilterList(List<FilterListBean.DataBean.InnerData> filter) {
        // Skips every entry whose dicValue is "全部" and marks the rest selected. The returned list
        // holds the same objects, so the caller's items are changed as well.
        List<FilterListBean.DataBean.InnerData> filters = new ArrayList<>();
        if (filter != null && filter.size() > 0) {
            for (int i = 0; i < filter.size(); i++) {
                if (!filter.get(i).getDicValue().equals("全部")) {
                    filter.get(i).setSelect(true);
                    filters.add(filter.get(i));
                }
            }
        }
        return filters;
    }

    public static List<FilterListBean.DataBean.InnerData> getFilterNoList(List<FilterListBean.DataBean.InnerData> filter) {
        // Same filtering as getFilterList, but it clears the select flag, so no item starts out
        // chosen.
        List<FilterListBean.DataBean.InnerData> filters = new ArrayList<>();
        if (filter != null && filter.size() > 0) {
            for (int i = 0; i < filter.size(); i++) {
                if (!filter.get(i).getDicValue().equals("全部")) {
                    filter.get(i).setSelect(false);
                    filters.add(filter.get(i));
                }
            }
        }
        return filters;
    }

    public static List<QueryViolateFilterBean.DataBean.CampusBean> getSchoolList(List<QueryViolateFilterBean.DataBean.CampusBean> filter) {
        // Same filtering and select-all as getFilterList, applied to campus entries.
        List<QueryViolateFilterBean.DataBean.CampusBean> filters = new ArrayList<>();
        if (filter != null && filter.size() > 0) {
            for (int i = 0; i < filter.size(); i++) {
                if (!filter.get(i).getDicValue().equals("全部")) {
                    filter.get(i).setSelect(true);
                    filters.add(filter.get(i));
                }
            }
        }
        return filters;
    }

    public static List<QueryViolateFilterBean.DataBean.TypeFilterBean> getSummaryListList(List<QueryViolateFilterBean.DataBean.TypeFilterBean> filter) {
        // Same filtering and select-all, applied to type-filter entries.
        List<QueryViolateFilterBean.DataBean.TypeFilterBean> filters = new ArrayList<>();
        if (filter != null && filter.size() > 0) {
            for (int i = 0; i < filter.size(); i++) {
                if (!filter.get(i).getDicValue().equals("全部")) {
                    filter.get(i).setSelect(true);
                    filters.add(filter.get(i));
                }
            }
        }
        return filters;
    }


    /**
     * 处理recycle全选
     */
    public static void resetRecycleView(FilterAdapter filterAdapter) {
        // Marks every item in the adapter's data selected. notifyDataSetChanged then redraws all
        // rows; without it the rows on screen would keep their old check state.
        for (int i = 0; i < filterAdapter.getData().size(); i++) {
            filterAdapter.getData().get(i).setSelect(true);
        }
        filterAdapter.notifyDataSetChanged();
    }

    public static void resetRecycleView(SchoolAdapter filterAdapter) {
        // Same select-all and redraw for SchoolAdapter items.
        for (int i = 0; i < filterAdapter.getData().size(); i++) {
            filterAdapter.getData().get(i).setSelect(true);
        }
        filterAdapter.notifyDataSetChanged();
    }

    public static void resetRecycleView(SummaryAdapter filterAdapter) {
        // Same select-all and redraw for SummaryAdapter items.
        for (int i = 0; i < filterAdapter.getData().size(); i++) {
            filterAdapter.getData().get(i).setSelect(true);
        }
        filterAdapter.notifyDataSetChanged();
    }

    public static String getPInCodes(List<FilterListBean.DataBean.InnerData> datas) {
        // Joins the dicCode of each selected item with commas. Each match appends "," plus the
        // code, and the leading comma is cut off after the loop. Example: codes 3 and 7 selected
        // give ",3,7", then "3,7"; with nothing selected the result is an empty string.
        String pinCode = "";
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).isSelect()) {
                    pinCode = pinCode + "," + datas.get(i).getDicCode();
                }
            }
        }
        if (!TextUtils.isEmpty(pinCode)) {
            pinCode = pinCode.substring(1);
        }
        return pinCode;
    }

    public static String getPInCodeText(List<FilterListBean.DataBean.InnerData> datas) {
        // Same join as getPInCodes, but with the display values instead of the codes.
        String pinCode = "";
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).isSelect()) {
                    pinCode = pinCode + "," + datas.get(i).getDicValue();
                }
            }
        }
        if (!TextUtils.isEmpty(pinCode)) {
            pinCode = pinCode.substring(1);
        }
        return pinCode;
    }

    public static String getSchoolPInCodes(List<QueryViolateFilterBean.DataBean.CampusBean> datas) {
        // Same comma join of selected dicCodes, for campus entries.
        String pinCode = "";
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).isSelect()) {
                    pinCode = pinCode + "," + datas.get(i).getDicCode();
                }
            }
        }
        if (!TextUtils.isEmpty(pinCode)) {
            pinCode = pinCode.substring(1);
        }
        return pinCode;
    }

    public static String getSummaryCodes(List<QueryViolateFilterBean.DataBean.TypeFilterBean> datas) {
        // Same comma join of selected dicCodes, for type-filter entries.
        String pinCode = "";
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).isSelect()) {
                    pinCode = pinCode + "," + datas.get(i).getDicCode();
                }
            }
        }
        if (!TextUtils.isEmpty(pinCode)) {
            pinCode = pinCode.substring(1);
        }
        return pinCode;
    }

    public static boolean isEmptyList(List<String> imgs) {
        // Null and empty lists are both treated as empty.
        return imgs == null || imgs.size() == 0;
    }

    /**
     * 获取2个时间的差(分钟) 小于10
     *
     * @param time
     * @return
     */
    public static boolean getTimeDiffMinutes(String time) {
        // True from 10 minutes before the time on, however long ago it was. Earlier times and
        // unparseable input give false; input must match minuteFormat.
        boolean bool = false;
        // 转换为标准时间
        try {
            // Example: a time 5 minutes ahead gives 300000 ms, within the 600000 ms limit, so
            // true; a time 15 minutes ahead gives 900000 ms, so false.
            Date date = CommonUtil.minuteFormat.parse(time);
            long time1 = date.getTime();
            long time2 = System.currentTimeMillis();
            if (time1 - time2 <= 10 * 60 * 1000) {
                bool = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bool;
    }

    public static boolean imgCanShow(String open, String personCode) {
        // "1" makes the image visible to everyone. "0" makes it visible only when personCode
        // equals the stored person code. Any other value hides it.
        return open.equals("1") || (open.equals("0") && personCode.equals(SharedPreferencesHelper.getPersonCode()));
    }

    public static String getVersion(Context context) {
        // Falls back to "1.0" when the package lookup fails, so the result is still prefixed, as
        // in "v1.0".
        String versionName = "1.0";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "v" + versionName;
    }

    public static int request_guidance = 0x6e;
    public static int result_appointment = 0x6f;

    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * The gap per column step, in pixels, and the number of columns in a row.
         */
        private final int space;
        private final int column;

        public SpaceItemDecoration(int space, int column) {
            this.space = space;
            this.column = column;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Shifts each item right by space times its column index within the row. Example: with
            // space 10 and column 3, positions 0, 1 and 2 get left offsets 0, 10 and 20, and
            // position 3 starts a new row at 0. Only the left edge is set, and column must be
            // non-zero or the modulo throws.
            int childAdapterPosition = parent.getChildAdapterPosition(view);
            int columnIndex = childAdapterPosition % column;
            outRect.left = space * columnIndex;
        }
    }
}
