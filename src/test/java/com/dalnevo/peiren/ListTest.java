package com.dalnevo.peiren;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnevo.peiren.base.BaseListActivity;
import com.dalnevo.peiren.base.BaseListFragment;
import com.dalnevo.peiren.http.ApiService;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The shared paged list screens (BaseListActivity, BaseListFragment), each run on the adviser's
 * customer list, five rows a page.
 */
public class ListTest extends AppTestSupport {

    @Test
    public void aListScreenComesBackWithoutRepeatsAndPagesOnAfterAFailureAndAfterItsEnd() {
        loginAs("11");
        ActivityController<Customers> controller = Robolectric.buildActivity(Customers.class).setup();
        View list = controller.get().getWindow().getDecorView();
        waitUntil(ListTest::answered);
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        loadMore(refresh);
        assertEquals(10, data(list).size());

        controller.pause().resume();
        waitUntil(ListTest::answered);
        assertEquals(new HashSet<>(data(list)).size(), data(list).size());

        checkFailureAndEnd(refresh);
    }

    @Test
    public void aListFragmentPagesOnAfterAFailureAndAfterItsEnd() {
        MainActivity main = loginAs("11");
        Customers.Fragment fragment = new Customers.Fragment();
        main.getSupportFragmentManager().beginTransaction().add(R.id.fl_main, fragment).commitNow();
        waitUntil(ListTest::answered);
        checkFailureAndEnd(fragment.getView().findViewById(R.id.refreshLayout));
    }

    /**
     * A later page that fails is asked for again by the next load-more; after the last page,
     * pull-to-refresh turns load-more on again.
     */
    private static void checkFailureAndEnd(SmartRefreshLayout refresh) {
        int page = Integer.parseInt(lastRequest("customer/queryCustomerList").param("pageNum"));
        server.down.add("customer/queryCustomerList");
        loadMore(refresh);
        server.down.clear();
        loadMore(refresh);
        assertEquals(String.valueOf(page + 1), lastRequest("customer/queryCustomerList").param("pageNum"));

        while (refresh.autoLoadMore()) {
            waitUntil(ListTest::answered);
        }
        refresh.autoRefresh();
        waitUntil(ListTest::answered);
        assertTrue(refresh.autoLoadMore());
    }

    private static void loadMore(SmartRefreshLayout refresh) {
        assertTrue(refresh.autoLoadMore());
        waitUntil(ListTest::answered);
    }

    /** The loading HUD, shown while a page is asked for, is closed. */
    private static boolean answered() {
        return !ShadowDialog.getLatestDialog().isShowing();
    }

    private static List<?> data(View list) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter()).getData();
    }

    /** A list screen of customer codes. */
    public static class Customers extends BaseListActivity<String, BaseQuickAdapter<String, BaseViewHolder>> {

        @Override
        protected void initTitle() {
        }

        @Override
        protected void initBundle() {
        }

        @Override
        protected BaseQuickAdapter<String, BaseViewHolder> initAdapter() {
            return adapter();
        }

        @Override
        protected void itemClick(BaseQuickAdapter<String, BaseViewHolder> adapter, View view, int position) {
        }

        @Override
        protected Observable<ResponseBody> loadData(ApiService api) {
            return page(api, page);
        }

        @Override
        protected List<String> getDataList(String json) {
            return codes(json);
        }

        /** The same list as a fragment. */
        public static class Fragment extends BaseListFragment<String, BaseQuickAdapter<String, BaseViewHolder>> {

            @Override
            protected void initBundle() {
            }

            @Override
            protected BaseQuickAdapter<String, BaseViewHolder> initAdapter() {
                return adapter();
            }

            @Override
            protected void itemClick(BaseQuickAdapter<String, BaseViewHolder> adapter, View view, int position) {
            }

            @Override
            protected Observable<ResponseBody> loadData(ApiService api) {
                return page(api, page);
            }

            @Override
            protected List<String> getDataList(String json) {
                return codes(json);
            }
        }

        static BaseQuickAdapter<String, BaseViewHolder> adapter() {
            return new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                }
            };
        }

        static Observable<ResponseBody> page(ApiService api, int page) {
            return api.queryCustomerList("5", String.valueOf(page), null, null, null, null, null, null, null, null, null);
        }

        static List<String> codes(String json) {
            List<String> codes = new ArrayList<>();
            for (JsonElement e : new JsonParser().parse(json).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("list")) {
                codes.add(e.getAsJsonObject().get("customerCode").getAsString());
            }
            return codes;
        }
    }
}
