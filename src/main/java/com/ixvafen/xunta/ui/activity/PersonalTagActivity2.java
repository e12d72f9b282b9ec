/*
 * Shows a selectable list of personal tags for one of six categories, picked by the "type" intent
 * extra, and hands the chosen tags back to the caller as an activity result. Category "0" loads
 * its tags through the presenter, which answers through success or error. Categories "1" to "5"
 * fill the list from fixed strings in initThings. Taps flip each tag's selected flag. action then
 * copies the flagged tags into list2, packs them under "data" and sets a result code equal to the
 * type digit plus one before finishing. Back presses finish with code 0 and an empty intent, so
 * callers can tell a cancel from a confirmed choice.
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

public class PersonalTagActivity2 extends RecycleViewActivity<PersonalTagPresenter, PersonalTagAdapter, PersonalTag> implements PersonalTagView {

    /**
     * Category string read once from the intent extras in initThings. Both initThings and action
     * compare it with "0" to "5", so it must be set before action runs.
     */
    private String type;
    /**
     * Every tag on the screen, whether it came from the presenter or a fixed category. action
     * reads the selected flags from here.
     */
    private ArrayList<PersonalTag> list = new ArrayList<>();
    String str;
    /**
     * Collects the selected tags in action and is sent back as the "list" entry of the result.
     * Nothing in this class empties it, so it only ever grows.
     */
    private ArrayList<PersonalTag> list2 = new ArrayList<>();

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
        // Fixed title text shown for every category.
        return "个人标签";
    }

    @Override
    protected int provideContentViewId() {
        // The layout must hold whatever views the RecycleViewActivity base class looks up for its
        // list.
        return R.layout.activity_personal_tag;
    }


    @Override
    public boolean canAction() {
        // Returns true whatever the state of the screen.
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
        // Consumes the back key itself and returns true, so the default back handling is not
        // reached through this path. Cancelling by key therefore always reports code 0 with no
        // data.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//这里重写返回键
            setResult(0, new Intent());
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void action() {
        super.action();
        // Result intent filled below. Its "data" extra carries only the tags whose flag is set at
        // the moment action runs.
        Intent it = new Intent();
        // Walks list in display order, so list2 keeps the same order as the screen. With no tag
        // selected, list2 stays empty and an empty list is still returned.
        for (PersonalTag item : list) {
            if (item.isSelect()) {
                list2.add(item);
            }
        }

        // The Bun chain stores list2 under the key "list", and its ok() result is put into the
        // intent as the "data" extra. The caller must read "data" first, then "list".
        it.putExtra("data", new Bun().putSerializable("list", list2).ok());
        // Maps the category to a result code one above its digit. For example, type "3" (the fixed
        // list filled in the "3" branch of initThings) returns code 4. Any other type string sets
        // no result code here, but the activity still finishes.
        if (type.equals("0")) {
            setResult(1, it);
        } else if (type.equals("1")) {
            setResult(2, it);
        } else if (type.equals("2")) {
            setResult(3, it);
        } else if (type.equals("3")) {
            setResult(4, it);
        } else if (type.equals("4")) {
            setResult(5, it);
        } else if (type.equals("5")) {
            setResult(6, it);
        }
        finish();
    }

    @Override
    protected void initThings(Bundle savedInstanceState) {
        super.initThings(savedInstanceState);
        // Reads the category from the launching intent. The later equals calls need a non-null
        // value.
        type = getIntentData().getString("type");
        if (type.equals("0")) {
            // Only category "0" goes to the network. It passes the App.rdm and App.sign values and
            // the member_id saved in shared preferences through UserUtil. The list stays empty
            // until the presenter calls success or error.
            presenter.requestData(App.rdm, App.sign, new UserUtil(PersonalTagActivity2.this).getSharedPreferences("member_id"));

        } else if (type.equals("1")) {
            // Categories "1" to "5" are built locally with nothing selected. Each branch ends by
            // handing list to bd with 0, the same call success makes for category "0".
            list.add(new PersonalTag("这个杀手不太冷"));
            list.add(new PersonalTag("阿凡达"));
            list.add(new PersonalTag("泰坦尼克号"));
            list.add(new PersonalTag("星球大战系列"));
            list.add(new PersonalTag("侏罗纪世界"));
            list.add(new PersonalTag("复仇者联盟"));
            list.add(new PersonalTag("速度与激情系列"));
            list.add(new PersonalTag("哈利波特系列"));
            list.add(new PersonalTag("钢铁侠系列"));
            list.add(new PersonalTag("冰雪奇缘"));
            list.add(new PersonalTag("变形金刚系列"));
            list.add(new PersonalTag("魔戒三部曲"));
            list.add(new PersonalTag("蝙蝠侠系列"));
            list.add(new PersonalTag("加勒比海盗系列"));
            list.add(new PersonalTag("教父系列"));
            list.add(new PersonalTag("爱丽丝梦游仙境"));
            list.add(new PersonalTag("盗梦空间"));
            list.add(new PersonalTag("致命魔术"));
            list.add(new PersonalTag("海底总动员"));
            list.add(new PersonalTag("奇幻森林"));
            list.add(new PersonalTag("冰川时代系列"));
            list.add(new PersonalTag("暮光之城系列"));
            list.add(new PersonalTag("饥饿游戏"));
            list.add(new PersonalTag("达芬奇密码"));
            list.add(new PersonalTag("英雄本色"));
            list.add(new PersonalTag("后天"));
            list.add(new PersonalTag("黑客帝国系列"));
            list.add(new PersonalTag("两小无猜"));
            list.add(new PersonalTag("大话西游"));
            list.add(new PersonalTag("北京遇上西雅图"));
            list.add(new PersonalTag("放牛班的春天"));
            list.add(new PersonalTag("断背山"));
            list.add(new PersonalTag("无间道"));
            list.add(new PersonalTag("放牛班的春天"));
            list.add(new PersonalTag("千与千寻"));
            list.add(new PersonalTag("低俗小说"));
            list.add(new PersonalTag("牯岭街少年杀人事件"));
            list.add(new PersonalTag("鬼子来了"));
            list.add(new PersonalTag("霸王别姬"));
            list.add(new PersonalTag("喜剧之王"));
            list.add(new PersonalTag("阳光灿烂的日子"));
            list.add(new PersonalTag("功夫熊猫"));
            list.add(new PersonalTag("泰囧"));
            list.add(new PersonalTag("西游记之大圣归来"));
            list.add(new PersonalTag("岁月神偷"));
            list.add(new PersonalTag("倩女幽魂"));
            list.add(new PersonalTag("东邪西毒"));
            list.add(new PersonalTag("阿甘正传"));
            list.add(new PersonalTag("疯狂的石头"));
            list.add(new PersonalTag("天下无贼"));
            // Same hand-off as the other fixed branches, done right after the list is filled, with
            // no wait on the presenter.
            bd(list, 0);
        } else if (type.equals("2")) {
            list.add(new PersonalTag("流行"));
            list.add(new PersonalTag("摇滚"));
            list.add(new PersonalTag("轻音乐"));
            list.add(new PersonalTag("经典老歌"));
            list.add(new PersonalTag("欧美"));
            list.add(new PersonalTag("日韩"));
            list.add(new PersonalTag("电子"));
            list.add(new PersonalTag("R&B"));
            list.add(new PersonalTag("嘻哈"));
            list.add(new PersonalTag("爵士"));
            list.add(new PersonalTag("布鲁斯"));
            list.add(new PersonalTag("金属"));
            list.add(new PersonalTag("古典"));
            list.add(new PersonalTag("乡村"));
            list.add(new PersonalTag("校园民谣"));
            list.add(new PersonalTag("陈奕迅"));
            list.add(new PersonalTag("张国荣"));
            list.add(new PersonalTag("张学友"));
            list.add(new PersonalTag("李宗盛"));
            list.add(new PersonalTag("王菲"));
            list.add(new PersonalTag("周杰伦"));
            list.add(new PersonalTag("王力宏"));
            list.add(new PersonalTag("萧敬腾"));
            list.add(new PersonalTag("五月天"));
            list.add(new PersonalTag("苏打绿"));
            list.add(new PersonalTag("邓紫棋"));
            list.add(new PersonalTag("萧亚轩"));
            list.add(new PersonalTag("莫文蔚"));
            list.add(new PersonalTag("杨宗纬"));
            list.add(new PersonalTag("莫西子诗"));
            list.add(new PersonalTag("林宥嘉"));
            list.add(new PersonalTag("刘德华"));
            list.add(new PersonalTag("罗大佑"));
            list.add(new PersonalTag("谭咏麟"));
            list.add(new PersonalTag("蔡琴"));
            list.add(new PersonalTag("伍佰"));
            list.add(new PersonalTag("崔健"));
            list.add(new PersonalTag("汪峰"));
            list.add(new PersonalTag("Beyond"));
            list.add(new PersonalTag("Justin Timberlake"));
            list.add(new PersonalTag("Justin Bieber"));
            list.add(new PersonalTag("Maroon 5"));
            list.add(new PersonalTag("Michael Jackson"));
            list.add(new PersonalTag("Madonna"));
            list.add(new PersonalTag("Queen"));
            list.add(new PersonalTag("Goldplay"));
            list.add(new PersonalTag("LadyGaga"));
            list.add(new PersonalTag("Westlife"));
            list.add(new PersonalTag("Linking Park"));
            list.add(new PersonalTag("Taylor Swift"));
            // Hands the filled list to bd with 0, like the other fixed branches.
            bd(list, 0);
        } else if (type.equals("3")) {
            list.add(new PersonalTag("金庸"));
            list.add(new PersonalTag("古龙"));
            list.add(new PersonalTag("鲁迅"));
            list.add(new PersonalTag("韩寒"));
            list.add(new PersonalTag("郭敬明"));
            list.add(new PersonalTag("王朔"));
            list.add(new PersonalTag("王小波"));
            list.add(new PersonalTag("三毛"));
            list.add(new PersonalTag("琼瑶"));
            list.add(new PersonalTag("亦舒"));
            list.add(new PersonalTag("张爱玲"));
            list.add(new PersonalTag("村上春树"));
            list.add(new PersonalTag("莫言"));
            list.add(new PersonalTag("老人与海"));
            list.add(new PersonalTag("三国演义"));
            list.add(new PersonalTag("红楼梦"));
            list.add(new PersonalTag("水浒传"));
            list.add(new PersonalTag("西游记"));
            list.add(new PersonalTag("悲惨世界"));
            list.add(new PersonalTag("红与黑"));
            list.add(new PersonalTag("简爱"));
            list.add(new PersonalTag("诗经"));
            list.add(new PersonalTag("资治通鉴"));
            list.add(new PersonalTag("史记"));
            list.add(new PersonalTag("百年孤独"));
            list.add(new PersonalTag("飘"));
            list.add(new PersonalTag("了不起的盖茨比"));
            list.add(new PersonalTag("瓦尔登湖"));
            list.add(new PersonalTag("童年"));
            list.add(new PersonalTag("复活"));
            list.add(new PersonalTag("废都"));
            list.add(new PersonalTag("活着"));
            list.add(new PersonalTag("白鹿原"));
            list.add(new PersonalTag("变形记"));
            list.add(new PersonalTag("少年维特之烦恼"));
            list.add(new PersonalTag("乌合之众"));
            list.add(new PersonalTag("鬼吹灯"));
            list.add(new PersonalTag("盗墓笔记"));
            list.add(new PersonalTag("清醒思考的艺术"));
            list.add(new PersonalTag("三体"));
            list.add(new PersonalTag("麦田里的守望者"));
            list.add(new PersonalTag("狼图腾"));
            // Hands the filled list to bd with 0, like the other fixed branches.
            bd(list, 0);
        } else if (type.equals("4")) {
            list.add(new PersonalTag("冰淇淋"));
            list.add(new PersonalTag("巧克力"));
            list.add(new PersonalTag("北京烤鸭"));
            list.add(new PersonalTag("麻辣香锅"));
            list.add(new PersonalTag("火锅"));
            list.add(new PersonalTag("寿司"));
            list.add(new PersonalTag("生鱼片"));
            list.add(new PersonalTag("韩国烤肉"));
            list.add(new PersonalTag("泰国菜"));
            list.add(new PersonalTag("粤菜"));
            list.add(new PersonalTag("江浙菜"));
            list.add(new PersonalTag("东北菜"));
            list.add(new PersonalTag("清真"));
            list.add(new PersonalTag("湘菜"));
            list.add(new PersonalTag("西餐"));
            list.add(new PersonalTag("意大利面"));
            list.add(new PersonalTag("墨西哥Tacos"));
            list.add(new PersonalTag("披萨"));
            list.add(new PersonalTag("土耳其烤肉"));
            list.add(new PersonalTag("提拉米苏"));
            list.add(new PersonalTag("慕斯蛋糕"));
            list.add(new PersonalTag("川菜"));
            list.add(new PersonalTag("汉堡"));
            list.add(new PersonalTag("羊肉泡馍"));
            list.add(new PersonalTag("牛排"));
            list.add(new PersonalTag("自助餐"));
            // Hands the filled list to bd with 0, like the other fixed branches.
            bd(list, 0);
        } else if (type.equals("5")) {
            list.add(new PersonalTag("足球"));
            list.add(new PersonalTag("篮球"));
            list.add(new PersonalTag("排球"));
            list.add(new PersonalTag("台球"));
            list.add(new PersonalTag("乒乓球"));
            list.add(new PersonalTag("羽毛球"));
            list.add(new PersonalTag("跑步"));
            list.add(new PersonalTag("瑜伽"));
            list.add(new PersonalTag("爵士舞"));
            list.add(new PersonalTag("芭蕾"));
            list.add(new PersonalTag("跆拳道"));
            list.add(new PersonalTag("游泳"));
            list.add(new PersonalTag("轮滑"));
            list.add(new PersonalTag("柔道"));
            list.add(new PersonalTag("网球"));
            list.add(new PersonalTag("高尔夫球"));
            list.add(new PersonalTag("滑雪"));
            list.add(new PersonalTag("健身房"));
            list.add(new PersonalTag("暴走"));
            list.add(new PersonalTag("睡觉"));
            list.add(new PersonalTag("自行车"));
            list.add(new PersonalTag("骑马"));
            list.add(new PersonalTag("射箭"));
            list.add(new PersonalTag("登山"));
            list.add(new PersonalTag("街舞"));
            // Last fixed branch. Any type outside "0" to "5" skips every branch and leaves the
            // list empty.
            bd(list, 0);
        }
    }

    @Override
    public PersonalTagPresenter createPresenter() {
        // The base class keeps this as presenter. initThings uses it for category "0" after
        // super.initThings has run.
        return new PersonalTagPresenter();
    }

    @Override
    public void onItemClick(View view, int pos, PersonalTag item) {
        // Flips the flag on the tapped object itself. A second tap on the same tag clears it
        // again. action later gathers the tags in list whose flag is set.
        item.setSelect(!item.isSelect());
        // Redraws every row, not just the tapped one, so the new selection state shows.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void success(ArrayList<PersonalTag> data) {
        // Appends the presenter's tags instead of replacing list. If success is called more than
        // once, the earlier entries stay and the new ones are added after them.
        list.addAll(data);
        // Same hand-off that the fixed categories make in initThings.
        bd(list, 0);
    }

    @Override
    public void error(String message) {
        // Shows the presenter's message as a toast. The list is left as it was, so for category
        // "0" it stays empty and confirming returns an empty selection.
        toast(message);
    }
}
