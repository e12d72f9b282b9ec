/*
 * Lists personal tags fetched by the presenter and lets the member toggle them, then returns the
 * choice to the calling screen. success appends the fetched tags to list and hands it to bd, and
 * onItemClick flips a tag's selected flag. The toolbar action collects the selected tags into
 * list2 and returns them in a Bundle under data with result code 1. Back returns code 0 with an
 * empty Intent.
 */
package com.ixvafen.xunta.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.ixvafen.xunta.R;
import com.ixvafen.xunta.model.PersonalTag;
import com.ixvafen.xunta.presenter.PersonalTagPresenter;
import com.ixvafen.xunta.ui.activity.base.RecycleViewActivity;
import com.ixvafen.xunta.ui.adapter.PersonalTagAdapter;
import com.ixvafen.xunta.ui.view.PersonalTagView;
import com.ixvafen.xunta.ui.widget.App;
import com.ixvafen.xunta.utils.Bun;
import com.ixvafen.xunta.utils.UserUtil;

import java.util.ArrayList;

public class PersonalTagActivity extends RecycleViewActivity<PersonalTagPresenter, PersonalTagAdapter, PersonalTag> implements PersonalTagView {

	private ArrayList<PersonalTag> list = new ArrayList<>();
	/**
	 * Filled only by action, just before finishing, so it holds the tags selected at that moment.
	 */
	private ArrayList<PersonalTag> list2 = new ArrayList<>();

	String text;

	@Override
	protected PersonalTagAdapter provideAdapter() {
		return new PersonalTagAdapter(this);
	}

	@Override
	protected RecyclerView.LayoutManager provideLayoutManager() {
		return new LinearLayoutManager(this);
	}

	@Override
	protected CharSequence provideTitle() {
		return "个人标签";
	}

	@Override
	protected int provideContentViewId() {
		return R.layout.activity_personal_tag;
	}

	@Override
	public boolean canAction() {
		return true;
	}

	@Override
	public void initListeners() {
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		setResult(0, new Intent());
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key sets result 0 and finishes here without passing the event on; other keys
		// get the default handling.
		boolean result;
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				setResult(0, new Intent());
				finish();
				result=true;
				break;
			default:
				result=super.onKeyDown(keyCode, event);
				break;
		}
		return result;
	}


	@Override
	protected void action() {
		super.action();
		Intent it = new Intent();

		for (PersonalTag li : list) {
			if (li.isSelect()) {
				list2.add(li);
			}
		}

		// Bun builds the Bundle from list2 under the key list, and the caller reads it from the
		// data extra.
		it.putExtra("data", new Bun().putSerializable("list", list2).ok());
		setResult(1, it);
		finish();
	}

	@Override
	protected void initThings(Bundle savedInstanceState) {
		super.initThings(savedInstanceState);
		presenter.requestData(App.rdm, App.sign, new UserUtil(this).getSharedPreferences("member_id"));
	}

	@Override
	public PersonalTagPresenter createPresenter() {
		return new PersonalTagPresenter();
	}

	@Override
	public void onItemClick(View view, int pos, PersonalTag item) {
		// Flips the tapped tag's flag and redraws the list to show it.
		item.setSelect(!item.isSelect());
		adapter.notifyDataSetChanged();
	}

	@Override
	public void success(ArrayList<PersonalTag> data) {
		// Appends rather than replaces, so a second success call would list the tags twice.
		list.addAll(data);
		bd(list,0);
	}

	@Override
	public void error(String msg) {
		toast(msg);
	}
}
