// Stand-in for RongCloud IMKit's ConversationListFragment: a support Fragment listing the conversations the
// RongIM stand-in keeps (the private chats opened with startPrivateChat), named as the app's user-info provider
// answers; a tap reopens the chat screen.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class ConversationListFragment extends Fragment {

    private Uri uri;
    private ArrayAdapter<String> adapter;
    private TextView empty;
    private final List<Conversation> shown = new ArrayList<>();
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    public ConversationListFragment() {
    }

    /**
     * The URI is only stored and refresh never reads it, so every conversation the RongIM stub
     * keeps is listed; IMKit's fragment shows just the conversation types named in the URI's
     * query.
     */
    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        ListView list = new ListView(getActivity());
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Conversation c = shown.get(position);
                RongIM.getInstance().startPrivateChat(getActivity(), c.getTargetId(), c.getConversationTitle());
            }
        });
        empty = new TextView(getActivity());
        empty.setText("暂无会话");
        empty.setGravity(android.view.Gravity.CENTER);
        root.addView(list);
        root.addView(empty);
        list.setEmptyView(empty);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIM.getInstance().watchUserInfo(refresh, true);
        refresh();
    }

    @Override
    public void onPause() {
        RongIM.getInstance().watchUserInfo(refresh, false);
        super.onPause();
    }

    /** Reloads the list from the RongIM stand-in and its user-info cache. */
    public void refresh() {
        if (adapter == null) return;
        shown.clear();
        shown.addAll(RongIM.getInstance().getConversationList());
        adapter.clear();
        for (Conversation c : shown) {
            UserInfo info = RongIM.getInstance().getUserInfo(c.getTargetId());
            String name = info != null && !TextUtils.isEmpty(info.getName()) ? info.getName() : c.getConversationTitle();
            adapter.add(TextUtils.isEmpty(name) ? c.getTargetId() : name);
        }
        adapter.notifyDataSetChanged();
    }
}
