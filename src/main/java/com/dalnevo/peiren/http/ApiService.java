/*
 * Declares the backend endpoints as a Retrofit interface; HttpManager turns it into a proxy, and
 * every call returns an RxJava Observable. Paths carry no leading slash, so Retrofit resolves them
 * under ServiceUrl's path. Every method except queryHxNickName2 returns the raw ResponseBody for
 * the caller to parse; queryHxNickName2 uses the same path as queryHxNickName but lets the Gson
 * converter map the body to AllMemberBean. GET filters travel as @Query values, which Retrofit
 * leaves out when null, and @Body maps are written by Gson as JSON objects.
 */
package com.dalnevo.peiren.http;

import com.dalnevo.peiren.bean.AllMemberBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Returned Observables are cold: nothing is sent before subscribe, and each new subscription
 * issues the HTTP request again.
 */
public interface ApiService {

    /**
     * Base URL for every request built by HttpManager; Retrofit requires it to end with "/".
     * The system property peiren.api.url, when set, points it elsewhere (the stub server).
     */
    public static final String ServiceUrl = System.getProperty("peiren.api.url", "https://api.example/app/");
    public static final String ServiceUrl1 ="https://api.example/";

    // 公共
    @GET("ad/queryTopMsg")
    Observable<ResponseBody> queryTopMsg();

    /**
     * The type argument becomes a query string, so checkAppVersion("x") requests
     * ad/checkAppVersion?type=x, and a null type omits the parameter.
     */
    @GET("ad/checkAppVersion")
    Observable<ResponseBody> checkAppVersion(@Query("type") String type);

    // -----------------------------------------------------------

    //登录
    @POST("sign/right/login")
    Observable<ResponseBody> login(@Body HashMap<String, String> map);

    //任务
    @GET("messageCenter/messageCenter")
    Observable<ResponseBody> messageCenter(@Query("taskType") int type,
                                           @Query("subjectId") String subjectId,
                                           @Query("status") String status,
                                           @Query("campusId") String campusId,
                                           @Query("messageType") String messageType,
                                           @Query("startTime") String startTime,
                                           @Query("endTime") String endTime,
                                           @Query("studentName") String studentName);

    //筛选
    @GET("messageCenter/queryMsgFilter")
    Observable<ResponseBody> queryMsgFilter();

    //我的
    @GET("employee/employeeInfo")
    Observable<ResponseBody> employeeInfo();
    /**
     * Retrofit URL-encodes both values, so a school name containing spaces or non-ASCII characters
     * arrives intact.
     */
    @GET("employee/editSchoolName")
    Observable<ResponseBody> editSchoolName(@Query("schoolName") String schoolName,@Query("schoolId") String schoolId);


    //环信资料
    @GET("employee/queryHxNickName")
    Observable<ResponseBody> queryHxNickName();

    //环信资料
    @GET("employee/queryHxNickName")
    Observable<AllMemberBean> queryHxNickName2();
    /**
     * Sends no parameters of its own; only the headers and stored cookies that HttpManager adds
     * travel with it.
     */
    @GET("employee/queryHuanxinRelations")
    Observable<ResponseBody> queryHuanxinRelations();

    // -----------------------------------------------------------

    // -学生-----------------------------------------------------------
    @GET("student/queryStudentsByCampus")
    Observable<ResponseBody> studentsByCampus(@Query("campusId") String campusId,
                                              @Query("pageNum") int pageNum,
                                              @Query("pageSize") int pageSize,
                                              @Query("studyStatus") String studyStatus,
                                              @Query("status") String status,
                                              @Query("grade") String grade,
                                              @Query("studentName") String studentName,
                                              @Query("studentTel") String studentTel,
                                              @Query("fulltimeSchool") String fulltimeSchool);

    /**
     * Takes no arguments and returns the body unparsed; the request carries only the personCode,
     * personType and source headers plus cookies.
     */
    @GET("student/queryStudentListFilter")
    Observable<ResponseBody> queryStudentListFilter();

    /**
     * ResponseBody bypasses the Gson converter, so callers receive the raw list text and parse it
     * themselves.
     */
    @GET("employee/querySchoolList")
    Observable<ResponseBody> querySchoolList();

    /**
     * Gson writes the HashMap<String, String> body as a flat JSON object whose values are all
     * strings, so a map holding a→b is sent as {"a":"b"}.
     */
    @POST("employee/addSchool")
    Observable<ResponseBody> addSchool(@Body HashMap<String, String> map);

    /**
     * Takes a raw Map, so values of any type may go in; Gson writes nested lists and numbers as
     * JSON arrays and numbers rather than strings.
     */
    @POST("employee/moveArchives")
    Observable<ResponseBody> moveArchives(@Body Map map);

    @POST("employee/appeal")
    Observable<ResponseBody> appeal(@Body HashMap<String, String> map);

