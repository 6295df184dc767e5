/*
 * Shows one recorded audio file as a list row with its name, its duration, a play/pause button, a
 * seek bar and a delete button, backed by a MediaPlayer that is prepared from the file path when
 * the row is built. Playback and the seek bar are tied together through a Handler: PlayAudio
 * schedules the periodic refresh task, and completion, the back key or release remove it. A long
 * click renames the file into the audiorecorder folder on external storage, and delete removes the
 * file after a confirmation dialog. A background thread polls co_audio, so setting it to 0 from
 * outside pauses playback.
 */
package tallevia.com.phasebooks;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.io.RandomAccessFile;

public class Base_List_File extends LinearLayout {
    private Context mContext;
    private View view;
    private LayoutInflater inflater;

    private Button btn_play;
    private Button btn_delete;
private AlertDialog delete_dialog;
    private TextView txt_title, txt_time;
    private SeekBar seekbar;
    private RelativeLayout layout_all;
    /**
     * The player belongs to this row; only release_media releases it.
     */
    private MediaPlayer mp = new MediaPlayer();
private Handler mHandler = new Handler();
    /**
     * File that is played and shown; rename_file replaces it only after a successful rename.
     */
    public String path;
    private Utilities utils;
String newname="";
    /**
     * Starts at 1; once it is set to 0, the next polling pass pauses playback and ends the polling
     * thread.
     */
    public int co_audio;
    /**
     * Keeps the check_audio thread looping; dung_mp3 and release_media clear it.
     */
    private boolean flag_audio=true;

    public Base_List_File(Context context, String Path) {
        super(context);
        mContext = context;
        path=Path;
        co_audio = 1;
        view = LayoutInflater.from(context).inflate(R.layout.base_list_file,
                this, true);
        btn_play = (Button) findViewById(R.id.btn_play);
        btn_delete = (Button) findViewById(R.id.btn_delete);
        txt_title = (TextView) findViewById(R.id.txt_title);
        txt_time = (TextView) findViewById(R.id.txt_time);
        seekbar = (SeekBar) findViewById(R.id.seekbar);
        layout_all = (RelativeLayout) findViewById(R.id.layout_all);

        // The row is tinted while it has focus and cleared when it loses it.
        layout_all.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                layout_all.setBackgroundColor(hasFocus ? Color.parseColor("#88880000") : Color.TRANSPARENT);
            }
        });
        utils = new Utilities();


        // This runs after the findViewById calls because prepair_media writes the duration into
        // txt_time and sets prepared before the play button can be pressed.
        prepair_media(path);
        txt_title.setText(getname(path));
        layout_all.setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
            rename_dialog();
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
        btn_play.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                PlayAudio();
            }
        });
        btn_delete.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                delete_diaglog();
            }
        });

        seekbar.setProgress(0);
        // The bar works in percent, so 0 to 100 is mapped onto the duration when the user seeks.
        seekbar.setMax(100);


        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mp != null) {

                    int tmp_seek = seekbar.getProgress();
                    // Converts percent to milliseconds: with total 200000 and progress 25, current
                    // is 50000; total comes from the last prepare or refresh pass.
                    int current = (total * tmp_seek) / 100;
                    mp.seekTo(current);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {

            }
        });
        // Listening to complete sound
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                // On completion the refresh stops, the bar is hidden and the button shows the play
                // icon again.
                mHandler.removeCallbacks(mUpdateTimeTask);

                seekbar.setVisibility(View.GONE);
                btn_play.setBackgroundResource(R.drawable.btn_play_record);
            }
        });
        seekbar.setVisibility(View.GONE);
        // Polling starts as soon as the row exists, not when playback starts.
        check_audio();
    }

