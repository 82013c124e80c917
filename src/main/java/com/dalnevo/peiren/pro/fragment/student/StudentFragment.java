/*
 * Shows one tab per campus, each backed by a StudentListFragment, plus a bottom filter dialog
 * whose choices are broadcast over EventBus. Campus loading runs loadData → presenter.queryCampus
 * → uiCampus, which rebuilds the fragments and names lists that the TabAdapter created in initView
 * reads. Tapping the screen icon runs queryStudentListFilter → uiStudentListFilter → dialogScreen,
 * and confirming the dialog posts a StudentListSelectEvent carrying the filter values. A sticky
 * StudentTabRefreshEvent triggers a fresh campus load. initView must run before uiCampus, because
 * uiCampus notifies mAdapter.
 */
package com.dalnevo.peiren.pro.fragment.student;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.Gson;
import com.dalnevo.peiren.R;
import com.dalnevo.peiren.adapter.FilterAdapter;
import com.dalnevo.peiren.adapter.TabAdapter;
import com.dalnevo.peiren.base.mvp.BaseMvpFragment;
import com.dalnevo.peiren.bean.CampusBean;
import com.dalnevo.peiren.bean.FilterListBean;
import com.dalnevo.peiren.eventbus.StudentListSelectEvent;
import com.dalnevo.peiren.eventbus.StudentTabRefreshEvent;
import com.dalnevo.peiren.pro.fragment.StudentListFragment;
import com.dalnevo.peiren.util.CommonUtil;
import com.elvaza.baselibrary.dialog.RadishDialog;
import com.elvaza.baselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudentFragment extends BaseMvpFragment<StudentPresenter> implements StudentContract.View {

  @BindView(R.id.iv_screen)
  ImageView ivScreen;
  @BindView(R.id.tl_student)
  TabLayout tlStudent;
  @BindView(R.id.vp_student)
  ViewPager vpStudent;
  private TabAdapter mAdapter;
  /**
   * Tab index selected when initView sets up the pager; 0 opens the first campus.
   */
  protected int currentPosition = 0;
  /**
   * mList, names and fragments stay index-aligned: position i holds campus i, its tab title and
   * its list fragment.
   */
  private List<CampusBean.DataBean> mList = new ArrayList<>();
  private List<String> names = new ArrayList<>();
  /**
   * The TabAdapter receives these same list objects, so uiCampus changes them in place instead of
   * replacing them.
   */
  private List<Fragment> fragments = new ArrayList<>();

  /**
   * Options for the filter dialog, replaced each time the filter query succeeds.
   */
  private List<FilterListBean.DataBean.InnerData> gradeList = new ArrayList<>();
  private List<FilterListBean.DataBean.InnerData> statusList = new ArrayList<>();
  private List<FilterListBean.DataBean.InnerData> studyStatusList = new ArrayList<>();
  private List<FilterListBean.DataBean.InnerData> schoolList = new ArrayList<>();

  public StudentFragment() {
  }

  public static StudentFragment newInstance(String param1) {
    return new StudentFragment();
  }

  @Override
  protected void initInject() {
    // Lets the injector set mPresenter, as StudentFragment_MembersInjector does, before any
    // presenter call is made.
    getFragmentComponent().inject(this);
  }


  @Override
  public void uiCampus(String str) {
    // Parses the campus JSON; when the code is anything other than "OK", the existing tabs stay as
    // they are.
    CampusBean campusBean = new Gson().fromJson(str, CampusBean.class);
    if (campusBean.getCode().equals("OK")) {
      mList.clear();
      mList.addAll(campusBean.getData());
      // Both lists are cleared and refilled together so tab i and page i stay paired; for example,
      // campuses A and B produce two pages for A's and B's ids, titled A and B.
      fragments.clear();
      names.clear();
      tlStudent.setTabMode(TabLayout.MODE_SCROLLABLE);
      for (int i = 0; i < mList.size(); i++) {
        fragments.add(StudentListFragment.newInstance(mList.get(i).getCampusId()));
        names.add(mList.get(i).getCampusName());
      }
      // Tells the pager that the shared lists changed; the TabLayout attached through
      // setupWithViewPager then refreshes its tabs from the adapter.
      mAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void uiStudentListFilter(String json) {
    // The code is checked on the raw string before parsing, and a response without a data object
    // returns without opening the dialog.
    if (CommonUtil.isCodeOK(json)) {
      FilterListBean bean = new Gson().fromJson(json,FilterListBean.class);
      if(bean==null||bean.getData()==null){
        return;
      }
      // The old lists are emptied, then the fields are pointed at the lists from the response.
      gradeList.clear();
      gradeList=bean.getData().getGrade();
      statusList.clear();
      statusList=bean.getData().getStatus();
      studyStatusList.clear();
      studyStatusList=bean.getData().getStudyStatus();
      // Every successful filter query opens a new dialog built from these options.
      dialogScreen();
    }
  }

  @Override
  protected void initView() {
    // Guarded because EventBus throws when the same subscriber registers twice; initView can run
    // again when the view is recreated, while unregistering happens only in onDestroy.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    tlStudent.setTabMode(TabLayout.MODE_SCROLLABLE);
    mAdapter = new TabAdapter(getChildFragmentManager(), fragments, names);
    vpStudent.setAdapter(mAdapter);
    // Ties the tabs to the pager's pages, so the tab count follows the adapter.
    tlStudent.setupWithViewPager(vpStudent);
    vpStudent.setCurrentItem(currentPosition);

  }

  /**
   * Because the subscription is sticky, an event posted before registration is delivered as soon
   * as register runs and reloads the campuses; MAIN keeps the UI work on the main thread.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void positionEvent(StudentTabRefreshEvent event) {
    loadData();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unregisters in onDestroy rather than onDestroyView, to match a registration that survives
    // view recreation.
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  protected void initBundle() {

  }

  @Override
  protected int initLayout() {
    return R.layout.fragment_student;
  }

  @Override
  protected void initListener() {

  }

  @Override
  protected void loadData() {
    mPresenter.queryCampus();
  }


  @OnClick(R.id.iv_screen)
  public void onClick() {
    // The dialog is not shown here; it opens only after the filter options arrive in
    // uiStudentListFilter.
    mPresenter.queryStudentListFilter();
  }

  private void dialogScreen() {
    // The dialog is three quarters of the screen tall; the division happens first, so a 1920 px
    // screen gives 1920 / 4 * 3 = 1440.
    RadishDialog radishDialog = new RadishDialog.Builder(getBaseActivity())
            .setView(R.layout.dialog_student)
          .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() / 4 * 3)
            .setFromBottom(true)
            .show();

    EditText et_studentname = radishDialog.findView(R.id.et_name);//姓名
    EditText et_studentphone = radishDialog.findView(R.id.et_phone);//手机号
    EditText et_studentschool = radishDialog.findView(R.id.et_school);//学校

    //学生状态
    RecyclerView rv_studentstate =  radishDialog.findView(R.id.rv_studentstate);
    rv_studentstate.setLayoutManager(new GridLayoutManager(getActivity(), 3));
    // Each section works on the list returned by CommonUtil.getFilterList, and a tap toggles
    // isSelect on that list's item, so selections stay in these lists until the dialog is
    // confirmed.
    List<FilterListBean.DataBean.InnerData> studentstateList=CommonUtil.getFilterList(statusList);
    FilterAdapter filterAdapter = new FilterAdapter(studentstateList);
    filterAdapter.setOnItemClickListener((adapter, view, position) -> {
      studentstateList.get(position).setSelect(!studentstateList.get(position).isSelect());
      filterAdapter.notifyDataSetChanged();
    });
    rv_studentstate.setAdapter(filterAdapter);

    //学习状态
    RecyclerView rv_studystate = radishDialog.findView(R.id.rv_studystate);
    rv_studystate.setLayoutManager(new GridLayoutManager(getActivity(), 3));
    List<FilterListBean.DataBean.InnerData> studystateList=CommonUtil.getFilterList(studyStatusList);
    FilterAdapter studystatefilterAdapter = new FilterAdapter(studystateList);
    studystatefilterAdapter.setOnItemClickListener((adapter, view, position) -> {
      studystateList.get(position).setSelect(!studystateList.get(position).isSelect());
      studystatefilterAdapter.notifyDataSetChanged();

    });
    rv_studystate.setAdapter(studystatefilterAdapter);

    //年级
    RecyclerView rv_grade = radishDialog.findView(R.id.rv_grade);
    rv_grade.setLayoutManager(new GridLayoutManager(getActivity(), 3));
    List<FilterListBean.DataBean.InnerData> gradestateList=CommonUtil.getFilterList(gradeList);
    FilterAdapter gradestatefilterAdapter = new FilterAdapter(gradestateList);
    gradestatefilterAdapter.setOnItemClickListener((adapter, view, position) -> {
      gradestateList.get(position).setSelect(!gradestateList.get(position).isSelect());
      gradestatefilterAdapter.notifyDataSetChanged();
    });
    rv_grade.setAdapter(gradestatefilterAdapter);


    // Reset empties the three text fields and passes each adapter to CommonUtil.resetRecycleView;
    // the dialog stays open.
    View tv_reset = radishDialog.findViewById(R.id.tv_reset);
    tv_reset.setOnClickListener(view -> {
      //重置
      et_studentname.setText("");
      et_studentphone.setText("");
      et_studentschool.setText("");
      CommonUtil.resetRecycleView(filterAdapter);
      CommonUtil.resetRecycleView(studystatefilterAdapter);
      CommonUtil.resetRecycleView(gradestatefilterAdapter);
    });

    View tv_determine = radishDialog.findViewById(R.id.tv_determine);
    tv_determine.setOnClickListener(view -> {
      //确定
      String studentname = et_studentname.getEditableText().toString();

      String studentphone = et_studentphone.getEditableText().toString();
      String studentschool = et_studentschool.getEditableText().toString();

      // CommonUtil.getPInCodes turns each section's items into a code string for the event.
      String studyStatusCode=CommonUtil.getPInCodes(studystateList);//学习状态id
      String studstatusCode=CommonUtil.getPInCodes(studentstateList);//学生状态id
      String gradeCode=CommonUtil.getPInCodes(gradestateList);//年级id


      // An empty phone field means no phone filter and passes; any other text must satisfy
      // CommonUtil.isAllMobileNumber.
      boolean isPhoneOK;
      if (TextUtils.isEmpty(studentphone)) {
        isPhoneOK = true;
      } else {
        isPhoneOK = CommonUtil.isAllMobileNumber(studentphone);
      }

      // The dialog closes and the filter is posted only when the phone passes; otherwise a toast
      // appears and the user can fix the input.
      if (isPhoneOK) {
        radishDialog.dismiss();
        // Argument order matters: study status, student status, grade, then name, phone and
        // school.
        EventBus.getDefault().post(new StudentListSelectEvent(studyStatusCode,studstatusCode,gradeCode,studentname,studentphone,studentschool));
      } else {
        ToastUtil.showShort("手机号码格式不正确");
      }
    });


  }
}
