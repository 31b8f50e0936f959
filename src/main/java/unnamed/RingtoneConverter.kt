package unnamed

import android.graphics.Bitmap
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.media.MediaMuxer
import java.io.File
import java.nio.ByteBuffer

/** Turns a theme's video into a ringtone: its audio track, as it is, into an MPEG-4 audio file, and its cover frame. */
object RingtoneConverter {

    /**
     * Copies the audio track of the video at [source] to [audioPath] and, where [imagePath] isn't empty, saves the
     * video's first frame there as a JPEG. True when the audio was written.
     */
    @JvmStatic
    fun convert(source: String, audioPath: String, imagePath: String): Boolean {
        if (!File(source).isFile) return false
        val audio = extractAudio(source, audioPath)
        if (imagePath.isNotEmpty()) extractFrame(source, imagePath)
        return audio
    }

    private fun extractAudio(source: String, audioPath: String): Boolean {
        val extractor = MediaExtractor()
        var muxer: MediaMuxer? = null
        return try {
            extractor.setDataSource(source)
            val track = (0 until extractor.trackCount).firstOrNull {
                extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
            } ?: return false
            val format = extractor.getTrackFormat(track)
            extractor.selectTrack(track)
            File(audioPath).parentFile?.mkdirs()
            muxer = MediaMuxer(audioPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            val out = muxer.addTrack(format)
            muxer.start()
            val capacity = if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE)
            } else {
                1 shl 20
            }
            val buffer = ByteBuffer.allocate(capacity)
            val info = MediaCodec.BufferInfo()
            while (true) {
                val size = extractor.readSampleData(buffer, 0)
                if (size < 0) break
                val flags = if (extractor.sampleFlags and MediaExtractor.SAMPLE_FLAG_SYNC != 0) MediaCodec.BUFFER_FLAG_KEY_FRAME else 0
                info.set(0, size, extractor.sampleTime, flags)
                muxer.writeSampleData(out, buffer, info)
                extractor.advance()
            }
            muxer.stop()
            true
        } catch (e: Exception) {
            File(audioPath).delete()
            false
        } finally {
            extractor.release()
            runCatching { muxer?.release() }
        }
    }

    private fun extractFrame(source: String, imagePath: String) {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(source)
            val frame = retriever.getFrameAtTime(0) ?: return
            File(imagePath).apply { parentFile?.mkdirs() }.outputStream().use {
                frame.compress(Bitmap.CompressFormat.JPEG, 90, it)
            }
        } catch (e: Exception) {
            // no frame: the cover stays as it was
        } finally {
            runCatching { retriever.release() }
        }
    }
}
