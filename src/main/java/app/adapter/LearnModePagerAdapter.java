/*
 * Builds one ViewPager page per Task of a category, each showing the mode as a title, a row of
 * mode icons, a progress line, a start button and a done checkbox. instantiateItem inflates the
 * page, stores the pager container in a field that createIconView later uses as its inflation
 * parent, and fills the icon row through addIcons. Pressing start checks through WordDao that the
 * category has enough words, and for listening modes enough audio words, before opening a player
 * screen or a learning screen with the category's details as extras. Ticking the checkbox writes
 * the task's done flag back through updateLesson.
 */
package app.adapter;

import dordelin.alldict.com.base.ui.activity.LearnActivity;
import dordelin.alldict.com.base.ui.activity.PlayerActivity;
import dordelin.alldict.com.base.util.helper.ClipboardHelper;
import dordelin.alldict.com.base.util.helper.WordSelector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import app.audiodb.WordDao;
import app.model.Task;
import app.model.Word;

import res.Ids;
import res.Layouts;
import res.ResString;

import java.util.List;

public class LearnModePagerAdapter extends PagerAdapter
{
    /**
     * Source of every extra sent to the next screen and of the colour that tints the mode icons.
     */
    private final Word category;
    private final Context context;
    private final List items;
    /**
     * Holds the pager container most recently passed to instantiateItem.
     */
    private ViewGroup container;

    public LearnModePagerAdapter(Context context, List items, Word category)
    {
        this.context = context;
        this.category = category;
        this.items = items;
    }

    /**
     * Looks up a string resource by name and returns the name itself when getIdentifier finds
     * nothing and returns 0, so a mode with no string resource still shows a title, e.g. "listen"
     * for LISTEN.
     */
    private String getStringByName(String name)
    {
        int id = this.context.getResources().getIdentifier(name, "string", this.context.getPackageName());
        if (id == 0) {
            return name;
        }
        return this.context.getString(id);
    }

    /**
     * Inflates one round icon, loads the drawable whose resource name is given, and tints its
     * GradientDrawable background with the category colour.
     */
    private View createIconView(String icon) {
        ImageView image = (ImageView) LayoutInflater.from(this.context).inflate(Layouts.learn_mode_icon, this.container, false);
        ImageView imageView = (ImageView) image.findViewById(Ids.mode_icon);
        imageView.setImageDrawable(ContextCompat.getDrawable(this.context, this.context.getResources().getIdentifier(icon, "drawable", this.context.getPackageName())));
        ((GradientDrawable) imageView.getBackground()).setColor(Color.parseColor(this.category.getExtra()));
        // 8dp converted to pixels is used as the margin on every edge.
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = (int) ClipboardHelper.getInstance(this.context).dpToPx(8.0f);
        params.setMargins(margin, margin, margin, margin);
        image.setLayoutParams(params);
        return image;
    }

