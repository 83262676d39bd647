/*
 * Lists the messages kept by LocalMessageManager. On init it sets the title, clears the unread
 * badge and then attaches a MessageAdapter over the stored messages. Tapping the back arrow
 * finishes the activity.
 */
package com.ixvomex.lzshbusiness.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvomex.lzshbusiness.R;
import com.ixvomex.lzshbusiness.adapter.MessageAdapter;
import com.ixvomex.lzshbusiness.bean.MessageBean;
import com.ixvomex.lzshbusiness.utils.LocalMessageManager;

import java.util.List;

/**
 * 消息列表
 */
public class MessageListActivty extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_list_data)
    ListView lvList;

    private MessageAdapter adapter;
    private List<MessageBean> messages;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_list_data;
    }

    @Override
    protected void initData() {
        tvTitle.setText("消息");
        // The badge is cleared as soon as the screen opens, before any message is drawn.
        LocalMessageManager.getInstance().clearBadge(this);
        loadMessages();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


    /**
     * 初始化本地消息数据
     */
    private void loadMessages() {
        messages = LocalMessageManager.getInstance().getMessages();
        // When the manager returns null, no adapter is set and the list stays empty.
        if (null != messages) {
            adapter = new MessageAdapter(MessageListActivty.this, messages);
            lvList.setAdapter(adapter);
        }
    }

}