    /**
     * Hits the same path as queryAppealRecord below with three extra filters; if teacherName,
     * employeeName and studentTel are all null, Retrofit omits them and the two methods build
     * identical URLs.
     */
    @GET("employee/queryAppealRecord")
    Observable<ResponseBody> appealRecord(@Query("type") String type,
                                          @Query("campus") String campus,
                                          @Query("typeFilter") String typeFilter,
                                          @Query("teacherName") String teacherName,
                                          @Query("employeeName") String employeeName,
                                          @Query("studentTel") String studentTel);

    /**
     * Shorter form of appealRecord; any of the three arguments that is null is left out of the
     * query string.
     */
    @GET("employee/queryAppealRecord")
    Observable<ResponseBody> queryAppealRecord(@Query("type") String type,
                                               @Query("campus") String campus,
                                               @Query("typeFilter") String typeFilter);

    /**
     * Sent as a GET, so all three values go into the URL query, URL-encoded by Retrofit, and the
     * request has no body.
     */
    @GET("employee/dealAppeal")
    Observable<ResponseBody> dealAppeal(@Query("vrCode") String vrCode,
                                        @Query("appeal") String appeal,
                                        @Query("appealCode") String appealCode);

    // -学生-----------------------------------------------------------

    // -----------------------------------------------------------
    //学生成长档案（在线学习、线下测试、老师评语）
    @GET("student/queryStudyArch")
    Observable<ResponseBody> queryStudyArch(@Query("courseId") String courseId, @Query("archiveCode") String archiveCode);

    //学生成长档案（成长文件）
    @GET("student/queryGrowthFiles")
    Observable<ResponseBody> queryGrowthFiles(@Query("studentId") String studentId,
                                              @Query("subjectId") String subjectId,
                                              @Query("classId") String classId);

    //班级与可查看成长档案科目
    @GET("student/studentInfo")
    Observable<ResponseBody> studentInfo();

    //班级与可查看成长档案科目
    @GET("student/querySubjects")
    Observable<ResponseBody> querySubjects(@Query("studentId") String studentId);

    //班级与可查看成长档案科目
    @GET("student/queryStudentClassBySubject")
    Observable<ResponseBody> queryStudentClassBySubject(@Query("studentId") String studentId,
                                                        @Query("subjectId") String subjectId);

    /**
     * Posts an untyped Map as JSON; because the map is raw, the compiler does not check which keys
     * or value types callers put in.
     */
    @POST("commit/submitArchivesTask")
    Observable<ResponseBody> submitArchivesTask(@Body Map map);

    /**
     * Uses the same untyped Map body as submitArchivesTask, sent to its own path.
     */
    @POST("commit/submitMessageOrTask")
    Observable<ResponseBody> submitMessageOrTask(@Body Map map);

    /**
     * Both identifiers travel as query strings, so arguments "12" and "1" produce
     * recordId=12&recordType=1.
     */
    @GET("commit/queryStudnetArchiverDetail")
    Observable<ResponseBody> queryStudnetArchiverDetail(@Query("recordId") String recordId,
                                                        @Query("recordType") String recordType);

    // -----------------------------------------------------------

    // 在线学习
    @POST("commit/analyzeSchoolTestPaper")
    Observable<ResponseBody> analyzeSchoolTestPaper(@Body Map map);

    /**
     * Like analyzeSchoolTestPaper above, this posts an untyped Map; the two differ only in the
     * path they target.
     */
    @POST("commit/submitSchoolTestPaper")
    Observable<ResponseBody> submitSchoolTestPaper(@Body Map map);

    /**
     * Parameterless GET; the shared OkHttp client retries on connection failure and allows 60
     * seconds each for connect, read and write.
     */
    @GET("employee/schoolTestFilter")
    Observable<ResponseBody> schoolTestFilter();

    /**
     * If taskStatus is null, Retrofit drops the parameter and the request goes to the bare path
     * with no query.
     */
    @GET("employee/querySchoolTestPaperList")
    Observable<ResponseBody> querySchoolTestPaperList(@Query("taskStatus") String taskStatus);

    /**
     * Publishes with a string-only HashMap body that Gson writes as a flat JSON object.
     */
    @POST("employee/publishSchoolTest")
    Observable<ResponseBody> publishSchoolTest(@Body HashMap<String, String> map);

    // -----------------------------------------------------------

    // 违纪
    @GET("employee/queryViolateFilters")
    Observable<ResponseBody> queryViolateFilters();

    /**
     * Every filter after type is optional: a null value is dropped from the URL, so violateList(t,
     * null, null, null, null, null) sends type alone.
     */
    @GET("employee/queryViolateList")
    Observable<ResponseBody> violateList(@Query("type") String type,
                                         @Query("typeFilter") String typeFilter,
                                         @Query("startTime") String startTime,
                                         @Query("endTime") String endTime,
                                         @Query("campus") String campus,
                                         @Query("studentTel") String studentTel);

    /**
     * Targets the same path as queryViolateFilters above, and both return the raw body, so the two
     * build the same request.
     */
    @GET("employee/queryViolateFilters")
    Observable<ResponseBody> violateFilters();

