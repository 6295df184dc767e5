/*
 * Shows one story as a title, a cleaned-up text body that can be shown or hidden, and an audio
 * track streamed from a URL through a single MediaPlayer, with play/pause, 3-second skip buttons
 * and a seek bar. The constructor inflates the layout, cleans the text, starts asynchronous
 * preparation, wires every listener and checks connectivity. The player's onPrepared callback sets
 * flag_play to 1, and the play and listen buttons touch the player only after that. Two background
 * threads wake once a second and post work to handlers created with the view: one re-checks the
 * network while isRunning is true, the other stops and releases the player once co_audio becomes
 * 0.
 */
package tallevia.com.phasebooks;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The listeners actually used by the buttons, seek bar and player are anonymous classes registered
 * in the constructor.
 */
public class Base_Story_bk1 extends LinearLayout implements View.OnClickListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener {
    /**
     * True only while the connectivity polling loop should keep going: set when the view starts
     * offline, cleared by displayData once a connection is seen.
     */
    boolean isRunning = false;
    /**
     * Both handlers are created together with the view, so the Runnables the polling threads post
     * to them run on the view's thread, not on the polling threads.
     */
    Handler check_internet = new Handler(), check_co_audio = new Handler();
    Handler mHandler = new Handler(); // Handler
    private int mediaFileLengthInMilliseconds; // this value contains the song
    // duration in milliseconds.
    private int flag_play = 0;
    /**
     * Gates the play button: set from haveInternet at construction and updated by displayData
     * while polling.
     */
    private boolean flag_connect = false;
    /**
     * Set to 1 the first time the listen button starts playback, so later presses only toggle the
     * controls' visibility and don't call PlayAudio again.
     */
    private int flag_click_to_listen = 0;
    /**
     * The only player this view uses; it is released by dung_mp3 and no new one is created
     * afterwards.
     */
    private MediaPlayer mp = new MediaPlayer();

    // controller

    private int seekForwardTime = 3000; // 3000 milliseconds
    private int seekBackwardTime = 3000; // 3000 milliseconds

    /**
     * Keeps the check_audio loop alive, and once dung_mp3 clears it, makes sure the stop and
     * release happen only once.
     */
    private boolean flag_audio = true;

    Context mContext;

    private TextView text_title, text_story;
    private String title, link_audio, story;
    /**
     * Nothing in this class sets this to 0; when it is 0, the next check_audio tick stops and
     * releases the player.
     */
    public int co_audio;
    public String base_filename, filename;
    private SeekBar songProgressBar;

    private Utilities utils;

    private Button play, pre, next;
    private LinearLayout layout_click_to_listent;
    ProgressBar progress_download;
    Thuong_Dung thuong_dung = new Thuong_Dung();

