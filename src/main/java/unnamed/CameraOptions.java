/*
 * Reads the CameraView styling attributes from a TypedArray into plain int fields when
 * constructed, and turns each stored int back into its control enum on request. Each attribute
 * that is not set falls back to the value of that enum's DEFAULT. The ints stay public and
 * editable after construction. Every getter converts the current field through fromValue, so a
 * later change to a field shows up in the next getter call.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.R;
import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.controls.AudioCodec;
import com.otaliastudios.cameraview.controls.Engine;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Grid;
import com.otaliastudios.cameraview.controls.Hdr;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.controls.Preview;
import com.otaliastudios.cameraview.controls.VideoCodec;
import com.otaliastudios.cameraview.controls.WhiteBalance;

public class CameraOptions {

    /**
     * Raw attribute integers rather than enum constants; the matching getter below is the only
     * place each one is turned into its typed control.
     */
    public int mode;
    public int facing;
    public int preview;
    public int flash;
    public int grid;
    public int whiteBalance;
    public int audio;
    public int audioCodec;
    public int videoCodec;
    public int hdr;
    public int engine;
    public int pictureFormat;

    /**
     * The array is only read here and is never recycled, so releasing it stays the caller's job.
     * The order of the reads does not matter, because each one fills its own field.
     */
    public CameraOptions(@NonNull Context context, @NonNull TypedArray a) {
        preview = a.getInteger(R.styleable.CameraView_cameraPreview,
                Preview.DEFAULT.value());
        // Unlike the other defaults, the Facing fallback is computed from the Context instead of
        // being a fixed constant.
        facing = a.getInteger(R.styleable.CameraView_cameraFacing,
                Facing.DEFAULT(context).value());
        flash = a.getInteger(R.styleable.CameraView_cameraFlash,
                Flash.DEFAULT.value());
        grid = a.getInteger(R.styleable.CameraView_cameraGrid,
                Grid.DEFAULT.value());
        whiteBalance = a.getInteger(R.styleable.CameraView_cameraWhiteBalance,
                WhiteBalance.DEFAULT.value());
        mode = a.getInteger(R.styleable.CameraView_cameraMode,
                Mode.DEFAULT.value());
        hdr = a.getInteger(R.styleable.CameraView_cameraHdr,
                Hdr.DEFAULT.value());
        audio = a.getInteger(R.styleable.CameraView_cameraAudio,
                Audio.DEFAULT.value());
        videoCodec = a.getInteger(R.styleable.CameraView_cameraVideoCodec,
                VideoCodec.DEFAULT.value());
        audioCodec = a.getInteger(R.styleable.CameraView_cameraAudioCodec,
                AudioCodec.DEFAULT.value());
        engine = a.getInteger(R.styleable.CameraView_cameraEngine,
                Engine.DEFAULT.value());
        pictureFormat = a.getInteger(R.styleable.CameraView_cameraPictureFormat,
                PictureFormat.DEFAULT.value());
    }

    /**
     * Each getter converts on every call and keeps no enum cached, so writing preview =
     * Preview.DEFAULT.value() makes the next getPreview() reflect it.
     */
    @NonNull
    public Preview getPreview() {
        return Preview.fromValue(preview);
    }

    @NonNull
    public Facing getFacing() {
        return Facing.fromValue(facing);
    }

    @NonNull
    public Flash getFlash() {
        return Flash.fromValue(flash);
    }

    @NonNull
    public Grid getGrid() {
        return Grid.fromValue(grid);
    }

    @NonNull
    public WhiteBalance getWhiteBalance() {
        return WhiteBalance.fromValue(whiteBalance);
    }

    @NonNull
    public Mode getMode() {
        return Mode.fromValue(mode);
    }

    @NonNull
    public Hdr getHdr() {
        return Hdr.fromValue(hdr);
    }

    @NonNull
    public Audio getAudio() {
        return Audio.fromValue(audio);
    }

    /**
     * Like the other getters, this passes whatever int the field holds straight to fromValue.
     */
    @NonNull
    public VideoCodec getVideoCodec() { return VideoCodec.fromValue(videoCodec); }

    @NonNull
    public AudioCodec getAudioCodec() { return AudioCodec.fromValue(audioCodec); }

    @NonNull
    public Engine getEngine() {
        return Engine.fromValue(engine);
    }

    @NonNull
    public PictureFormat getPictureFormat() {
        return PictureFormat.fromValue(pictureFormat);
    }

}
