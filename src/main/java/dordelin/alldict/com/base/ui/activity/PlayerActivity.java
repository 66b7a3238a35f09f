package dordelin.alldict.com.base.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import app.R;
import app.adapter.ArrowArrayAdapter;
import app.model.ColorTheme;
import app.model.Filter;
import app.model.Phrase;
import app.model.Word;
import dordelin.alldict.com.base.util.helper.AudioPlayer;
import dordelin.alldict.com.base.util.helper.SPHelper;
import dordelin.alldict.com.base.util.helper.WordNavigator;
import fragments.PlayerFragment;

/**
 * The LISTEN mode: pages over the words of one favorite (extras id, name, color, image). Playing
 * speaks each word, then its translations, and after the player interval moves on to the next.
 * The interval button steps the interval, the order spinner sets the order of the words.
 * The class name is the settings key of the player's language toggles.
 */
public class PlayerActivity extends AppCompatActivity implements View.OnClickListener {
    private Word favorite;
    private ViewPager pager;
    private ImageButton playButton;
    private boolean playing;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AudioPlayer player;
    private Button intervalButton;
    private final List<Filter> orders = new ArrayList<>();

    // Moves to the next word; the page change speaks it while playing.
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            WordNavigator.getInstance().moveToNext();
            pager.setCurrentItem(WordNavigator.getInstance().getIndex());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        Intent intent = getIntent();
        favorite = new Word(intent.getIntExtra("id", 0), intent.getStringExtra("name"), intent.getStringExtra("color"), intent.getStringExtra("image"));
        setTitle(favorite.getWord());

        player = new AudioPlayer(this, false) {
            @Override
            public void onQueueRepeat() {
            }

            @Override
            public void onPlaybackFinished() {
                handler.postDelayed(next, SPHelper.getInstance(PlayerActivity.this).getPlayerInterval());
            }
        };

        pager = findViewById(R.id.player_pager);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                WordNavigator.getInstance().setIndex(position);
                if (playing) {
                    playWord();
                }
            }
        });
        intervalButton = findViewById(R.id.player_interval);
        intervalButton.setOnClickListener(this);
        showInterval(SPHelper.getInstance(this).getPlayerInterval());

        // The word list's orders by name and date, then random: positions are the saved order
        orders.add(new Filter(getString(R.string.sort_by_name), Filter.SortOrder.NAME_UP, false, true));
        orders.add(new Filter(getString(R.string.sort_by_date), Filter.SortOrder.DATE_DOWN, true, true));
        orders.add(new Filter(getString(R.string.sort_by_name), Filter.SortOrder.NAME_DOWN, true, true));
        orders.add(new Filter(getString(R.string.sort_by_date), Filter.SortOrder.DATE_UP, false, true));
        orders.add(new Filter(getString(R.string.random), Filter.SortOrder.RANDOM, false, false));
        final int order = SPHelper.getInstance(this).getSpinnerPlayerOrder();
        final Spinner orderSpinner = findViewById(R.id.player_order);
        orderSpinner.setAdapter(new ArrowArrayAdapter(this, orders, order));
        orderSpinner.setSelection(order);
        orderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == SPHelper.getInstance(PlayerActivity.this).getSpinnerPlayerOrder()) return;
                SPHelper.getInstance(PlayerActivity.this).setSpinnerPlayerOrder(position);
                ((ArrowArrayAdapter) orderSpinner.getAdapter()).setSelectedPosition(position);
                loadWords();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        playButton = findViewById(R.id.player_play);
        playButton.setOnClickListener(this);
        findViewById(R.id.player_previous).setOnClickListener(this);
        findViewById(R.id.player_next).setOnClickListener(this);
        loadWords();
    }

    // The favorite's words in the chosen order, in the languages the toggles leave on.
    private void loadWords() {
        WordNavigator.getInstance().loadWords(this, favorite, orders.get(SPHelper.getInstance(this).getSpinnerPlayerOrder()));
        WordNavigator.getInstance().setIndex(0);
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return WordNavigator.getInstance().getWords() == null ? 0 : WordNavigator.getInstance().getWords().size();
            }

            @Override
            public Fragment getItem(int position) {
                // PlayerFragment's "id" is the position in WordNavigator's list
                Bundle args = new Bundle();
                args.putInt("id", position);
                Fragment fragment = new PlayerFragment();
                fragment.setArguments(args);
                return fragment;
            }
        });
    }

    // Speaks the current word; the queue then speaks its translations.
    private void playWord() {
        handler.removeCallbacks(next);
        Phrase word = WordNavigator.getInstance().getCurrentWord(this);
        player.clearQueue();
        for (Phrase translation : word.getChildren()) {
            player.enqueue(translation);
        }
        player.playPhrase(word);
    }

    private void showInterval(int interval) {
        intervalButton.setText(getString(R.string.player_interval, interval / 1000f));
    }

    private void stop() {
        handler.removeCallbacks(next);
        player.clearQueue();
        player.releasePlayer();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.player_play) {
            playing = !playing;
            playButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
            if (playing) {
                playWord();
            } else {
                stop();
            }
        } else if (id == R.id.player_interval) {
            showInterval(SPHelper.getInstance(this).incrementPlayerInterval());
        } else if (id == R.id.player_next) {
            next.run();
        } else if (id == R.id.player_previous) {
            WordNavigator.getInstance().moveToPrevious();
            pager.setCurrentItem(WordNavigator.getInstance().getIndex());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stop();
    }

    public ColorTheme getAccentColor() {
        return ColorTheme.findTheme(favorite.getExtra());
    }

    // The language toggles changed which words the player takes.
    public void onModeChanged() {
        loadWords();
    }
}