    /**
     * The title shown is title_truyen, three spaces, then thutu, e.g. "Lesson" and "3" give
     * "Lesson   3"; row_id only names the file path.
     */
    public Base_Story_bk1(final Context context, AttributeSet attrs,
            String title_truyen, String link_audio_truyen, String story_truyen,
            String row_id, String thutu) {
        super(context, attrs);
        final View view = LayoutInflater.from(context).inflate(
                R.layout.base_story, this, true);
        this.mContext = context;
        title = title_truyen + "   " + thutu;
        link_audio = link_audio_truyen;
        story = story_truyen;
        // The closing tags and the *1*..*5* markers must be removed before the '*' replacement.
        // Any '*' still left after that becomes a blank-line paragraph break, so a numbered marker
        // would otherwise leave a stray digit between breaks.
        story = story.replace("</blockquote>", "");
        story = story.replace("*1*", "");
        story = story.replace("*2*", "");
        story = story.replace("*3*", "");
        story = story.replace("*4*", "");
        story = story.replace("*5*", "");
        story = story.replace("</p>", "");
        story = story.replace("*", "\r\n\r\n");
        // Trimming drops the breaks made from a leading or trailing '*', e.g. "*Hello*" becomes
        // "\r\n\r\nHello\r\n\r\n" and then "Hello".
        story = story.trim();

        text_title = (TextView) view.findViewById(R.id.title);
        text_title.setText(title);

        text_story = (TextView) view.findViewById(R.id.text_show_conver);
        text_story.setText(story);
        // Must be nonzero before check_audio starts below, because an int field starts at 0 and
        // the first tick would otherwise release the player.
        co_audio = 1;
        // With row_id "12", filename ends in "/<app name>/listen/12" under the external storage
        // directory.
        base_filename = Environment.getExternalStorageDirectory() + "/"
                + getResources().getString(R.string.app_name) + "/listen/";
        filename = Environment.getExternalStorageDirectory() + "/"
                + getResources().getString(R.string.app_name) + "/listen/"
                + row_id;

        progress_download = (ProgressBar) findViewById(R.id.progress_load_audio);
        // The bar jumps from 0 to 100 when onPrepared fires; nothing in between sets it.
        progress_download.setVisibility(View.VISIBLE);
        progress_download.setProgress(0);
        progress_download.setMax(100);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.create();
        builder.setMessage("Please Wait").setTitle("Loading Audio...");
        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                return;
            }
        });

        songProgressBar = (SeekBar) findViewById(R.id.seekBar1);
        songProgressBar
                .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // Seeking happens only while playing; a drag while paused moves the bar
                        // but not the player, and the refresh task then puts the bar back.
                        if (mp.isPlaying()) {
                            int tmp_seek = songProgressBar.getProgress();
                            int total = mp.getDuration();
                            // The bar runs 0 to 100, so progress is a percentage of the duration,
                            // e.g. 25 on a 200000 ms track seeks to 50000 ms.
                            int current = (total * tmp_seek) / 100;
                            mp.seekTo(current);
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar,
                            int progress, boolean fromUser) {
                    }
                });
        // Preparation starts before the buttons are wired; until onPrepared sets flag_play, play
        // presses only show the waiting dialog.
        prepaire(link_audio);
        // Must exist before mUpdateTimeTask first runs, which happens only after a play or listen
        // press.
        utils = new Utilities();

        Button showconversation = (Button) findViewById(R.id.btn_show_conver);

        Button click_to_listent = (Button) findViewById(R.id.btn_click_to_listen);
        play = (Button) findViewById(R.id.btn_play);
        pre = (Button) findViewById(R.id.btn_pre);
        next = (Button) findViewById(R.id.btn_next);

        next.setBackgroundResource(R.drawable.btn_next);
        pre.setBackgroundResource(R.drawable.btn_pre);
        play.setBackgroundResource(R.drawable.btn_play);

        // click
        layout_click_to_listent = (LinearLayout) findViewById(R.id.layout_click_to_listen);

        // an cac group
        text_story.setVisibility(View.GONE);
        // Both panels start hidden; the buttons below reveal them with expand_view.
        layout_click_to_listent.setVisibility(View.GONE);

        showconversation.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (text_story.getVisibility() == View.VISIBLE) {
                    collapse_view(text_story);
                } else {

                    expand_view(text_story);

                }

            }
        });

        next.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Skips 3000 ms ahead but clamps to the end, e.g. at 198500 of 200000 ms it seeks
                // to 200000 instead of 201500.
                int currentPosition = mp.getCurrentPosition();

                // check if seekForward time is lesser than song duration
                if (currentPosition + seekForwardTime <= mp.getDuration()) {
                    // forward song
                    mp.seekTo(currentPosition + seekForwardTime);
                } else {
                    // forward to end position
                    mp.seekTo(mp.getDuration());
                }
            }
        });

        pre.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Skips 3000 ms back and clamps at the start, e.g. at 1200 ms it seeks to 0
                // instead of -1800.
                int currentPosition = mp.getCurrentPosition();
                // check if seekBackward time is greater than 0 sec
                if (currentPosition - seekBackwardTime >= 0) {
                    // backward song
                    mp.seekTo(currentPosition - seekBackwardTime);
                } else {
                    // backward to starting position
                    mp.seekTo(0);
                }
            }
        });

        songProgressBar.setProgress(0);
        songProgressBar.setMax(100);
        play.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Needs a connection first, then a prepared player; otherwise the matching dialog
                // is shown. Each press posts another copy of mUpdateTimeTask, and dung_mp3 removes
                // all of them at once.
                if (flag_connect) {
                    if (flag_play == 1) {
                        PlayAudio();
                        updateProgressBar();
                    } else {
                        show_downloading();
                    }
                } else {
                    show_internet_connect();
                }

            }
        });

        // click button click to listen
        click_to_listent.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Starts playback on the first press after preparation without checking
                // flag_connect; every press, including that one, then toggles the listening panel.
                if (flag_play == 1 && flag_click_to_listen == 0) {

                    if (flag_play == 1) {

                        flag_click_to_listen = 1;
                        PlayAudio();
                        updateProgressBar();
                    }
                    if (flag_play == 2) {

                    } else {
                        if (flag_play == 0) {

                            show_downloading();
                        }
                    }

                }
                // toggle the listening controls
                if (layout_click_to_listent.getVisibility() == View.GONE) {
                    expand_view(layout_click_to_listent);
                } else {
                    collapse_view(layout_click_to_listent);
                }

            }
        });

        // haveInternet only needs an active network, while the polling in displayData also
        // requires it to be connected.
        if (haveInternet(context)) {
            flag_connect = true;

        } else {

            // Must be set before kiemtra_internet starts, since its loop ends as soon as it reads
            // false.
            isRunning = true;

            show_internet_connect();
            kiemtra_internet();
        }
        // Polls co_audio every second for as long as this view lives. Setting co_audio to 0 stops
        // and releases the player and clears flag_audio, which ends the loop.
        check_audio();
    }

    /**
     * Any exception from setDataSource or prepareAsync is printed and swallowed; the listener is
     * then never set, flag_play stays 0, and play keeps showing the waiting dialog.
     */
    public void prepaire(String url) {
        try {
            // Stream the audio
            mp.setDataSource(url.trim());

            mp.prepareAsync();

            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mp) {
                    flag_play = 1;
                    progress_download.setProgress(100);
                }
            });

        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        // Read straight after the asynchronous request, so it doesn't wait for onPrepared.
        mediaFileLengthInMilliseconds = mp.getDuration();
    }

    public void show_downloading() {
        // Shown when a button is pressed before onPrepared; its button only dismisses it.
        new AlertDialog.Builder(mContext).setTitle("Prepairing")
                .setMessage("Please wait...")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setIcon(android.R.drawable.ic_dialog_alert).show();

    }

    /**
     * Play or pause the audio
     * */

    public void PlayAudio() {
        // play or pause music

        if (mp.isPlaying()) {

            // The button image shows the action now available: play image while paused, pause
            // image while playing.
            mp.pause();
            play.setBackgroundResource(R.drawable.btn_play);

        } else {
            // Resume song

            mp.start();
            play.setBackgroundResource(R.drawable.btn_pause);

        }
    }

    /**
     * Update timer on seekbar
     * */
    public void updateProgressBar() {
        // The first refresh comes 100 ms after the press; from then on mUpdateTimeTask keeps
        // itself going.
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    /**
     * Background Runnable thread
     * */
    private Runnable mUpdateTimeTask = new Runnable() {
        // Reschedules itself every 100 ms until dung_mp3 removes it; it keeps running while
        // paused, so the bar also follows the skips made by next and pre.
        public void run() {
            long totalDuration = mp.getDuration();
            long currentDuration = mp.getCurrentPosition();

            // Updating progress bar
            int progress = utils.getProgressPercentage(currentDuration,
                    totalDuration);

            songProgressBar.setProgress(progress);

            // Running this thread after 100 milliseconds
            mHandler.postDelayed(this, 100);
        }
    };

    private void displayData() {

        ConnectivityManager cn = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nf = cn.getActiveNetworkInfo();

        // Once connected, clearing isRunning ends the polling loop after its current sleep; while
        // offline the loop keeps going and flag_connect stays false.
        if (nf != null && nf.isConnected() == true) {
            flag_connect = true;

            isRunning = false;

        } else {
            flag_connect = false;
        }
    }

    /**
     * Stopping happens only when co_audio is 0, and only once: a prepared player is stopped, then
     * every player is released and its refresh loop removed. Clearing flag_audio also ends the
     * check_audio loop.
     */
    private void dung_mp3() {
        if (co_audio == 0 && flag_audio) {
            flag_audio = false;
            mHandler.removeCallbacks(mUpdateTimeTask);
            // stop is valid only once the player is prepared, so a player still preparing goes
            // straight to release.
            if (flag_play == 1) {
                mp.stop();
            }
            mp.release();

        }

    }

    public void show_internet_connect() {
        new AlertDialog.Builder(getContext())
                .setTitle("Not Connect To Internet !")
                .setMessage("Please connect to Internet to listen...")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setIcon(android.R.drawable.ic_dialog_alert).show();

    }

    /**
     * Counts any active network as online, even one not yet connected.
     */
    public static boolean haveInternet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Each second posts displayData to check_internet; any exception during the sleep, including
     * an interrupt, is swallowed and the loop goes on.
     */
    private void kiemtra_internet() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                while (isRunning) {
                    try {
                        Thread.sleep(1000);
                        check_internet.post(new Runnable() {

                            @Override
                            public void run() {

                                displayData();
                            }
                        });
                    } catch (Exception e) {

                    }
                }
            }
        }).start();
    }

    private void check_audio() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                // A dung_mp3 post may still be queued after flag_audio clears; the flag_audio test
                // inside dung_mp3 makes that extra call do nothing.
                while (flag_audio) {
                    try {
                        Thread.sleep(1000);
                        check_co_audio.post(new Runnable() {

                            @Override
                            public void run() {
                                dung_mp3();
                            }
                        });
                    } catch (Exception e) {

                    }
                }
            }
        }).start();
    }

    /**
     * Measures the natural height, then grows the view from 0 to it; on the last frame the height
     * becomes WRAP_CONTENT, so later content changes still resize the view.
     */
    public static void expand_view(final View v) {
        v.measure(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        final int targtetHeight = v.getMeasuredHeight();
        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime,
                    Transformation transformation) {
                v.getLayoutParams().height = interpolatedTime == 1 ? LayoutParams.WRAP_CONTENT
                        : (int) (targtetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // 1dp/ms
        animation
                .setDuration((int) (targtetHeight / v.getContext()
                        .getResources().getDisplayMetrics().density));
        v.startAnimation(animation);
    }

    /**
     * Starts from the last measured height, so the view should already have been laid out; on the
     * last frame it becomes GONE, and expand_view later resets the height to 0.
     */
    public static void collapse_view(final View v) {
        final int initialHeight = v.getMeasuredHeight();

        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime,
                    Transformation transformation) {
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    // The height shrinks linearly, e.g. 300 px at interpolatedTime 0.5 is set to
                    // 150.
                    v.getLayoutParams().height = initialHeight
                            - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        // 1dp/ms
        animation
                .setDuration((int) (initialHeight / v.getContext()
                        .getResources().getDisplayMetrics().density));
        v.startAnimation(animation);

    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCompletion(MediaPlayer mp) {

    }

}