    /**
     * Gson writes the untyped Map body as a JSON object, and the response comes back unparsed.
     */
    @POST("employee/refreshXgjHtml")
    Observable<ResponseBody> refreshXgjHtml(@Body Map map);

    // -----------------------------------------------------------

    //家长
    @POST("student/changeStuPassword")
    Observable<ResponseBody> changePassword(@Body Map map);

    /**
     * tel goes into the query string, so sendSMS("123") requests student/sendSMS?tel=123.
     */
    @GET("student/sendSMS")
    Observable<ResponseBody> sendSMS(@Query("tel")String tel);

    /**
     * A GET carrying only courseId; a null courseId sends the path with no query.
     */
    @GET("student/askForLeave")
    Observable<ResponseBody> askForLeave(@Query("courseId")String courseId);
    /**
     * Here type is a String and can be omitted by passing null, unlike customerTop below, where it
     * is an int.
     */
    @GET("student/studentTop")
    Observable<ResponseBody> studentTop(@Query("studentId")String studentId, @Query("type")String type);



    /**
     * The int type is never omitted, so customerTop(code, 0) still sends type=0, while a null
     * customerCode drops only that parameter.
     */
    @GET("customer/customerTop")
    Observable<ResponseBody> customerTop(@Query("customerCode")String customerCode, @Query("type")int type);
    //学生
    @GET("student/queryPkCalendar")
    Observable<ResponseBody> queryPkCalendar(@Query("page")int page);

    /**
     * Parameterless GET; since each subscription issues a fresh request, getting an updated count
     * means subscribing again.
     */
    @GET("messageCenter/queryMsgUnreadNumber")
    Observable<ResponseBody> queryMsgUnreadNumber();

    /**
     * planId is the single query parameter, and the response body is returned unparsed.
     */
    @GET("student/planDetails")
    Observable<ResponseBody> planDetails(@Query("planId")String planId);

    // 成长学习
    @POST("messageCenter/submitAppeal")
    Observable<ResponseBody> submitAppeal(@Body Map map);

    /**
     * Like submitAppeal above, this posts an untyped Map, but to a different messageCenter path.
     */
    @POST("messageCenter/submitDealAppeal")
    Observable<ResponseBody> submitDealAppeal(@Body Map map);

    /**
     * A GET, so imgUrl is URL-encoded into the query; characters such as & and = in it are
     * percent-escaped so they do not split the query into extra parameters.
     */
    @GET("messageCenter/submitTask")
    Observable<ResponseBody> submitTask(@Query("personCode") String personCode, @Query("imgUrl") String imgUrl, @Query("taskCode") String taskCode);


    // -----------------------------------------------------------
    // 选择
    @POST(" ")
    Observable<ResponseBody> choice();

    // -----------------------------------------------------------
    //客户列表
    @GET("customer/queryCustomerList")
    Observable<ResponseBody> queryCustomerList(@Query("pageSize") String pageSize,
                                               @Query("pageNum") String pageNum,
                                               @Query("campusId") String campusId,
                                               @Query("statusId") String statusId,
                                               @Query("sourceId") String sourceId,
                                               @Query("gradeId") String gradeId,
                                               @Query("beginTime") String beginTime,
                                               @Query("endTime") String endTime,
                                               @Query("studentName") String studentName,
                                               @Query("schoolName") String schoolName,
                                               @Query("teacherInfo") String teacherInfo);

    //客户校区
    @GET("employee/queryCampus")
    Observable<ResponseBody> queryCampus();

    //客户顾问
    @GET("customer/queryLearningAdvisorByCampus")
    Observable<ResponseBody> queryLearningAdvisorByCampus();

    //筛选 状态和来源
    @GET("customer/queryFilterAndCustomerStatus")
    Observable<ResponseBody> queryFilterAndCustomerStatus();

    //添加客户
    @POST("customer/addCustomer")
    Observable<ResponseBody> addCustomer(@Body Map map);

    //修改客户
    @POST("customer/updateCustomer")
    Observable<ResponseBody> updateCustomer(@Body HashMap<String, String> map);

    //根据条件查询客户
    @GET("customer/queryCustomerByCode")
    Observable<ResponseBody> queryCustomerByCode(@Query("customerCode") String customerCode);

    //修改客户状态
    @POST("customer/updateCustomerStatus")
    Observable<ResponseBody> updateCustomerStatus(@Body Map map);

    //添加回访
    @POST("customer/insertVisitRecord")
    Observable<ResponseBody> insertVisitRecord(@Body Map map);

    //（添加与修改）查看客户的回访记录
    @GET("customer/queryVisitCustomerRecord")
    Observable<ResponseBody> queryVisitCustomerRecord(@Query("customerCode") String customerCode,
                                                      @Query("orderBy") String orderBy,
                                                      @Query("pageSize") int pageSize,
                                                      @Query("pageNum") int pageNum);

    //变更老师
    @GET("customer/changeTeacher")
    Observable<ResponseBody> changeTeacher(@Query("customerCode") String customerCode, @Query("employeeId") String employeeId);
}