public String getPath(){
    return path;
}
    /**
     * Background loop that, every 100 ms, runs dung_mp3 on the handler's thread. It ends after
     * co_audio has been set to 0, or once the row is deleted or discarded.
     */
    private void check_audio() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                while(flag_audio){
                try {
                    Thread.sleep(100);
                    mHandler.post(new Runnable() {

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

    @SuppressWarnings("deprecation")
    public void dung_mp3() {
        // Exceptions thrown by the player here are swallowed, so a player that was already
        // released does not break the polling pass.
        if (co_audio == 0) {
            flag_audio=false;
            try {
                if (mp.isPlaying()) {
                    mp.pause();

                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Duration in milliseconds, used to map seek-bar percent to a position.
     */
    int total;
    // false while the file could not be prepared; PlayAudio then does nothing
    private boolean prepared;

    @SuppressWarnings("deprecation")
    public void prepair_media(String path) {
        try {
            prepared = false;
            mp.reset();
            mp.setDataSource(path);
            mp.prepare();
            prepared = true;
            total = mp.getDuration();

            // For example, total 125000 gives second 125, minut 2 and sec 5, shown as "2m:5s".
            int second = total / 1000;
            int minut = second / 60;
            int sec = second - (minut * 60);
            txt_time.setText(minut + "m:" + sec + "s");
        } catch (Exception e) {
        }
    }

    @SuppressWarnings("deprecation")
    public void PlayAudio() {
        // Before anything else, a row whose file never prepared ignores the play button: the bar
        // stays hidden and the icon does not change.
        if (!prepared) {
            return;
        }
        seekbar.setVisibility(View.VISIBLE);

        if (mp.isPlaying()) {
            mp.pause();
            btn_play.setBackgroundResource(R.drawable.btn_play_record);
        } else {

            mp.start();

            btn_play.setBackgroundResource(R.drawable.btn_pause_record);
        }

        // This runs after both branches, so the bar keeps refreshing while paused until
        // completion, the back key or release removes the task.
        updateProgressBar();
    }

    public void updateProgressBar() {
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }


    /**
     * Refreshes the bar from the player's position and reschedules itself every 100 ms. The
     * completion listener, the back key and a deleted or discarded row remove it.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            long totalDuration = mp.getDuration();
            // The duration is read again on every pass and stored in total for the seek mapping.
            total = (int) totalDuration;
            long currentDuration = mp.getCurrentPosition();

            // Calculating progress percentage
            int progress = utils.getProgressPercentage(currentDuration,
                    totalDuration);

            // Updating progress bar
            seekbar.setProgress(progress);


            mHandler.postDelayed(this, 100);
        }
    };


    public void delete_diaglog() {
        // Only the Yes button reaches delete_file; No just dismisses the dialog.
        delete_dialog = new AlertDialog.Builder(mContext)
                .setTitle("Delete file !")
                .setMessage("Do you want to delete this file ?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // continue with delete
                        delete_file();

                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert).show();

    }



    private void rename_dialog(){

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle("Record File");
        alertDialog.setMessage("Enter name");
        final EditText input = new EditText(mContext);

        LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        input.setLayoutParams(lp);
        // Pre-fills the field with the current file name without its extension, which the rename
        // appends again.
        String name = getname(path);
        int dot = name.lastIndexOf('.');
        // For example, "note.wav" pre-fills "note", while "note" or ".wav" stays as it is, because
        // dot must be above 0.
        input.setText(dot > 0 ? name.substring(0, dot) : name);

        alertDialog.setView(input);
        alertDialog.setIcon(R.drawable.content_save);

        alertDialog.setPositiveButton("YES",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                         String newname = input.getText().toString();


                    // The typed name is cleaned and turned into a free .wav path under the
                    // audiorecorder folder.
                    String  newpath = makeRingtoneFilename(newname,".wav");

                        rename_file(newpath);
                        // The title is read back from path, so when a rename fails the row keeps
                        // showing the old name.
                        txt_title.setText(getname(path));
                    }
                });

        alertDialog.setNegativeButton("NO",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        // Showing Alert Message
        alertDialog.show();

    }


    private void rename_file(final String newpath){
        try {
            // If makeRingtoneFilename found no free name it returns null, new File throws here,
            // and the catch leaves path and the player as they were.
            File f = new File(path);
            File fnew = new File(newpath);

            // path and the player are switched to newpath only when the rename succeeded.
            if (f.renameTo(fnew)) {
                // path changes before the player is prepared again, so getPath and the title
                // follow the new file and txt_time shows its duration.
                path = newpath;

                prepair_media(newpath);
            }
        } catch (Exception e) {
        }
    }


    private void delete_file() {
        try {
            // Playback is paused first, whether or not the delete then succeeds.
            mp.pause();
        } catch (Exception e) {
        }

        try {
            File f = new File(path);

            // Only a deleted file hides the row's content and releases its player; the view
            // itself stays in its parent.
            if (f.delete()) {
                release_media();
                layout_all.setVisibility(View.GONE);
            }


        } catch (Exception e) {
        }

    }
    /** Ends the refresh loops and frees the player once the row is deleted or discarded. */
    private void release_media() {
        // The refresh task is removed before release because it calls getDuration and
        // getCurrentPosition on the player.
        mHandler.removeCallbacks(mUpdateTimeTask);
        flag_audio = false;
        mp.release();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release_media();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key stops the refresh and pauses the player but leaves polling running and the
        // player prepared; the event is always passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {


            mHandler.removeCallbacks(mUpdateTimeTask);

            try {
                mp.pause();
            } catch (Exception e) {
            }
        }

        return super.onKeyDown(keyCode, event);

    }

    public String getname(String pa) {

        // Returns the text after the last "/", so "/storage/audiorecorder/note.wav" gives
        // "note.wav", and a path without a slash comes back whole.
        String name = pa;
        if (pa != "") {
            String[] tmp = pa.split("/");
            int leng = tmp.length;

            name = tmp[leng - 1];

        }
        return name;
    }
    /**
     * Builds a path in the audiorecorder folder on external storage whose name keeps only the
     * title's letters and digits, adding a number to avoid an existing file; returns null when no
     * free name is found.
     */
    private String makeRingtoneFilename(CharSequence title, String extension) {
        String subdir;
        String externalRootDir = Environment.getExternalStorageDirectory().getPath();
        if (!externalRootDir.endsWith("/")) {
            externalRootDir += "/";
        }

        subdir = "audiorecorder/";

        String parentdir = externalRootDir + subdir;

        // create parent directory if it does not exist
        File parentDirFile = new File(parentdir);
        // mkdirs creates any missing parent folders, and the isDirectory check below covers the
        // case where creation failed.
        parentDirFile.mkdirs();

        // fall back to the storage root if the directory could not be created
        if (!parentDirFile.isDirectory()) {
            parentdir = externalRootDir;
        }

        // Keep only letters and digits in the filename
        String filename = "";
        // For example, the title "my note 2!" becomes "mynote2".
        for (int i = 0; i < title.length(); i++) {
            if (Character.isLetterOrDigit(title.charAt(i))) {
                filename += title.charAt(i);
            }
        }
        String path = null;

        // Try to make the filename unique
        for (int i = 0; i < 100; i++) {
            String testPath;
            if (i > 0) {
                testPath = parentdir + filename + i + extension;
            } else {
                testPath = parentdir + filename + extension;
            }

            try {
                // Opening read-only succeeds only for a file that exists and can be read, so a
                // failure is taken to mean the name is free.
                RandomAccessFile f = new RandomAccessFile(new File(testPath), "r");

                f.close();
            } catch (Exception e) {
                // the file could not be opened, so the name is free
                path = testPath;

                break;
            }
        }
        return path;
    }
}
