/*
 * Shows fixed help-centre text and opens the phone dialer when the phone label is tapped. initView
 * fills tvContent from the content string and attaches the dial listener; nothing is loaded from
 * elsewhere.
 */
package com.dalnevo.peiren.pro.activity;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import butterknife.BindView;

import com.dalnevo.peiren.R;
import com.dalnevo.peiren.base.BaseGActivity;

/**
 * 帮助中心
 */
public class HelpActivity extends BaseGActivity {

    /**
     * Three question-and-answer pairs separated by blank lines, shown as written.
     */
    String content = "1）问：直播间显示：未连通音频视频服务器，请退出重进，尝试再次连接；打开直播间白屏；看不到老师上传的课件、人像？\n" +
            "答：出现以上情况，均是网络不稳定导致，建议切换成4G网络，退出应用重进直播间。\n" +
            "若切换为4g后依然无法解决请先至其他设备观看直播。\n\n" +
            "2）问：学生或者老师上课有回音？\n" +
            "答：建议使用耳机观看直播。\n\n" +
            "3）问：学生观看回放显示url不在正确的有效期内。\n" +
            "答：请拨打客服热线并提供直播间名称、学生账号。";
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvPhone)
    TextView tvPhone;


    @Override
    protected void initData() {

    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        tvContent.setText(content);
        tvPhone.setOnClickListener(v -> {
            //跳转到拨号界面，同时传递电话号码
            Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "000-00000000"));
            // The intent is started through the shared mContext rather than this activity. This
            // flag lets it launch from a context that is not an activity.
            dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(dialIntent);
        });
    }

    @Override
    protected void initTitle() {
        initTitle("帮助中心");
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_help;
    }

    @Override
    protected void initListener() {

    }
}