    /**
     * Every mode begins with the brain icon, and the rest depend on the mode: LISTEN_REPEAT gets
     * brain, hearing and forum (three icons), while WORD_WRITE gets brain and create (two). A mode
     * not listed here shows only the brain icon.
     */
    private void addIcons(Task.Mode mode, LinearLayout layout) {
        layout.addView(createIconView("ic_brain_24dp"));
        if (mode == Task.Mode.LISTEN_WRITE_TRANS) {
            layout.addView(createIconView("ic_hearing_white_24dp"));
            layout.addView(createIconView("ic_create_white_24dp"));
        } else if (mode == Task.Mode.LISTEN_WRITE) {
            layout.addView(createIconView("ic_hearing_white_24dp"));
            layout.addView(createIconView("ic_create_white_24dp"));
        } else if (mode == Task.Mode.WORD_WRITE) {
                layout.addView(createIconView("ic_create_white_24dp"));
        } else if (mode == Task.Mode.LISTEN_REPEAT) {
            layout.addView(createIconView("ic_hearing_white_24dp"));
            layout.addView(createIconView("ic_forum_white_24dp"));
        } else if (mode == Task.Mode.LISTEN_CHOOSE) {
            layout.addView(createIconView("ic_hearing_white_24dp"));
        } else if (mode == Task.Mode.LISTEN_CHOOSE_TRANS) {
            layout.addView(createIconView("ic_hearing_white_24dp"));
        } else if (mode == Task.Mode.WORD_WRITE_TRANS) {
            layout.addView(createIconView("ic_create_white_24dp"));
        } else if (mode == Task.Mode.LISTEN) {
            layout.addView(createIconView("ic_hearing_white_24dp"));
        }
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public void finishUpdate(ViewGroup container)
    {
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getCount()
    {
        // A null task list gives zero pages instead of failing.
        return this.items != null ? this.items.size() : 0;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public Object instantiateItem(ViewGroup container, int position)
    {
        // Must be stored before addIcons runs, because createIconView inflates against this
        // container.
        this.container = container;
        final Task task = (Task) this.items.get(position);
        ViewGroup layout = (ViewGroup) LayoutInflater.from(this.context).inflate(Layouts.learn_mode_page, container, false);
        TextView progress = (TextView) layout.findViewById(Ids.progress_text);
        TextView title = (TextView) layout.findViewById(Ids.mode_title);
        final Button open = (Button) layout.findViewById(Ids.start_button);
        LinearLayout icons = (LinearLayout) layout.findViewById(Ids.icons_layout);
        final CheckBox done = (CheckBox) layout.findViewById(Ids.done_check);
        addIcons(task.getMode(), icons);
        open.setOnClickListener(new View.OnClickListener() {
          @Override // android.view.View.OnClickListener
          public void onClick(View v) {
              // Nothing happens unless the category passes ensureMinWords; modes that
              // WordSelector.isListening accepts must also pass ensureMinAudioWords.
              if (WordDao.getInstance(LearnModePagerAdapter.this.context).ensureMinWords(LearnModePagerAdapter.this.category.getIndex(), LearnModePagerAdapter.this.category.getExtra())) {
                  if (WordSelector.isListening(task.getMode()) && !WordDao.getInstance(LearnModePagerAdapter.this.context).ensureMinAudioWords(LearnModePagerAdapter.this.category.getIndex(), LearnModePagerAdapter.this.category.getExtra())) {
                      return;
                  }
                  // LISTEN opens PlayerActivity with a plain startActivity and no mode extra;
                  // every other mode goes to LearnActivity below.
                  if (task.getMode() == Task.Mode.LISTEN) {
                      Intent intent = new Intent(LearnModePagerAdapter.this.context, PlayerActivity.class);
                      intent.putExtra("id", LearnModePagerAdapter.this.category.getIndex());
                      intent.putExtra("image", LearnModePagerAdapter.this.category.getTranslation());
                      intent.putExtra("color", LearnModePagerAdapter.this.category.getExtra());
                      intent.putExtra("name", LearnModePagerAdapter.this.category.getWord());
                      LearnModePagerAdapter.this.context.startActivity(intent);
                      return;
                  }
                  // The learning screen also receives the mode name as "type" and is started for a
                  // result with request code 2, which requires the context to be an Activity.
                  Intent intent2 = new Intent(LearnModePagerAdapter.this.context, LearnActivity.class);
                  intent2.putExtra("id", LearnModePagerAdapter.this.category.getIndex());
                  intent2.putExtra("image", LearnModePagerAdapter.this.category.getTranslation());
                  intent2.putExtra("color", LearnModePagerAdapter.this.category.getExtra());
                  intent2.putExtra("name", LearnModePagerAdapter.this.category.getWord());
                  intent2.putExtra("type", task.getMode().toString());
                  ((Activity) LearnModePagerAdapter.this.context).startActivityForResult(intent2, 2);
              }
          }
        });
        // The saved state is applied before the listener is attached, so setting it here does not
        // call updateLesson.
        done.setChecked(task.isDone());
        done.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton v, boolean checked) {
                task.setDone(checked);
                WordDao.getInstance(LearnModePagerAdapter.this.context).updateLesson(task);
            }
        });
        // Positions start at zero, so the first of five pages reads "<label> 1/5".
        progress.setText(this.context.getString(ResString.progress_label) + " " + (position + 1) + "/" + this.items.size());
        // The resource name is the mode name in lower case, e.g. LISTEN_WRITE becomes
        // listen_write.
        title.setText(getStringByName(task.getMode().toString().toLowerCase()));
        container.addView(layout, 0);
        // The page view itself is the key object handed to the pager, which is why
        // isViewFromObject compares the view with it and destroyItem removes it directly.
        return layout;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public boolean isViewFromObject(View view, Object object)
    {
        return view.equals(object);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public void restoreState(Parcelable state, ClassLoader loader)
    {
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public Parcelable saveState()
    {
        // No adapter state is saved, and restoreState likewise ignores whatever it receives.
        return null;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public void startUpdate(ViewGroup container)
    {
    }
}
