/*
 * Runs the image-submitting screens end to end: a user logs in, opens a task from the messages
 * tab, a growth profile or the violations screen, adds images through the picture dialog, and then
 * stores a draft or submits. Image choices are answered through Robolectric's activity shadows.
 * pickFromAlbum writes small named files into the cache directory and returns them as ClipData;
 * takePhoto writes bytes to the output Uri the camera intent asked for. Each test then checks what
 * the server stored in its JSON tables, fetching each stored image URL and comparing the bytes
 * with what was picked. Screens are reopened after back to check the stored state.
 */
package com.dalnevo.peiren;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnevo.peiren.adapter.HomeWorkAdapter;
import com.dalnevo.peiren.pro.activity.StudentGrowthProfileActivity;
import com.dalnevo.peiren.pro.activity.ViolationsActivity;
import com.dalnevo.peiren.pro.activity.messageupdate.MessageUpdateActivity;
import com.dalnevo.peiren.pro.activity.upimg.HomeworkBuzhiActivity;
import com.dalnevo.peiren.pro.activity.upimg.HomeworkComitActivity;
import com.dalnevo.peiren.pro.activity.upimg.HomeworkCorrectActivity;
import com.dalnevo.peiren.pro.activity.upimg.HomeworkShowActivity;
import com.dalnevo.peiren.pro.activity.upimg.MessageTrialActivity;
import com.dalnevo.peiren.pro.activity.upimg.MessageTrialHandActivity;
import com.dalnevo.peiren.pro.activity.upimg.StageTestActivity;
import com.dalnevo.peiren.pro.activity.upimg.TestBeforeActivity;
import com.dalnevo.peiren.pro.activity.upimg.UpdateImgActivity;
import com.dalnevo.peiren.pro.activity.upimg.ViolationTrialActivity;
import com.dalnevo.peiren.pro.fragment.CourseFragment1;
import com.dalnevo.peiren.pro.fragment.StudentListFragment;
import com.dalnevo.peiren.pro.fragment.message.MessageFragment;
import com.dalnevo.peiren.pro.fragment.message.MessageMaterFragment;
import com.dalnevo.stub.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Homework, tests and appeals: pick, preview and upload images, then submit.
 */
public class TaskTest extends AppTestSupport {

    @Test
    public void aStudentAnswersAMessageTaskWithPhotosAsADraftThenFinishesIt() throws IOException {
        // The permissions are granted before any screen opens, so the taps on the picture dialog
        // lead straight to the intents the helpers expect.
        grantCameraAndStorage();
        MainActivity main = loginAs("09");
        // Child 1 of the tab bar is the messages tab.
        tap(tab(main, 1));
        RecyclerView tasks = messageList(main, 0);
        // Row 1 of the task list is the task whose state reads 课堂笔记.
        assertEquals("课堂笔记", text(row(tasks, 1), R.id.tv_state));
        tap(row(tasks, 1));
        UpdateImgActivity screen = startNext(main, UpdateImgActivity.class);
        RecyclerView grid = screen.findViewById(R.id.rv_img);
        waitUntil(() -> grid.getAdapter() != null);
        // An empty screen shows only the add tile.
        assertEquals(1, grid.getAdapter().getItemCount());
        // Storing a draft with no image is refused with a toast.
        tap(screen, R.id.tv_temporary_storage);
        assertEquals("没有图片", latestToast());

        tap(tile(grid, 0));
        File[] picked = pickFromAlbum(screen, "note-1.jpg", "note-2.jpg");
        // Two picked images plus the add tile make three tiles.
        assertEquals(3, grid.getAdapter().getItemCount());
        tap(tile(grid, 1));
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImagePhotoMulViewActivity.class.getName(), preview.getComponent().getClassName());
        // Tapping tile 1 previews the second picked file, identified by its path.
        assertEquals(picked[1].getPath(), preview.getStringExtra("curImageUrl"));
        // Deleting tile 0 removes the first picked image, so only the second one is stored, which
        // is what the server is checked for below.
        tap(row(grid, 0).findViewById(R.id.iv_delete));
        assertEquals(2, grid.getAdapter().getItemCount());

        // The number of message-list loads so far, so the wait below can see the list fetched
        // again after the draft is stored.
        int loads = count("messageCenter/messageCenter");
        tap(screen, R.id.tv_temporary_storage);
        waitUntil(screen::isFinishing);
        JsonObject draft = archive("R001", "019");
        // submitStatus 0 marks the draft; the same archive reads 1 once it is finished.
        assertEquals("0", StubServer.str(draft, "submitStatus"));
        assertEquals(1, draft.getAsJsonArray("urlList").size());
        String url = draft.getAsJsonArray("urlList").get(0).getAsString();
        // The stored URL serves exactly the bytes of the file that was kept.
        assertArrayEquals(bytes(picked[1]), fetch(url));
        waitUntil(() -> count("messageCenter/messageCenter") > loads);

