/*
 * Lets a member pick personal tags and fill in five favourite fields, then saves both through
 * InterestPresenter. The grid shows list, which is refilled only from PersonalTagActivity's
 * result. On confirm, the selected tag ids are joined with commas and sent together with the five
 * text fields. Skipping or a presenter success opens MainActivity and returns result 1, while back
 * returns result 0.
 */
package com.ixvafen.xunta.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixvafen.xunta.R;
import com.ixvafen.xunta.model.PersonalTag;
import com.ixvafen.xunta.presenter.InterestPresenter;
import com.ixvafen.xunta.ui.activity.base.ToolBarActivity;
import com.ixvafen.xunta.ui.adapter.InterestAdapter;
import com.ixvafen.xunta.ui.view.InterestView;
import com.ixvafen.xunta.ui.widget.App;
import com.ixvafen.xunta.ui.widget.GridViewForListView;
import com.ixvafen.xunta.utils.UserUtil;

import java.util.ArrayList;

public class InterestActivity extends ToolBarActivity<InterestPresenter> implements InterestView {


    @Bind(R.id.imgTagAdd)
    ImageView imgTagAdd;
    @Bind(R.id.gridview)
    GridViewForListView gridview;
    @Bind(R.id.etFavoriteMovie)
    EditText etFavoriteMovie;
    @Bind(R.id.etFavoriteMusic)
    EditText etFavoriteMusic;
    @Bind(R.id.etFavoriteBook)
    EditText etFavoriteBook;
    @Bind(R.id.etFavoriteFood)
    EditText etFavoriteFood;
    @Bind(R.id.etFavoriteSport)
    EditText etFavoriteSport;
    @Bind(R.id.txtConfirm)
    TextView txtConfirm;
    @Bind(R.id.txtSkip)
    TextView txtSkip;

    private InterestAdapter adapter;
    /**
     * Shared with InterestAdapter by reference, so mutating it and calling notifyDataSetChanged
     * refreshes the grid without building a new adapter.
     */
    ArrayList<PersonalTag> list = new ArrayList<PersonalTag>();
    ArrayList<PersonalTag> list2;
    String str;

    @Override
    protected CharSequence provideTitle() {
        return "介绍和兴趣选择";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_interest;
    }


    @Override
    protected void initThings(Bundle savedInstanceState) {
        super.initThings(savedInstanceState);
        // Relies on gridview already being bound when initThings runs.
        adapter = new InterestAdapter(list, this);
        gridview.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public InterestPresenter createPresenter() {
        return new InterestPresenter();
    }

    @OnClick({R.id.txtSkip,R.id.txtConfirm,R.id.imgTagAdd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtSkip:
                startActivity(MainActivity.class);
                // Result 1 tells the launcher the step is done, the same code that success sends.
                setResult(1, new Intent());
                finish();
                break;
            case R.id.txtConfirm:
                // For example, selecting ids 3 and 7 builds "3,7," and the trim below leaves
                // "3,7". With nothing selected the string stays empty and is still sent.
                String str = "";
                for (PersonalTag item :
                        list) {
                    if (item.isSelect()) {
                        str += item.getId() + ",";
                    }
                }
                // drop the trailing comma
                if (str.length() > 0) {
                    str = str.substring(0, str.length() - 1 );
                }
                // Both requests are sent back to back without waiting for each other; success or
                // an error toast comes back through the InterestView callbacks.
                presenter.setUserTag(App.rdm, App.sign, new UserUtil(this).getSharedPreferences("member_id"), str);
                presenter.setUserInterest(App.rdm, App.sign, new UserUtil(this).getSharedPreferences("member_id"), etFavoriteMovie.getText().toString(),etFavoriteMusic.getText().toString(),etFavoriteBook.getText().toString(),etFavoriteFood.getText().toString(),etFavoriteSport.getText().toString());
                break;

            case R.id.imgTagAdd:
                // Request code 0 is the one matched in onActivityResult.
                startActivityForResult(PersonalTagActivity.class,0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 from request 0 replaces the tags. The returned intent must hold a
        // Bundle under "data" with the list stored as a Serializable ArrayList under "list".
        if(requestCode==0 && resultCode==1){
            list.clear();
            list2 = (ArrayList<PersonalTag>) data.getBundleExtra("data").getSerializable("list");
            list.addAll(list2);
            // Every returned tag is marked selected, so confirming straight away sends all of
            // their ids.
            for (PersonalTag item : list) {
                item.setSelect(true);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(0,new Intent());
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode==KeyEvent.KEYCODE_BACK){
            // The back key sets result 0 and finishes here, matching onBackPressed.
            setResult(0,new Intent());
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void getMyInterestSuccess(String data) {

    }

    @Override
    public void getMyInterestError(String msg) {

    }

    @Override
    public void getMyTagSuccess(ArrayList<PersonalTag> list) {

    }

    @Override
    public void getMyTagError(String msg) {

    }

    @Override
    public void success() {
        // Same exit as the skip button: open MainActivity and report result 1 to the launcher.
        startActivity(MainActivity.class);
        setResult(1, new Intent());
        finish();
    }

    @Override
    public void error(String msg) {
        // Presenter failures only show a toast; the screen stays open so the user can confirm
        // again.
        toast(msg);
    }

    @Override
    public void errorForInterest(String msg) {
        toast(msg);
    }
}
