/*
 * Shows the conversation list in the message tab by moving an existing view with id
 * conversationlist out of the activity's layout and into flConversation. It also reports the
 * result of a VIP join through MessagePresenter's callbacks. onCreateView binds the views and
 * attaches the presenter, onActivityCreated runs after that and does the move, and onDestroyView
 * detaches the presenter and unbinds.
 */
package com.ixvafen.xunta.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvafen.xunta.R;
import com.ixvafen.xunta.presenter.MessagePresenter;
import com.ixvafen.xunta.ui.view.MessageView;
import com.ixvafen.xunta.utils.UserUtil;

/**
 * 消息：MainActivity 启动时把融云会话列表放进 R.id.conversationlist，本页把该容器移入自己的布局显示
 */
public class MessageFragment extends Fragment implements MessageView {

    @Bind(R.id.flConversation)
    FrameLayout flConversation;

    private MessagePresenter presenter;

    public MessageFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        ButterKnife.bind(this, view);
        presenter = new MessagePresenter();
        presenter.attachView(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list is looked up on the activity, not on the fragment's view, because it sits in
        // the activity's layout until moved; if the activity has no such view, nothing happens.
        View list = getActivity().findViewById(R.id.conversationlist);
        if (list != null && list.getParent() != flConversation) {
            // A view can have only one parent, so the list is detached first; addView would throw
            // otherwise.
            if (list.getParent() != null) {
                ((ViewGroup) list.getParent()).removeView(list);
            }
            flConversation.addView(list, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            list.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
        ButterKnife.unbind(this);
    }

    @Override
    public void joinVipSuccess(String data) {
        // Marks the user as VIP in shared preferences under isVip before showing the toast.
        new UserUtil(getActivity()).putSharedPreferences("isVip", "1");
        Toast.makeText(getActivity(), data, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void joinVipError(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