        // back resumes the main activity, as happens when the closed screen goes away.
        back(main);
        tap(row(tasks, 1));
        UpdateImgActivity again = startNext(main, UpdateImgActivity.class);
        RecyclerView draftGrid = again.findViewById(R.id.rv_img);
        // The reopened draft loads its stored image, then the add tile.
        waitUntil(() -> draftGrid.getAdapter() != null && draftGrid.getAdapter().getItemCount() == 2);
        // Finishing with no new image submits the stored URL unchanged, as the equal URL checked
        // below shows.
        tap(again, R.id.tv_complete);
        waitUntil(again::isFinishing);
        JsonObject done = archive("R001", "019");
        assertEquals("1", StubServer.str(done, "submitStatus"));
        assertEquals(url, done.getAsJsonArray("urlList").get(0).getAsString());
        waitUntil(() -> row(tasks, 1).findViewById(R.id.iv_completed).getVisibility() == View.VISIBLE);

        back(main);
        tap(row(tasks, 1));
        // The finished task now opens read-only, with its one image.
        assertOpensReadOnly(main, UpdateImgActivity.class, 1);
    }

    @Test
    public void aTeacherFinishesAGrowthRecordDraftWithACameraPhotoAndThePageReloads() throws IOException {
        grantCameraAndStorage();
        StudentGrowthProfileActivity profile = growthProfile(loginAs("10"));
        RecyclerView records = records(profile);
        // Row 8 of the records is the learning-photos record.
        assertEquals("学习照片", text(row(records, 8), R.id.tvTitle));
        tap(row(records, 8).findViewById(R.id.linContent));
        UpdateImgActivity screen = startNext(profile, UpdateImgActivity.class);
        RecyclerView grid = screen.findViewById(R.id.rv_img);
        // the stored draft's image, then the add tile
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);

        // Tile 1 is the add tile, after the draft's image.
        tap(tile(grid, 1));
        byte[] photo = takePhoto(screen);
        // the photo joins the draft's image: both, then the add tile
        assertEquals(3, grid.getAdapter().getItemCount());
        int loads = count("student/queryGrowthFiles");
        tap(screen, R.id.tv_complete);
        waitUntil(screen::isFinishing);
        JsonObject record = record("R109");
        assertEquals("1", StubServer.str(record, "submitStatus"));
        // Two URLs: the draft's image first, then the photo, whose bytes are compared.
        assertEquals(2, record.getAsJsonArray("urlList").size());
        assertArrayEquals(photo, fetch(record.getAsJsonArray("urlList").get(1).getAsString()));
        waitUntil(() -> count("student/queryGrowthFiles") > loads);

        back(profile);
        // The reload builds the rows anew, so the row is looked up again instead of reused.
        waitUntil(() -> row(records, 8) != null);
        tap(row(records, 8).findViewById(R.id.linContent));
        assertOpensReadOnly(profile, UpdateImgActivity.class, 2);
    }

    @Test
    public void correctingHomeworkSendsRatesAndCommentWhichTheHomeworkScreenShowsWithBars() throws IOException {
        grantCameraAndStorage();
        StudentGrowthProfileActivity profile = growthProfile(loginAs("10"));
        RecyclerView records = records(profile);
        // part reads the nested parts list of record row 2, the first lesson; part 0 is its
        // homework.
        View homework = part(records, 2, 0);
        assertEquals("作业打卡", text(homework, R.id.tv_title));
        tap(homework.findViewById(R.id.tv_title));
        HomeworkCorrectActivity correct = startNext(profile, HomeworkCorrectActivity.class);
        // Awaiting the upload time shows the detail has loaded before the times and uploaded
        // images are checked.
        waitUntil(() -> "2025-09-07 20:15".equals(text(correct, R.id.tv_update_time)));
        assertEquals("2025-09-06 12:00", text(correct, R.id.tv_arrange_time));
        // The student's two uploaded images.
        assertEquals(2, ((RecyclerView) correct.findViewById(R.id.rv_update)).getAdapter().getItemCount());

        // Tile 0 of rvCorrect is its add tile; the picked image becomes the correction.
        tap(tile(correct.findViewById(R.id.rvCorrect), 0));
        pickFromAlbum(correct, "corrected.jpg");
        type(correct, R.id.et_completion_rate, "90");
        type(correct, R.id.et_accuracy, "85");
        type(correct, R.id.et_content, "步骤清楚，注意符号");
        tap(correct, R.id.tv_complete);
        waitUntil(correct::isFinishing);
        // The correction is stored in the lesson record's first part, under the key 030.
        JsonObject step = record("R104").getAsJsonArray("parts").get(0).getAsJsonObject().getAsJsonObject("030");
        assertEquals("1", StubServer.str(step, "submitStatus"));
        // The typed rates are stored as the strings typed, under finishRate and correctRate.
        assertEquals("90", StubServer.str(step, "finishRate"));
        assertEquals("85", StubServer.str(step, "correctRate"));
        assertEquals("步骤清楚，注意符号", StubServer.str(step, "reviews"));
        // the page reloads: its rows are built anew, and the homework now opens read-only
        waitUntil(() -> part(records, 2, 0) != homework);

        back(profile);
        // After back the rows may still be rebuilding, so the part is awaited before it is tapped.
        waitUntil(() -> part(records, 2, 0) != null);
        tap(part(records, 2, 0).findViewById(R.id.tv_title));
        HomeworkShowActivity show = startNext(profile, HomeworkShowActivity.class);
        // Each rate is shown with a percent sign, and its bar's progress is the same number: 90
        // gives 90%.
        waitUntil(() -> "90%".equals(text(show, R.id.tv_rate1)));
        assertEquals(90, ((ProgressBar) show.findViewById(R.id.progressbar1)).getProgress());
        assertEquals("85%", text(show, R.id.tv_rate2));
        assertEquals(85, ((ProgressBar) show.findViewById(R.id.progressbar2)).getProgress());
        assertEquals("步骤清楚，注意符号", text(show, R.id.et_content));
        // The progress block is shown and the editing block hidden, because this homework has been
        // corrected.
        assertEquals(View.VISIBLE, show.findViewById(R.id.linProgress).getVisibility());
        assertEquals(View.GONE, show.findViewById(R.id.linEdit).getVisibility());
        assertEquals(1, ((RecyclerView) show.findViewById(R.id.rv_correct)).getAdapter().getItemCount());
    }

    @Test
    public void anAppealWithReasonAndImagesIsApprovedByTheCampusHeadAndTheTeacherIsTold() throws IOException {
        grantCameraAndStorage();
        MainActivity teacher = loginAs("10");
        tap(tab(teacher, 1));
        RecyclerView tasks = messageList(teacher, 0);
        assertEquals("违规申诉", text(row(tasks, 1), R.id.tv_state));
        tap(row(tasks, 1));
        MessageTrialActivity appeal = startNext(teacher, MessageTrialActivity.class);
        assertEquals("数学作业批改超时，记违规一次，可申诉。", text(appeal, R.id.tv_content));
        // Validation runs in order, each step with its own toast: the reason first, then the
        // images. The screen stays open after each refusal.
        tap(appeal, R.id.tv_commit);
        assertEquals("审诉理由不能为空", latestToast());
        type(appeal, R.id.et_reason, "学生当天请假");
        tap(appeal, R.id.tv_commit);
        assertEquals("图片不能为空", latestToast());
        tap(tile(appeal.findViewById(R.id.rv_img), 0));
        pickFromAlbum(appeal, "leave-note.jpg");
        tap(appeal, R.id.tv_commit);
        waitUntil(appeal::isFinishing);

        // the message is done and shows the appeal read-only
        waitUntil(() -> row(tasks, 1).findViewById(R.id.iv_completed).getVisibility() == View.VISIBLE);
        back(teacher);
        tap(row(tasks, 1));
        MessageTrialActivity sent = startNext(teacher, MessageTrialActivity.class);
        // The appeal reopens with its reason in a disabled field and no commit button.
        assertEquals("学生当天请假", text(sent, R.id.et_reason));
        assertFalse(sent.findViewById(R.id.et_reason).isEnabled());
        assertEquals(View.GONE, sent.findViewById(R.id.tv_commit).getVisibility());
        assertEquals(1, ((RecyclerView) sent.findViewById(R.id.rv_img)).getAdapter().getItemCount());

        // Account 12 handles appeals. Its task list is read without tapping tab 1 first.
        MainActivity head = loginAs("12");
        RecyclerView handle = messageList(head, 0);
        assertEquals("申诉处理", text(row(handle, 0), R.id.tv_state));
        tap(row(handle, 0));
        MessageTrialHandActivity hand = startNext(head, MessageTrialHandActivity.class);
        assertEquals("学生当天请假", text(hand, R.id.et_reason));
        assertEquals(1, ((RecyclerView) hand.findViewById(R.id.rv_img)).getAdapter().getItemCount());
        // Agreeing closes the screen and marks the head's message as done.
        tap(hand, R.id.tv_agree);
        waitUntil(hand::isFinishing);
        waitUntil(() -> row(handle, 0).findViewById(R.id.iv_completed).getVisibility() == View.VISIBLE);

        MainActivity told = loginAs("10");
        tap(tab(told, 1));
        RecyclerView notices = messageList(told, 1);
        // Logged in again as 10, the teacher's notices page, page 1, shows the outcome followed by
        // the violation's text.
        assertEquals("申诉已通过：数学作业批改超时，记违规一次，可申诉。", text(row(notices, 0), R.id.tv_content));
    }

    @Test
    public void aViolationAppealedFromTheViolationsListMovesToAppealing() throws IOException {
        grantCameraAndStorage();
        MainActivity main = loginAs("10");
        // Tab 3 holds the link to the violations screen. The wait covers its view being created
        // when the tab is selected.
        tap(tab(main, 3));
        waitUntil(() -> main.findViewById(R.id.tv_violations) != null);
        tap(main, R.id.tv_violations);
        ViolationsActivity violations = startNext(main, ViolationsActivity.class);
        RecyclerView toAppeal = violationList(violations, 0);
        RecyclerView appealing = violationList(violations, 1);
        // Two violations can be appealed, and one is already being appealed.
        assertEquals(2, toAppeal.getAdapter().getItemCount());
        assertEquals(1, appealing.getAdapter().getItemCount());
        tap(row(toAppeal, 0).findViewById(R.id.iv_appeal));
        ViolationTrialActivity appeal = startNext(violations, ViolationTrialActivity.class);
        // The appeal screen receives the violation code and the campus id in its intent.
        assertEquals("VR001 C01", appeal.getIntent().getStringExtra("vrCode") + " " + appeal.getIntent().getStringExtra("personCampusId"));
        assertEquals("李小明的数学作业超过24小时未批改", text(appeal, R.id.tv_content));
        type(appeal, R.id.et_reason, "系统故障，作业已在当天批改");
        tap(tile(appeal.findViewById(R.id.rv_img), 0));
        File[] picked = pickFromAlbum(appeal, "corrected-log.jpg");
        tap(appeal, R.id.tv_commit);
        waitUntil(appeal::isFinishing);

        // The appeal is the last row added to the staff appeals table.
        JsonObject stored = last(server.db.getAsJsonObject("staff").getAsJsonArray("appeals"));
        assertEquals("VR001", StubServer.str(stored, "vrCode"));
        assertEquals("系统故障，作业已在当天批改", StubServer.str(stored, "appealText"));
        // appealImgs holds a single URL here, because one image was sent.
        assertArrayEquals(bytes(picked[0]), fetch(StubServer.str(stored, "appealImgs")));
        // After submitting, one violation moves from the first tab to the second.
        waitUntil(() -> toAppeal.getAdapter().getItemCount() == 1 && appealing.getAdapter().getItemCount() == 2);
        assertEquals("上课迟到", text(row(toAppeal, 0), R.id.tv_title));
        // The moved violation is first in the appealing list and is marked as appealing.
        assertEquals(View.VISIBLE, row(appealing, 0).findViewById(R.id.tv_appealing).getVisibility());
    }

    @Test
    public void stageTestAndTestBeforeSendNameTotalAndScoreWithTheirImages() throws IOException {
        grantCameraAndStorage();
        StudentGrowthProfileActivity profile = growthProfile(loginAs("10"));
        RecyclerView records = records(profile);
        // Row 3 of the records is the second stage test.
        assertEquals("阶段测试二", text(row(records, 3), R.id.tvTitle));
        tap(row(records, 3).findViewById(R.id.linContent));
        StageTestActivity stage = startNext(profile, StageTestActivity.class);
        // Validation runs in order: empty fields, then missing answer images, then missing report
        // images. Each refusal keeps the screen open.
        tap(stage, R.id.tv_complete);
        assertEquals("信息填写不完整", latestToast());
        fillTest(stage, "第三单元测试", "100", "88");
        tap(stage, R.id.tv_complete);
        assertEquals("没有答案图片", latestToast());
        tap(tile(stage.findViewById(R.id.rv_answer), 0));
        File[] answers = pickFromAlbum(stage, "answer.jpg");
        tap(stage, R.id.tv_complete);
        assertEquals("评估报告图片", latestToast());
        tap(tile(stage.findViewById(R.id.rv_report), 0));
        File[] report = pickFromAlbum(stage, "report.jpg");
        tap(stage, R.id.tv_complete);
        waitUntil(stage::isFinishing);
        JsonObject test = record("R103");
        assertEquals("1", StubServer.str(test, "submitStatus"));
        assertEquals("第三单元测试", StubServer.str(test, "testName"));
        assertEquals("100", StubServer.str(test, "testTotalScore"));
        assertEquals("88", StubServer.str(test, "testScore"));
        assertArrayEquals(bytes(answers[0]), fetch(test.getAsJsonArray("urlList").get(0).getAsString()));
        // Answer images are stored in urlList and report images in assUrlList.
        assertArrayEquals(bytes(report[0]), fetch(test.getAsJsonArray("assUrlList").get(0).getAsString()));

        back(profile);
        // Part 1 of lesson row 2 is its before-class test.
        View before = part(records, 2, 1);
        assertEquals("课前测", text(before, R.id.tv_title));
        tap(before.findViewById(R.id.tv_title));
        TestBeforeActivity pre = startNext(profile, TestBeforeActivity.class);
        fillTest(pre, "课前小测", "20", "17");
        tap(tile(pre.findViewById(R.id.rv_img), 0));
        File[] paper = pickFromAlbum(pre, "pre-test.jpg");
        // Stored as a draft: the status is 0, but the fields and image are saved all the same.
        tap(pre, R.id.tv_temporary_storage);
        waitUntil(pre::isFinishing);
        // The before-class test is the lesson record's second part itself, not an object under a
        // key as the homework correction is.
        JsonObject preTest = record("R104").getAsJsonArray("parts").get(1).getAsJsonObject();
        assertEquals("0", StubServer.str(preTest, "submitStatus"));
        assertEquals("课前小测", StubServer.str(preTest, "testName"));
        assertEquals("20", StubServer.str(preTest, "testTotalScore"));
        assertEquals("17", StubServer.str(preTest, "testScore"));
        assertArrayEquals(bytes(paper[0]), fetch(preTest.getAsJsonArray("urlList").get(0).getAsString()));
    }

    @Test
    public void aStageTestAddsACameraPhotoToItsImagesAndUploadsBothSetsAnewOnEachTry() throws IOException {
        grantCameraAndStorage();
        StudentGrowthProfileActivity profile = growthProfile(loginAs("10"));
        tap(row(records(profile), 3).findViewById(R.id.linContent));
        StageTestActivity stage = startNext(profile, StageTestActivity.class);
        fillTest(stage, "第三单元测试", "100", "88");
        RecyclerView answers = stage.findViewById(R.id.rv_answer);
        RecyclerView report = stage.findViewById(R.id.rv_report);
        tap(tile(answers, 0));
        File[] answer = pickFromAlbum(stage, "answer.jpg");
        // Tile 1 is now the add tile, after the picked answer.
        tap(tile(answers, 1));
        byte[] photo = takePhoto(stage);
        // the album's image, the photo, then the add tile
        assertEquals(3, answers.getAdapter().getItemCount());
        tap(tile(report, 0));
        File[] reports = pickFromAlbum(stage, "report.jpg");
        // The report's bytes are kept before its file is deleted, so the file can be written back
        // later and compared with the stored image.
        byte[] first = bytes(reports[0]);

        // the answers upload, the report (gone from the phone) does not
        reports[0].delete();
        // The first try stops at the missing file and shows a toast, without submitting.
        tap(stage, R.id.tv_complete);
        waitForToast("图片上传失败");
        // both upload, and the submission fails
        Files.write(reports[0].toPath(), first);
        // With the submit path down, the images upload again but the submission itself returns
        // 500, and that code shows in the toast.
        server.down.add("commit/submitArchivesTask");
        tap(stage, R.id.tv_complete);
        waitUntil(() -> latestToast().contains("500"));
        server.down.clear();
        // a second report image, then a try that goes through
        tap(tile(report, 1));
        File[] more = pickFromAlbum(stage, "report-2.jpg");
        // This try succeeds. Each set is sent in tile order: the album answer, then the photo; the
        // first report, then the second.
        tap(stage, R.id.tv_complete);
        waitUntil(stage::isFinishing);
        JsonObject test = record("R103");
        JsonArray sent = test.getAsJsonArray("urlList");
        assertEquals(2, sent.size());
        assertArrayEquals(bytes(answer[0]), fetch(sent.get(0).getAsString()));
        assertArrayEquals(photo, fetch(sent.get(1).getAsString()));
        JsonArray assessed = test.getAsJsonArray("assUrlList");
        assertEquals(2, assessed.size());
        assertArrayEquals(first, fetch(assessed.get(0).getAsString()));
        assertArrayEquals(bytes(more[0]), fetch(assessed.get(1).getAsString()));
    }

    @Test
    public void theOlderMessageUpdateScreenKeepsTheAlbumsImagesBesideACameraPhoto() throws IOException {
        grantCameraAndStorage();
        // Built directly from Robolectric with no intent and no login.
        MessageUpdateActivity update = Robolectric.buildActivity(MessageUpdateActivity.class).setup().get();
        RecyclerView grid = update.findViewById(R.id.rv_update);
        tap(tile(grid, 0));
        pickFromAlbum(update, "page-1.jpg", "page-2.jpg");
        // Tile 2 is the add tile, after the two album images.
        tap(tile(grid, 2));
        takePhoto(update);
        // the two album images, the photo, then the add tile
        assertEquals(4, grid.getAdapter().getItemCount());
    }

    @Test
    public void homeworkCanBeAssignedWhenItsDetailFailsToLoad() throws IOException {
        grantCameraAndStorage();
        // The detail path is down before login, so the assign screen's first detail request fails.
        server.down.add("commit/queryStudnetArchiverDetail");
        MainActivity teacher = loginAs("10");
        tap(tab(teacher, 1));
        tap(row(messageList(teacher, 0), 4));
        HomeworkBuzhiActivity assign = startNext(teacher, HomeworkBuzhiActivity.class);
        // Waiting for the detail request makes the grid check come after the failure.
        waitUntil(() -> lastRequest("commit/queryStudnetArchiverDetail") != null);
        RecyclerView grid = assign.findViewById(R.id.rv_arrange);
        // the add tile, which takes a picture
        assertEquals(1, grid.getAdapter().getItemCount());
        tap(tile(grid, 0));
        pickFromAlbum(assign, "exercise.jpg");
        // The picked image joins the add tile, so assigning works without the detail.
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    @Test
    public void aTestBeforeDraftReopensWithWhatItStoredAndOnceFinishedReadOnly() throws IOException {
        grantCameraAndStorage();
        MainActivity teacher = loginAs("10");
        tap(tab(teacher, 1));
        RecyclerView tasks = messageList(teacher, 0);
        // Row 2 of the teacher's tasks is the task whose state reads 考前试卷.
        assertEquals("考前试卷", text(row(tasks, 2), R.id.tv_state));
        tap(row(tasks, 2));
        TestBeforeActivity screen = startNext(teacher, TestBeforeActivity.class);
        fillTest(screen, "英语月考", "120", "92");
        tap(tile(screen.findViewById(R.id.rv_img), 0));
        File[] papers = pickFromAlbum(screen, "paper-1.jpg", "paper-2.jpg");
        tap(screen, R.id.tv_temporary_storage);
        waitUntil(screen::isFinishing);

        back(teacher);
        tap(row(tasks, 2));
        TestBeforeActivity draft = startNext(teacher, TestBeforeActivity.class);
        // The reopened draft restores the name, total and score it stored.
        waitUntil(() -> "英语月考".equals(text(draft, R.id.et_name)));
        assertEquals("120", text(draft, R.id.et_total_score));
        assertEquals("92", text(draft, R.id.et_score));
        // both stored images, then the add tile; they are finished as they are
        assertEquals(3, ((RecyclerView) draft.findViewById(R.id.rv_img)).getAdapter().getItemCount());
        // Finishing the draft as it is keeps both stored URLs; the second one still serves the
        // second paper.
        tap(draft, R.id.tv_complete);
        waitUntil(draft::isFinishing);
        JsonObject done = archive("T002", "026");
        assertEquals("1", StubServer.str(done, "submitStatus"));
        assertArrayEquals(bytes(papers[1]), fetch(done.getAsJsonArray("urlList").get(1).getAsString()));

        back(teacher);
        tap(row(tasks, 2));
        // assertOpensReadOnly returns the screen, so its fields can be checked as well: the name
        // is shown and the score field is disabled.
        TestBeforeActivity finished = assertOpensReadOnly(teacher, TestBeforeActivity.class, 2);
        assertEquals("英语月考", text(finished, R.id.et_name));
        assertFalse(finished.findViewById(R.id.et_score).isEnabled());
    }

    @Test
    public void homeworkAssignedFromTheTeachersMessageIsShownToTheStudentWhoHandsItIn() throws IOException {
        grantCameraAndStorage();
        MainActivity teacher = loginAs("10");
        tap(tab(teacher, 1));
        RecyclerView tasks = messageList(teacher, 0);
        // Row 4 of the teacher's tasks is the homework to assign.
        assertEquals("布置作业", text(row(tasks, 4), R.id.tv_state));
        tap(row(tasks, 4));
        HomeworkBuzhiActivity assign = startNext(teacher, HomeworkBuzhiActivity.class);
        RecyclerView assignGrid = assign.findViewById(R.id.rv_arrange);
        // the detail's answer sets the grid up anew: pick once it is in
        Dialog loading = ShadowDialog.getLatestDialog();
        waitUntil(() -> !loading.isShowing());
        tap(tile(assignGrid, 0));
        File[] sheet = pickFromAlbum(assign, "exercise.jpg");
        tap(assign, R.id.tv_complete);
        waitUntil(assign::isFinishing);

        // Student account 09 sees the assignment as row 2 of its own tasks.
        MainActivity student = loginAs("09");
        tap(tab(student, 1));
        RecyclerView mine = messageList(student, 0);
        assertEquals("提交作业", text(row(mine, 2), R.id.tv_state));
        tap(row(mine, 2));
        HomeworkComitActivity handIn = startNext(student, HomeworkComitActivity.class);
        RecyclerView assigned = handIn.findViewById(R.id.rv_arrange);
        waitUntil(() -> assigned.getAdapter() != null && assigned.getAdapter().getItemCount() == 1);
        // The arrange time shown is the stored submitTime of the assignment's archive of type 029.
        assertEquals(StubServer.str(archive("H001", "029"), "submitTime"), text(handIn, R.id.tv_arrange_time));
        assertArrayEquals(bytes(sheet[0]), fetch(archive("H001", "029").getAsJsonArray("urlList").get(0).getAsString()));
        tap(tile(handIn.findViewById(R.id.rv_update), 0));
        File[] work = pickFromAlbum(handIn, "homework.jpg");
        tap(handIn, R.id.tv_complete);
        waitUntil(handIn::isFinishing);
        // The hand-in is a separate archive of the same record, with type 012 and the student's id
        // as uploader.
        JsonObject handedIn = archive("H001", "012");
        assertEquals("1", StubServer.str(handedIn, "submitStatus"));
        assertEquals("S0901", StubServer.str(handedIn, "uploader"));
        assertArrayEquals(bytes(work[0]), fetch(handedIn.getAsJsonArray("urlList").get(0).getAsString()));
        waitUntil(() -> row(mine, 2).findViewById(R.id.iv_completed).getVisibility() == View.VISIBLE);
    }

    @Test
    public void anAppealRefusedByTheCampusHeadCannotBeHandledAgain() {
        MainActivity head = loginAs("12");
        RecyclerView handle = messageList(head, 0);
        // Row 1 of the head's tasks is a second appeal, not the one approved in the other test.
        assertEquals("王老师对数学作业批改超时的违规提出申诉，请处理。", text(row(handle, 1), R.id.tv_content));
        tap(row(handle, 1));
        MessageTrialHandActivity hand = startNext(head, MessageTrialHandActivity.class);
        tap(hand, R.id.tv_refuse);
        waitUntil(hand::isFinishing);
        waitUntil(() -> row(handle, 1).findViewById(R.id.iv_completed).getVisibility() == View.VISIBLE);
        back(head);
        tap(row(handle, 1));
        MessageTrialHandActivity again = startNext(head, MessageTrialHandActivity.class);
        // Agreeing to an appeal already handled is refused with a toast, and the screen stays
        // open.
        tap(again, R.id.tv_agree);
        waitForToast("申诉已处理");
        assertFalse(again.isFinishing());
        JsonObject refused = find(server.db.getAsJsonObject("messages").getAsJsonArray("messages"), "messageId", "M201");
        // The stored appeal value is 3 after the refusal, and the later agree did not change it.
        assertEquals("3", StubServer.str(refused.getAsJsonObject("appeal"), "appeal"));
    }

    // ---- helpers

    private static void grantCameraAndStorage() {
        // Granted on the application, so every activity started later holds them.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static View tab(MainActivity main, int index) {
        // Children of the bottom tab bar in order. The tests use 1 for messages, 2 for students,
        // and 3 for the screen holding the violations link.
        return ((ViewGroup) main.findViewById(R.id.ll_tab)).getChildAt(index);
    }

    /** A page of the messages tab (0 tasks, 1 notices), once its list has loaded. */
    private static RecyclerView messageList(MainActivity main, int page) {
        waitUntil(() -> messages(main) != null);
        // FragmentPagerAdapter tags each page android:switcher:<pager id>:<position>, so the page
        // is found by tag in the messages fragment's child manager.
        return loadedList(messages(main).getChildFragmentManager(), "android:switcher:" + R.id.viewpager + ":" + page);
    }

    /** The messages tab's fragment, once added. */
    private static Fragment messages(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The messages tab is one of two fragment classes; the first fragment found of either
            // class is returned.
            if (f instanceof MessageFragment || f instanceof MessageMaterFragment) {
                return f;
            }
        }
        // null until the tab's fragment has been added; messageList waits on that.
        return null;
    }

    /** A tab of the violations (0 to appeal, 1 appealing, ...), once its list has loaded. */
    private static RecyclerView violationList(ViolationsActivity violations, int page) {
        // The same tag scheme, in the activity's own manager and with its viewPager id.
        return loadedList(violations.getSupportFragmentManager(), "android:switcher:" + R.id.viewPager + ":" + page);
    }

    private static RecyclerView loadedList(FragmentManager pages, String tag) {
        waitUntil(() -> pages.findFragmentByTag(tag) != null);
        RecyclerView list = pages.findFragmentByTag(tag).getView().findViewById(R.id.recyclerView);
        // A list counts as loaded once its adapter's data is non-empty, so a page that loads zero
        // items never passes this wait.
        waitUntil(() -> !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        return list;
    }

    /** Teacher: the students tab, then 李小明's row opens the growth profile. */
    private static StudentGrowthProfileActivity growthProfile(MainActivity main) {
        tap(tab(main, 2));
        // Searches every student page for the name, because the campus pages sit in nested
        // fragment managers.
        waitUntil(() -> studentRow(main, "李小明") != null);
        tap(studentRow(main, "李小明"));
        return startNext(main, StudentGrowthProfileActivity.class);
    }

    private static View studentRow(MainActivity main, String name) {
        for (Fragment page : nested(main.getSupportFragmentManager())) {
            if (page instanceof StudentListFragment && page.getView() != null) {
                RecyclerView list = page.getView().findViewById(R.id.recyclerView);
                // Uses getItemCount, so every row is tried, and rows without a tvName are skipped.
                for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                    View student = row(list, i).findViewById(R.id.tvName);
                    if (student != null && name.equals(((TextView) student).getText().toString())) {
                        // Returns the row's linInfo view, whose tap opens the profile.
                        return row(list, i).findViewById(R.id.linInfo);
                    }
                }
            }
        }
        return null;
    }

    /** The fragments of this manager and, in turn, of their child managers. */
    private static List<Fragment> nested(FragmentManager fragments) {
        List<Fragment> all = new ArrayList<>();
        for (Fragment f : fragments.getFragments()) {
            all.add(f);
            // Depth first: each fragment comes before its children, so the first match of a class
            // is the outermost one.
            all.addAll(nested(f.getChildFragmentManager()));
        }
        return all;
    }

    /** The records of the growth profile's first subject (its latest class), once loaded. */
    private static RecyclerView records(StudentGrowthProfileActivity profile) {
        // The first CourseFragment1 found is taken as the first subject's page.
        waitUntil(() -> course(profile) != null && course(profile).getView() != null);
        RecyclerView list = course(profile).getView().findViewById(R.id.recycleView);
        waitUntil(() -> !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        return list;
    }

    private static Fragment course(StudentGrowthProfileActivity profile) {
        for (Fragment page : nested(profile.getSupportFragmentManager())) {
            if (page instanceof CourseFragment1) {
                return page;
            }
        }
        return null;
    }

    /** A part (homework, test-before, ...) of a lesson row of the growth records. */
    private static View part(RecyclerView records, int position, int index) {
        View lesson = row(records, position);
        // If row returns no lesson row, the result is null rather than a failure, so callers can
        // wait until the rows are rebuilt.
        return lesson == null ? null : row(lesson.findViewById(R.id.specialView), index);
    }

    /** The image of a grid's tile, scrolled into sight. */
    private static View tile(RecyclerView grid, int position) {
        // The tile's image view is what a tap must hit to open the picture dialog or a preview.
        return row(grid, position).findViewById(R.id.iv_image);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void fillTest(Activity screen, String name, String total, String score) {
        type(screen, R.id.et_name, name);
        type(screen, R.id.et_total_score, total);
        type(screen, R.id.et_score, score);
    }

    /** The screen the tap opened shows its submitted images read-only, with no buttons. */
    private static <T extends Activity> T assertOpensReadOnly(Activity from, Class<T> screen, int images) {
        T finished = startNext(from, screen);
        RecyclerView shown = finished.findViewById(R.id.rv_img);
        // A HomeWorkAdapter on rv_img marks the read-only view, and the bottom bar holding the
        // buttons is gone.
        waitUntil(() -> shown.getAdapter() instanceof HomeWorkAdapter);
        assertEquals(images, shown.getAdapter().getItemCount());
        assertEquals(View.GONE, finished.findViewById(R.id.ll_bottom).getVisibility());
        return finished;
    }

    /** The screen under a closed one comes to the front again. */
    private static void back(Activity under) {
        // Calls onResume on the screen underneath through the instrumentation; the tests rely on
        // this to see its list reloaded.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(under);
    }

    /**
     * In the picture dialog the add tile opened, chooses the album and answers the picker with
     * new files of these names.
     */
    private static File[] pickFromAlbum(Activity screen, String... names) throws IOException {
        // The album choice in the latest dialog, opened by the tap on an add tile, must start a
        // GET_CONTENT request for a result.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_album));
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File[] files = new File[names.length];
        ClipData clip = null;
        for (int i = 0; i < names.length; i++) {
            files[i] = new File(screen.getCacheDir(), names[i]);
            try (FileOutputStream out = new FileOutputStream(files[i])) {
                // Each file holds the text image followed by its name, so every file's bytes
                // differ and the fetch comparisons can tell them apart.
                out.write(("image " + names[i]).getBytes(StandardCharsets.UTF_8));
            }
            ClipData.Item item = new ClipData.Item(Uri.fromFile(files[i]));
            // The first item creates the ClipData with a jpeg MIME type, and the rest are added to
            // it, so any number of names gives one clip. With no names the clip stays null.
            if (clip == null) {
                clip = new ClipData("images", new String[]{"image/jpeg"}, item);
            } else {
                clip.addItem(item);
            }
        }
        Intent data = new Intent();
        data.setClipData(clip);
        // Delivered as RESULT_OK against the request's own intent, so the screen receives it as
        // the answer to that request.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, data);
        return files;
    }

    /** In the picture dialog the add tile opened, takes a photo with the camera. */
    private static byte[] takePhoto(Activity screen) throws IOException {
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera));
        ShadowActivity.IntentForResult shot = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        byte[] photo = "a camera photo".getBytes(StandardCharsets.UTF_8);
        // The camera intent must carry EXTRA_OUTPUT. The photo is written there through the
        // content resolver, and the result carries no data intent.
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = screen.getContentResolver().openOutputStream(output)) {
            out.write(photo);
        }
        shadowOf(screen).receiveResult(shot.intent, Activity.RESULT_OK, null);
        return photo;
    }

    private static int count(String path) {
        int n = 0;
        // Locked so the list cannot change while it is counted.
        synchronized (server.requests) {
            for (StubServer.Request r : server.requests) {
                if (r.path.endsWith(path)) {
                    n++;
                }
            }
        }
        return n;
    }

    /** The stored submission of a task, in the "archives" table of the "tasks" key. */
    private static JsonObject archive(String recordId, String recordType) {
        // Matches both recordId and recordType, because one record can have several archives, one
        // per type.
        for (JsonElement e : server.db.getAsJsonObject("tasks").getAsJsonArray("archives")) {
            JsonObject a = e.getAsJsonObject();
            if (recordId.equals(StubServer.str(a, "recordId")) && recordType.equals(StubServer.str(a, "recordType"))) {
                return a;
            }
        }
        throw new AssertionError("no submission of " + recordId + " " + recordType);
    }

    /** A growth record, in the "records" table of the "students" key. */
    private static JsonObject record(String recordId) {
        return find(server.db.getAsJsonObject("students").getAsJsonArray("records"), "recordId", recordId);
    }

    /** The first row of a stub table whose field has this value. */
    private static JsonObject find(JsonArray rows, String field, String value) {
        for (JsonElement e : rows) {
            // The first matching row wins; no match fails the test, naming the field and the
            // value.
            if (value.equals(StubServer.str(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no row with " + field + " " + value);
    }

    private static JsonObject last(JsonArray rows) {
        // The table must not be empty, otherwise get throws IndexOutOfBoundsException.
        return rows.get(rows.size() - 1).getAsJsonObject();
    }

    private static byte[] bytes(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }

    private static byte[] fetch(String url) throws IOException {
        // Reads the whole body at the stored URL, so it can be compared byte for byte with the
        // file or photo sent.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
